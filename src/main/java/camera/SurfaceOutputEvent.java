package camera;

import processing.ProcessorSurfaceOutput;

/** Asks for a surface output to be closed. */
public class SurfaceOutputEvent {
    /**
     * The output to close, fixed when the event is built.
     */
    public final ProcessorSurfaceOutput output;

    public SurfaceOutputEvent(ProcessorSurfaceOutput output) {
        this.output = output;
    }
}
