package plugin;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchRunnable;

/**
 * Hands a method result to its delegate on the main thread. The innermost wrapper, with no
 * delegate, keeps the result.
 */
public final class ResultWrapper {
    public final Object delegate;
    public Object result;

    public ResultWrapper(Object delegate) {
        this.delegate = delegate;
    }

    public void success(Object result) {
        if (delegate == null) {
            this.result = result;
            return;
        }
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 18, result));
    }
}
