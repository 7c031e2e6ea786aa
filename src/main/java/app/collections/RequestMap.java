package app.collections;

import app.media.TrackedRequest;

import java.util.HashMap;

/** Tracked requests by key. */
public class RequestMap extends HashMap<Object, TrackedRequest> {
}
