package app.dispatch;

import java.util.List;

/** Told the timeline and tracks of an RTSP session, or why they could not be had. */
public interface SessionInfoListener {
    void onSessionTimelineUpdated(SessionTiming timing, List<?> trackUris);

    void onSessionTimelineRequestFailed(String message, Throwable cause);
}
