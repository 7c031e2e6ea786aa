/*
 * Runs the release action at most once: the field is cleared before the run, so repeat calls do
 * nothing, even after the action has thrown.
 */
package app.media;

/** Releases its resource once. */
public class ResourceReleaser {
    private Runnable releaseAction;

    public ResourceReleaser(Runnable releaseAction) {
        this.releaseAction = releaseAction;
    }

    public void release() {
        final Runnable action = releaseAction;
        releaseAction = null;
        if (action != null) {
            action.run();
        }
    }
}
