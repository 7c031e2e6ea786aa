/*
 * Scans a font's table directory for the "meta" record and returns a slice of just that table.
 */
package app.util;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MetadataListReader {
    private static final int META_TAG = 0x6d657461;

    private MetadataListReader() {
    }

    /** The font's emoji metadata: its OpenType "meta" table. */
    public static ByteBuffer read(ByteBuffer font) throws IOException {
        final int tables = font.getShort(4) & 0xffff;
        for (int i = 0; i < tables; i++) {
            // Records follow the 12-byte header at 16 bytes each, with the offset at +8 and the
            // length at +12; record 2 starts at 12+32=44.
            final int record = 12 + 16 * i;
            if (font.getInt(record) == META_TAG) {
                final ByteBuffer table = font.duplicate();
                table.position(font.getInt(record + 8));
                table.limit(table.position() + font.getInt(record + 12));
                return table.slice();
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
