package ru.livetex.sdkui.chat.image;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The image screen: shows the image of its intent's data and can save it to the device's pictures. */
public class ImageActivity extends Activity {
    private Uri image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        image = getIntent().getData();
        ImageView view = new ImageView(this);
        // Decoded on the main thread. An IOException fails onCreate with IllegalStateException.
        try (InputStream in = getContentResolver().openInputStream(image)) {
            // decodeStream returns null for data it cannot decode, which leaves the view empty.
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot show " + image, e);
        }
        setContentView(view);
    }

    /** Saves the shown image to the device's pictures, once the permission for it was granted. */
    public void saveImage() {
        // The result of mkdirs is ignored. If the directory is missing, opening the output file
        // throws an IOException.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The file takes the Uri's last path segment as its name, so saving the same image again
        // overwrites it.
        try (InputStream in = getContentResolver().openInputStream(image);
             OutputStream out = new FileOutputStream(new File(pictures, image.getLastPathSegment()))) {
            // Copies in 8 KiB chunks and writes only the n bytes read each time.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + image, e);
        }
    }
}
