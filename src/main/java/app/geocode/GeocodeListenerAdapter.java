/*
 * Bridges Android's Geocoder.GeocodeListener to a GeocodeCallback, passing each result list or
 * error message on unchanged. The option fixed at construction picks the route: 0 calls the
 * callback through its own interface, and any other value casts it to GeocodeResultHandler first.
 * So a non-zero option needs a listener of that type, or the first delivery throws
 * ClassCastException.
 */
package app.geocode;

import android.location.Geocoder;

import java.util.List;

public final class GeocodeListenerAdapter
implements Geocoder.GeocodeListener {
    public final GeocodeCallback listener;
    public final int option;

    public GeocodeListenerAdapter(GeocodeCallback listener, int option) {
        this.option = option;
        this.listener = listener;
    }

    @Override
    public final void onError(String message) {
        switch (this.option) {
            default: {
                ((GeocodeResultHandler)this.listener).onError(message);
                return;
            }
            case 0: 
        }
        this.listener.onError(message);
    }

    @Override
    public final void onGeocode(List list) {
        switch (this.option) {
            default: {
                ((GeocodeResultHandler)this.listener).onGeocode(list);
                return;
            }
            case 0: 
        }
        this.listener.onGeocode(list);
    }
}
