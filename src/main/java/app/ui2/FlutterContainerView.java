package app.ui2;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import layout.WindowDisplayFeatures;

/**
 * Hosts the engine's render surface and keeps the user settings and window features it renders
 * with.
 */
public class FlutterContainerView extends ViewGroup {
    public Object engine;
    public Object renderSurface;
    public ImageRenderView imageView;
    public WindowDisplayFeatures displayFeatures;
    public float textScaleFactor;
    public boolean alwaysUse24HourFormat;

    public FlutterContainerView(Context context) {
        super(context);
    }

    /**
     * Re-reads the user settings for the attached engine.
     */
    public void onSettingsChanged() {
        // The current configuration's fontScale, for example 1.3 when the user enlarges text.
        textScaleFactor = getResources().getConfiguration().fontScale;
        // The user's 24-hour setting, or the locale's default when none is set.
        alwaysUse24HourFormat = DateFormat.is24HourFormat(getContext());
    }

    public void setWindowInfoListenerDisplayFeatures(WindowDisplayFeatures features) {
        displayFeatures = features;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child fills the whole view. For example, left 10 and right 410 give width 400
            // starting at x 0.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
