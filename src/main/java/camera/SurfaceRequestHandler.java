package camera;

public interface SurfaceRequestHandler {
    void onSurfaceRequested(SurfaceRequestInfo request);
}
