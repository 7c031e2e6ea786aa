/*
 * Marker interface with no methods, in the text package.
 */
package text;

public interface DirectionAlgorithm {
}
