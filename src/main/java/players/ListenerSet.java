package players;

import java.util.ArrayList;

/** The listeners of a player, each told every event with its flag. */
public final class ListenerSet {
    public interface Listener {
        void onEvent(int flag, Object event);
    }

    public final ArrayList<Listener> listeners = new ArrayList<>();

    public void queueEvent(int flag, Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(flag, event);
        }
    }
}
