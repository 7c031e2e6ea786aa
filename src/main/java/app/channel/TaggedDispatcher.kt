/*
 * Routes many callback interfaces through one class: the constructor's tag selects a branch and
 * the target is cast to the type that branch needs, so a wrong tag and target pairing fails with a
 * ClassCastException at call time. Interfaces with one behaviour ignore the tag, while
 * onResultReceived, onImageAvailable, completeFuture, onMessageReceived, onMessage, onFailure and
 * onSuccess branch on it. No state is kept besides the two constructor values, so the same
 * instance can be reused for repeated callbacks.
 */
package app.channel

import activityresult.ActivityResultCallback
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebStorage
import androidx.camera.core.impl.ImageReaderProxy
import androidx.fragment.app.FragmentActivity
import bridge.ChannelReply
import callbacks.ResultCallback
import closeables.ClosableResource
import completer.Completer
import completer.Resolver
import errors.ErrorCodes
import function.ValueFunction
import futures.ListenableFuture
import handlers.ErrorHandler
import handlers.ResultHandler
import holders.HolderRegistry
import keyevents.KeyEventResponse
import locationsettings.SettingsCheck
import messages.MessageHandler
import messages.Reply
import messaging.PendingRequest
import messaging.WakefulIntents
import methodchannel.MethodResult
import plugin.CallResult
import position.PositionCallback
import processing.OutputSpec
import processing.OutputSurface
import processing.SettableSurface
import processing.SurfaceOutput
import settings.SettingsResponse
import tasks.Continuation
import tasks.OnCompleteListener
import tasks.OnFailureListener
import tasks.OnSuccessListener
import tasks.Task
import transform.AsyncFunction
import transform.Futures
import updates.LocationUpdates
import util.ExecutorProvider
import util.FragmentHelper
import util.Logger
import util.PigeonErrors
import util.Threads
import views.ViewMatcher
import webview.InstanceApi
import webview.InstanceManager
import webview.NamedProxyObject
import webview.PigeonError
import webview.ProxyObject
import webview.ReferenceRemoval
import webview.StorageApi

import java.io.IOException
import java.util.concurrent.ScheduledFuture

import org.json.JSONException
import org.json.JSONObject

import ru.livetex.sdkui.chat.image.ImageActivity

/**
 * Shared callback implementation; [tag] selects which behaviour applies to [target].
 */
class TaggedDispatcher(
    val tag: Int,
    val target: Any
) : ImageReaderProxy.OnImageAvailableListener,
    OnCompleteListener<Any?>,
    OnFailureListener,
    OnSuccessListener<Any?>,
    Continuation<Any?, Any?>,
    Resolver<Any?>,
    ActivityResultCallback<Boolean>,
    ValueFunction<FutureHolder, Any>,
    AsyncFunction<Void?, Any?>,
    Reply<Any?>,
    MessageHandler<Any?>,
    ViewMatcher {
  /**
   * Ignores its input and returns the future already held by the target, so the result depends
   * only on the target.
   */
  override fun apply(input: Void?): ListenableFuture<Any?> = (target as FutureHolder).future

  override fun apply(input: FutureHolder): Any {
    // The registry is shared, so setting current replaces whatever holder an earlier call stored.
    val registry = HolderRegistry.shared
    registry.current = input
    // Runs after current is set, so the helper sees the new holder if it reads the registry.
    FragmentHelper.update(target as FragmentActivity)
    return registry
  }

  /**
   * Tags 6, 8, 9 and 10 act on the target without reading the task, so they run the same on
   * success and failure.
   */
  override fun onResultReceived(result: Task<Any?>) {
    when (tag) {
      6 -> {
        (target as ClosableResource).close()
        return
      }
      8 -> {
        WakefulIntents.completeWakefulIntent(target as Intent)
        return
      }
      9 -> {
        (target as PendingRequest).completion.trySetResult(null)
        return
      }
      10 -> {
        (target as ScheduledFuture<*>).cancel(false)
        return
      }
      12 -> {
        val check = target as SettingsCheck
        // A failed settings check is reported with the same error as a missing response below.
        if (!result.isSuccessful()) {
          (check.result as MethodResult).error(ErrorCodes.locationServicesDisabled.toString(), ErrorCodes.locationServicesDisabled.toDescription(), null)
          return
        }

        val response = result.getResult() as SettingsResponse?
        if (response != null) {
          val states = response.result.states
          // True if either GPS or network location is usable; null states give false, for example
          // gpsUsable false with networkLocationUsable true gives true.
          val enabled = states != null && states.gpsUsable || states != null && states.networkLocationUsable
          (check.result as MethodResult).success(enabled)
        } else {
          (check.result as MethodResult).error(ErrorCodes.locationServicesDisabled.toString(), ErrorCodes.locationServicesDisabled.toDescription(), null)
        }
        return
      }
      else -> {
        // Fallback for every tag not listed, forwarding either the task's result or its exception
        // to the target.
        if (result.isSuccessful()) {
          (target as CallResult).success(result.getResult())
        } else {
          (target as CallResult).failure(result.getException())
        }
        return
      }
    }
  }

  /**
   * Saves only when the result is true; false does nothing.
   */
  override fun onImageActionResult(result: Boolean) {
    val activity = target as ImageActivity
    if (result) {
      activity.saveImage()
    }
  }

  /**
   * Returns true at the first class the view is an instance of; an empty array gives false.
   */
  override fun matchesAnyViewClass(view: View): Boolean {
    (target as Array<Class<*>>).indices.forEach { i ->
      if (target[i].isInstance(view)) {
        return true
      }
    }

    return false
  }

  fun updateRotation(rotation: RotationInfo) {
    (target as Map<*, *>).entries.forEach { (key, value) ->
      key as OutputSpec
      // Worked example: rotation 90 and spec 270 give -180, which normalizes to 180; with
      // mirroring, rotation 0 and spec 90 give -90, flipped to 90.
      var degrees = rotation.rotationDegrees - key.rotationDegrees
      if (key.mirroring) {
        degrees = -degrees
      }

      // Normalize into the range [0, 360).
      val normalized = (degrees % 360 + 360) % 360

      value as OutputSurface
      value.setRotation(normalized, -1)
    }
  }

  /**
   * Tag 1 forwards the image to the target; any other tag takes and closes the latest image, so a
   * stray image does not stay held.
   */
  override fun onImageAvailable(imageReader: ImageReaderProxy) {
    when (tag) {
      1 -> {
        val forwarder = target as ForwardingImageReader
        // The pending count is raised under the forwarder's lock before onImage runs, so code
        // reading the count under that lock sees the new image before it is handled.
        synchronized(forwarder.lock) {
          forwarder.pendingImages++
        }
        forwarder.onImage(imageReader)
      }
      else -> {
        try {
          // May return null or throw IllegalStateException; both paths end in the main-thread
          // check.
          val image = imageReader.acquireLatestImage()
          if (image != null) {
            Threads.checkMainThread()
            Logger.warn("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
            image.close()
          } else {
            CaptureException("Failed to acquire latest image", null)
            Threads.checkMainThread()
          }
        } catch (e: IllegalStateException) {
          CaptureException("Failed to acquire latest image", e)
          Threads.checkMainThread()
        }
      }
    }
  }

  /**
   * Reads the task's Bundle: registration_id comes first, then unregistered, then error, and every
   * other outcome ends in an IOException.
   */
  @Throws(IOException::class)
  override fun getRegistrationToken(task: Task<Any?>): Any? {
    // A null Bundle is reported as SERVICE_NOT_AVAILABLE, the same as a Bundle with none of the
    // three keys.
    val extras = task.getResult(IOException::class.java) as Bundle?
        ?: throw IOException("SERVICE_NOT_AVAILABLE")
    var token = extras.getString("registration_id")
    if (token == null) {
      token = extras.getString("unregistered")
      if (token == null) {
        val error = extras.getString("error")
        // An error value of "RST" becomes INSTANCE_ID_RESET; any other non-null error string
        // becomes the exception message as it stands.
        if ("RST" == error) {
          throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
          throw IOException(error)
        }
        Log.w("FirebaseMessaging", "Unexpected response: $extras", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
      }
    }
    return token
  }

  /**
   * Returns a label describing the future; tags 17 and default only store the completer for the
   * target to finish later.
   */
  override fun completeFuture(completer: Completer<Any?>): Any {
    when (tag) {
      11 -> {
        val executor = ExecutorProvider.directExecutor()
        val future = target as ListenableFuture<*>
        // Links the target future to the completer on a direct executor, so the transform runs on
        // whichever thread finishes the future.
        Futures.propagateTransform(false, future, completer, executor)

        return "nonCancellationPropagating[$future]"
      }
      17 -> {
        val surface = target as SettableSurface
        surface.completer = completer

        return "SettableFuture hashCode: ${surface.hashCode()}"
      }
      else -> {
        (target as SurfaceOutput).closeCompleter = completer
        return "SurfaceOutputImpl close future complete"
      }
    }
  }

  override fun onMessageReceived(message: Any?) {
    when (this.tag) {
      23 -> {
        // Defaults to false when the message is null or its JSON cannot be read, so the response
        // is still delivered in those cases.
        var handled = false
        message?.let {
          try {
            handled = (it as JSONObject).getBoolean("handled")
          } catch (e: JSONException) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
          }
        }
        ((target as TaggedDispatcher).target as KeyEventResponse).onKeyEventHandled(handled)
      }
      else -> {
        // A list with more than one entry, or a message that is not a list, leads to the log line;
        // a list with zero or one entries logs nothing.
        val identifier = (target as ReferenceRemoval).identifier
        if (message is List<*>) {
          if (message.size > 1) {
            val code = message[0] as String
            val errorMessage = message[1] as String
            val details = message[2] as String?
            Result.failure<Unit>(PigeonError(code, errorMessage, details))
            Log.e(
              "PigeonProxyApiRegistrar",
              "Failed to remove Dart strong reference with identifier: $identifier"
            )
          }
        } else {
          Result.failure<Unit>(PigeonErrors.createConnectionError("dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference"))
          Log.e(
            "PigeonProxyApiRegistrar",
            "Failed to remove Dart strong reference with identifier: $identifier"
          )
        }
      }
    }
  }

  /**
   * Each branch takes the identifier from the first list element, registers an instance under it
   * and replies with a one-element null list, or with the wrapped error if registration throws.
   */
  override fun onMessage(message: Any?, reply: ChannelReply) {
    when (tag) {
      26 -> {
        val api = target as InstanceApi
        val identifier = (message as List<Any?>)[0] as Long
        val wrapped: List<Any?> = try {
          (api.registrar.instanceManager as InstanceManager).addDartCreatedInstance(identifier, ProxyObject(api))
          listOf(null)
        } catch (e: Throwable) {
          PigeonErrors.wrapError(e)
        }
        reply.reply(wrapped)
      }
      27 -> {
        val api = target as InstanceApi
        val args = message as List<Any?>
        val identifier = args[0] as Long
        val name = args[1] as String
        // Any Throwable from registration is caught, so the reply is sent in that case too.
        val wrapped: List<Any?> = try {
          (api.registrar.instanceManager as InstanceManager).addDartCreatedInstance(identifier, NamedProxyObject(name, api))
          listOf(null)
        } catch (e: Throwable) {
          PigeonErrors.wrapError(e)
        }
        reply.reply(wrapped)
      }
      else -> {
        val api = target as StorageApi
        val identifier = (message as List<Any?>)[0] as Long
        val wrapped: List<Any?> = try {
          (api.registrar.instanceManager as InstanceManager).addDartCreatedInstance(identifier, WebStorage.getInstance())
          listOf(null)
        } catch (e: Throwable) {
          PigeonErrors.wrapError(e)
        }
        reply.reply(wrapped)
      }
    }
  }

  override fun onFailure(e: Exception) {
    when (tag) {
      5 -> {
        // Falls back to toString when the exception has no localized message.
        val message = e.localizedMessage ?: e.toString()
        (target as ErrorHandler).handleError(message)
      }
      else -> {
        Log.e("Geolocator", "Error trying to get last the last known GPS location")
        (target as PositionCallback).onError(ErrorCodes.errorWhileAcquiringPosition)
      }
    }
  }

  override fun onSuccess(result: Any?) {
    when (tag) {
      3 -> (target as ResultHandler).handleResult(result)
      4 -> (target as ResultCallback).deliver(result)
      13 -> {
        val updates = target as LocationUpdates
        // Ignores the result and starts updates again with the request the target already holds.
        updates.start(updates.request)
      }
      else -> (target as PositionCallback).onPosition(result as Location?)
    }
  }
}
