/*
 * One yes-or-no check on a View, defined by each implementation.
 */
package views;

import android.view.View;

public interface ViewMatcher {
    boolean matchesAnyViewClass(View view);
}
