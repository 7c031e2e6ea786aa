package app.markers;

/** Selects RunnableTask's Map.Entry constructor. */
public final class EntryMarker {
}
