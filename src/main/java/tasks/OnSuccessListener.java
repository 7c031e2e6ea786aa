/*
 * Callback handed the result value of a successful operation.
 */
package tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
