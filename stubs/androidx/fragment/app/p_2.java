package androidx.fragment.app;

/**
 * Stand-in for the fragment library's task origin under its shrunk name: it holds the task's handle.
 */
public final class p_2 {
    public final Object B;

    public p_2(Object handle) {
        this.B = handle;
    }
}
