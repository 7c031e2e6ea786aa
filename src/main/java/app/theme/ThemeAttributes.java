package app.theme;

import android.content.Context;
import android.util.TypedValue;

import support.AttributeResolver;

public final class ThemeAttributes {
    /**
     * 5.1000000000000005 rounds to 5.
     */
    public static final int DEFAULT_PADDING = (int)Math.round(5.1000000000000005);
    public final int cornerRadius;
    public final float density;
    public final boolean enabled;
    public final int padding;
    public final int strokeWidth;

    public ThemeAttributes(Context context) {
        TypedValue typedValue = AttributeResolver.resolve(context, 2130968975);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN, so this is enabled only for a resolved true
        // boolean.
        boolean enabled = typedValue != null && typedValue.type == 18 && typedValue.data != 0;
        typedValue = AttributeResolver.resolve(context, 2130968974);
        // Unresolved attributes default to 0, and data is kept raw, without dimension conversion.
        int cornerRadius = typedValue != null ? typedValue.data : 0;
        typedValue = AttributeResolver.resolve(context, 2130968973);
        int strokeWidth = typedValue != null ? typedValue.data : 0;
        typedValue = AttributeResolver.resolve(context, 2130968853);
        int padding = typedValue != null ? typedValue.data : 0;
        // Density is read only once, at construction.
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;
        this.padding = padding;
        this.density = density;
    }
}
