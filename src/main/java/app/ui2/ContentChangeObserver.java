/*
 * Reacts to content changes in one of two modes, set by the constructor used: kind 0 tells a
 * FlutterContainerView that its settings changed, and kind 1 requeries a CursorHolder's cursor.
 * Self notifications are accepted too, so changes made by the observing code still reach onChange.
 */
package app.ui2;

import android.database.ContentObserver;
import android.os.Handler;

import adapter.CursorHolderBase;
import widget.CursorHolder;

public final class ContentChangeObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    public ContentChangeObserver(FlutterContainerView flutterViewContainer, Handler handler) {
        super(handler);
        this.kind = 0;
        this.target = flutterViewContainer;
    }

    @Override // android.database.ContentObserver
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                super.onChange(selfChange);
                FlutterContainerView flutterContainerView = (FlutterContainerView) this.target;
                // A change that arrives before the view has an engine is dropped, not queued.
                if (flutterContainerView.engine != null) {
                    flutterContainerView.onSettingsChanged();
                    return;
                }
                return;
            default:
                CursorHolderBase cursorHolderBase = (CursorHolder) this.target;
                // The requery runs only for an open cursor on a holder set to auto requery. Its
                // boolean result becomes dataValid, so a failed requery marks the data invalid.
                if (cursorHolderBase.autoRequery && cursorHolderBase.cursor != null && !cursorHolderBase.cursor.isClosed()) {
                    cursorHolderBase.dataValid = cursorHolderBase.cursor.requery();
                    return;
                }
                return;
        }
    }

    public ContentChangeObserver(CursorHolder cursorHolder) {
        // The Handler binds to the calling thread's Looper, so this constructor must run on a
        // thread that has one.
        super(new Handler());
        this.kind = 1;
        this.target = cursorHolder;
    }
}
