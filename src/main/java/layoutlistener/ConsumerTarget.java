/*
 * Receives the window's display features through onLayoutInfo; LayoutListener extends it.
 */
package layoutlistener;

import layout.WindowDisplayFeatures;

public interface ConsumerTarget {
    void onLayoutInfo(WindowDisplayFeatures info);
}
