/*
 * Carries one deferred callback as an integer selector plus two untyped values, so a single
 * Runnable class can be posted to handlers and executors for many unrelated jobs. run() switches
 * on taskId and casts target and argument to the types that branch expects, so the selector and
 * the two values must be chosen together or a ClassCastException follows. The branches complete a
 * worker result future, notify camera observers, answer scanner method and event calls, wire GL
 * surfaces into a processor, send Flutter platform-channel messages, delete a Firebase app and
 * install a provider delegate once. The class keeps no state beyond its three final fields; any
 * shared state belongs to the target objects and is guarded by their own locks.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.widget.TextView;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.ListenableWorker;

import authflow.AuthSession;

import backnav.BackAwareActivity;
import backnav.BackDispatcher;

import biometric.AuthPrompt;

import builders.ListFactory;
import builders.MapFactory;

import callbacks.ReplyCallback;

import camera.CameraAction;
import camera.CameraStateUpdate;
import camera.SurfaceOutputEvent;
import camera.SurfaceRequestHandler;
import camera.SurfaceRequestInfo;

import channels.AnalyzeRequest;
import channels.CallbackApi;
import channels.MessageChannel;

import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadInitializer;
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadJob;

import completers.FutureCompleter;

import completion.CompletionSource;

import executors.GlExecutor;

import firebaseapps.AppHandle;

import fonts.FontCallback;

import functions.ValueConsumer;

import futures.PendingResult;

import inject.ValueProvider;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.googlemaps.Messages;

import listeners.CloseRequestListener;

import listfutures.CombinedFuture;

import logging.CameraLog;

import messaging.Codec;
import messaging.EventSinkHandle;
import messaging.Messenger;

import methodchannel.MethodResult;

import pairs.NamedValue;

import processing.GlRenderer;
import processing.GlSurfaceProcessor;
import processing.InputSurfaceReleaser;
import processing.ProcessorSurfaceOutput;

import profiles.HandlerFactory;
import profiles.ProfileInstallTask;

import providers.DeferredProvider;

import registrar.ApiRegistrar;

import relays.EventRelay;

import scanner.AlreadyStartedException;
import scanner.CameraOpenException;
import scanner.NoCameraException;

import scanresult.ScannerStartResult;

import scanstream.BarcodeStreamHandler;

import serial.SerialTaskRunner;

import streams.StreamStateUpdate;

import suppliers.ThrowingSupplier;

import textviews.TextViewStyler;

import tileproviders.TileProviderState;

import tilereplies.TileReplyHandler;

import tiles.TileRequest;

import webview.JsChannel;
import webview.JsChannelApi;

import webviewreplies.PostMessageCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

// Runs one of several small tasks, selected by taskId, on its two captured values.
public final class TaskDispatcher implements Runnable {
    /**
     * Selects which case of run() executes; any value outside 0 to 28 falls through to the default case.
     */
    public final int taskId;
    /**
     * The object the chosen branch acts on; its type depends on taskId (an Exception in case 8, an
     * app name in case 17, an Intent in case 18) and it is cast without checking.
     */
    public final Object target;
    /**
     * Second value for the chosen branch; case 2 treats null as no follow-up action, while
     * branches such as 11 and 25 call methods on it directly and so need it non-null.
     */
    public final Object argument;

    /**
     * Parameters come in the order target, taskId, argument, unlike the field order, so callers
     * pass the selector second.
     */
    public TaskDispatcher(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs exactly one branch on the calling thread; exceptions not caught inside a branch reach
     * whatever thread or executor runs this task.
     */
    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                PendingResult innerFuture = (PendingResult) this.argument;
                // The check of areConstraintsUnmet and the completion of the future happen under
                // one lock, so the outcome cannot change between them.
                synchronized (worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        // constraints are not met: complete the future without the delegate's result
                        worker.future.set(new ListenableWorker.Result.Retry());
                    } else {
                        // Otherwise the worker's future is completed from innerFuture, the
                        // delegate's pending result, while the lock is still held.
                        worker.future.setFrom(innerFuture);
                    }
                }
                break;
            case 1:
                // Pushes the stream update to a single observer on the thread running this task;
                // case 3 does the same for camera state updates.
                StreamStateUpdate streamUpdate = (StreamStateUpdate) this.target;
                ((Observable.Observer) this.argument).onNewData(streamUpdate);
                break;
            case 2:
                ((CameraAction) this.target).execute();
                // The target always runs first; the argument is an optional second action and null
                // means there is none.
                CameraAction nextAction = (CameraAction) this.argument;
                if (nextAction != null) {
                    nextAction.execute();
                }
                break;
            case 3:
                CameraStateUpdate stateUpdate = (CameraStateUpdate) this.target;
                ((Observable.Observer) this.argument).onNewData(stateUpdate);
                break;
            case 4:
                ((SurfaceRequestHandler) this.target).onSurfaceRequested((SurfaceRequestInfo) this.argument);
                break;
            case 5:
                // The sink is read once into a local so the null check and the call use the same
                // reference; with no listener attached the barcode event is dropped.
                EventSinkHandle barcodeSink = ((BarcodeStreamHandler) this.target).eventSink;
                if (barcodeSink != null) {
                    barcodeSink.success(this.argument);
                }
                break;
            case 6:
                EventSinkHandle errorSink = ((BarcodeStreamHandler) this.target).eventSink;
                if (errorSink != null) {
                    // A fixed error code goes out with the argument string as the message.
                    errorSink.error("MOBILE_SCANNER_BARCODE_ERROR", (String) this.argument);
                }
                break;
            case 7:
                ScannerStartResult startResult = (ScannerStartResult) this.argument;
                // Builds the reply for a successful start; for example width 1280, height 720,
                // textureId 3, torch state 0 and one camera yield {textureId: 3, size: {width:
                // 1280, height: 720}, currentTorchState: 0, numberOfCameras: 1}.
                NamedValue[] resultEntries = new NamedValue[4];
                NamedValue[] sizeEntries = new NamedValue[2];
                sizeEntries[0] = new NamedValue("width", startResult.width);
                sizeEntries[1] = new NamedValue("height", startResult.height);
                Map sizeMap = MapFactory.fromPairs(sizeEntries);
                resultEntries[0] = new NamedValue("textureId", startResult.textureId);
                resultEntries[1] = new NamedValue("size", sizeMap);
                resultEntries[2] = new NamedValue("currentTorchState", startResult.currentTorchState);
                resultEntries[3] = new NamedValue("numberOfCameras", startResult.numberOfCameras);
                Map resultMap = MapFactory.fromPairs(resultEntries);
                ((MethodResult) this.target).success(resultMap);
                break;
            case 8:
                Exception exc = (Exception) this.target;
                MethodResult startCallResult = (MethodResult) this.argument;
                // Checks run from specific scanner failures to a fallback; any other Exception
                // type, or a null target since instanceof is then false, ends in
                // MOBILE_SCANNER_GENERIC_ERROR.
                if (exc instanceof AlreadyStartedException) {
                    startCallResult.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                } else if (exc instanceof CameraOpenException) {
                    startCallResult.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                } else if (exc instanceof NoCameraException) {
                    startCallResult.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                } else {
                    startCallResult.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                }
                break;
            case 9:
                AnalyzeRequest analyzeRequest = (AnalyzeRequest) this.target;
                MethodResult analyzeResult = (MethodResult) analyzeRequest.pendingResult;
                if (analyzeResult != null) {
                    // The reply is a two-entry map naming the event barcode, with the argument
                    // list as its data.
                    Map barcodeMap = MapFactory.fromPairs(new NamedValue[] {
                            new NamedValue("name", "barcode"), new NamedValue("data", (List) this.argument)});
                    analyzeResult.success(barcodeMap);
                }
                // Cleared after replying and also when nothing was pending, so a later case 9 or
                // 10 for the same request sends no second reply.
                analyzeRequest.pendingResult = null;
                break;
            case 10:
                AnalyzeRequest failedRequest = (AnalyzeRequest) this.target;
                MethodResult failedResult = (MethodResult) failedRequest.pendingResult;
                if (failedResult != null) {
                    failedResult.error("MOBILE_SCANNER_BARCODE_ERROR", (String) this.argument, null);
                }
                // Cleared the same way as in case 9, so this request gets no further answer from
                // either branch.
                failedRequest.pendingResult = null;
                break;
            case 11:
                CompletionSource completionSource = (CompletionSource) this.argument;
                try {
                    // Any Exception from the supplier fails the completion source instead of
                    // leaving run(); Errors are not caught and still propagate.
                    completionSource.setResult(((ThrowingSupplier) this.target).get());
                } catch (Exception e) {
                    completionSource.setException(e);
                }
                break;
            case 12:
                TextViewStyler styler = (TextViewStyler) this.target;
                TextView textView = (TextView) this.argument;
                styler.style(textView, 5);
                break;
            case 13:
                GlSurfaceProcessor processor = (GlSurfaceProcessor) this.target;
                ProcessorSurfaceOutput surfaceOutput = (ProcessorSurfaceOutput) this.argument;
                GlExecutor glExecutor = processor.glExecutor;
                // The close listener is built before entering the lock, so the synchronized block
                // only sets fields and reads the flag.
                CloseRequestListener closeListener = new CloseRequestListener(processor, 1, surfaceOutput);
                boolean closeRequested;
                // Executor, listener and the pending-close flag are handled under
                // surfaceOutput.lock, so a close request racing with this setup is either seen
                // here as pendingCloseRequest or finds the listener already in place.
                synchronized (surfaceOutput.lock) {
                    surfaceOutput.listenerExecutor = glExecutor;
                    surfaceOutput.closeListener = closeListener;
                    closeRequested = surfaceOutput.pendingCloseRequest;
                }
                // deliver a close request that arrived before the listener was set
                if (closeRequested) {
                    surfaceOutput.requestClose();
                }
                Surface surface = surfaceOutput.surface;
                GlRenderer renderer = processor.renderer;
                // Both renderer checks run before outputSurfaceMap is read or changed.
                renderer.checkInitialized(true);
                renderer.checkGlThread();
                HashMap outputSurfaceMap = renderer.outputSurfaceMap;
                // A surface already present keeps its entry; a new one gets the NO_OUTPUT_SURFACE
                // marker, so registering the same Surface twice does not replace what is there.
                if (!outputSurfaceMap.containsKey(surface)) {
                    outputSurfaceMap.put(surface, GlRenderer.NO_OUTPUT_SURFACE);
                }
                // Records which Surface each output maps to, keyed by the output object.
                processor.outputSurfaces.put(surfaceOutput, surface);
                break;
            case 14:
                GlSurfaceProcessor inputProcessor = (GlSurfaceProcessor) this.target;
                // The input count rises first, before any renderer work in this branch.
                inputProcessor.inputSurfaceCount++;
                GlRenderer inputRenderer = inputProcessor.renderer;
                inputRenderer.checkInitialized(true);
                inputRenderer.checkGlThread();
                int textureId = inputRenderer.textureId;
                // The texture is bound to the renderer's texture id and sized from the request, so
                // a 1920x1080 request gives a 1920x1080 default buffer.
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                SurfaceRequestInfo surfaceRequest = (SurfaceRequestInfo) this.argument;
                Size resolution = surfaceRequest.resolution;
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                Surface inputSurface = new Surface(surfaceTexture);
                // The releaser holds both the SurfaceTexture and its Surface; it is handed over
                // together with the GL executor in provideSurface.
                InputSurfaceReleaser releaser = new InputSurfaceReleaser(inputProcessor, surfaceTexture, inputSurface);
                surfaceRequest.provideSurface(inputSurface, inputProcessor.glExecutor, releaser);
                // Frame callbacks go to the processor itself on glHandler, registered only after
                // the surface has been provided.
                surfaceTexture.setOnFrameAvailableListener(inputProcessor, inputProcessor.glHandler);
                break;
            case 15:
                // The consumer is read from the AtomicReference when this runs, so one swapped in
                // after scheduling is the one notified.
                ProcessorSurfaceOutput closedOutput = (ProcessorSurfaceOutput) this.target;
                ((ValueConsumer) ((AtomicReference) this.argument).get()).accept(new SurfaceOutputEvent(closedOutput));
                break;
            case 16:
                Handler handler = HandlerFactory.createAsync(Looper.getMainLooper());
                // The random part of the delay falls in 0 to 999 ms.
                int delay = new Random().nextInt(1000);
                Context context = (Context) this.argument;
                // Total delay is 5000 ms plus the random part, so a draw of 250 posts the task
                // after 5250 ms on the main looper.
                handler.postDelayed(new ProfileInstallTask(context, 0), delay + 5000);
                break;
            case 17:
                String appName = (String) this.target;
                CompletionSource deleteCompletion = (CompletionSource) this.argument;
                try {
                    // The lookup sits in the outer try, so a lookup failure completes
                    // deleteCompletion with that exception, while an IllegalStateException from
                    // delete() still ends in a null result.
                    AppHandle app = AppHandle.getInstance(appName);
                    try {
                        app.delete();
                    } catch (IllegalStateException ignored) {
                        // an IllegalStateException from delete() is ignored
                    }
                    deleteCompletion.setResult(null);
                } catch (Exception e) {
                    deleteCompletion.setException(e);
                }
                break;
            case 18:
                // The intent and latch are handed unchanged to the executor held in the messaging
                // service's static field.
                FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.executeDartCallbackInBackgroundIsolate((Intent) this.target, (CountDownLatch) this.argument);
                break;
            case 19:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                String stackTrace = (String) this.argument;
                try {
                    // Blocks the running thread until termination finishes; on normal completion
                    // the global used count is decremented and logged with the total.
                    deferrableSurface.terminationFuture.get();
                    deferrableSurface.printGlobalDebugCounts(DeferrableSurface.USED_COUNT.decrementAndGet(), DeferrableSurface.TOTAL_COUNT.get(), "Surface terminated");
                } catch (Exception e2) {
                    // On failure the argument stack trace is logged first, then the failure is
                    // rethrown wrapped in an IllegalArgumentException.
                    CameraLog.error("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);
                    synchronized (deferrableSurface.lock) {
                        // The exception is thrown while holding the surface's lock, so the closed flag
                        // and the use count it reports are read together.
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.closed, Integer.valueOf(deferrableSurface.useCount)), e2);
                    }
                }
                break;
            case 20:
                CombinedFuture combinedFuture = (CombinedFuture) this.target;
                // Acts only while the input future is still pending; the completer fails with the
                // timeout before the combined future is cancelled, so the failure reason is
                // already set at cancellation.
                if (!combinedFuture.inputFuture.isDone()) {
                    TimeoutException timeoutException = new TimeoutException("Cannot complete surfaceList within 5000");
                    ((FutureCompleter) this.argument).setException(timeoutException);
                    combinedFuture.cancel(true);
                }
                break;
            case 21:
                // postMessage sends [channel, message]; codec and messenger come from the channel
                // API's registrar.
                PostMessageCallback postMessageCallback = new PostMessageCallback(2);
                Object[] messageArgs = new Object[2];
                JsChannel jsChannel = (JsChannel) this.target;
                JsChannelApi channelApi = jsChannel.api;
                messageArgs[0] = jsChannel;
                messageArgs[1] = (String) this.argument;
                ApiRegistrar apiRegistrar = channelApi.registrar;
                Codec codec = apiRegistrar.getCodec();
                Messenger messenger = (Messenger) apiRegistrar.messenger;
                // A new MessageChannel is created for each message, and the reply is routed to
                // postMessageCallback through a ReplyCallback.
                new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null)
                        .send(ListFactory.fromArray(messageArgs), new ReplyCallback(26, postMessageCallback));
                break;
            case 22:
                BackgroundDownloadJob backgroundDownloadJob = (BackgroundDownloadJob) this.target;
                BackgroundDownloadJob.a(backgroundDownloadJob, (BackgroundDownloadInitializer) this.argument);
                break;
            case 23:
                BackAwareActivity.addObserverForBackInvoker((FragmentActivity) this.target, (BackDispatcher) this.argument);
                break;
            case 24:
                ((FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                break;
            case 25:
                SerialTaskRunner serialRunner = (SerialTaskRunner) this.target;
                Runnable runnable = (Runnable) this.argument;
                try {
                    // The finally makes scheduleNext run even when the task throws, so the runner
                    // moves on; the exception still propagates afterwards.
                    runnable.run();
                } finally {
                    serialRunner.scheduleNext();
                }
                break;
            case 26:
                TileRequest tileRequest = (TileRequest) this.target;
                TileProviderState tileProvider = (TileProviderState) tileRequest.provider;
                CallbackApi callbackApi = (CallbackApi) tileProvider.callbackApi;
                // The int zoom is widened to a Long for the message list.
                Long zoom = (long) tileRequest.zoom;
                // The channel name is the fixed prefix plus the API's channelSuffix, so a suffix
                // ".m1" gives a name ending in getTileOverlayTile.m1.
                String channelName = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile" + ((String) callbackApi.channelSuffix);
                Messages.PigeonCodec tileCodec = Messages.PigeonCodec.INSTANCE;
                MessageChannel tileChannel = new MessageChannel((Messenger) callbackApi.binaryMessenger, channelName, tileCodec, null);
                // Arguments go in the order [tileOverlayId, point, zoom], copied into an ArrayList
                // because Arrays.asList is fixed-size.
                List tileArgs = Arrays.asList((String) tileProvider.tileOverlayId, (Messages.PlatformPoint) this.argument, zoom);
                tileChannel.send(new ArrayList<>(tileArgs), new TileReplyHandler(tileRequest, 18, channelName));
                break;
            case 27:
                // The prompt stored on the authentication helper starts the given session.
                AuthPrompt authPrompt = ((io.flutter.plugins.localauth.AuthenticationHelper) this.target).prompt;
                ((AuthSession) this.argument).start(authPrompt);
                break;
            case 28:
                ((EventRelay) this.target).listener.onEvent(this.argument);
                break;
            default:
                // Reached for any taskId outside 0 to 28: installs the argument as the provider's
                // delegate.
                DeferredProvider deferredProvider = (DeferredProvider) this.target;
                ValueProvider newDelegate = (ValueProvider) this.argument;
                // Any delegate other than EMPTY_DELEGATE means one was already installed, so a
                // second call throws before anything changes.
                if (deferredProvider.delegate != DeferredProvider.EMPTY_DELEGATE) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Consumer<ValueProvider> pendingHandler;
                synchronized (deferredProvider) {
                    // Taking and clearing handler in the same locked step that sets delegate means
                    // a pending handler is read once and left null.
                    pendingHandler = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = newDelegate;
                }
                // A handler registered before the delegate came is called with it, outside the lock.
                if (pendingHandler != null) {
                    pendingHandler.accept(newDelegate);
                }
                break;
        }
    }
}
