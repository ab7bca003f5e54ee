package work;

import shared.WorkId;

/** Told when a work has been executed. */
public interface ExecutionListener {
    void onExecuted(WorkId workId, boolean needsReschedule);
}
