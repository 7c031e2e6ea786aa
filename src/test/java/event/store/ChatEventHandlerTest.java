/*
 * Tests ChatEventHandler, whose integer kind selects what apply, accept, run, create, resolveCode
 * and onSurfaceRequested do. It runs them against an in-memory SQLite event store, logs, the
 * ChatState singleton, component providers and a surface request. It also checks the event store's
 * value types and the two-way priority mapping. apply() builds a handler for one kind and applies
 * it, and fails() asserts the exact exception class a call throws.
 */
package event.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;
import android.util.Size;

import app.channel.TextureRenderer;
import app.network.ConnectivityState;
import app.priority.PriorityMapping;
import chat.ChatState;
import com.google.firebase.components.ComponentContainer;
import components.ComponentKey;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import payload.Payload;
import providers.*;
import surface.SurfaceHolder;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class ChatEventHandlerTest {
    private static Object apply(int kind, Object in) {
        return new ChatEventHandler(kind).apply(in);
    }

    /**
     * The exception class must match exactly; a subclass does not pass. fail() throws an
     * AssertionError, which is not a RuntimeException, so it escapes the catch and fails the test.
     */
    private static void fails(Class<?> type, String message, Runnable r) {
        try {
            r.run();
            fail();
        } catch (RuntimeException e) {
            assertEquals(type, e.getClass());
            if (message != null) assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void contextsWithEventsOnceEach() {
        // A null path gives an in-memory database that disappears on close.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        EventStoreSchema.create(db);
        // Context 3 has no events and is left out. Context 1 appears once although it has two
        // events, and priority values 0 and 2 come back as DEFAULT and HIGHEST.
        db.execSQL("INSERT INTO transport_contexts VALUES (1,?,0,NULL), (2,?,2,?), (3,?,1,NULL)", new Object[] {"a", "b", "AQI=", "c"});
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (2)");
        assertEquals(Arrays.asList(new TransportContext("a", Priority.DEFAULT, null), new TransportContext("b", Priority.HIGHEST, new byte[] {1, 2})), apply(0, db));
        db.execSQL("UPDATE transport_contexts SET priority = 3 WHERE _id = 2");
        // One row with an unmapped priority value makes the whole kind 0 query fail.
        fails(IllegalArgumentException.class, "Unknown Priority for value 3", () -> apply(0, db));

        // Kind 1 reports whether the cursor has any row.
        assertEquals(true, apply(1, db.rawQuery("SELECT * FROM events", null)));
        assertEquals(false, apply(1, db.rawQuery("SELECT * FROM events WHERE 0", null)));
        db.close();
    }

    @Test
    public void payloadsAndPairs() {
        // Kind 4 returns the payload's bytes and throws NullPointerException on a null payload.
        assertArrayEquals(new byte[] {'h', 'i'}, (byte[]) apply(4, new Payload("hi")));
        fails(NullPointerException.class, null, () -> apply(4, null));
        // Kind 9 returns the pair's first element.
        assertEquals(ConnectivityState.CONNECTED, apply(9, Pair.create(ConnectivityState.CONNECTED, true)));
    }

    @Test
    public void errorsLoggedShortPagesStopLoading() {
        Exception boom = new Exception();
        // Kinds 6, 16 and 21 each log the throwable under a different tag. Kind 7 casts its input,
        // so a string gives ClassCastException.
        for (int kind : new int[] {6, 16, 21}) new ChatEventHandler(kind).accept(boom);
        assertEquals("failEvent", ShadowLog.getLogsForTag("NetworkManager").get(0).msg);
        assertSame(boom, ShadowLog.getLogsForTag("MainActivity").get(0).throwable);
        assertEquals("connectionState", ShadowLog.getLogsForTag("ChatViewModel").get(0).msg);
        fails(ClassCastException.class, null, () -> new ChatEventHandler(7).accept("x"));

        ChatState state = ChatState.instance;
        // Kind 25 takes a page size: a page of 20 leaves canLoadMore on, a shorter page of 15
        // turns it off, and null throws.
        ChatEventHandler pages = new ChatEventHandler(25);
        state.canLoadMore = true;
        pages.accept(20);
        assertTrue(state.canLoadMore);
        pages.accept(15);
        assertFalse(state.canLoadMore);
        fails(NullPointerException.class, null, () -> pages.accept(null));
    }

    @Test
    public void codesAndTyping() {
        // With null input, kind 2 resolves to 403 and kind 3 to -1.
        assertEquals(403, new ChatEventHandler(2).resolveCode(null));
        assertEquals(-1, new ChatEventHandler(3).resolveCode(null));
        List<String> told = new ArrayList<>();
        ChatState.instance.observers.add((key, value) -> told.add(key + value));
        // Kind 0 notifies ChatState observers with key "typing" and value true.
        new ChatEventHandler(0).run();
        assertEquals("[typingtrue]", told.toString());
    }

    @Test
    public void oneGlobalProviderUnderRacingThreads() throws Exception {
        Set registered = Collections.singleton(new Provider() {});
        ComponentContainer container = new ComponentContainer(Collections.singletonMap(ComponentKey.of(Provider.class), registered));
        // Cleared so the race below starts with no global instance.
        GlobalProvider.instance = null;
        ExecutorService pool = Executors.newFixedThreadPool(8);
        CyclicBarrier start = new CyclicBarrier(8);
        // The barrier releases all eight threads together, so their create calls overlap. Every
        // result must hold the registered set and the single global instance left after the race.
        Callable<Object> create = () -> { start.await(); return new ChatEventHandler(0).create(container); };
        for (Future<Object> f : pool.invokeAll(Collections.nCopies(8, create))) {
            ProviderSet set = (ProviderSet) f.get();
            assertSame(registered, set.entries);
            assertSame(GlobalProvider.instance, set.global);
        }
        pool.shutdown();
    }

    @Test
    public void surfaceHandedOverAndReleased() {
        TextureRenderer request = new TextureRenderer(new Size(1280, 720));
        // The request gets a surface backed by a new texture, and a holder is registered as its
        // release callback. Releasing the request makes that surface invalid.
        new ChatEventHandler(0).onSurfaceRequested(request);
        SurfaceHolder holder = (SurfaceHolder) request.onReleased;
        assertSame(request.surface, holder.surface);
        assertSame(holder.texture, shadowOf(holder.surface).getSurfaceTexture());
        request.release(null);
        assertFalse(holder.surface.isValid());
    }

    @Test
    public void valueTypes() {
        EventStoreConfig d = EventStoreConfig.DEFAULT;
        assertEquals("EventStoreConfig{maxStorageSizeInBytes=10485760, loadBatchSize=200, criticalSectionEnterTimeoutMs=10000, eventCleanUpAge=604800000, maxBlobByteSizePerRow=81920}", d.toString());
        // The hash is fixed by the default field values shown in toString above.
        assertEquals(2119610923, d.hashCode());
        assertEquals(d, new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920));
        assertNotEquals(d, new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81921));

        TransportContext tc = new TransportContext("a", Priority.DEFAULT, null);
        Event ev = new Event();
        // copy has a distinct but equal context, so equality and hashCode compare field values.
        PersistedEvent pe = new PersistedEvent(5, tc, ev), copy = new PersistedEvent(5, new TransportContext("a", Priority.DEFAULT, null), ev);
        assertEquals("PersistedEvent{id=5, transportContext=" + tc + ", event=" + ev + "}", pe.toString());
        assertEquals(pe, copy);
        assertEquals(pe.hashCode(), copy.hashCode());
        assertNotEquals(pe, new PersistedEvent(6, tc, ev));
        // hashCode throws NullPointerException when the context is null.
        fails(NullPointerException.class, null, () -> new PersistedEvent(5, null, ev).hashCode());
    }

    @Test
    public void prioritiesMapBothWays() {
        // Every priority maps to a value and back to itself.
        for (Priority p : Priority.values()) assertEquals(p, PriorityMapping.getPriority(PriorityMapping.getValue(p)));
        fails(IllegalStateException.class, "PriorityMapping is missing known Priority value null", () -> PriorityMapping.getValue(null));
    }
}
