package app.ui2;

import android.content.Context;
import android.view.View;

/**
 * A render surface that draws the engine's frames as images read from its resource.
 */
public class ImageRenderView extends View {
    public final ImageResource resource;
    /**
     * True from construction, so a new view starts attached.
     */
    public boolean attachedToRenderer = true;

    public ImageRenderView(Context context, ImageResource resource) {
        super(context);
        this.resource = resource;
    }

    public void detach() {
        // Only the flag changes; the resource stays open until its close is called.
        attachedToRenderer = false;
    }

    public interface ImageResource {
        void close();
    }
}
