/*
 * Priorities a TransportContext carries; reordering the constants changes each one's ordinal().
 */
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
