package app.futures;

/** What a cancelled future holds. */
public final class Cancellation {
}
