/*
 * Shows a dimmed attachment dialog without a title, whose body section is hidden when the dialog
 * is constructed with false.
 */
package app.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class AttachmentDialog extends Dialog {
    public View bodyView;
    public View buttonsView;
    public View hintView;
    public final boolean bodyVisible;

    public AttachmentDialog(Context context, boolean isNotKeyboard) {
        super(context);
        this.bodyVisible = isNotKeyboard;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.attachment_dialog);
        getWindow().setBackgroundDrawable(null);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public final void show() {
        super.show();
        // These lookups come after super.show(), so the three view fields stay null until the
        // first show. The body uses GONE rather than INVISIBLE, so it takes no space when hidden.
        this.bodyView = findViewById(R.id.attachment_body);
        this.buttonsView = findViewById(R.id.attachment_buttons);
        this.hintView = findViewById(R.id.attachment_hint);
        this.bodyView.setVisibility(this.bodyVisible ? View.VISIBLE : View.GONE);
    }


}
