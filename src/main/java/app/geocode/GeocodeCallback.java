/*
 * Receives geocoding results as an address list, or an error message.
 */
package app.geocode;

import java.util.List;

public interface GeocodeCallback
{
	void onError(String message);
	void onGeocode(List addresses);
}
