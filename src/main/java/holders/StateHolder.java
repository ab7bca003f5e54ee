package holders;

import util.HandlerWrapper;
import util.ValueConsumer;

/** Holds a state, and the listener told each new one through a handler. */
public final class StateHolder {
    public final HandlerWrapper handlerWrapper;
    public final ValueConsumer listener;
    public Object current;

    public StateHolder(Object current, HandlerWrapper handlerWrapper, ValueConsumer listener) {
        this.current = current;
        this.handlerWrapper = handlerWrapper;
        this.listener = listener;
    }
}
