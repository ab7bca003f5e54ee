package players;

import analytics.AnalyticsCollector;

import media.FormatInfo;
import media.FrameSize;

/**
 * A player's state that its listener updates: the video size and format, its listeners and analytics.
 */
public final class PlayerImpl {
    public final ListenerSet listenerSet = new ListenerSet();
    public final AnalyticsCollector analytics = new AnalyticsCollector();
    public FrameSize videoSize;
    public FormatInfo videoFormat;
}
