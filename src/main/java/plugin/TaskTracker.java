package plugin;

import tasks.TrackedTask;

import java.util.HashMap;
import java.util.HashSet;

/** Keeps the pending and active tasks and the tasks by id. */
public final class TaskTracker {
    public final HashSet<TrackedTask> activeTasks = new HashSet<>();
    public final HashSet<TrackedTask> pendingTasks = new HashSet<>();
    public final HashMap<String, TrackedTask> tasksById = new HashMap<>();

    public void dispatch(TrackedTask task) {
        task.onStateChanged.run();
    }
}
