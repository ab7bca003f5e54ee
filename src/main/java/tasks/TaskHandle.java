package tasks;

/** The handle of the origin of a task: its id, and whether it has finished. */
public final class TaskHandle {
    public final String id;
    public boolean finished;

    public TaskHandle(String id) {
        this.id = id;
    }

    public boolean isFinished() {
        return finished;
    }
}
