/*
 * Event class with no members of its own, in the transport package.
 */
package transport;

public class Event {
}
