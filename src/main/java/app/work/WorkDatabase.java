/*
 * Hands out the same WorkSpecDao on every call, created once with the database.
 */
package app.work;

import app.model.WorkSpecDao;

/** The in-memory work store. */
public class WorkDatabase {
    private final WorkSpecDao workSpecDao = new WorkSpecDao();

    public WorkSpecDao workSpecDao() {
        return workSpecDao;
    }
}
