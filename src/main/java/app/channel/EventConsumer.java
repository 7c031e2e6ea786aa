package app.channel;

public interface EventConsumer {
    void onSurfaceRequested(TextureRenderer request);
}
