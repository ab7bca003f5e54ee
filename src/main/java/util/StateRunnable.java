package util;

import holders.StateHolder;

/** Tells a state holder's listener its new state. */
public final class StateRunnable implements Runnable {
    public final StateHolder holder;
    public final Object state;

    public StateRunnable(StateHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public void run() {
        holder.listener.accept(state);
    }
}
