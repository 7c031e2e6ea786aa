// Stand-in for the component container that hands a factory the components registered under a key.
package com.google.crypto.tink.internal;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import components.ComponentKey;

public class r_2 {
    private final Map<ComponentKey, Set> registered;

    public r_2(Map<ComponentKey, Set> registered) {
        this.registered = registered;
    }

    /** All instances registered for key; empty when none. */
    public Set d(ComponentKey key) {
        return registered.getOrDefault(key, Collections.emptySet());
    }
}
