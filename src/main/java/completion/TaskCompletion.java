package completion;

import java.util.concurrent.CountDownLatch;

/** Completes a task with a result or an exception; {@code done} opens when it has. */
public final class TaskCompletion {
    public final CountDownLatch done = new CountDownLatch(1);
    public volatile Object result;
    public volatile Exception exception;

    public void setResult(Object result) {
        this.result = result;
        done.countDown();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        done.countDown();
    }
}
