package display;

import common.ListenerHolder;

/** Shows video and hands each new frame size to its size listeners. */
public final class VideoDisplay {
    public final ListenerHolder sizeListeners;

    public VideoDisplay(ListenerHolder sizeListeners) {
        this.sizeListeners = sizeListeners;
    }
}
