package widget;

/**
 * Base of the map's views; it adds no behaviour of its own.
 */
public class ViewDelegate {
}
