package analytics;

import android.os.SystemClock;

import source.PeriodId;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends a player's analytics events, each with its time and period, to its listeners.
 */
public final class AnalyticsCollector {
    /** Told each analytics event. */
    public interface Listener {
        void onEvent(EventTime eventTime, int flag, Object event);
    }

    /** The periods being played and read. */
    public static final class QueueTracker {
        public PeriodId playingPeriodId;
        public PeriodId readingPeriodId;
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public final QueueTracker queueTracker = new QueueTracker();

    public EventTime currentEventTime() {
        return eventTimeFor(queueTracker.playingPeriodId);
    }

    public EventTime eventTimeFor(PeriodId periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    public void sendEvent(EventTime eventTime, int flag, Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(eventTime, flag, event);
        }
    }
}
