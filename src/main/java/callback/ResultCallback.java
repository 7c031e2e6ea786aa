/*
 * Told of one outcome: success with a result, or error with its throwable.
 */
package callback;

public interface ResultCallback {
    void success(Object result);

    void error(Throwable error);
}
