/*
 * Runs one of many unrelated deferred actions, chosen by the integer type stored with a target
 * object, so a single Runnable class can be posted to executors and handlers for every case. The
 * constructors store the type and target, and run() switches on the type and casts the target to
 * the class that case expects, so a mismatched pair fails with a ClassCastException only when the
 * task runs. Most cases make one call on the target. The longer cases hand a WorkManager job to a
 * delegate worker once its constraints hold, load an emoji font and report it to a callback, and
 * evict idle pooled connections in a loop that waits between checks.
 */
package app.tasks;

import app.activity.CallbackDispatcher;
import app.activity.DeferredRunnable;
import app.camera.CameraOpenRequest;
import app.camera.CameraState;
import app.channel.ChannelWatchdog;
import app.channel.ChatSession;
import app.channel.ConnectionState;
import app.channel.JsonUtils;
import app.channel.ServerChannel;
import app.collections.RequestMap;
import app.common.IntentRequest;
import app.common.MessagingTask;
import app.common.MessagingTaskKey;
import app.common.MetadataRepo;
import app.concurrent.ObservableFuture;
import app.connection.ConnectionPool;
import app.connection.PooledConnection;
import app.dispatch.TaskQueue;
import app.emoji.EmojiCompatLoader;
import app.engine.EngineConnection;
import app.engine.EngineHolder;
import app.fonts.FontRequestResult;
import app.futures.Cancellation;
import app.http.StreamReader;
import app.io.IoUtils;
import app.jobs.CancellableJob;
import app.lists.CollectionHelpers;
import app.markers.EntryMarker;
import app.media.MediaResource;
import app.media.RequestBatch;
import app.media.ResourceReleaser;
import app.media.TrackedRequest;
import app.messages.MessageHandler;
import app.model.TrackerSet;
import app.model.WorkSpec;
import app.model.WorkSpecDao;
import app.plugin.ChannelNotifier;
import app.prefs.PreferenceQueue;
import app.queued.QueuedTask;
import app.refresh.RefreshState;
import app.shared.CameraRef;
import app.shared.ConstraintsTracker;
import app.typeface.TypefaceCompat;
import app.ui.ViewController;
import app.util.EmojiCompatCallback;
import app.util.FontFileUtils;
import app.util.MetadataListReader;
import app.util.ThreadChecks;
import app.work.WorkManagerHolder;

import thread.handler.MessageTarget;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;

import androidx.camera.core.impl.D_2;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.ListenableWorker;
import androidx.work.Logger;

import com.google.firebase.messaging.FirebaseMessaging;
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadInitializer;
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadJob;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.util.Map;

public final class RunnableTask implements Runnable {

    /**
     * Object the selected case acts on; its runtime class must match what the case for type casts
     * it to.
     */
    public final Object target;
    /**
     * Selects the switch case in run(); fixed at construction, so a task always performs the same
     * action each time it runs.
     */
    public final int type;

    /**
     * General constructor: the caller picks the case by number and must supply a target of the
     * matching class.
     */
    public RunnableTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Builds a type 26 task for a messaging map entry; the marker parameter only selects this
     * overload and is not stored.
     */
    public RunnableTask(Map.Entry target, EntryMarker _dummyarg) {
        this.type = 26;
        this.target = target;
    }

    /**
     * Fetches the emoji font, builds a MetadataRepo from the memory-mapped font file and reports
     * the outcome to the loader's callback. The callback is read under loader.lock at the start
     * and again before each report, so a callback cleared in the meantime receives nothing. Both
     * the success path and the failure path end with cleanUp().
     */
    private void loadEmojiTypeface() {
        final EmojiCompatLoader loader = (EmojiCompatLoader) target;
        final Object lock = loader.lock;
        synchronized (lock) {
            // A null callback means nobody is waiting, so the fetch is skipped and cleanUp() is
            // not called.
            if (loader.callback == null) {
                return;
            }
        }

        try {
            FontRequestResult fetchFonts = loader.fetchFonts();

            final int statusCode = fetchFonts.status;
            if (statusCode == 2) {
                final Object statusLock = loader.lock;
                synchronized (statusLock) {
                }
            }

            // Any non-zero status becomes an exception that the catch below passes to onFailed.
            // For example, status 1 produces the message "fetchFonts result is not OK. (1)".
            if (statusCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }

            MetadataRepo repo;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");

                final Typeface typeface = TypefaceCompat.impl.createFromFontInfo(loader.context, new FontRequestResult[] { fetchFonts }, 0);
                final MappedByteBuffer byteBuffer = FontFileUtils.mmap(loader.context, fetchFonts.uri);

                // Both the typeface and the mapped buffer are required; either one being null
                // aborts through the failure path.
                if (byteBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                // The trace sections are nested, with the inner one timing only metadata parsing.
                // Each finally closes its own section, so the begin and end calls stay balanced
                // even when parsing throws.
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    repo = new MetadataRepo(typeface, MetadataListReader.read(byteBuffer));
                } finally {
                    Trace.endSection();
                }

            } finally {
                Trace.endSection();
            }

            final Object successLock = loader.lock;
            synchronized (successLock) {
                final EmojiCompatCallback callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(repo);
                }
            }
            // cleanUp() runs outside the lock, after the callback has been notified.
            loader.cleanUp();

        } catch (final Throwable t) {
            // Throwable is caught, so errors from font creation, file mapping or parsing, as well
            // as the status exception, reach onFailed instead of escaping run().
            final Object failureLock = loader.lock;
            synchronized (failureLock) {
                final EmojiCompatCallback callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(t);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Runs a delegate worker only once its WorkSpec's constraints hold. worker.future ends
            // as Failure or Retry here, or is left for the delegate's result listener.
            case 0: {
                final ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                
                // If the outer future is already cancelled, nothing runs and no result is set.
                if (worker.future.value instanceof Cancellation) {
                    return;
                }
                
                Object inputValue = worker.getInputData().values.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                // A non-string value under the argument key is treated the same as a missing one.
                String qualifiedClassName = inputValue instanceof String ? (String) inputValue : null;

                final Logger log = Logger.get();
                
                if (qualifiedClassName == null || qualifiedClassName.length() == 0) {
                    log.error(ConstraintWorkerLogTag.tag, "No worker to delegate to.");
                    worker.future.set(new ListenableWorker.Result.Failure());
                    return;
                }

                // The delegate is stored on the worker before any check, and a null result means
                // the factory could not build the named class.
                worker.delegate = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), qualifiedClassName, worker.workerParameters);

                if (worker.delegate == null) {
                    log.debug(ConstraintWorkerLogTag.tag, "No worker to delegate to.");
                    worker.future.set(new ListenableWorker.Result.Failure());
                    return;
                }

                WorkManagerHolder manager = WorkManagerHolder.getInstance(worker.getApplicationContext());
                WorkSpecDao workSpecDao = manager.workDatabase.workSpecDao();
                String workId = worker.getId().toString();
                final WorkSpec workSpec = workSpecDao.getWorkSpec(workId);

                // Without a stored WorkSpec there are no constraints to check, so the job fails.
                if (workSpec == null) {
                    worker.future.set(new ListenableWorker.Result.Failure());
                    return;
                }

                final TrackerSet trackers = manager.trackers;
                
                // The tracker is given a one-element list holding only this WorkSpec, and the
                // check below asks about this worker's id.
                final ConstraintsTracker constraintsTracker = new ConstraintsTracker(trackers, worker);
                Iterable constraints = CollectionHelpers.listOf(workSpec);
                constraintsTracker.replace(constraints); 

                String workIdStr = worker.getId().toString();

                // Unmet constraints give Retry rather than Failure, so WorkManager schedules the
                // job again later.
                if (!constraintsTracker.areAllConstraintsMet(workIdStr)) {
                    log.debug(ConstraintWorkerLogTag.tag, "Constraints not met for delegate " + qualifiedClassName + ". Requesting retry.");
                    worker.future.set(new ListenableWorker.Result.Retry());
                    return;
                }
                
                log.debug(ConstraintWorkerLogTag.tag, "Constraints met for delegate ".concat(qualifiedClassName));
                
                try {
                    final ListenableWorker delegate = worker.delegate;
                    final ObservableFuture delegateResult = delegate.startWork();
                    
                    // The delegate's result is passed on through a TaskDispatcher listener of kind
                    // 0 on the worker's background executor, so this case returns without waiting
                    // for the delegate to finish.
                    delegateResult.addListener(new TaskDispatcher(worker, 0, delegateResult), worker.getBackgroundExecutor());

                } catch (Throwable t) {
                    final String tag = ConstraintWorkerLogTag.tag;
                    final String message = JsonUtils.concat("Delegated worker ", qualifiedClassName, " threw exception in startWork.");

                    // Only logged with the stack trace when the logger level is DEBUG or lower.
                    if (log.loggingLevel <= Log.DEBUG) {
                        Log.d(tag, message, t);
                    }

                    // The choice between Retry and Failure is made under worker.lock.
                    synchronized (worker.lock) {
                        // When areConstraintsUnmet is set, the exception is treated as coming from
                        // constraints lost during startWork, and the job is retried instead of
                        // failed.
                        if (worker.areConstraintsUnmet) {
                            log.debug(tag, "Constraints were unmet, Retrying.");
                            worker.future.set(new ListenableWorker.Result.Retry());
                        } else {
                            worker.future.set(new ListenableWorker.Result.Failure());
                        }
                    }
                }
                return;
            }
            case 1: {
                final ServerChannel channel = (ServerChannel) this.target;
                synchronized (channel.lock) {
                    channel.pendingTask = null;
                    final ConnectionState state = channel.pendingState;
                    if (state != null) {
                        channel.pendingState = null;
                        // pendingState is cleared before it is applied, all under channel.lock, so
                        // each queued state is applied at most once, even if this task runs again.
                        channel.applyState(state);
                    }
                }
                return;
            }
            case 2: {
                ((ChatSession) this.target).refresh();
                return;
            }
            case 3: {
                loadEmojiTypeface();
                return;
            }
            case 4: {
                ((ViewController) this.target).update();
                return;
            }
            case 5: {
                ((RefreshState) this.target).scheduled = false;
                return;
            }
            case 6: {
                // Stores every entry as one string, each entry followed by the separator, while
                // holding the entries lock so the list cannot change during the write. For
                // example, entries "a" and "b" with separator "," store "a,b,", and an empty list
                // stores an empty string. commit() writes synchronously and blocks until the write
                // is done.
                final PreferenceQueue task = (PreferenceQueue) this.target;
                synchronized (task.entries) {
                    final SharedPreferences.Editor editor = task.preferences.edit();
                    final String key = task.key;
                    final StringBuilder b = new StringBuilder();
                    for (final String str : task.entries) {
                        b.append(str);
                        b.append(task.separator);
                    }
                    editor.putString(key, b.toString()).commit();
                }
                return;
            }
            case 7: {
                final IntentRequest request = (IntentRequest) this.target;
                final Intent intent = request.intent;
                // Acts as a timeout: it logs the intent's action and completes the request with
                // null, even though the service has not finished.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intent.getAction() + " finishing.");
                request.completion.complete(null);
                return;
            }
            case 8: {
                ((MediaResource) this.target).close();
                return;
            }
            case 9: {
                final RequestBatch batch = (RequestBatch) this.target;
                // The flag is set before flush() is called, so flush runs with it already true.
                batch.flushRequested = true;
                batch.flush();
                return;
            }
            case 10: {
                ((ChannelWatchdog) this.target).trigger();
                return;
            }
            case 11: {
                ((ResourceReleaser) this.target).release();
                return;
            }
            case 12: {
                ((D_2) this.target).b();
                return;
            }
            case 13: {
                final RequestMap requests = ((MessageTarget) this.target).requests;
                // A null map means there is nothing to clear. assertMainThread runs once per
                // request, so a non-empty map must be handled on the main thread, while an empty
                // map passes without any check.
                if (requests != null) {
                    for (final TrackedRequest request : requests.values()) {
                        ThreadChecks.assertMainThread();
                        // The request is cleared first and then marked as cleared.
                        request.clear();
                        request.cleared = true;
                    }
                }
                return;
            }
            // The holder's engine field is cast to EngineConnection to reach its jni handle.
            case 14: {
                ((EngineConnection) ((EngineHolder) this.target).engine).jni.prefetchDefaultFontManager();
                return;
            }
            case 15: {
                ((MessageHandler) this.target).sendEmptyMessage(1);
                return;
            }
            case 16: {
                final CameraOpenRequest request = (CameraOpenRequest) this.target;
                // Opens only if the camera is still waiting to open; a camera whose state has
                // changed since the request was posted is left alone.
                if (request.camera.state == CameraState.PENDING_OPEN) {
                    request.camera.tryOpen(false);
                }
                return;
            }
            case 17: {
                final CameraRef cameraRef = (CameraRef) this.target;
                // Resets the capture session only for an opened camera; in any other state this
                // does nothing.
                if (cameraRef.camera.state == CameraState.OPENED) {
                    cameraRef.camera.resetCaptureSession();
                    return;
                }
                return;
            }
            case 18: {
                ((CancellableJob) this.target).cancel(true);
                return;
            }
            case 19: {
                final ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                // The counters are read when this task runs, not when it was posted, so a resume
                // in between means ON_PAUSE is not sent.
                if (owner.resumedCounter == 0) {
                    // pauseSent is set before the event is dispatched, so the ON_STOP check below
                    // already sees it.
                    owner.pauseSent = true;
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // This can pass on the same run that set pauseSent above, so ON_PAUSE and ON_STOP
                // may both go out, pause first.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
                return;
            }
            case 20: {
                BackgroundDownloadJob.c((BackgroundDownloadInitializer) this.target);
                return;
            }
            case 21: {
                final DeferredRunnable deferred = (DeferredRunnable) this.target;
                // The runnable is cleared only after it returns, so if it throws, pendingRunnable
                // stays set.
                final Runnable runnable = deferred.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                    deferred.pendingRunnable = null;
                    return;
                }
                return;
            }
            case 22: {
                CallbackDispatcher.dispatch((CallbackDispatcher) this.target);
                return;
            }
            case 23: {
                ((io.flutter.plugin.platform.PlatformViewsController) this.target).finishFrame(false);
                return;
            }
            case 24: {
                ((ChannelNotifier) this.target).notifyListeners();
                return;
            }
            case 25: {
                // Cleanup loop for the pool. On each pass it counts in-use and idle connections
                // under the pool lock, evicts at most one connection and decides how long to wait.
                // It ends only when the pool holds no connections.
                final ConnectionPool pool = (ConnectionPool) this.target;

                while (true) {
                    PooledConnection longestIdleConnection = null;
                    PooledConnection evictedConnection = null;
                    long waitNanos;

                    synchronized (pool) {
                        final long now = System.nanoTime();

                        // Connections that still have allocations after pruning are in use; those with
                        // none are idle.
                        int idleConnectionCount = 0;
                        long longestIdleDurationNs = Long.MIN_VALUE;
                        int inUseConnectionCount = 0;

                        for (final PooledConnection connection : pool.connections) {
                            if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                                inUseConnectionCount++;
                            } else {
                                idleConnectionCount++;

                                // For example, with keepAlive at 5 s, a connection idle for 2 s
                                // that breaks no limit leads to a 3 s wait, which is the time left
                                // until it expires.
                                long idleDurationNs = now - connection.idleAtNs;
                                if (idleDurationNs > longestIdleDurationNs) {
                                    longestIdleDurationNs = idleDurationNs;
                                    longestIdleConnection = connection;
                                }
                            }
                        }

                        // Evict the idle connection that has been idle longest when it has reached
                        // keepAliveDurationNs, or when there are more idle connections than
                        // maxIdleConnections. With no idle connection, longestIdleDurationNs stays at
                        // Long.MIN_VALUE, so the age test cannot pass.
                        if (longestIdleDurationNs >= pool.keepAliveDurationNs || idleConnectionCount > pool.maxIdleConnections) {
                            pool.connections.remove(longestIdleConnection);
                            evictedConnection = longestIdleConnection;
                            // A zero wait makes the loop check again at once after the socket is
                            // closed.
                            waitNanos = 0L;
                        } else if (idleConnectionCount > 0) {
                            waitNanos = pool.keepAliveDurationNs - longestIdleDurationNs;
                        } else if (inUseConnectionCount > 0) {
                            // With only busy connections, the next check comes after one full
                            // keep-alive period.
                            waitNanos = pool.keepAliveDurationNs;
                        } else {
                            // cleanupRunning is cleared while the pool lock is still held, so code
                            // that checks the flag under that lock never sees it true after this
                            // loop has decided to stop.
                            pool.cleanupRunning = false;
                            waitNanos = -1;
                        }
                    }

                    // the evicted connection is closed outside the lock, then the pool is checked again
                    if (evictedConnection != null) {
                        IoUtils.closeQuietly(evictedConnection.socket);
                        continue;
                    }

                    if (waitNanos == -1) {
                        return;
                    }

                    if (waitNanos > 0) {
                        // Object.wait takes milliseconds plus a nanosecond remainder below one
                        // million. For example, 1,234,567 ns splits into 1 ms and 234,567 ns, and
                        // 2,500,000,000 ns splits into 2500 ms and 0 ns.
                        final long waitMillis = waitNanos / 1000000L;
                        waitNanos -= 1000000L * waitMillis;
                        synchronized (pool) {
                            try {
                                // Waiting releases the pool lock. A notify on the pool or an
                                // interrupt ends the wait early, and either way the loop simply
                                // runs another pass.
                                pool.wait(waitMillis, (int) waitNanos);
                            } catch (final InterruptedException ignored) {
                            }
                        }
                    }
                }
            }
            case 26: {
                final Map.Entry entry = (Map.Entry) this.target;
                // Only the entry's key is used, to reach the task; the entry's value is ignored.
                final MessagingTask messagingTask = ((MessagingTaskKey) entry.getKey()).task;
                // FirebaseMessaging.startSyncIfNecessary() runs only when the task's shouldRun allows it.
                if (messagingTask.shouldRun()) {
                    ((FirebaseMessaging) messagingTask.owner).startSyncIfNecessary();
                }
                return;
            }
            case 27: {
                final StreamReader reader = (StreamReader) this.target;
                // An IOException stops reading and is passed to onFailure; any other exception is
                // not caught here and escapes run().
                try {
                    while (reader.readNextFrame()) {
                        // keep reading while readNextFrame() returns true
                    }
                } catch (final IOException ex) {
                    reader.onFailure(ex);
                }
                return;
            }
            case 28: {
                // Runs queued tasks in order from the head. The loop stops when the queue is empty
                // or an active task is present, and leaves the remaining tasks queued.
                final TaskQueue queue = (TaskQueue) this.target;
                while (!queue.pendingTasks.isEmpty()) {
                    if (queue.activeTask != null) {
                        break;
                    }
                    final QueuedTask next = queue.pendingTasks.get(0);
                    next.runnable.run();
                    // Each task is removed only after it has run, so it stays at index 0 while
                    // running, and a task that throws stays at the head of the queue.
                    queue.pendingTasks.remove(0);
                }
                return;
            }
            // Every type not listed above, including negative values, reaches this cast.
            default: {
                ((androidx.camera.core.impl.i_2) this.target).a();
                return;
            }
        }
    }
}
