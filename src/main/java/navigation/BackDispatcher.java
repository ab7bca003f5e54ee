package navigation;

import java.util.ArrayList;

/** Hands a back press to the newest of its callbacks. */
public class BackDispatcher {
    public final ArrayList<BackCallback> callbacks = new ArrayList<>();

    public static void addObserverForBackInvoker(BackDispatcher dispatcher, BackCallback callback) {
        dispatcher.callbacks.add(callback);
    }

    public void onBackPressed() {
        if (!callbacks.isEmpty()) {
            callbacks.get(callbacks.size() - 1).handleOnBackPressed();
        }
    }
}
