package support;

/** Gives the result of a task, or throws. */
public interface TaskSource {
    Object call() throws Exception;
}
