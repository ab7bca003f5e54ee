/*
 * An IOException for RTSP playback failures, built from a message or from a cause.
 */
package app.dispatch;

/** An error of RTSP playback. */
public class RtspPlaybackException extends java.io.IOException {
    public RtspPlaybackException(String message) {
        super(message);
    }

    public RtspPlaybackException(Throwable cause) {
        super(cause);
    }
}
