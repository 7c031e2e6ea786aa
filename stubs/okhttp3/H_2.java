// Stand-in for OkHttp's web socket: no chat server is reachable here, so opened(), failed() and closed() report a server's events.
package okhttp3;

public class H_2 {
    public interface Listener {
        void onOpen(H_2 socket);

        void onFailure(H_2 socket, Throwable error);

        void onClosed(H_2 socket);
    }

    public final Object request;
    private final Listener listener;

    public H_2(Object request, Listener listener) {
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
