package engine;

import android.content.Context;

import dart.DartRunner;

/**
 * Stand-in for the Flutter engine, a host that cannot run here: it holds only the DartRunner
 * stand-in that takes its messages and callbacks.
 */
public final class EngineHolder {
    public final DartRunner runner = new DartRunner();

    public EngineHolder(Context context, int flags) {
    }
}
