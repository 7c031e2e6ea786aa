package app.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class AttachmentDialog extends Dialog {
    public View bodyView;
    public View buttonsView;
    public View hintView;
    public final boolean bodyVisible;

    public AttachmentDialog(Context context, boolean isNotKeyboard) {
        super(context);
        this.bodyVisible = isNotKeyboard;
        // Drops the title bar, clears the window background and dims what lies behind the dialog.
        requestWindowFeature(1);
        setContentView(2131492901);
        getWindow().setBackgroundDrawable(null);
        getWindow().addFlags(2);
    }

    @Override
    public final void show() {
        super.show();
        // Views are looked up only in show(), so these fields stay null until it is called.
        this.bodyView = findViewById(2131296708);
        this.buttonsView = findViewById(2131296430);
        this.hintView = findViewById(2131296702);
        // bodyVisible chooses between VISIBLE and GONE.
        this.bodyView.setVisibility(this.bodyVisible ? 0 : 8);
    }


}
