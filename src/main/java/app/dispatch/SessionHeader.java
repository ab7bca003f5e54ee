package app.dispatch;

/** The session id and timeout of an RTSP Session header. */
public final class SessionHeader {
    public final String sessionToken;
    public final long timeoutMs;

    public SessionHeader(String sessionToken, long timeoutMs) {
        this.sessionToken = sessionToken;
        this.timeoutMs = timeoutMs;
    }
}
