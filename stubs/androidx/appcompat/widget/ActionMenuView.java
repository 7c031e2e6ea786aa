// Stand-in for androidx.appcompat's ActionMenuView: only its overflow presenter.
package androidx.appcompat.widget;

import menuview.OverflowPresenter;

/**
 * This is not a View here, unlike AndroidX's ActionMenuView.
 */
public class ActionMenuView {
    public OverflowPresenter presenter;
}
