package app.messages;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/** A handler; what its messages mean is not visible, so it keeps the codes it handled. */
public class MessageHandler extends Handler {
    public final List<Integer> handled = new ArrayList<>();

    public MessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs on the looper's thread. handled is a plain list, so read it on that thread too.
        handled.add(msg.what);
    }
}
