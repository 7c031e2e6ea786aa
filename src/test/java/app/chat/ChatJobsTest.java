/*
 * Clicks the chat screen's attach controls and closes its dialogs, reading the shadow activity for
 * permission requests and activities started for a result. JUnit creates a new instance per test,
 * so each test gets a freshly set-up ChatActivity.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ru.livetex.sdkui.chat.ChatActivity;
import ru.livetex.sdkui.chat.image.ImageActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private final ChatActivity chat = Robolectric.setupActivity(ChatActivity.class);
    private final ShadowActivity shadow = shadowOf(chat);

    @Test
    public void cameraControlAsksForThePermissionThenOpensTheCamera() {
        chat.findViewById(R.id.attach_camera).performClick();
        // Without the CAMERA grant the click asks for it with request code 1002.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1002, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Empties at most one queued start, then expects none left before the grant.
        shadow.getNextStartedActivity();
        assertNull(shadow.getNextStartedActivity());

        // Once granted, the same click starts an image-capture intent for a result.
        shadow.grantPermissions(Manifest.permission.CAMERA);
        chat.findViewById(R.id.attach_camera).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
    }

    @Test
    public void mediaAndFileControlsStartTheirChoosers() {
        chat.findViewById(R.id.attach_media).performClick();
        ShadowActivity.IntentForResult media = shadow.getNextStartedActivityForResult();
        assertEquals(1001, media.requestCode);
        assertEquals("image/* video/*", ((Intent) media.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        chat.findViewById(R.id.attach_file).performClick();
        ShadowActivity.IntentForResult file = shadow.getNextStartedActivityForResult();
        assertEquals(1002, file.requestCode);
        assertEquals("file/*", ((Intent) file.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void attachmentDialogShowsOrHidesItsBody() {
        // The boolean decides whether bodyView is VISIBLE or GONE once shown.
        AttachmentDialog shown = new AttachmentDialog(chat, true);
        shown.show();
        assertEquals(View.VISIBLE, shown.bodyView.getVisibility());
        AttachmentDialog hidden = new AttachmentDialog(chat, false);
        hidden.show();
        assertEquals(View.GONE, hidden.bodyView.getVisibility());
    }

    @Test
    public void closeClickDismissesTheSheetOrFinishesTheImageScreen() throws Exception {
        SheetDialog sheet = new SheetDialog(chat);
        sheet.show();
        // Kind 0 dismisses the sheet and kind 1 finishes the image screen, each on a click with a
        // null view.
        new CloseClickListener(0, sheet).onClick(null);
        assertFalse(sheet.isShowing());

        ImageActivity image = Robolectric.buildActivity(ImageActivity.class,
                new Intent().setData(Uri.fromFile(File.createTempFile("photo", ".png")))).setup().get();
        new CloseClickListener(1, image).onClick(null);
        assertTrue(image.isFinishing());
    }
}
