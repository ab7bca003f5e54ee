package stream;

import java.util.ArrayList;

/** Forwards lists of events to its sink. */
public final class EventForwarder {
    public interface Sink {
        void emit(ArrayList<?> events);
    }

    public final Sink sink;

    public EventForwarder(Sink sink) {
        this.sink = sink;
    }
}
