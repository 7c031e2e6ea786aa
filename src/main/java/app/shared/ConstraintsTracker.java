/*
 * Keeps a list of work specs and checks them against the TrackerSet's unmet constraints. The
 * constructor registers onUnmet as a tracker listener, so when a constraint first turns unmet, any
 * tracked spec that needs it sets the worker's areConstraintsUnmet flag under worker.lock.
 * areAllConstraintsMet checks each spec by id.
 */
package app.shared;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.model.TrackerSet;
import app.model.WorkSpec;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tracks a worker's specs; sets worker.areConstraintsUnmet (under its lock) when one of their constraints turns unmet. */
public class ConstraintsTracker {
    private final TrackerSet trackers;
    private final ConstraintTrackingWorker worker;
    private final List<WorkSpec> specs = new CopyOnWriteArrayList<>();

    public ConstraintsTracker(TrackerSet trackers, ConstraintTrackingWorker worker) {
        this.trackers = trackers;
        this.worker = worker;
        trackers.listeners.add(this::onUnmet);
    }

    /**
     * Clears first, so an empty iterable stops all tracking; duplicate specs are kept as given.
     */
    public void replace(Iterable<WorkSpec> workSpecs) {
        specs.clear();
        workSpecs.forEach(specs::add);
    }

    /**
     * False only when a spec with this id shares a constraint with the unmet set, e.g. it needs
     * {charging} while {charging} is unmet; unknown ids give true.
     */
    public boolean areAllConstraintsMet(String workSpecId) {
        for (final WorkSpec spec : specs) {
            if (spec.id.equals(workSpecId) && !Collections.disjoint(spec.constraints, trackers.unmet)) {
                return false;
            }
        }
        return true;
    }

    private void onUnmet(String constraint) {
        for (final WorkSpec spec : specs) {
            if (spec.constraints.contains(constraint)) {
                synchronized (worker.lock) {
                    worker.areConstraintsUnmet = true;
                }
            }
        }
    }
}
