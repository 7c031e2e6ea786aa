package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import app.fonts.FontRequestResult;

public class TypefaceCompat {
    public static final TypefaceCompat impl = new TypefaceCompat();

    /** The typeface in the first font's file, in style; null when it can't be read. */
    public Typeface createFromFontInfo(Context context, FontRequestResult[] fonts, int style) {
        try {
            return Typeface.create(Typeface.createFromFile(fonts[0].uri.getPath()), style);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
