/*
 * Adds nothing to ConsumerTarget; it only gives the layout callback another name.
 */
package layoutlistener;

public interface LayoutListener extends ConsumerTarget {
}
