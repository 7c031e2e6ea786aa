/*
 * Returns the object unchanged, or throws NullPointerException with the given message when it is
 * null.
 */
package preconditions;

public final class Preconditions {
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
