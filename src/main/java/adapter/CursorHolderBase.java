package adapter;

import android.database.Cursor;

/**
 * Holds a cursor and whether its rows are still valid.
 */
public abstract class CursorHolderBase {
    public boolean autoRequery;
    /**
     * Null until a cursor is set; the flags start false.
     */
    public Cursor cursor;
    public boolean dataValid;
}
