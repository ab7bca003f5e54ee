/*
 * Stamps analytics events with the elapsed realtime and a period id, then hands each one to every
 * registered listener in list order. The queue tracker holds the playing and reading period ids,
 * and currentEventTime uses the playing one, which stays null until something sets it.
 */
package analytics;

import android.os.SystemClock;

import source.PeriodId;

import java.util.ArrayList;

/** Sends a player's analytics events, each with its time and period, to its listeners. */
public final class AnalyticsCollector {
    public interface Listener {
        void onEvent(EventTime eventTime, int flag, Object event);
    }

    public static final class QueueTracker {
        public PeriodId playingPeriodId;
        public PeriodId readingPeriodId;
    }

    public final ArrayList<Listener> listeners = new ArrayList<>();
    public final QueueTracker queueTracker = new QueueTracker();

    public EventTime currentEventTime() {
        return eventTimeFor(queueTracker.playingPeriodId);
    }

    public EventTime eventTimeFor(PeriodId periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    public void sendEvent(EventTime eventTime, int flag, Object event) {
        // Listeners run synchronously on the calling thread, and changing the list during a call
        // makes this loop throw ConcurrentModificationException.
        for (Listener listener : listeners) {
            listener.onEvent(eventTime, flag, event);
        }
    }
}
