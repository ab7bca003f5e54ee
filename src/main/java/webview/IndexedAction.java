package webview;

/** An action chosen by its index, with the two values it acts on. */
public final class IndexedAction {
    public final Object first;
    public final Object second;
    public final int index;

    public IndexedAction(Object first, Object second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }
}
