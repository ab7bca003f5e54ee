/*
 * Enters each instance under its name in a shared registry when it is made, and removes it on
 * delete. Every access locks the registry map, and getInstance throws IllegalStateException for a
 * name that is not registered.
 */
package apps;

import registry.AppRegistry;

/** A named app instance, registered in AppRegistry from its making until it is deleted. */
public final class AppInstance {
    public final String name;

    public AppInstance(String name) {
        this.name = name;
        synchronized (AppRegistry.instances) {
            AppRegistry.instances.put(name, this);
        }
    }

    public static AppInstance getInstance(String name) {
        synchronized (AppRegistry.instances) {
            AppInstance instance = AppRegistry.instances.get(name);
            if (instance == null) {
                throw new IllegalStateException("No app named " + name);
            }
            return instance;
        }
    }

    public void delete() {
        synchronized (AppRegistry.instances) {
            AppRegistry.instances.remove(name);
        }
    }
}
