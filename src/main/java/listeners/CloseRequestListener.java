package listeners;

import functions.ValueConsumer;

import processing.GlSurfaceProcessor;
import processing.ProcessorSurfaceOutput;

/** Kind 1: closes an output surface and takes it out of the processor and its renderer. */
public class CloseRequestListener implements ValueConsumer {
    private final GlSurfaceProcessor processor;
    private final ProcessorSurfaceOutput output;

    public CloseRequestListener(GlSurfaceProcessor processor, int kind, ProcessorSurfaceOutput output) {
        this.processor = processor;
        this.output = output;
    }

    @Override
    public void accept(Object event) {
        // Marked closed under the output's lock, so readers holding that lock see a consistent
        // flag.
        synchronized (output.lock) {
            output.closed = true;
        }
        Object surface = processor.outputSurfaces.remove(output);
        // Only a registered output has a surface; an unregistered one skips the renderer cleanup.
        if (surface != null) {
            processor.renderer.outputSurfaceMap.remove(surface);
        }
        // the output's close future, where one was asked for, settles once the close is done
        if (output.closeCompleter != null) {
            output.closeCompleter.set(null);
        }
    }
}
