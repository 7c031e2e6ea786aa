/*
 * Handles a tap on one of the chat's attach options, chosen by the type code fixed at
 * construction: 0 takes a camera picture, 1 opens a system picker for images or video, and any
 * other value opens a generic file picker. The host's owner must be a ChatActivity, since every
 * branch casts it to one.
 */
package app.chat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import chatsupport.ChatContext;
import ru.livetex.sdkui.chat.ChatActivity;

public final class AttachClickListener implements View.OnClickListener {
    public final ChatContext host;
    public final int type;

    public AttachClickListener(ChatContext host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) this.host.owner;
                // Without the camera permission, the branch only asks for it; the picture is taken
                // only when the permission is already held at the moment of the tap.
                if (chatActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    chatActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1002);
                    break;
                } else {
                    chatActivity.cameraPicker.takePicture(chatActivity);
                    break;
                }
            case 1:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/* video/*");
                ((ChatActivity) this.host.owner).startActivityForResult(Intent.createChooser(intent, "Выберите изображение или видео"), 1001);
                break;
            default:
                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                fileIntent.setType("file/*");
                ((ChatActivity) this.host.owner).startActivityForResult(Intent.createChooser(fileIntent, "Выберите файл"), 1002);
                break;
        }
    }
}
