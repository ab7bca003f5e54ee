package concurrent;

import future.Cancellation;

import java.util.concurrent.CompletableFuture;

/** A future whose {@code value} becomes a Cancellation when it is cancelled. */
public final class ObservableFuture extends CompletableFuture<Object> {
    public volatile Object value;

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled) {
            value = new Cancellation(mayInterruptIfRunning);
        }
        return cancelled;
    }
}
