package camera;

import app.channel.EventConsumer;

/** The camera's name for a surface request's handler: the same thing as EventConsumer. */
public interface SurfaceRequestHandler extends EventConsumer {
}
