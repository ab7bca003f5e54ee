package analytics;

/** An analytics event that only its index tells. */
public final class IndexedEvent {
    public final int index;

    public IndexedEvent(int index) {
        this.index = index;
    }
}
