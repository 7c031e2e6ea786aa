/*
 * Names two map renderer choices, LEGACY and LATEST.
 */
package maps;

public enum MapRenderer {
    LEGACY,
    LATEST
}
