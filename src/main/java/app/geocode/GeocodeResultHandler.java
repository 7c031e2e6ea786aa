/*
 * Adds nothing to GeocodeCallback, so implementors only meet that callback's contract.
 */
package app.geocode;

public interface GeocodeResultHandler extends GeocodeCallback {
}
