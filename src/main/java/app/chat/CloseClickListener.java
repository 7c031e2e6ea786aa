/*
 * Closes its target on a tap: type 0 dismisses a SheetDialog, and any other type finishes an
 * ImageActivity. The target must match the type, or the cast throws ClassCastException.
 */
package app.chat;

import android.view.View;

import ru.livetex.sdkui.chat.image.ImageActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CloseClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((SheetDialog) this.target).dismiss();
                return;
            default:
                ((ImageActivity) this.target).finish();
                return;
        }
    }
}
