package app.cancel;

/**
 * Implementations can be stopped outright or bounded by a deadline.
 */
public abstract interface Cancellable
{
	public abstract void cancel();
	public abstract void setDeadline(long deadline);
}
