/*
 * Passes posts straight to an Android Handler; post returns false once that handler's looper has
 * quit.
 */
package util;

import android.os.Handler;

/** Posts to a Handler. */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
