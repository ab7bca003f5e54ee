package callbacks;

/** A reply chosen by its index, with what it answers to. */
public final class IndexedReply {
    public final int index;
    public final Object target;

    public IndexedReply(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
