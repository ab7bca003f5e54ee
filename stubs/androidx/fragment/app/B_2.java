package androidx.fragment.app;

import navigation.BackDispatcher;

/**
 * Stand-in for the fragment library's back dispatcher under its shrunk name: it is BackDispatcher.
 */
public class B_2 extends BackDispatcher {
}
