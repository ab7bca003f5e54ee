package shared;

/** Names one piece of work. */
public record WorkId(String workSpecId) {
}
