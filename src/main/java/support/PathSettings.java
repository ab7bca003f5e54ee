package support;

/** Where the app's Flutter bundle lies. */
public final class PathSettings {
    public final Object bundlePath;

    public PathSettings(Object bundlePath) {
        this.bundlePath = bundlePath;
    }
}
