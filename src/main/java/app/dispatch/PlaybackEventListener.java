package app.dispatch;

import java.util.List;

/** Told when RTSP playback starts or fails. */
public interface PlaybackEventListener {
    void onPlaybackStarted(long startPositionUs, List<?> trackTimings);

    void onPlaybackError(RtspPlaybackException error);
}
