package app.chat;

import android.content.Intent;
import android.view.View;

import chatsupport.ChatContext;
import ru.livetex.sdkui.chat.ChatActivity;

public final class AttachClickListener implements View.OnClickListener {
    public final ChatContext host;
    public final int type;

    public AttachClickListener(ChatContext chatContext, int i) {
        this.type = i;
        this.host = chatContext;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 needs the camera permission. Type 1 picks an image or video, and any other type
        // picks a file. Results come back to the owning ChatActivity.
        switch (this.type) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) this.host.owner;
                // Without the permission, this click only requests it and goes no further.
                if (chatActivity.checkSelfPermission("android.permission.CAMERA") != 0) {
                    chatActivity.requestPermissions(new String[]{"android.permission.CAMERA"}, 1002);
                     break;
                } else {
                    chatActivity.cameraPicker.takePicture(chatActivity);
                    break;
                }
            case 1:
                ChatContext chatContext = this.host;
                // getClass() throws NullPointerException here if the host is null.
                chatContext.getClass();
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/* video/*");
                Intent createChooser = Intent.createChooser(intent, "Выберите изображение или видео");
                ChatActivity chatActivity2 = (ChatActivity) chatContext.owner;
                // Request code 1001 identifies this pick when the result arrives.
                chatActivity2.startActivityForResult(createChooser, 1001);
                 break;
            default:
                ChatContext chatContext2 = this.host;
                chatContext2.getClass();
                Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                intent2.addCategory("android.intent.category.OPENABLE");
                intent2.setType("file/*");
                Intent createChooser2 = Intent.createChooser(intent2, "Выберите файл");
                ChatActivity chatActivity3 = (ChatActivity) chatContext2.owner;
                // Request code 1002 identifies this file pick when the result arrives.
                chatActivity3.startActivityForResult(createChooser2, 1002);
                 break;
        }
    }
}
