/*
 * Maps a font file, given by content URI, into memory read-only. It returns null instead of
 * throwing when the file can't be opened or mapped.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtils {
    private FontFileUtils() {
    }

    /** The whole file at uri mapped read-only; null when it can't be opened. */
    public static MappedByteBuffer mmap(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
                FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            final FileChannel channel = in.getChannel();
            // The mapping stays valid after the channel and descriptor close at the end of the
            // try, so the returned buffer is still usable.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
