/*
 * Reads four theme attributes and the display density once, at construction, into final fields. An
 * attribute that does not resolve falls back to false or 0, so a theme without these attributes
 * still constructs.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import app.chat.R;

import support.AttributeResolver;

public final class ThemeAttributes {
    public static final int DEFAULT_PADDING = 5;
    public final int cornerRadius;
    public final float density;
    public final boolean enabled;
    public final int padding;
    public final int strokeWidth;

    public ThemeAttributes(Context context) {
        TypedValue typedValue = AttributeResolver.resolve(context, R.attr.themeEnabled);
        // Enabled only for a resolved true boolean.
        boolean enabled = typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN && typedValue.data != 0;
        typedValue = AttributeResolver.resolve(context, R.attr.themeCornerRadius);
        // The raw data field is taken as-is with no type check, so its meaning depends on how the
        // theme defines the attribute.
        int cornerRadius = typedValue != null ? typedValue.data : 0;
        typedValue = AttributeResolver.resolve(context, R.attr.themeStrokeWidth);
        int strokeWidth = typedValue != null ? typedValue.data : 0;
        typedValue = AttributeResolver.resolve(context, R.attr.themePadding);
        int padding = typedValue != null ? typedValue.data : 0;
        // Density is the display's scale factor, e.g. 2.0 on a screen at twice the baseline
        // density.
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;
        this.padding = padding;
        this.density = density;
    }
}
