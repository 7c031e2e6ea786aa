package providers;

import java.util.Set;

/** The providers a container registered, with the global ones. */
public class ProviderSet {
    public final Set entries;
    public final GlobalProvider global;

    /**
     * Keeps the given set itself, so later changes to that set show here.
     */
    public ProviderSet(Set entries, GlobalProvider global) {
        this.entries = entries;
        this.global = global;
    }
}
