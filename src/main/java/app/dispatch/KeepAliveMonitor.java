package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import collect.FrozenMap;

/**
 * Keeps an RTSP session alive: each run sends OPTIONS with the session id and posts itself again.
 */
public final class KeepAliveMonitor implements Runnable {
    public final RtspClient client;
    public final long intervalMs;
    public final Handler keepAliveHandler = new Handler(Looper.myLooper());
    public boolean started;

    public KeepAliveMonitor(RtspClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        RtspMessenger messenger = client.messenger;
        messenger.sendRequest(messenger.createRequest(4, client.sessionId, FrozenMap.create(0, new Object[0], null),
                client.uri));
        keepAliveHandler.postDelayed(this, intervalMs);
    }
}
