package event.store;

import android.database.sqlite.SQLiteDatabase;

/** The event store's tables: transport contexts and the events queued for them. */
public final class EventStoreSchema {
    public static void create(SQLiteDatabase db) {
        // extras may be null; backend_name and priority may not.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        // Each event must point to an existing transport_contexts row.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL REFERENCES transport_contexts(_id))");
    }
}
