// Stand-in for OkHttp's WebSocket: no chat server is reachable here, so opened(), failed() and closed() report a server's events.
package okhttp3;

public class WebSocket {
    public interface Listener {
        void onOpen(WebSocket socket);

        void onFailure(WebSocket socket, Throwable error);

        void onClosed(WebSocket socket);
    }

    public final Object request;
    private final Listener listener;

    public WebSocket(Object request, Listener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void opened() {
        listener.onOpen(this);
    }

    public void failed(Throwable error) {
        listener.onFailure(this, error);
    }

    public void closed() {
        listener.onClosed(this);
    }
}
