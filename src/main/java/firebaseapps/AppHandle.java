/*
 * Keeps a process-wide registry of app handles by name: constructing a handle registers it,
 * getInstance looks it up and throws IllegalStateException when absent, and delete unregisters it.
 * All map access locks on the map.
 */
package firebaseapps;

import java.util.HashMap;
import java.util.Map;

/** An app registered under its name until deleted. */
public class AppHandle {
    private static final Map<String, AppHandle> APPS = new HashMap<>();
    public final String name;

    public AppHandle(String name) {
        this.name = name;
        synchronized (APPS) {
            // A later handle with the same name replaces the earlier one in the registry.
            APPS.put(name, this);
        }
    }

    public static AppHandle getInstance(String name) {
        synchronized (APPS) {
            AppHandle app = APPS.get(name);
            if (app == null) {
                throw new IllegalStateException("App " + name + " doesn't exist.");
            }
            return app;
        }
    }

    public void delete() {
        synchronized (APPS) {
            // The two-argument remove unregisters only if this handle is still the one mapped, so
            // deleting a replaced handle leaves its successor registered.
            APPS.remove(name, this);
        }
    }
}
