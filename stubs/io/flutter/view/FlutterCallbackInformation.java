package io.flutter.view;

import java.util.HashMap;

/**
 * Stand-in for Flutter's callback information: callbacks are registered in {@code callbacks} by handle.
 */
public final class FlutterCallbackInformation {
    public static final HashMap<Long, FlutterCallbackInformation> callbacks = new HashMap<>();

    public final String callbackName;

    public FlutterCallbackInformation(String callbackName) {
        this.callbackName = callbackName;
    }

    public static FlutterCallbackInformation lookupCallbackInformation(long handle) {
        return callbacks.get(handle);
    }
}
