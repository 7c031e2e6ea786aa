package app.media;

/** A request that holds a resource until cleared. */
public class TrackedRequest {
    public Object resource;
    public boolean cleared;

    public void clear() {
        // Only resource is dropped; cleared is left as it was.
        resource = null;
    }
}
