package ru.livetex.sdkui.chat;

import android.content.Intent;
import android.provider.MediaStore;

/** Opens the camera for a picture; the picture comes back to the chat screen. */
public class CameraPicker {
    /**
     * The camera result returns to the chat screen under this request code.
     */
    public static final int REQUEST_CODE = 1003;

    public void takePicture(ChatActivity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE);
    }
}
