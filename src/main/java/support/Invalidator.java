/*
 * Counts invalidate calls in a static field, incremented under the class lock.
 */
package support;

public final class Invalidator {
    public static int invalidations;

    public static synchronized void invalidate() {
        invalidations++;
    }
}
