/*
 * Adds no members, so implementing it means just implementing SurfaceRequestHandler.
 */
package app.channel;

import camera.SurfaceRequestHandler;

public interface EventConsumer extends SurfaceRequestHandler {
}
