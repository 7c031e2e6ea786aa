package position;

import android.location.Location;

import errors.ErrorCodes;

/** Receives a position (or null) or the error that prevented it. */
public interface PositionCallback {
    /**
     * The location may be null, so handle that before use.
     */
    void onPosition(Location location);

    void onError(ErrorCodes code);
}
