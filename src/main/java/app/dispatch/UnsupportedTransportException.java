package app.dispatch;

/** The server does not support the transport that a SETUP asked for. */
public final class UnsupportedTransportException extends RtspPlaybackException {
    public UnsupportedTransportException(String message) {
        super(message);
    }
}
