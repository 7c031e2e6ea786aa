/*
 * Builds the PigeonError used when a channel cannot connect, and turns any Throwable into a
 * three-element reply list.
 */
package util;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import webview.PigeonError;

/** Errors of the generated channel code, and their reply form. */
public final class PigeonErrors {
    private PigeonErrors() {
    }

    public static PigeonError createConnectionError(String channelName) {
        return new PigeonError("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "");
    }

    /** The error reply [code, message, details]. */
    public static List<Object> wrapError(Throwable e) {
        if (e instanceof PigeonError) {
            PigeonError error = (PigeonError) e;
            return Arrays.asList(error.code, error.getMessage(), error.details);
        }
        // Other throwables give the simple class name as code, toString as message, and cause plus
        // stack trace as details; an IllegalStateException gets code "IllegalStateException".
        return Arrays.asList(e.getClass().getSimpleName(), e.toString(),
                "Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e));
    }
}
