package work;

import shared.WorkId;

import java.util.ArrayList;
import java.util.HashMap;

/** Keeps the running work and the listeners told when a work has been executed. */
public final class Processor {
    public final Object lock = new Object();
    public final ArrayList<ExecutionListener> executionListeners = new ArrayList<>();
    public final HashMap<WorkId, WorkerWrapper> runningWork = new HashMap<>();
}
