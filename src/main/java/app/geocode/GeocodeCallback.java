package app.geocode;

import java.util.List;

/**
 * Receives either an error message or a list of geocode results.
 */
public abstract interface GeocodeCallback
{
	public abstract void onError(String message);
	public abstract void onGeocode(List addresses);
}
