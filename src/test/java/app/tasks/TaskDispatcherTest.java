/*
 * Runs TaskDispatcher, which is built from a target, an integer type and an argument, and does the
 * action that the type picks when it runs. The test class implements MethodResult, EventSinkHandle
 * and Messenger, so results, errors and channel messages sent back to it land in the shared got
 * list, and assertions compare that list in order. run() builds a dispatcher and runs it at once.
 * The two out() overloads turn a finished Task or SettableResult into its value or its failure, so
 * one assertion can check either outcome. Tests cover futures and workers, UI and camera
 * hand-offs, the scanner channel, the GL surface processor, messaging channels, and the serial
 * runner with the deferred provider.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.os.Looper;
import android.util.*;
import android.view.*;
import android.widget.*;
import androidx.camera.core.impl.*;
import androidx.camera.core.impl.Observable;
import androidx.fragment.app.*;
import androidx.work.*;
import androidx.work.impl.workers.*;
import authflow.*;
import backnav.*;
import biometric.*;
import camera.*;
import channels.*;
import completers.*;
import completion.*;
import firebaseapps.*;
import fonts.*;
import inject.*;
import io.flutter.plugins.firebase.messaging.*;
import io.flutter.plugins.googlemaps.*;
import io.flutter.plugins.localauth.*;
import java.util.*;
import java.util.concurrent.*;
import listfutures.*;
import messages.*;
import messaging.*;
import methodchannel.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import processing.*;
import providers.*;
import registrar.*;
import relays.*;
import scanner.*;
import scanresult.*;
import scanstream.*;
import serial.*;
import streams.*;
import suppliers.*;
import tasks.Task;
import textviews.*;
import tileproviders.*;
import tiles.*;
import webview.*;
import workfutures.*;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest implements MethodResult, EventSinkHandle, Messenger {
	/**
	 * Collects callbacks in the order they arrive. JUnit makes a new instance for each test
	 * method, so every test starts with an empty list.
	 */
	final List<Object> got = new ArrayList<>();

	public void success(Object o) { got.add(o); }
	/**
	 * The three-argument error records only the code, while the two-argument one records
	 * "code:message". For example, "MOBILE_SCANNER_BARCODE_ERROR:boom" can only come from the
	 * two-argument form.
	 */
	public void error(String c, String m, Object d) { got.add(c); }
	public void error(String c, String m) { got.add(c + ":" + m); }
	/**
	 * Adds channel, message, codec and reply as four separate entries, so each send grows got by
	 * four. channels() relies on this when it reads the replies at indices 3 and 7.
	 */
	public void send(String ch, Object m, Object c, Reply re) { got.addAll(Arrays.asList(ch, m, c, re)); }

	static void run(Object t, int id, Object a) { new TaskDispatcher(t, id, a).run(); }

	/**
	 * Gives the exception when the task failed and the result otherwise, so a task that succeeded
	 * with null gives null.
	 */
	static Object out(Task<?> t) {
		return t.getException() != null ? t.getException() : t.getResult();
	}

	/**
	 * Checks that the future is done before calling get(), so get() cannot block. An
	 * ExecutionException is unwrapped to its cause, so a failure compares like a value.
	 */
	static Object out(SettableResult f) throws Exception {
		assertTrue(f.isDone());
		try { return f.get(); } catch (ExecutionException x) { return x.getCause(); }
	}

	@Test
	public void futures() throws Exception {
		// Both workers are dispatched with type 0 on the same inner future. Only unmet has
		// areConstraintsUnmet set, and that alone turns its outcome into Retry instead of the
		// inner value.
		ConstraintTrackingWorker w = new ConstraintTrackingWorker(null, null), unmet = new ConstraintTrackingWorker(null, null);
		SettableResult inner = new SettableResult();
		// The listener runs inline through Runnable::run, so the set("ok") just below completes
		// w.future on this thread before the assertion.
		inner.addListener(new TaskDispatcher(w, 0, inner), Runnable::run);
		inner.set("ok");
		unmet.areConstraintsUnmet = true;
		run(unmet, 0, inner);
		// "ok" is compared with ==, so this passes only if the very string instance set on inner
		// is forwarded.
		assertTrue(out(w.future) == "ok" && out(unmet.future) instanceof ListenableWorker.Result.Retry);
		CompletionSource ok = new CompletionSource(), bad = new CompletionSource(), d2 = new CompletionSource(), d3 = new CompletionSource();
		Exception e = new Exception();
		// Type 11 calls the supplier and completes the source: 42 becomes the result, and a thrown
		// exception becomes the failure, the same instance e.
		run((ThrowingSupplier) () -> 42, 11, ok);
		run((ThrowingSupplier) () -> { throw e; }, 11, bad);
		new AppHandle("app1");
		new AppHandle("app2") {
			public void delete() { throw new IllegalStateException(); }
		};
		// The first "app1" run goes to a throwaway source; only the later two outcomes are
		// checked.
		run("app1", 17, new CompletionSource()); run("app2", 17, d2); run("app1", 17, d3);
		assertTrue(out(ok.task).equals(42) && out(bad.task) == e && out(d2.task) == null && out(d3.task) instanceof IllegalStateException);
		DeferrableSurface ds = new DeferrableSurface(), df = new DeferrableSurface();
		// Read after both surfaces are built, since each constructor raises USED_COUNT by one.
		int live = DeferrableSurface.USED_COUNT.get();
		// Completing ds normally runs its type 19 listener inline.
		ds.terminationFuture.set(null);
		df.useCount = 1;
		// df is not closed and has a use count of 1. Failing its termination future makes the
		// inline listener throw IllegalArgumentException out of setException. The message embeds
		// the surface's toString, its closed flag and its use count.
		assertEquals("DeferrableSurface " + df + " [closed: false, use_count: 1] terminated with unexpected exception.", assertThrows(IllegalArgumentException.class, () -> df.terminationFuture.setException(new Exception())).getMessage());
		// The net drop of one shows that only ds's normal termination lowered the count, not df's
		// failed one.
		assertEquals(live - 1, DeferrableSurface.USED_COUNT.get());
		CompletableFuture<Object> in = new CompletableFuture<>();
		CombinedFuture all = new CombinedFuture(in), done = new CombinedFuture(CompletableFuture.completedFuture(1));
		FutureCompleter<Object> res = new FutureCompleter<>(), out2 = new FutureCompleter<>();
		run(all, 20, res);
		// With an input that is already complete, type 20 leaves both out2 and done unfinished.
		run(done, 20, out2);
		// The cause's toString starts with its class name, hence the full java.util.concurrent
		// prefix.
		assertEquals("java.util.concurrent.TimeoutException: Cannot complete surfaceList within 5000", assertThrows(ExecutionException.class, res::get).getCause().toString());
		assertTrue(in.isCancelled() && all.isDone() && !out2.isDone() && !done.isDone());
	}

	@Test
	public void handsOn() {
		// The expected got list shows that the type 1 and type 3 observers each receive the very
		// object they were dispatched with.
		Object s = new StreamStateUpdate(), c = new CameraStateUpdate();
		SurfaceRequestInfo q = new SurfaceRequestInfo(new Size(2, 2));
		EventRelay relay = new EventRelay();
		relay.listener = got::add;
		CameraAction a = () -> got.add("a");
		run(s, 1, (Observable.Observer) got::add); run(c, 3, (Observable.Observer) got::add); run(new event.store.ChatEventHandler(0), 4, q);
		// Type 24 passes the typeface to the font callback, and type 28 forwards "ev" to the
		// relay's listener. Type 2 runs the camera action both with a null argument and with the
		// action itself as argument.
		run((FontCallback) got::add, 24, Typeface.DEFAULT); run(relay, 28, "ev"); run(a, 2, null); run(a, 2, a);
		// An exception thrown by the target action escapes run; the dispatcher does not catch it.
		assertThrows(IllegalStateException.class, () -> run((CameraAction) () -> { throw new IllegalStateException(); }, 2, a));
		// The background executor's handler is pointed at got, so the type 18 dispatch below can
		// be seen there as the intent itself, and it must also count the latch down to 0.
		FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.handler = got::add;
		Intent i = new Intent();
		CountDownLatch latch = new CountDownLatch(1);
		run(i, 18, latch);
		assertEquals(Arrays.asList(s, c, Typeface.DEFAULT, "ev", "a", "a", "a", i), got);
		TextViewStyler st = new TextViewStyler();
		// Type 12 styles the TextView through st, leaving st.code at 5.
		run(st, 12, new TextView(RuntimeEnvironment.getApplication()));
		AuthenticationHelper helper = new AuthenticationHelper();
		helper.prompt = new AuthPrompt();
		AuthSession session = new AuthSession();
		// Type 27 copies helper's prompt into the session.
		run(helper, 27, session);
		FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).create().get();
		BackDispatcher bd = new BackDispatcher();
		// Type 23 hands the activity's OnBackInvokedDispatcher to bd.
		run(act, 23, bd);
		assertTrue(q.surface.isValid() && latch.getCount() == 0 && st.code == 5 && session.prompt == helper.prompt && bd.invoker == act.getOnBackInvokedDispatcher());
		// Type 16 schedules work on the main looper. No ProfileInstaller log exists after 4999 ms
		// and exactly one exists after 5999 ms, so the delay lies in that window.
		run(null, 16, RuntimeEnvironment.getApplication());
		shadowOf(Looper.getMainLooper()).idleFor(4999, TimeUnit.MILLISECONDS);
		int before = ShadowLog.getLogsForTag("ProfileInstaller").size();
		shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
		assertTrue(before == 0 && ShadowLog.getLogsForTag("ProfileInstaller").size() == 1);
	}

	@Test
	public void scanner() {
		BarcodeStreamHandler h = new BarcodeStreamHandler();
		// No event sink is set yet, so these two runs add nothing to got. After eventSink = this,
		// type 5 sends "x" as a success and type 6 sends an error with message "boom".
		run(h, 5, "x"); run(h, 6, "boom");
		h.eventSink = this;
		run(h, 5, "x"); run(h, 6, "boom");
		// Type 7 turns the start result into a map. Width and height become doubles in a nested
		// size map, next to textureId 7, torch state 0 and camera count 2.
		run(this, 7, new ScannerStartResult(1280, 720, 7, 0, 2));
		// Each exception type gets its own error code, and a plain Exception falls through to
		// MOBILE_SCANNER_GENERIC_ERROR. Only codes appear, so these go through the three-argument
		// error.
		for (Exception e : new Exception[] {new AlreadyStartedException(), new CameraOpenException(), new NoCameraException(), new Exception()}) {
			run(e, 8, this);
		}
		AnalyzeRequest a = new AnalyzeRequest();
		a.pendingResult = this;
		// Only one barcode map and one BARCODE_ERROR appear in the expected output. The second
		// type 9 run and the second type 10 run add nothing, so a pending result answers once
		// until it is set again.
		run(a, 9, Arrays.asList("b1")); run(a, 9, null);
		a.pendingResult = this;
		run(a, 10, "no code"); run(a, 10, "again");
		assertEquals("[x, MOBILE_SCANNER_BARCODE_ERROR:boom, {textureId=7, size={width=1280.0, height=720.0}, currentTorchState=0, numberOfCameras=2}, "
				+ "MOBILE_SCANNER_ALREADY_STARTED_ERROR, MOBILE_SCANNER_CAMERA_ERROR, MOBILE_SCANNER_NO_CAMERA_ERROR, MOBILE_SCANNER_GENERIC_ERROR, "
				+ "{name=barcode, data=[b1]}, MOBILE_SCANNER_BARCODE_ERROR]", got.toString());
	}

	@Test
	public void processor() {
		GlSurfaceProcessor p = new GlSurfaceProcessor(Looper.getMainLooper());
		Surface s1 = new Surface(new SurfaceTexture(0)), s2 = new Surface(new SurfaceTexture(0));
		ProcessorSurfaceOutput o1 = new ProcessorSurfaceOutput(s1), o2 = new ProcessorSurfaceOutput(s2), o3 = new ProcessorSurfaceOutput(s2);
		p.renderer.outputSurfaceMap.put(s1, "kept");
		o2.closeCompleter = new completer.Completer<>();
		// o2 asks to close before it is registered. onOutputSurface then closes it and completes
		// its completer instead of keeping it, so only o1 ends up in outputSurfaces.
		o2.requestClose();
		p.onOutputSurface(o1); p.onOutputSurface(o2);
		SurfaceRequestInfo q = new SurfaceRequestInfo(new Size(1920, 1080));
		p.onInputSurface(q);
		shadowOf(Looper.getMainLooper()).idle();
		// The entry already present for s1 is left alone by registering o1.
		assertEquals("kept", p.renderer.outputSurfaceMap.get(s1));
		assertEquals(Collections.singletonMap(o1, s1), p.outputSurfaces);
		assertTrue(o2.closed && o2.closeCompleter.isDone() && !o1.closed && p.inputSurfaceCount == 1 && q.executor == p.glExecutor);
		// Type 13 on a new processor rejects o3 with IllegalStateException, yet o3 still ends up
		// with a close listener.
		assertThrows(IllegalStateException.class, () -> run(new GlSurfaceProcessor(Looper.getMainLooper()), 13, o3));
		assertNotNull(o3.closeListener);
	}

	@Test
	public void channels() {
		// An empty Codec subclass gives a distinct instance to compare against in the expected
		// list.
		Codec codec = new Codec() {};
		JsChannel js = new JsChannel(new JsChannelApi(new ApiRegistrar(this, codec)));
		// Type 21 sends through the registrar's messenger, which is this test. The entries are the
		// channel name, the argument list [js, "hi"], the registrar's codec and a reply.
		run(js, 21, "hi");
		TileRequest req = new TileRequest(new TileProviderState(new CallbackApi(this, "_1"), "o1"), 5);
		Messages.PlatformPoint point = new Messages.PlatformPoint();
		// Type 26 appends the suffix "_1" to the channel name and sends provider id "o1", the
		// point and zoom 5 as a long. It uses the shared PigeonCodec rather than the registrar's
		// codec.
		run(req, 26, point);
		assertEquals(Arrays.asList("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", Arrays.asList(js, "hi"), codec, got.get(3),
				"dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile_1", Arrays.asList("o1", point, 5L), Messages.PigeonCodec.INSTANCE, got.get(7)), got);
		((Reply) got.get(7)).onMessageReceived(Arrays.asList("tile"));
		// The captured reply, given the list ["tile"] just above, stores its first element as
		// req.tile.
		assertEquals("tile", req.tile);
	}

	@Test
	public void serialAndProvider() {
		List<Runnable> queue = new ArrayList<>();
		// The executor only queues runnables, so the test runs them by hand and in order.
		SerialTaskRunner runner = new SerialTaskRunner(queue::add);
		runner.execute(() -> { throw new IllegalStateException(); });
		runner.execute(() -> got.add("second"));
		// The first task's exception reaches whoever runs it, and the second queued runnable still
		// runs afterwards, so one failure does not stall the series.
		assertThrows(IllegalStateException.class, queue.get(0)::run);
		queue.get(1).run();
		assertEquals("[second]", got.toString());
		DeferredProvider dp = new DeferredProvider();
		dp.handler = got::add;
		ValueProvider v = new ValueProvider() {};
		// provide stores the delegate, passes it to the waiting handler and then clears the
		// handler. A second call is rejected with the message checked below.
		dp.provide(v);
		assertTrue(dp.delegate == v && dp.handler == null && got.get(1) == v);
		assertEquals("provide() can be called only once.", assertThrows(IllegalStateException.class, () -> dp.provide(v)).getMessage());
	}
}
