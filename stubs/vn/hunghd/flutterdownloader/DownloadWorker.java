package vn.hunghd.flutterdownloader;

import android.content.Context;
import android.util.Log;

import messaging.BackgroundChannel;

/**
 * Stand-in for the downloader plugin's worker: the shared engine and its lock, its background
 * channel, its context and its log.
 */
public final class DownloadWorker {
    public static final Object a0 = new Object();
    public static engine.EngineHolder c0;

    public final Context context;
    public BackgroundChannel J;

    public DownloadWorker(Context context) {
        this.context = context;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public void n(String message) {
        Log.d("DownloadWorker", message);
    }
}
