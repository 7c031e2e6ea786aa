/*
 * Contract for work that can be cancelled or given a deadline.
 */
package app.cancel;

public interface Cancellable
{
	void cancel();
	void setDeadline(long deadline);
}
