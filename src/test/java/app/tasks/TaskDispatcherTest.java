package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.widget.TextView;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.I_2;
import androidx.fragment.app.M_2;
import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import authflow.AuthSession;
import backnav.BackDispatcher;
import biometric.AuthPrompt;
import callbacks.ReplyCallback;
import camera.*;
import channels.*;
import com.yandex.mapkit.offline_cache.internal.*;
import completers.FutureCompleter;
import completion.CompletionSource;
import firebaseapps.AppHandle;
import fonts.FontCallback;
import inject.ValueProvider;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.googlemaps.*;
import io.flutter.plugins.localauth.c_2;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.*;
import listfutures.CombinedFuture;
import messages.Reply;
import messaging.*;
import methodchannel.MethodResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import processing.*;
import providers.DeferredProvider;
import registrar.ApiRegistrar;
import relays.*;
import scanner.*;
import scanresult.ScannerStartResult;
import scanstream.BarcodeStreamHandler;
import serial.SerialTaskRunner;
import streams.StreamStateUpdate;
import suppliers.ThrowingSupplier;
import textviews.TextViewStyler;
import tileproviders.TileProviderState;
import tiles.TileRequest;
import webview.*;
import workfutures.SettableResult;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    final List<Object> got = new ArrayList<>();
    final Rec r = new Rec();

    class Rec implements MethodResult, EventSinkHandle, I_2, SurfaceRequestHandler, FontCallback, EventListener, CameraAction, Messenger {
        public void success(Object o) { got.add(o); }
        public void error(String c, String m, Object d) { got.add(c + ":" + m + ":" + d); }
        public void error(String c, String m) { got.add(c + ":" + m); }
        public void d(Object u) { got.add(u); }
        public void onSurfaceRequested(SurfaceRequestInfo q) { got.add(q); }
        public void onFontRetrieved(Typeface t) { got.add(t); }
        public void onEvent(Object e) { got.add(e); }
        public void execute() { got.add(this); }
        public void send(String ch, Object m, Object codec, Reply re) { got.addAll(Arrays.asList(ch, m, codec, re)); }
    }

    static void run(Object t, int id, Object a) { new TaskDispatcher(t, id, a).run(); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static Throwable cause(SettableResult f) {
        try { f.get(); return null; } catch (Exception x) { return x.getCause(); }
    }

    @Test
    public void workerTakesDelegateResultOrRetries() throws Exception {
        ConstraintTrackingWorker w = new ConstraintTrackingWorker(), failed = new ConstraintTrackingWorker(), unmet = new ConstraintTrackingWorker();
        SettableResult inner = new SettableResult(), bad = new SettableResult();
        inner.addListener(new TaskDispatcher(w, 0, inner), Runnable::run);
        assertFalse(w.P.isDone());
        inner.set("ok");
        assertEquals("ok", w.future.get());
        IOException e = new IOException();
        bad.setException(e);
        run(failed, 0, bad);
        assertSame(e, cause(failed.P));
        unmet.O = true;
        run(unmet, 0, inner);
        assertTrue(unmet.future.get() instanceof ListenableWorker.Result.Retry);
    }

    @Test
    public void handsOnToReceivers() {
        StreamStateUpdate s = new StreamStateUpdate();
        CameraStateUpdate c = new CameraStateUpdate();
        SurfaceRequestInfo q = new SurfaceRequestInfo(new Size(1, 1));
        EventRelay relay = new EventRelay();
        relay.listener = r;
        run(s, 1, r); run(c, 3, r); run(r, 4, q); run(r, 24, Typeface.DEFAULT); run(relay, 28, "ev");
        run(r, 2, null); run(r, 2, r);
        assertEquals(Arrays.asList(s, c, q, Typeface.DEFAULT, "ev", r, r, r), got);
        assertThrows(IllegalStateException.class, () -> run((CameraAction) () -> { throw new IllegalStateException(); }, 2, r));
        assertEquals(8, got.size());
        FlutterFirebaseMessagingBackgroundService.U.handler = got::add;
        Intent i = new Intent("m");
        CountDownLatch latch = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(new TaskDispatcher(i, 18, latch));
        idle();
        assertEquals(0, latch.getCount());
        assertSame(i, got.get(8));
        TextViewStyler st = new TextViewStyler();
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        run(st, 12, tv);
        assertTrue(st.view == tv && st.code == 5);
        BackgroundDownloadJob job = new BackgroundDownloadJob();
        BackgroundDownloadInitializer init = new BackgroundDownloadInitializer();
        run(job, 22, init);
        assertTrue(init.started && init.job == job);
        c_2 helper = new c_2();
        helper.R = new AuthPrompt();
        AuthSession session = new AuthSession();
        run(helper, 27, session);
        assertSame(helper.R, session.prompt);
        M_2 act = Robolectric.buildActivity(M_2.class).create().get();
        BackDispatcher bd = new BackDispatcher();
        run(act, 23, bd);
        assertSame(act.getOnBackInvokedDispatcher(), bd.invoker);
    }

    @Test
    public void scannerRepliesAndEvents() {
        BarcodeStreamHandler h = new BarcodeStreamHandler();
        run(h, 5, "x"); run(h, 6, "boom");
        h.eventSink = r;
        run(h, 5, "x"); run(h, 6, "boom");
        run(r, 7, new ScannerStartResult(1280, 720, 7, 0, 2));
        for (Exception e : new Exception[] {new AlreadyStartedException(), new CameraOpenException(), new NoCameraException(), new IOException()}) {
            run(e, 8, r);
        }
        AnalyzeRequest a = new AnalyzeRequest();
        a.pendingResult = r;
        run(a, 9, Arrays.asList("b1")); run(a, 9, Arrays.asList("b2"));
        a.pendingResult = r;
        run(a, 10, "no code"); run(a, 10, "again");
        assertNull(a.pendingResult);
        assertEquals("[x, MOBILE_SCANNER_BARCODE_ERROR:boom, {textureId=7, size={width=1280.0, height=720.0}, currentTorchState=0, numberOfCameras=2}, "
                + "MOBILE_SCANNER_ALREADY_STARTED_ERROR:The scanner was already started.:null, MOBILE_SCANNER_CAMERA_ERROR:An error occurred when opening the camera.:null, "
                + "MOBILE_SCANNER_NO_CAMERA_ERROR:No cameras available.:null, MOBILE_SCANNER_GENERIC_ERROR:An unknown error occurred.:null, "
                + "{name=barcode, data=[b1]}, MOBILE_SCANNER_BARCODE_ERROR:no code:null]", got.toString());
    }

    @Test
    public void completionSources() throws Exception {
        CompletionSource ok = new CompletionSource(), bad = new CompletionSource(), d1 = new CompletionSource(), d2 = new CompletionSource(), d3 = new CompletionSource();
        IOException e = new IOException();
        run((ThrowingSupplier) () -> 42, 11, ok);
        run((ThrowingSupplier) () -> { throw e; }, 11, bad);
        assertEquals(42, ok.task.get());
        assertSame(e, cause(bad.task));
        new AppHandle("app1");
        new AppHandle("app2") {
            public void delete() { throw new IllegalStateException(); }
        };
        run("app1", 17, d1); run("app2", 17, d2); run("app1", 17, d3);
        assertTrue(d1.task.isDone() && d1.task.get() == null && d2.task.get() == null);
        assertTrue(cause(d3.task) instanceof IllegalStateException);
    }

    @Test
    public void processorSurfaces() {
        GlSurfaceProcessor p = new GlSurfaceProcessor(Looper.getMainLooper());
        Surface s1 = new Surface(new SurfaceTexture(0)), s2 = new Surface(new SurfaceTexture(0));
        ProcessorSurfaceOutput o1 = new ProcessorSurfaceOutput(s1), o2 = new ProcessorSurfaceOutput(s2), o3 = new ProcessorSurfaceOutput(s2);
        p.renderer.outputSurfaceMap.put(s1, "kept");
        o2.requestClose();
        p.onOutputSurface(o1); p.onOutputSurface(o2);
        SurfaceRequestInfo q = new SurfaceRequestInfo(new Size(1920, 1080));
        p.onInputSurface(q);
        idle();
        assertEquals("kept", p.renderer.outputSurfaceMap.get(s1));
        assertEquals(Collections.singletonMap(o1, s1), p.outputSurfaces);
        assertTrue(o2.closed && !o1.closed && o1.listenerExecutor == p.glExecutor);
        o1.requestClose();
        idle();
        assertTrue(o1.closed && p.outputSurfaces.isEmpty() && p.renderer.outputSurfaceMap.isEmpty());
        assertEquals(1, p.inputSurfaceCount);
        assertTrue(q.surface != null && q.executor == p.glExecutor && q.onReleased instanceof InputSurfaceReleaser);
        GlSurfaceProcessor fresh = new GlSurfaceProcessor(Looper.getMainLooper());
        assertThrows(IllegalStateException.class, () -> run(fresh, 13, o3));
        assertTrue(o3.closeListener != null && fresh.outputSurfaces.isEmpty());
    }

    @Test
    public void profileInstallPostedFiveToSixSecondsLater() {
        run(null, 16, RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, ShadowLog.getLogsForTag("ProfileInstaller").size());
    }

    @Test
    public void surfaceFutures() {
        DeferrableSurface ok = new DeferrableSurface(), bad = new DeferrableSurface();
        int live = DeferrableSurface.n.get();
        ok.e.set(null);
        assertEquals(live - 1, DeferrableSurface.n.get());
        bad.b = 1;
        assertEquals("DeferrableSurface " + bad + " [closed: false, use_count: 1] terminated with unexpected exception.",
                assertThrows(IllegalArgumentException.class, () -> bad.e.setException(new IOException())).getMessage());
        assertEquals(live - 1, DeferrableSurface.n.get());
        assertTrue(ShadowLog.getLogsForTag("DeferrableSurface").stream().anyMatch(l -> l.msg.startsWith("Unexpected surface termination for " + bad)));
        CompletableFuture<Object> in = new CompletableFuture<>();
        CombinedFuture all = new CombinedFuture(in), done = new CombinedFuture(CompletableFuture.completedFuture(1));
        SettableResult out = new SettableResult(), out2 = new SettableResult();
        run(all, 20, new FutureCompleter(out));
        run(done, 20, new FutureCompleter(out2));
        assertEquals("Cannot complete surfaceList within 5000", cause(out).getMessage());
        assertTrue(cause(out) instanceof TimeoutException && in.isCancelled() && all.isDone());
        assertFalse(out2.isDone() || done.isDone());
    }

    @Test
    public void messagesGoOutOnTheirChannels() {
        Codec codec = new Codec() {};
        JsChannel js = new JsChannel(new JsChannelApi(new ApiRegistrar(r, codec)));
        run(js, 21, "hi");
        assertEquals(Arrays.asList("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", Arrays.asList(js, "hi"), codec), got.subList(0, 3));
        assertTrue(got.get(3) instanceof ReplyCallback);
        got.clear();
        CallbackApi api = new CallbackApi();
        api.binaryMessenger = r;
        TileProviderState tp = new TileProviderState();
        tp.callbackApi = api;
        tp.tileOverlayId = "overlay_1";
        TileRequest req = new TileRequest();
        req.provider = tp;
        req.zoom = 5;
        l0_2 point = new l0_2();
        run(req, 26, point);
        assertEquals(Arrays.asList("dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile", Arrays.asList("overlay_1", point, 5L), y_2.d), got.subList(0, 3));
        ((Reply) got.get(3)).onMessageReceived(Arrays.asList("tile"));
        assertEquals("tile", req.tile);
    }

    @Test
    public void serialRunnerAndProviderOnce() {
        List<Runnable> queue = new ArrayList<>();
        SerialTaskRunner runner = new SerialTaskRunner(queue::add);
        runner.execute(() -> { throw new IllegalStateException(); });
        runner.execute(() -> got.add("second"));
        assertEquals(1, queue.size());
        assertThrows(IllegalStateException.class, queue.get(0)::run);
        queue.get(1).run();
        assertEquals(Arrays.asList("second"), got);
        DeferredProvider dp = new DeferredProvider();
        dp.handler = "pending";
        ValueProvider v = new ValueProvider() {};
        dp.provide(v);
        assertTrue(dp.delegate == v && dp.handler == null);
        assertEquals("provide() can be called only once.", assertThrows(IllegalStateException.class, () -> dp.provide(v)).getMessage());
    }
}
