package tasks;

/** A task with its current state and a hook run after each change of state. */
public final class TrackedTask {
    public final Runnable onStateChanged;
    public TaskState state;

    public TrackedTask(Runnable onStateChanged) {
        this.onStateChanged = onStateChanged;
    }
}
