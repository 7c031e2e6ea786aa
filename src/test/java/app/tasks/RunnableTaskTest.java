/*
 * Runs RunnableTask with a type number and target per case and checks the target's fields
 * afterwards; work drives a ConstraintTrackingWorker whose delegate is chosen by class name.
 * Executors here are bg::add, so queued work waits in bg until a test runs it, which makes
 * ordering and single scheduling visible; static mode and result steer Delegate.
 */
package app.tasks;

import static androidx.lifecycle.Lifecycle.Event.*;
import static app.camera.CameraState.*;
import static app.channel.ConnectionState.*;
import static org.junit.Assert.*;

import android.content.*;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import androidx.camera.core.impl.*;
import androidx.work.*;
import androidx.work.ListenableWorker.Result.*;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import app.activity.*;
import app.camera.*;
import app.channel.*;
import app.common.*;
import app.connection.*;
import app.engine.*;
import app.fonts.FontRequestResult;
import app.http.StreamReader;
import app.media.*;
import app.queued.QueuedTask;
import app.work.WorkManagerHolder;
import com.yandex.mapkit.offline_cache.internal.*;
import java.io.*;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import workfutures.SettableResult;

@RunWith(RobolectricTestRunner.class)
public class RunnableTaskTest {
    /**
     * Steers Delegate.startWork: 0 returns a new pending result, 1 throws, 2 marks net unmet and
     * then throws.
     */
    static int mode;
    static SettableResult result;
    final Context ctx = RuntimeEnvironment.getApplication();
    final WorkManagerHolder wm = WorkManagerHolder.getInstance(ctx);
    final String d = Delegate.class.getName();
    final List<Runnable> bg = new ArrayList<>();
    final List<Object> got = new ArrayList<>();
    ConstraintTrackingWorker w;

    public static class Delegate extends ListenableWorker {
        public Delegate(Context c, WorkerParameters p) {
            super(c, p);
        }

        @Override
        public SettableResult startWork() {
            if (mode == 2) {
                WorkManagerHolder.getInstance(null).trackers.markUnmet("net");
            }
            if (mode > 0) {
                throw new IllegalStateException();
            }
            return result = new SettableResult();
        }
    }

    static void run(int type, Object target) {
        new RunnableTask(type, target).run();
    }

    /** Type 0 as WorkManager starts it. */
    Object work(Object cls, boolean stored) {
        String id = UUID.randomUUID().toString();
        // Only a stored spec carries the net constraint; with none, the worker ends in Failure.
        if (stored) {
            wm.workDatabase.workSpecDao().specs.put(id, new app.model.WorkSpec(id, "net"));
        }
        w = new ConstraintTrackingWorker(ctx, new WorkerParameters(UUID.fromString(id),
                new Data(Map.of(ConstraintTrackingWorker.class.getName() + ".ARGUMENT_CLASS_NAME", cls)), new WorkerFactory(), bg::add));
        // Runs the first runnable startWork queued; value stays null while the delegate's result
        // is pending.
        w.startWork(); bg.remove(0).run();
        return w.future.value;
    }

    @Test
    public void workerDelegatesOnlyWhileConstraintsHold() {
        wm.trackers.unmet.clear(); mode = 0; assertNull(work(d, true));
        // Setting the delegate's result queues one more runnable, which copies ok into the
        // worker's future.
        result.set("ok"); bg.remove(0).run(); assertEquals("ok", w.future.value);
        for (Object[] c : new Object[][] { { "", true }, { "no.Such", true }, { d, false }, { d, true, 1 } }) {
            // mode is 0 for the two-element cases, which fail on a blank or unknown class or a
            // missing spec, and 1 for the three-element case, whose delegate throws.
            mode = c.length - 2;
            assertTrue(work(c[0], (Boolean) c[1]) instanceof Failure);
        }
        // Mode 2 marks net unmet before throwing, so the outcome is Retry, not Failure; net stays
        // unmet, so the next mode-0 run retries too.
        mode = 2; assertTrue(work(d, true) instanceof Retry); mode = 0; assertTrue(work(d, true) instanceof Retry);
    }

    @Test
    public void channelStateIsAppliedOnce() {
        // The second queueState adds no runnable; running the single one applies the latest state
        // and clears pendingState.
        var c = new ServerChannel(); c.queueState(CONNECTING, bg::add); c.queueState(CONNECTED, bg::add);
        bg.get(0).run(); assertTrue(bg.size() == 1 && c.state == CONNECTED && c.pendingState == null);
    }

    public static class FontProvider extends ContentProvider {
        static File font;
        static int opens;

        public ParcelFileDescriptor openFile(Uri u, String m) throws FileNotFoundException {
            opens++;
            return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public boolean onCreate() { return true; }
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    app.emoji.EmojiCompatLoader load(Callable<FontRequestResult> fonts) {
        var l = new app.emoji.EmojiCompatLoader(ctx, fonts, new app.util.EmojiCompatCallback() {
            public void onLoaded(MetadataRepo r) {
                got.add(r.metadata.getInt(0));
            }

            public void onFailed(Throwable t) {
                got.add(t.getMessage());
            }
        });
        run(3, l);
        return l;
    }

    @Test
    public void emojiFontLoadTellsTheCallback() throws Exception {
        File f = FontProvider.font = File.createTempFile("font", "");
        Robolectric.setupContentProvider(FontProvider.class, "fonts");
        Uri uri = Uri.parse("content://fonts/emoji");
        // Writes a 32-byte font file for the provider to serve; the first load's callback records
        // 42.
        Files.write(f.toPath(), ByteBuffer.allocate(32).putShort(4, (short) 1).putInt(12, 0x6d657461).putInt(20, 28).putInt(24, 4).putInt(28, 42).array());
        // Status 0 loads and clears the loader's callback; status 2 fails naming its status,
        // Uri.EMPTY fails to open, and the provider is opened twice overall.
        assertNull(load(() -> new FontRequestResult(0, uri)).callback); load(() -> new FontRequestResult(2, uri));
        load(() -> new FontRequestResult(0, Uri.EMPTY));
        got.add(FontProvider.opens);
        assertEquals(List.of(42, "fetchFonts result is not OK. (2)", "Unable to open file.", 2), got);
    }

    @Test
    public void singleStepTypesReachTheirTargets() {
        var s = new ChatSession(); var v = new app.ui.ViewController(); var w = new ChannelWatchdog();
        var d2 = new D_2(); var pv = new io.flutter.plugin.platform.PlatformViewsController(); var i = new i_2(); var e = new EngineHolder(); var ec = new EngineConnection();
        var r = new app.refresh.RefreshState(); var b = new RequestBatch(); var job = new FutureTask<>(() -> { }, null);
        var bi = new BackgroundDownloadInitializer(); var cd = new CallbackDispatcher();
        var cn = new app.plugin.ChannelNotifier();
        // scheduled is true only if all three adds return true.
        r.scheduled = b.queued.add("q") && cd.callbacks.add(() -> got.add(22)) && cn.listeners.add(() -> got.add(24));
        e.engine = ec; BackgroundDownloadJob.a(new BackgroundDownloadJob(), bi);
        // Alternating type number and target; the loop runs each pair once.
        Object[] ts = { 2, s, 4, v, 5, r, 8, new MediaResource(() -> got.add(8)), 9, b, 10, w, 11, new ResourceReleaser(() -> got.add(11)),
            12, d2, 14, e, 18, new app.jobs.CancellableJob(job), 20, bi, 22, cd, 23, pv, 24, cn, 29, i };
        for (int t = 0; t < ts.length; t += 2) {
            run((Integer) ts[t], ts[t + 1]);
        }
        // Types 8, 11, 22 and 24 each run their lambda once, in that order, and the seven counters
        // total 7; type 5 clears scheduled, 9 sends the queued batch and 18 cancels the job.
        assertEquals(List.of(8, 11, 22, 24), got);
        assertEquals(7, s.refreshes + v.updates + w.triggers + d2.runs + ec.jni.fontManagerPrefetches + pv.runs + i.runs);
        assertTrue(!r.scheduled && b.flushRequested && b.sent.equals(List.of(List.of("q"))) && job.isCancelled() && bi.job == null);
    }

    @Test
    public void poolCleanupEvictsIdleConnectionsThenEnds() {
        // Two puts schedule one cleanup; running it closes both sockets, ends cleanupRunning and
        // queues nothing more.
        var p = new ConnectionPool(1, 20_000_000L);
        PooledConnection old = new PooledConnection(new Socket()), fresh = new PooledConnection(new Socket());
        p.put(old, bg::add); p.put(fresh, bg::add); bg.remove(0).run();
        assertTrue(bg.isEmpty() && !p.cleanupRunning && old.socket.isClosed() && fresh.socket.isClosed());
    }

    @Test
    public void requestsClearAndMessagesArrive() {
        // Type 13 runs first while requests is still null, then clears the tracked request in the
        // map; type 15 leaves h handling 1 once the main looper idles.
        var t = new thread.handler.MessageTarget(); var r = new TrackedRequest(); run(13, t);
        (t.requests = new app.collections.RequestMap()).put("k", r); run(13, t); var h = new app.messages.MessageHandler(android.os.Looper.getMainLooper());
        run(15, h); ShadowLooper.idleMainLooper(); assertTrue(r.cleared && h.handled.equals(List.of(1)));
    }

    @Test
    public void stateStepsActOnlyFromTheirStateAndOnce() {
        var cam = new CameraController(); var o = new CameraOpenRequest(); var ref = new app.shared.CameraRef();
        o.camera = ref.camera = cam; Object session = cam.captureSession;
        // Over the rounds from CLOSED then PENDING_OPEN, types 16 and 17 leave the camera OPENED
        // with a new capture session.
        for (CameraState st : new CameraState[] { CLOSED, PENDING_OPEN }) {
            cam.state = st;
            run(16, o); run(17, ref);
        }
        // Type 19 sends ON_PAUSE then ON_STOP to the process lifecycle and sets stopSent.
        assertTrue(cam.state == OPENED && cam.captureSession != session); var l = new androidx.lifecycle.ProcessLifecycleOwner(); run(19, l);
        assertTrue(l.registry.events.equals(List.of(ON_PAUSE, ON_STOP)) && l.stopSent);
        // Running type 21 twice records 21 once.
        var dr = new DeferredRunnable(); dr.pendingRunnable = () -> got.add(21); run(21, dr); run(21, dr);
        var q = new app.dispatch.TaskQueue();
        q.pendingTasks.addAll(List.of(new QueuedTask(() -> got.add(1)), new QueuedTask(() -> q.activeTask = 2), new QueuedTask(() -> got.add(3))));
        // Type 28 takes two of the three tasks, recording 1; the second one sets activeTask, and
        // the third stays queued.
        run(28, q);
        assertTrue(got.equals(List.of(21, 1)) && q.pendingTasks.size() == 1);
    }

    @Test
    public void prefsIntentMessagingAndStreamSteps() {
        var pq = new app.prefs.PreferenceQueue(); pq.preferences = ctx.getSharedPreferences("p", 0);
        // With key and separator both ",", entries a and b are stored under "," as a,b, with each
        // entry followed by the separator.
        pq.key = pq.separator = ","; pq.entries.addAll(List.of("a", "b")); run(6, pq);
        assertEquals("a,b,", pq.preferences.getString(",", null)); var ir = new IntentRequest(new Intent("a.b.C"));
        // Type 7 completes the request with null and logs the action as finishing.
        run(7, ir); assertNull(ir.completion.join());
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.endsWith("a.b.C finishing."));
        var fm = new com.google.firebase.messaging.FirebaseMessaging();
        for (boolean allowed : new boolean[] { true, false }) {
            // Built from a map entry rather than a number; of the allowed and disallowed tasks
            // only one runs.
            new RunnableTask(Map.entry(new MessagingTaskKey(new MessagingTask(fm, allowed)), ""), null).run();
        }
        // Reading from an unconnected PipedReader fails, so cut records a failure while ok
        // collects both lines.
        StreamReader ok = new StreamReader(new BufferedReader(new StringReader("a\nb"))), cut = new StreamReader(new BufferedReader(new PipedReader()));
        run(27, ok); run(27, cut);
        assertTrue(fm.runs == 1 && ok.frames.equals(List.of("a", "b")) && ok.failure == null && cut.failure != null);
    }
}
