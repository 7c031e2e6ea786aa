/*
 * Waits for the Flutter renderer to show its first frame, then runs a callback once and removes
 * the container's temporary image view. It unregisters itself on that first call, so later frames
 * don't repeat the work.
 */
package app.ui2;

import app.tasks.RunnableTask;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public final class RendererDisplayListener implements FlutterUiDisplayListener {
    public final RunnableTask callback;
    public final FlutterContainerView host;
    public final FlutterRenderer renderer;

    public RendererDisplayListener(FlutterContainerView flutterContainerView, FlutterRenderer flutterRenderer, RunnableTask runnableTask) {
        this.host = flutterContainerView;
        this.renderer = flutterRenderer;
        this.callback = runnableTask;
    }

    @Override // io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
    public final void onFlutterUiNoLongerDisplayed() {
    }

    @Override // io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
    public final void onFlutterUiDisplayed() {
        this.renderer.flutterJNI.removeIsDisplayingFlutterUiListener(this);
        this.callback.run();
        FlutterContainerView flutterContainerView = this.host;
        // The image view is removed only when the container's active surface is not itself an
        // ImageRenderView. It is detached first, and then its resource is closed and the view
        // taken out of the layout.
        if (!(flutterContainerView.renderSurface instanceof ImageRenderView)) {
            ImageRenderView imageRenderView = flutterContainerView.imageView;
            if (imageRenderView != null) {
                imageRenderView.detach();
                // The field is read again after detach(), and cleanup stops if it is null by then.
                ImageRenderView imageRenderView2 = flutterContainerView.imageView;
                if (imageRenderView2 != null) {
                    imageRenderView2.resource.close();
                    flutterContainerView.removeView(flutterContainerView.imageView);
                    // Clearing the field means a later pass finds no image view and skips this
                    // cleanup.
                    flutterContainerView.imageView = null;
                }
            }
        }
    }
}
