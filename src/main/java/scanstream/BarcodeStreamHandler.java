package scanstream;

import messaging.EventSinkHandle;

/** The barcode event stream; eventSink is null while no listener is attached. */
public class BarcodeStreamHandler {
    /**
     * A plain field, set and cleared here without any synchronization.
     */
    public EventSinkHandle eventSink;
}
