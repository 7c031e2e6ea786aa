package ru.livetex.sdkui.chat;

import android.app.Activity;
import android.os.Bundle;

import app.chat.AttachClickListener;
import app.chat.R;
import chatsupport.ChatContext;

/** The chat screen: its attachment controls pick a camera picture, an image or video, or a file. */
public class ChatActivity extends Activity {
    public final CameraPicker cameraPicker = new CameraPicker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        // One chat context is shared by all three listeners.
        ChatContext chatContext = new ChatContext(this);
        // The array order sets each control's type: 0, 1 and 2. Reordering the array changes the
        // type each control passes.
        int[] controls = {R.id.attach_camera, R.id.attach_media, R.id.attach_file};
        for (int type = 0; type < controls.length; type++) {
            findViewById(controls[type]).setOnClickListener(new AttachClickListener(chatContext, type));
        }
    }
}
