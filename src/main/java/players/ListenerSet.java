package players;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a player, each told every event with its flag.
 */
public final class ListenerSet {
    /** Told a player's events. */
    public interface Listener {
        void onEvent(int flag, Object event);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void queueEvent(int flag, Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(flag, event);
        }
    }
}
