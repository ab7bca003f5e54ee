package webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.dispatch.DispatchRunnable;

import common.ListenerHolder;

/**
 * A WebView's JavaScript channel: messages posted from JavaScript go to Flutter on the main thread.
 */
public final class ChannelProxy {
    public final ListenerHolder api;

    public ChannelProxy(ListenerHolder api) {
        this.api = api;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 17, message));
    }
}
