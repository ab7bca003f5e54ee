package loader;

/** The state of the Flutter loader: the settings it was started with. */
public final class LoaderState {
    public final Object settings;

    public LoaderState(Object settings) {
        this.settings = settings;
    }
}
