package updates;

/** An update of a media source. */
public class SourceUpdate {
}
