package app.prefs;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/** Entries saved under key, each followed by separator. */
public class PreferenceQueue {
    /**
     * ArrayDeque rejects null entries.
     */
    public final ArrayDeque<String> entries = new ArrayDeque<>();
    public SharedPreferences preferences;
    public String key;
    public String separator;
}
