/*
 * Callback handed a Task through its single method onResultReceived.
 */
package tasks;

public interface OnCompleteListener<TResult> {
    void onResultReceived(Task<TResult> task);
}
