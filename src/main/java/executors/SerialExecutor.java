/*
 * Serializes tasks onto another executor: execute queues each one in a kind-22 wrapper, and
 * scheduleNext hands the head of the queue over only while no task is active.
 */
package executors;

import app.dispatch.DispatchRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs the tasks given to it one at a time, in order, on another executor. */
public final class SerialExecutor implements Executor {
    public final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        tasks.add(new DispatchRunnable(this, 22, runnable));
        // The running wrapper calls scheduleNext after its task, even one that throws, so only an
        // idle executor starts a task here.
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
