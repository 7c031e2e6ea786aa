// Stand-in for Firebase's ComponentContainer: hands a factory the components registered under a key.
package com.google.firebase.components;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import components.ComponentKey;

public class ComponentContainer {
    private final Map<ComponentKey, Set> registered;

    public ComponentContainer(Map<ComponentKey, Set> registered) {
        this.registered = registered;
    }

    /** All instances registered for key; empty when none. */
    public Set setOf(ComponentKey key) {
        return registered.getOrDefault(key, Collections.emptySet());
    }
}
