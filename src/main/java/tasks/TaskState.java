package tasks;

import androidx.fragment.app.p_2;

/** A state that a task moves to: a hook run before it is applied, and the origin it came from. */
public final class TaskState {
    public final Runnable beforeApply;
    public final p_2 source;

    public TaskState(Runnable beforeApply, p_2 source) {
        this.beforeApply = beforeApply;
        this.source = source;
    }

    /** The id of the origin's handle, or null without an origin. */
    public String id() {
        return source == null ? null : ((TaskHandle) source.B).id;
    }
}
