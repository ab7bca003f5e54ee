package work;

import shared.WorkId;

/** Stands for one run of a work. */
public final class RunToken {
    public final WorkId workId;

    public RunToken(WorkId workId) {
        this.workId = workId;
    }
}
