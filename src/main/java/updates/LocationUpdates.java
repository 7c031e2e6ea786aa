package updates;

import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;

/** Location updates from one provider to one listener, with the request they run with. */
public class LocationUpdates {
    private final LocationManager manager;
    private final String provider;
    private final LocationListener listener;
    public LocationRequest request;

    public LocationUpdates(LocationManager manager, String provider, LocationListener listener, LocationRequest request) {
        this.manager = manager;
        this.provider = provider;
        this.listener = listener;
        this.request = request;
    }

    /** (Re)starts the updates for the request, on the calling thread. */
    public void start(LocationRequest request) {
        // Removed first so the listener is never registered twice.
        manager.removeUpdates(listener);
        // The direct executor runs each callback where LocationManager delivers it. This overload
        // needs API level 31, and it uses the argument, not the field.
        manager.requestLocationUpdates(provider, request, Runnable::run, listener);
    }
}
