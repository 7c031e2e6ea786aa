package app.tasks;

import androidx.work.p_2;

/**
 * Holds the log tag read by case 0 of TaskDispatcher.
 */
public abstract class ConstraintWorkerLogTag {
    public static final String tag;

    static {
        // The tag is built once, when the class is first loaded.
        String prefixedTag = p_2.tagWithPrefix("ConstraintTrkngWrkr");
        tag = prefixedTag;
    }
}
