package app.dispatch;

import app.queued.QueuedTask;

import java.util.ArrayList;
import java.util.List;

/** Queued tasks, drained in order while no task is active. */
public class TaskQueue {
    public final List<QueuedTask> pendingTasks = new ArrayList<>();
    /**
     * Null means no task is active, so the queue may drain.
     */
    public Object activeTask;
}
