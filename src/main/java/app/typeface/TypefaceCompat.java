package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import app.fonts.FontRequestResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TypefaceCompat {
    public static final TypefaceCompat impl = new TypefaceCompat();

    /**
     * The typeface in the first font, opened through the content resolver (copied to a cache file,
     * which Typeface reads), in style; null when it can't be read.
     */
    public Typeface createFromFontInfo(Context context, FontRequestResult[] fonts, int style) {
        File file = null;
        // Only the first font is used. An empty array throws ArrayIndexOutOfBoundsException, which
        // is caught and gives null.
        try (InputStream in = context.getContentResolver().openInputStream(fonts[0].uri)) {
            file = File.createTempFile("font", null, context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                // Copied in 8192-byte chunks; the last read may fill only n bytes.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            // The file is read here, before the finally block deletes it.
            return Typeface.create(Typeface.createFromFile(file), style);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (file != null) {
                // Once created, the cache copy is deleted on both the success and the failure
                // path.
                file.delete();
            }
        }
    }
}
