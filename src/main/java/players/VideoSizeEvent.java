package players;

import media.FrameSize;

/** The event that tells a player's listeners the new video size. */
public final class VideoSizeEvent {
    public final FrameSize size;

    public VideoSizeEvent(FrameSize size) {
        this.size = size;
    }
}
