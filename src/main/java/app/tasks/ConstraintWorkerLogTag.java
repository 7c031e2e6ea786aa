package app.tasks;

import androidx.work.Logger;

/**
 * Holds the log tag read by case 0 of RunnableTask.
 */
public abstract class ConstraintWorkerLogTag {
    public static final String tag;

    static {
        // The tag is built once, when the class is first loaded.
        tag = Logger.tagWithPrefix("ConstraintTrkngWrkr");
    }
}
