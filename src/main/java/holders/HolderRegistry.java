package holders;

import app.channel.FutureHolder;

/** The process-wide slot for the current future holder. */
public final class HolderRegistry {
    public static final HolderRegistry shared = new HolderRegistry();

    /**
     * Null until assigned; this one slot is shared across the process.
     */
    public FutureHolder current;
}
