package textviews;

import android.widget.TextView;

/** Applies a style, by its code, to text views; keeps the last one styled. */
public class TextViewStyler {
    public TextView view;
    public int code;

    /**
     * Only records the view and code. Each call replaces the previous pair.
     */
    public void style(TextView view, int code) {
        this.view = view;
        this.code = code;
    }
}
