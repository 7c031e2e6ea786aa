/*
 * Checks that TaggedDispatcher's callbacks act by the tag it is built with: each test wraps real,
 * shadowed or fake targets with d, fires one callback under several tags and compares the results.
 * Fake appends every result, code, error text or exception to got, so most assertions compare got
 * in order.
 */
package app.channel

import android.content.Intent
import android.location.*
import android.net.Uri
import android.os.*
import android.view.View
import android.webkit.WebStorage
import android.widget.*
import androidx.camera.core.ImageProxy
import androidx.fragment.app.FragmentActivity
import completer.Completer
import errors.ErrorCodes
import java.io.*
import java.util.concurrent.*
import locationsettings.SettingsCheck
import messaging.*
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import processing.*
import registrar.ApiRegistrar
import ru.livetex.sdkui.chat.image.ImageActivity
import settings.*
import tasks.Task
import webview.*

@RunWith(RobolectricTestRunner::class)
class TaggedDispatcherTest {
  val got = mutableListOf<Any?>()
  val ctx = RuntimeEnvironment.getApplication()

  inner class Fake : methodchannel.MethodResult, plugin.CallResult, position.PositionCallback {
    override fun success(r: Any?) { got += r }
    override fun error(c: String, m: String, d: Any?) { got += "$c: $m" }
    override fun failure(e: Exception?) { got += e }
    override fun onPosition(l: Location?) { got += l }
    override fun onError(c: ErrorCodes) { got += c }
  }

  fun d(tag: Int, target: Any) = TaggedDispatcher(tag, target)

  fun task(value: Any?, e: Exception? = null, cancelled: Boolean = false) =
    Task<Any?>().apply { settle(value, e, cancelled) }

  @Test
  fun imageForwardedOrClosed() {
    val reader = ForwardingImageReader()
    val image = ImageProxy { got += 1 }
    // Tag 1 hands the image to the reader and leaves nothing pending.
    d(1, reader).onImageAvailable { image }
    assertEquals(listOf(image), reader.images)
    assertEquals(0, reader.pendingImages)
    // With tag 0 the image's lambda adds 1 to got, and a throwing supplier is caught and logged
    // once under CaptureNode.
    d(0, reader).onImageAvailable { image }
    d(0, reader).onImageAvailable { throw IllegalStateException() }
    assertEquals(listOf(1), got)
    assertEquals(1, ShadowLog.getLogsForTag("CaptureNode").size)
  }

  @Test
  fun successAndFailure() {
    d(3, handlers.ResultHandler { got += it }).onSuccess("a")
    d(4, callbacks.ResultCallback { got += it }).onSuccess("b")
    d(0, Fake()).onSuccess(null)
    // Tag 5 passes the message, or java.lang.Exception when there is none; tag 0 with Fake reports
    // any failure as ErrorCodes.errorWhileAcquiringPosition.
    val errors = d(5, handlers.ErrorHandler { got += it })
    errors.onFailure(Exception("boom"))
    errors.onFailure(Exception())
    d(0, Fake()).onFailure(Exception())
    assertEquals(listOf("a", "b", null, "boom", "java.lang.Exception", ErrorCodes.errorWhileAcquiringPosition), got)

    val lm = ctx.getSystemService(LocationManager::class.java)!!
    // Tag 13 starts updates on success, so a simulated fix arrives as entry 6.
    d(13, updates.LocationUpdates(lm, "gps", { got += it }, LocationRequest.Builder(1).build())).onSuccess(0)
    val fix = Location("gps")
    Shadows.shadowOf(lm).simulateLocation(fix)
    assertEquals(fix, got[6])
  }

  @Test
  fun completionTags() {
    // Tag 6 runs the resource's lambda even for a failed task.
    d(6, closeables.ClosableResource { got += 0 }).onResultReceived(task(null, Exception()))
    assertEquals(listOf(0), got)
    val lock = ctx.getSystemService(PowerManager::class.java)!!.newWakeLock(1, "t")
    lock.acquire()
    WakefulIntents.ACTIVE.put(4, lock)
    // Tag 8 releases the wake lock that WakefulIntents.ACTIVE holds under the intent's id extra.
    d(8, Intent().putExtra(WakefulIntents.EXTRA_ID, 4)).onResultReceived(task(0))
    assertFalse(lock.isHeld)
    val request = PendingRequest()
    // Tag 9 completes the request's task successfully; tag 10 cancels a future still an hour from
    // running.
    d(9, request).onResultReceived(task(0))
    assertTrue(request.completion.task.isSuccessful)
    val future = Executors.newScheduledThreadPool(1).schedule({}, 1, TimeUnit.HOURS)
    d(10, future).onResultReceived(task(0))
    assertTrue(future.isCancelled)
  }

  @Test
  fun settingsCheckAndCallResult() {
    val c = d(12, SettingsCheck().apply { result = Fake() })
    val r = SettingsResponse().apply { result = SettingsResult() }
    // Tag 12 turns a failed task or null response into LOCATION_SERVICES_DISABLED, and otherwise
    // sends networkLocationUsable, false while states or the flag is unset.
    c.onResultReceived(task(null, Exception()))
    c.onResultReceived(task(null))
    c.onResultReceived(task(r))
    r.result.states = SettingsStates()
    c.onResultReceived(task(r))
    r.result.states.networkLocationUsable = true
    c.onResultReceived(task(r))
    val off = "LOCATION_SERVICES_DISABLED: Location services are disabled."
    val e = Exception()
    val o = d(0, Fake())
    // Tag 0 passes a value, the failure's exception, or null when cancelled.
    o.onResultReceived(task("v"))
    o.onResultReceived(task(null, e))
    o.onResultReceived(task(null, null, true))
    assertEquals(listOf(off, off, false, false, true, "v", e, null), got)
  }

  // Returns the token, or the message of the IOException getRegistrationToken throws.
  fun token(task: Task<Any?>) = try {
    d(0, 0).getRegistrationToken(task)
  } catch (e: IOException) {
    e.message
  }

  fun token(key: String, v: String = "RST") = token(task(Bundle().apply { putString(key, v) }))

  @Test
  fun registrationToken() {
    // Strings under registration_id or unregistered are tokens; error RST becomes
    // INSTANCE_ID_RESET, other error values pass as is, and other keys or a null result give
    // SERVICE_NOT_AVAILABLE.
    assertEquals("RST", token("registration_id"))
    assertEquals("RST", token("unregistered"))
    assertEquals("INSTANCE_ID_RESET", token("error"))
    assertEquals("BUSY", token("error", "BUSY"))
    assertEquals("SERVICE_NOT_AVAILABLE", token("other"))
    assertEquals("SERVICE_NOT_AVAILABLE", token(task(null)))
    assertEquals("X", token(task(null, IOException("X"))))
  }

  @Test
  fun completeFuture() {
    val (source, completer, other) = List(3) { Completer<Any?>() }
    // Tag 11 links source to each completer; cancelling one does not stop the value reaching the
    // other.
    d(11, source).completeFuture(completer)
    d(11, source).completeFuture(other)
    other.cancel(false)
    source.set("x")
    assertEquals("x", completer.get())

    val surface = SettableSurface()
    // Tag 17 stores the completer on the surface and returns a hash-code label; tag 0 makes it the
    // output's close completer.
    assertEquals("SettableFuture hashCode: ${surface.hashCode()}", d(17, surface).completeFuture(completer))
    val output = SurfaceOutput()
    d(0, output).completeFuture(completer)
    assertSame(completer, surface.completer)
    assertSame(completer, output.closeCompleter)
  }

  @Test
  fun applyHolder() {
    val holder = FutureHolder().apply { future = Completer() }
    val host = FragmentActivity()
    // Tag 0 records the holder under the host and returns the shared registry; with the holder as
    // target it returns its future.
    assertSame(holders.HolderRegistry.shared, d(0, host).apply(holder))
    assertSame(holder, util.FragmentHelper.applied[host])
    assertSame(holder.future, d(0, holder).apply(null as Void?))
  }

  @Test
  fun replies() {
    val inner = d(0, keyevents.KeyEventResponse { got += it })
    // Tag 23 passes a JSON reply's handled flag, false for null or a missing key.
    listOf(JSONObject("{\"handled\":true}"), null, JSONObject()).forEach { d(23, inner).onMessageReceived(it) }
    assertEquals(listOf(true, false, false), got)

    val removal = ReferenceRemoval().apply { identifier = 5 }
    // Two of these three replies are logged as failures naming identifier 5.
    listOf(listOf("c", "m", "d"), listOf<Any>(), null).forEach { d(0, removal).onMessageReceived(it) }
    assertEquals(List(2) { "Failed to remove Dart strong reference with identifier: 5" },
      ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").map { it.msg })
  }

  @Test
  fun messagesAddInstances() {
    val api = InstanceApi().apply { registrar = ApiRegistrar(null, null) }
    val storage = StorageApi().apply { registrar = api.registrar }
    val m = api.registrar.instanceManager
    // The repeat reuses identifier 5, which InstanceManager refuses, so that reply is an error
    // list led by the exception name; the others are listOf(null).
    repeat(2) { d(26, api).onMessage(listOf(5L)) { got += it } }
    d(27, api).onMessage(listOf(7L, "Toaster")) { got += it }
    // Tag 0 on the storage API stores a WebStorage under identifier 3.
    d(0, storage).onMessage(listOf(3L)) { got += it }
    assertSame(api, (m.getInstance(5) as ProxyObject).api)
    assertEquals("Toaster", (m.getInstance(7) as NamedProxyObject).name)
    assertTrue(m.getInstance(3) is WebStorage)
    assertEquals("IllegalArgumentException", (got.removeAt(1) as List<*>)[0])
    assertEquals(List(3) { listOf(null) }, got)
  }

  @Test
  fun viewsRotationImageAction() {
    val classes = arrayOf<Class<*>>(TextView::class.java, ImageView::class.java)
    // A Button matches as a TextView subclass; a plain View matches neither class.
    assertTrue(d(0, classes).matchesAnyViewClass(Button(ctx)))
    assertFalse(d(0, classes).matchesAnyViewClass(View(ctx)))

    val (a, b) = List(2) { OutputSurface() }
    // Rotation 90 turns the 270/true entry into 180 with targetRotation -1 and the 180/false entry
    // into 270.
    d(0, mapOf(OutputSpec(270, true) to a, OutputSpec(180, false) to b)).updateRotation(RotationInfo().apply { rotationDegrees = 90 })
    assertEquals(listOf(180, -1, 270), listOf(a.rotationDegrees, a.targetRotation, b.rotationDegrees))

    val source = File.createTempFile("photo", ".png").apply { writeText("img") }
    val image = Robolectric.buildActivity(ImageActivity::class.java, Intent().setData(Uri.fromFile(source))).setup().get()
    val saved = File(Environment.getExternalStoragePublicDirectory("Pictures"), source.name)
    // false saves nothing; true copies the shown file into the public Pictures directory under its
    // own name.
    d(0, image).onImageActionResult(false)
    assertFalse(saved.exists())
    d(0, image).onImageActionResult(true)
    assertEquals("img", saved.readText())
  }
}
