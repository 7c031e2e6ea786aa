/*
 * Marker interface with no methods to implement.
 */
package core;

public interface Snapshot {
}
