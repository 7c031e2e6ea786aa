package app.chat;

import android.app.Dialog;
import android.content.Context;

/** A bottom sheet of the chat screen, closed by CloseClickListener type 0. */
public class SheetDialog extends Dialog {
    /**
     * A plain dialog with the context's default dialog theme.
     */
    public SheetDialog(Context context) {
        super(context);
    }
}
