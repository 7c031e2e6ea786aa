/*
 * Marker interface with no methods to implement.
 */
package coroutines;

public interface Continuation {
}
