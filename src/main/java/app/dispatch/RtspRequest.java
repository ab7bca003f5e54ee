package app.dispatch;

import android.net.Uri;

import collect.FrozenMap;

/** An RTSP request: its method number, URI and headers, and the headers it was asked for. */
public final class RtspRequest {
    public final Uri uri;
    public final int method;
    public final RtspHeaders headers;
    public final FrozenMap extraHeaders;

    public RtspRequest(Uri uri, int method, RtspHeaders headers, FrozenMap extraHeaders) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.extraHeaders = extraHeaders;
    }
}
