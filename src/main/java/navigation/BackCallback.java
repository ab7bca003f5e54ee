package navigation;

/** Handles a back press. */
public abstract class BackCallback {
    public abstract void handleOnBackPressed();
}
