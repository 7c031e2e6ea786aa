/*
 * Passes each display-feature value it receives to one target, picked by kind: 0 sends it to a
 * FlutterContainerView, and any other kind sends it to a LayoutListener. The value is cast to
 * WindowDisplayFeatures, so other types fail at runtime.
 */
package app.ui2;

import callback.ValueConsumer;
import layout.WindowDisplayFeatures;
import layoutlistener.LayoutListener;

public final class ForwardingConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public ForwardingConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // callback.ValueConsumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((FlutterContainerView) this.target).setWindowInfoListenerDisplayFeatures(
                        (WindowDisplayFeatures) obj);
                return;
            default:
                ((LayoutListener) this.target).onLayoutInfo(
                        (WindowDisplayFeatures) obj);
                return;
        }
    }
}
