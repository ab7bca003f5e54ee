/*
 * Runs two dispatch kinds on a plain JVM. Kind 13 completes a TaskCompletion with what its source
 * returns, and a SerialExecutor over a three-thread pool runs the queued lambdas strictly one
 * after another.
 */
package example;

import app.dispatch.DispatchRunnable;

import completion.TaskCompletion;

import executors.SerialExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** An example, not a test: runs kinds 13 and 22 on a plain JVM and prints what came back. */
public final class DispatchExample {
    public static void main(String[] args) throws Exception {
        TaskCompletion completion = new TaskCompletion();
        new DispatchRunnable((support.TaskSource) () -> 6 * 7, 13, completion).run();
        // The latch opens once the result, 42, has been set.
        completion.done.await();
        System.out.println("kind 13 result: " + completion.result);

        ExecutorService pool = Executors.newFixedThreadPool(3);
        SerialExecutor serial = new SerialExecutor(pool);
        List<String> order = new CopyOnWriteArrayList<>();
        for (String name : List.of("first", "second", "third")) {
            serial.execute(() -> order.add(name));
        }
        // Queued last, shutdown runs after the three adds, so once awaitTermination returns, order
        // holds first, second, third.
        serial.execute(pool::shutdown);
        pool.awaitTermination(5, TimeUnit.SECONDS);
        System.out.println("kind 22 order: " + order);
    }
}
