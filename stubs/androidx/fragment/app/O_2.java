package androidx.fragment.app;

/**
 * Stand-in for the fragment library's result callback under its shrunk name: told a dialog's outcome.
 */
public interface O_2 {
    void a(Object outcome);
}
