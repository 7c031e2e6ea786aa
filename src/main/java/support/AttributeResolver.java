package support;

import android.content.Context;
import android.util.TypedValue;

public final class AttributeResolver {
    /**
     * The attribute's value in the context's theme, or null when the theme does not set it.
     */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so references are followed to their final value.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
