package profiles;

import android.content.Context;
import android.util.Log;

/** Kind 0: the delayed profile install; this build ships no profile, so it only reports the request. */
public class ProfileInstallTask implements Runnable {
    private final Context context;
    private final int kind;

    public ProfileInstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only logs. kind appears in the message and changes nothing else, and context supplies
        // just the package name.
        Log.d("ProfileInstaller", "No profile to install for " + context.getPackageName() + " (kind " + kind + ")");
    }
}
