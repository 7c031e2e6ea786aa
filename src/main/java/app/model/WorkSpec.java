package app.model;

import java.util.Set;

/** A unit of work: its id and the constraints (by name) it needs. */
public class WorkSpec {
    public final String id;
    public final Set<String> constraints;

    public WorkSpec(String id, String... constraints) {
        this.id = id;
        // Set.of throws on duplicate or null names, and the set is immutable.
        this.constraints = Set.of(constraints);
    }
}
