package work;

import concurrent.ObservableFuture;

/** Runs one work; its future is cancelled when the work is stopped. */
public final class WorkerWrapper {
    public final ObservableFuture future = new ObservableFuture();
}
