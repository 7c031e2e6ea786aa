/*
 * Launches the chat activity through Robolectric and clicks each child of the first view in its
 * content frame as a button. For each click it prints what was started: the chooser title when the
 * intent has EXTRA_TITLE, otherwise the intent's action. Permission requests are printed as the
 * requested permissions instead. The request code is printed in every case.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ru.livetex.sdkui.chat.ChatActivity;

/** The start: Android's part, played by Robolectric. Launches the chat screen and clicks each attachment control. */
@RunWith(RobolectricTestRunner.class)
public class ChatStart {
    @Test
    public void start() {
        ChatActivity chat = Robolectric.setupActivity(ChatActivity.class);
        ShadowActivity shadow = shadowOf(chat);
        // Assumes the content frame's first child is a ViewGroup of Buttons; any other layout
        // fails on one of the casts.
        ViewGroup controls = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < controls.getChildCount(); i++) {
            View control = controls.getChildAt(i);
            control.performClick();
            // Each click must start an activity for result; a click that starts none gives null
            // here and fails on the next line.
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            String result = started.intent.hasExtra(Intent.EXTRA_TITLE)
                    ? "started chooser \"" + started.intent.getStringExtra(Intent.EXTRA_TITLE) + "\""
                    : "started " + started.intent.getAction();
            // Permission requests also arrive as started intents with this action, so the
            // requested permission list replaces the action text.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                result = "requested " + String.join(", ", shadow.getLastRequestedPermission().requestedPermissions);
            }
            System.out.println("clicked \"" + ((Button) control).getText() + "\": " + result
                    + " with request code " + started.requestCode);
        }
    }
}
