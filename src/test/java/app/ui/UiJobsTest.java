/*
 * Drives MenuCallbackHandler, whose constructor arguments make it act as a menu callback, an RTL
 * text check, a key-event responder, a renderer callback or a run-or-post helper. Alongside it,
 * the file checks several small adapters: observers, consumers, executors, a keyboard filter,
 * theme reading, geocode forwarding and a lambda's toString. Callbacks append to the shared log,
 * which logIs compares as one string. main posts to the test thread's looper, so posted work waits
 * until that looper is idled.
 */
package app.ui;

import static org.junit.Assert.*;

import actionbar.ToolbarMenuHost;
import android.content.pm.*;
import android.os.Handler;
import android.os.Looper;
import android.view.*;
import app.geocode.*;
import app.ui2.*;
import java.util.List;
import menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import thread.handler.*;

@RunWith(RobolectricTestRunner.class)
public class UiJobsTest {
    final android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
    final StringBuilder log = new StringBuilder();
    final Handler main = new Handler(Looper.myLooper());

    @Test
    public void menuPanel108() {
        var w = new ToolbarMenuHost.ToolbarWrapper();
        var h = new MenuCallbackHandler(null);
        h.delegate = new ToolbarMenuHost(new ToolbarMenuHost.PanelCallback() {
            public void onMenuOpened(int id, MenuModel m) { log.append(id); }
            // Closing the panel calls back into h.onCloseMenu with allClosing true, and the log
            // "108 close108" shows one open followed by one close of panel 108.
            public void onPanelClosed(int id, MenuModel m) { log.append(" close" + id); h.onCloseMenu(m, true); }
        }, w);
        // Returns true and reports the menu as opened, which appends the panel id 108.
        assertTrue(h.onOpenSubMenu(null));
        var p = new menuview.OverflowPresenter();
        (w.toolbar.menuView = new androidx.appcompat.widget.ActionMenuView()).presenter = p;
        var popup = (p.overflowPopup = new PopupHelper()).popup = new android.widget.PopupWindow(new View(ctx), 1, 1);
        popup.showAtLocation(new View(ctx), 0, 0, 0);
        // Closing dismisses the overflow popup that is reached through the toolbar's menu view and
        // presenter.
        h.onCloseMenu(null, false);
        logIs("108 close108");
        assertFalse(popup.isShowing() || h.handled);
        popup.showAtLocation(new View(ctx), 0, 0, 0);
        // hideOverflowMenu returns true only when a showing popup was hidden, so the second call,
        // with nothing showing, returns false.
        assertTrue(p.hideOverflowMenu() && !popup.isShowing() && !p.hideOverflowMenu());
    }

    @Test
    public void rtlText() {
        var h = new MenuCallbackHandler(new text.DirectionAlgorithm() {}, true);
        // With this direction algorithm and the flag set, Latin followed by Hebrew is not RTL
        // text, while a digit followed by Arabic is.
        assertTrue(!h.isRtlText(2, "a\u05D0") && h.isRtlText(2, "1\u0627") && h.isRtlText(1, "1"));
        assertThrows(IllegalArgumentException.class, () -> h.isRtlText(2, "a"));
    }

    @Test
    public void keyReplies() {
        var v = new View(ctx);
        // The listener appends the key code and returns false, because append never returns null.
        v.setOnKeyListener((view, code, e) -> log.append(code) == null);
        var e = new keyboard.PendingKeyEvent();
        // Two handler responses are expected. Only after both report unhandled is the event sent
        // on to the view, which logs 29.
        e.pendingResponses = 2;
        e.dispatcher = new input.KeyEventDispatcher(v);
        e.event = new KeyEvent(0, 29);
        var first = new MenuCallbackHandler(e);
        first.onKeyEventHandled(false);
        new MenuCallbackHandler(e).onKeyEventHandled(false);
        // A response beyond the expected count throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> first.onKeyEventHandled(false));
        e.pendingResponses = 2;
        // One handled response stops the event from reaching the view, so the log keeps only the
        // first round's "29".
        new MenuCallbackHandler(e).onKeyEventHandled(true);
        new MenuCallbackHandler(e).onKeyEventHandled(false);
        logIs("29");
    }

    @Test
    public void rendererAndRecycle() {
        MenuCallbackHandler.sResultCallback = new callback.ResultCallback() {
            public void success(Object r) { log.append(r); }
            public void error(Throwable t) {}
        };
        // Only LATEST reaches the callback's success, so the log starts with "LATEST" and LEGACY
        // adds nothing.
        new MenuCallbackHandler().onRendererSelected(maps.MapRenderer.LATEST);
        new MenuCallbackHandler().onRendererSelected(maps.MapRenderer.LEGACY);
        var h = new MenuCallbackHandler(main);
        resource.Resource inner = () -> {}, forced = () -> {};
        // Called with false on the handler's own thread, the outer runnable runs at once and
        // appends " now". The nested call made while it runs is posted as message 1 instead, like
        // forced, which is posted because of true.
        h.runOrPost(() -> h.runOrPost(inner, log.append(" now") == null), false);
        h.runOrPost(forced, true);
        logIs("LATEST now");
        assertTrue(main.hasMessages(1, inner) && main.hasMessages(1, forced) && !h.handled);
    }

    @Test
    public void resultConsumer() {
        // A count of 2 causes one invalidation. With 0, the runnable still runs, logging "0", and
        // accept(null) throws NullPointerException.
        new ResultConsumer(() -> {}, 2).accept(null);
        assertEquals(1, support.Invalidator.invalidations);
        assertThrows(NullPointerException.class, () -> new ResultConsumer(() -> log.append(0), 0).accept(null));
        logIs("0");
    }

    @Test
    public void observers() {
        var c = new FlutterContainerView(ctx);
        // Without an engine, onChange leaves textScaleFactor at 0. Once the container is its own
        // engine, the same call sets it to 1.
        var o = new ContentChangeObserver(c, null);
        o.onChange(false);
        assertEquals(0, c.textScaleFactor, 0);
        c.engine = c;
        o.onChange(false);
        assertEquals(1, c.textScaleFactor, 0);
        Object f = new layout.WindowDisplayFeatures();
        // Type 0 stores the features on the container, and type 1 passes them to a layout
        // listener, which appends true because it gets the same object.
        new ForwardingConsumer(0, c).accept(f);
        new ForwardingConsumer(1, (layoutlistener.LayoutListener) i -> log.append(i == f)).accept(f);
        assertSame(f, c.displayFeatures);
        c.addView(c.imageView = new ImageRenderView(ctx, () -> log.append(" closed")));
        var r = new io.flutter.embedding.engine.renderer.FlutterRenderer();
        var d = new app.activity.DeferredRunnable();
        d.pendingRunnable = () -> log.append(" ran");
        // On the first UI frame, the listener removes itself from the JNI listeners, runs the
        // wrapped task (" ran") and removes the image view, closing it (" closed").
        var l = new RendererDisplayListener(c, r, new app.tasks.RunnableTask(21, d));
        r.flutterJNI.listeners.add(l);
        l.onFlutterUiDisplayed();
        assertTrue(r.flutterJNI.listeners.isEmpty() && c.imageView == null && c.getChildCount() == 0);
        logIs("true ran closed");
        var ch = new widget.CursorHolder();
        o = new ContentChangeObserver(ch);
        ch.cursor = new android.database.MatrixCursor(new String[0]);
        ch.autoRequery = true;
        // With autoRequery on, a content change on the holder's cursor marks its data as valid.
        o.onChange(false);
        assertTrue(ch.dataValid);
        ch.cursor.close();
    }

    @Test
    public void keyboardFilter() {
        var s = org.robolectric.shadow.api.Shadow.newInstanceOf(android.view.textservice.SpellCheckerInfo.class);
        var r = new ResolveInfo();
        (r.serviceInfo = new ServiceInfo()).packageName = "com.google.android.inputmethod.latin";
        // The service info is set by reflection on the shadow-built SpellCheckerInfo, and the
        // filter accepts it because of that package name.
        org.robolectric.util.ReflectionHelpers.setField(s, "mService", r);
        assertTrue(new GoogleKeyboardFilter().test(s));
    }

    @Test
    public void theme() {
        // The style supplies the attribute values that ThemeAttributes reads; a plain application
        // context gives padding 0.
        var t = new app.theme.ThemeAttributes(new ContextThemeWrapper(ctx, app.chat.R.style.ThemeAttributesSample));
        assertEquals(List.of(true, 7, 3, 5), List.of(t.enabled, t.cornerRadius, t.strokeWidth, t.padding));
        assertEquals(0, new app.theme.ThemeAttributes(ctx).padding);
    }

    @Test
    public void geocode() {
        var l = new GeocodeResultHandler() {
            public void onError(String m) { log.append(m); }
            public void onGeocode(List a) { log.append(a); }
        };
        // Type 0 forwards geocode results and type 1 forwards errors to the same handler.
        new GeocodeListenerAdapter(l, 0).onGeocode(List.of("a"));
        new GeocodeListenerAdapter(l, 1).onError("m");
        logIs("[a]m");
    }

    @Test
    public void executors() {
        // post(null) runs the fallback at once, which appends "t". Both executors only post to the
        // looper, so "0" and "1" appear only after idle, giving "t01".
        var hh = new HandlerHolder(null, r -> log.append("t"));
        var e = new HandlerExecutor(hh);
        hh.handler = main;
        e.execute(() -> log.append(0));
        new HandlerExecutor(Looper.myLooper()).execute(() -> log.append(1));
        hh.post(null);
        org.robolectric.Shadows.shadowOf(Looper.myLooper()).idle();
        logIs("t01");
    }

    @Test
    public void lambda() {
        class N extends app.functional.ArityLambda implements java.util.function.Supplier<String> {
            N() { super(0, null); }
            public String get() { return ""; }
        }
        // ArityLambda's toString renders the generic interface that the subclass implements.
        assertEquals("java.util.function.Supplier<java.lang.String>", new N().toString());
    }

    void logIs(String s) {
        assertEquals(s, log.toString());
    }
}
