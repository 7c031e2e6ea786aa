/*
 * Fires network events by hand at each kind of MultiNetworkCallback, and at ConnectionManager's
 * sockets, through a shadowed ConnectivityManager. caps builds internet-and-validated capabilities
 * with chosen transports, connectivity installs them on the active network before building a
 * Connectivity, and callback finds a registered callback by kind. Updates posted to the main
 * looper appear only after looper().idle, and delays are stepped with idleFor.
 */
package app.network;

import static android.net.NetworkCapabilities.*;
import static app.network.ConnectionState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.*;
import android.os.Looper;
import completable.Completables;
import holders.MutableState;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.*;
import monitor.*;
import okhttp3.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import v1.NetworkTask;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    private final ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    private final Network net = ShadowNetwork.newInstance(7);
    private static final ConnectivityState UP = ConnectivityState.CONNECTED, DOWN = ConnectivityState.DISCONNECTED;

    ShadowLooper looper() {
        return shadowOf(Looper.getMainLooper());
    }

    NetworkCapabilities caps(int... transports) {
        NetworkCapabilities c = ShadowNetworkCapabilities.newInstance();
        shadowOf(c).addCapability(NET_CAPABILITY_INTERNET);
        shadowOf(c).addCapability(NET_CAPABILITY_VALIDATED);
        for (int t : transports) shadowOf(c).addTransportType(t);
        return c;
    }

    Connectivity connectivity(NetworkCapabilities active) {
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), active);
        return new Connectivity(RuntimeEnvironment.getApplication());
    }

    MultiNetworkCallback callback(int kind) {
        // Optional.get throws NoSuchElementException when no callback of that kind is registered.
        return shadowOf(cm).getNetworkCallbacks().stream().map(c -> (MultiNetworkCallback) c)
                .filter(c -> c.kind == kind).findFirst().get();
    }

    @Test
    public void kind0SeedsThenFollowsTheNetwork() {
        // A Connectivity starts UP with internet and validated capabilities on an active default
        // network, DOWN with no capabilities or an inactive one; kind 0 then follows onLost and
        // onAvailable.
        var up = connectivity(caps());
        assertEquals(UP, up.state.getValue());
        callback(0).onLost(net);
        assertEquals(DOWN, up.state.getValue());
        callback(0).onAvailable(net);
        assertEquals(UP, up.state.getValue());
        assertEquals(DOWN, connectivity(ShadowNetworkCapabilities.newInstance()).state.getValue());
        shadowOf(cm).setDefaultNetworkActive(false);
        assertEquals(DOWN, connectivity(caps()).state.getValue());
    }

    @Test
    public void kind1PostsAvailabilityInOrder() {
        var available = new MutableState(null);
        var cb = new MultiNetworkCallback(1, available);
        // Kind 1 posts to the main looper: nothing changes before idle, and queued posts apply in
        // order, so available then lost ends false.
        cb.onAvailable(net);
        assertNull(available.getValue());
        looper().idle();
        assertEquals(true, available.getValue());
        cb.onAvailable(net);
        cb.onLost(net);
        looper().idle();
        assertEquals(false, available.getValue());
    }

    @Test
    public void kind2LogsAndResubmitsTheState() {
        var task = new NetworkTask(cm);
        connectivity(caps());
        // Kind 2 puts a three-element list in the task's state; with the default network inactive,
        // onLost gives all false, and the second work.NetworkTask log reports the loss.
        callback(2).onCapabilitiesChanged(net, caps());
        assertEquals(List.of(true, true, true), task.state.getValue());
        shadowOf(cm).setDefaultNetworkActive(false);
        callback(2).onLost(net);
        assertEquals(List.of(false, false, false), task.state.getValue());
        assertEquals("Network connection lost", ShadowLog.getLogsForTag("work.NetworkTask").get(1).msg);
    }

    @Test
    public void kind3PostsTransportsThenResets() {
        var mon = new NetworkMonitor(connectivity(caps()));
        shadowOf(cm).setNetworkCapabilities(net, caps(TRANSPORT_WIFI));
        // Kind 3 reads the transports from the ConnectivityManager and posts their names.
        callback(3).onAvailable(net);
        looper().idle();
        assertEquals(List.of("wifi"), mon.types.getValue());
        callback(3).onCapabilitiesChanged(net, caps(TRANSPORT_CELLULAR, TRANSPORT_VPN));
        looper().idle();
        assertEquals(List.of("mobile", "vpn"), mon.types.getValue());
        shadowOf(cm).setDefaultNetworkActive(false);
        // A loss resets the list to none after 500 ms: at 499 ms the old list remains.
        callback(3).onLost(net);
        looper().idleFor(Duration.ofMillis(499));
        assertEquals(List.of("mobile", "vpn"), mon.types.getValue());
        looper().idleFor(Duration.ofMillis(1));
        assertEquals(List.of("none"), mon.types.getValue());
    }

    /**
     * Leaves a CONNECTED manager; events from sockets other than m.socket are ignored, so the
     * stale calls keep it CONNECTING.
     */
    ConnectionManager opened() {
        ConnectionManager m = new ConnectionManager(connectivity(caps()));
        m.connect("wss://a", null);
        new WebSocket("old", m).opened();
        new WebSocket("old", m).failed(new IOException());
        new WebSocket("old", m).closed();
        assertEquals(CONNECTING, m.state.getValue());
        m.socket.opened();
        assertEquals(CONNECTED, m.state.getValue());
        return m;
    }

    @Test
    public void failureSignalsARetryAfter3s() throws Exception {
        var m = opened(); var cancelled = opened(); var noRetry = opened();
        var signal = new CountDownLatch(1);
        m.retrySignal.observe(v -> signal.countDown());
        noRetry.retry = false;
        long start = System.nanoTime();
        // After the failures, m drops its socket, goes DISCONNECTED and signals a retry after more
        // than 2.9 s (29e8 ns) but within 5 s, then reconnects; disposing cancelled or turning
        // retry off keeps the signal false.
        for (ConnectionManager c : List.of(m, cancelled, noRetry)) c.socket.failed(new IOException());
        cancelled.disposables.dispose();
        assertNull(m.socket);
        assertEquals(DISCONNECTED, m.state.getValue());
        assertTrue(signal.await(5, TimeUnit.SECONDS));
        assertTrue(System.nanoTime() - start > 29e8);
        assertEquals(CONNECTING, m.state.getValue());
        Thread.sleep(300);
        assertEquals(false, cancelled.retrySignal.getValue());
        assertEquals(false, noRetry.retrySignal.getValue());
        m.disposables.dispose();
    }

    @Test
    public void closeSignalsARetryAtOnce() {
        var m = opened();
        var first = m.socket;
        // A close signals at once and replaces the socket; after all callbacks report the loss, a
        // close still signals and the state ends DISCONNECTED.
        first.closed();
        assertEquals(true, m.retrySignal.getValue());
        assertNotSame(first, m.socket);
        m.socket.opened();
        shadowOf(cm).getNetworkCallbacks().forEach(c -> c.onLost(net));
        m.retrySignal.setValue(false);
        m.socket.closed();
        assertEquals(true, m.retrySignal.getValue());
        assertEquals(DISCONNECTED, m.state.getValue());
    }

    @Test
    public void networkBackReconnects() {
        var m = opened();
        var h = new StateHandler(m, 2);
        // Connected, or failed with retry off, an UP state yields Completables.EMPTY.
        assertSame(Completables.EMPTY, h.apply(UP));
        callback(0).onLost(net);
        m.socket.failed(new IOException());
        m.retry = false;
        assertSame(Completables.EMPTY, h.apply(UP));
        m.retry = true;
        // With retry on, the network's return opens a socket; a SocketTimeoutException replaces it
        // at once, while a plain IOException leaves none and is logged under NetworkManager.
        callback(0).onAvailable(net);
        var second = m.socket;
        second.failed(new SocketTimeoutException());
        assertNotSame(second, m.socket);
        assertEquals(CONNECTING, m.state.getValue());
        m.socket.failed(new IOException("refused"));
        assertNull(m.socket);
        assertEquals("refused", ShadowLog.getLogsForTag("NetworkManager").get(0).throwable.getMessage());
        m.disposables.dispose();
        // Disposed and without a snapshot, UP still yields EMPTY.
        m.snapshot = null;
        assertSame(Completables.EMPTY, h.apply(UP));
    }
}
