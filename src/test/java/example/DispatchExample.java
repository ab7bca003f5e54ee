package example;

import app.dispatch.DispatchRunnable;

import completion.TaskCompletion;

import executors.SerialExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * An example, not a test: runs kind 13 (a TaskSource completing a TaskCompletion) and kind 22
 * (three tasks through a SerialExecutor) on a plain JVM and prints what came back.
 */
public final class DispatchExample {
    public static void main(String[] args) throws Exception {
        TaskCompletion completion = new TaskCompletion();
        new DispatchRunnable((support.TaskSource) () -> 6 * 7, 13, completion).run();
        completion.done.await();
        System.out.println("kind 13 result: " + completion.result);

        ExecutorService pool = Executors.newFixedThreadPool(3);
        SerialExecutor serial = new SerialExecutor(pool);
        List<String> order = new ArrayList<>();
        CountDownLatch finished = new CountDownLatch(3);
        for (String name : new String[]{"first", "second", "third"}) {
            serial.execute(() -> {
                order.add(name);
                finished.countDown();
            });
        }
        finished.await(5, TimeUnit.SECONDS);
        pool.shutdown();
        System.out.println("kind 22 order: " + order);
    }
}
