package registry;

import java.util.HashMap;

/** The app instances by name. */
public final class AppRegistry {
    public static final HashMap<String, apps.AppInstance> instances = new HashMap<>();
}
