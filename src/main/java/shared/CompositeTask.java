package shared;

import work.Processor;
import work.RunToken;
import work.WorkerWrapper;

/**
 * One class in two roles: an RTSP DESCRIBE answer ({@code first} the headers, {@code second} the
 * session description), and a launcher's processor ({@code first} the Processor) that stops work.
 */
public final class CompositeTask {
    public final Object first;
    public final Object second;
    public final int kind;
    public final boolean flag;

    public CompositeTask(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
    }

    public boolean stopWork(RunToken token, int reason) {
        Processor processor = (Processor) first;
        WorkerWrapper wrapper;
        synchronized (processor.lock) {
            wrapper = processor.runningWork.remove(token.workId);
        }
        return wrapper != null && wrapper.future.cancel(true);
    }
}
