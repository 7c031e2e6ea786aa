/*
 * A single class stands in for many callbacks, and the int kind fixed at construction picks what
 * accept, apply and resolveCode do. Through apply it reads the transport contexts that have stored
 * events from SQLite, checks whether a cursor has rows, encodes a payload to bytes, or takes the
 * first value of a pair. Through accept it logs failures under screen or component tags and
 * updates the shared ChatState paging flag. The surface, factory and run callbacks ignore kind.
 */
package event.store;

import chat.ChatState;

import common.ObjectBuilder;

import app.channel.EventConsumer;
import app.channel.TextureRenderer;

import encoding.Encoders;

import executors.ExecutorProvider;

import app.network.ConnectivityState;

import app.priority.PriorityMapping;

import surface.SurfaceHolder;

import transport.TransportContext;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;

import com.google.firebase.components.ComponentContainer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

public final class ChatEventHandler implements SqlFunction, results.ResultMapper, transform.Transformer, functions.Consumer, functions.Function, components.ComponentFactory, EventConsumer, functions.Action {
	// selects which callback this instance performs
	public final int kind;

	/**
	 * Kind is not checked: a value matched by no case falls to the default branch of each switch.
	 */
	public ChatEventHandler(int kind) {
		this.kind = kind;
	}

	@Override
	public void onSurfaceRequested(TextureRenderer textureRenderer) {
		// The texture is made on name 0 and detached at once, so it is not tied to a GL context
		// when handed out.
		SurfaceTexture surfaceTexture = new SurfaceTexture(0);
		// The buffer takes the requested resolution, so frames written to the surface come in at
		// that size.
		surfaceTexture.setDefaultBufferSize(textureRenderer.resolution.getWidth(), textureRenderer.resolution.getHeight());
		surfaceTexture.detachFromGLContext();
		Surface surface = new Surface(surfaceTexture);
		// The holder keeps the surface and its texture together, and the renderer gets it along
		// with the executor.
		textureRenderer.provideSurface(surface, ExecutorProvider.executor(), new SurfaceHolder(surface, 0, surfaceTexture));
	}

	@Override
	public void accept(Object object) {
		// Apart from kind 25, each branch casts the object to Throwable, so any other argument
		// throws ClassCastException.
		switch (kind) {
			case 6:
				Log.e("NetworkManager", "failEvent", (Throwable) object);
				break;
			case 7:
				Log.e("NetworkManager", "reconnect", (Throwable) object);
				break;
			case 9:
				Log.e("NetworkManager", "networkStateObserver", (Throwable) object);
				break;
			case 12:
				Log.e("NetworkManager", "disconnectEvent", (Throwable) object);
				break;
			case 13:
				Log.e("NetworkManager", "openEvent", (Throwable) object);
				break;
			case 16:
				Log.e("MainActivity", "messages observe", (Throwable) object);
				break;
			case 17:
				Log.e("MainActivity", "typing observe", (Throwable) object);
				break;
			case 18:
				Log.e("MainActivity", "SELECT_IMAGE_OR_VIDEO", (Throwable) object);
				break;
			case 19:
				Log.e("MainActivity", "SELECT_FILE", (Throwable) object);
				break;
			case 20:
				Log.e("ChatViewModel", "dialogStateUpdate", (Throwable) object);
				break;
			case 22:
				Log.e("ChatViewModel", "employeeTyping disposable", (Throwable) object);
				break;
			case 23:
				Log.e("ChatViewModel", "onMessageActionButtonClicked: go url", (Throwable) object);
				break;
			case 24:
				Log.e("ChatViewModel", "sendAttributes", (Throwable) object);
				break;
			case 25:
				// Kind 25 gets a loaded count: 12 is under 20, so canLoadMore turns false, while
				// 20 or more leaves it as it was; it is never set back to true.
				Integer num = (Integer) object;
				if (num.intValue() < 20) {
					ChatState.instance.canLoadMore = false;
				}
				break;
			case 26:
				Log.e("ChatViewModel", "loadPreviousMessages", (Throwable) object);
				break;
			case 27:
				Log.e("ChatViewModel", "employeeTyping", (Throwable) object);
				break;
			case 28:
				Log.e("ChatViewModel", "sendFeedback", (Throwable) object);
				break;
			// The default also covers kinds not listed, such as 21, which log as connectionState.
			default:
				Log.e("ChatViewModel", "connectionState", (Throwable) object);
				break;
		}
	}

	@Override
	public Object apply(Object object) {
		switch (kind) {
			case 0:
				// The join keeps only contexts with at least one event, and distinct returns each
				// context once however many events it has.
				Cursor cursor = ((SQLiteDatabase) object).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
				ArrayList arrayList;
				try {
					arrayList = new ArrayList();
					while (cursor.moveToNext()) {
						ObjectBuilder builder = TransportContext.builder();
						// Columns 1 to 3 are read; the _id in column 0 is selected but not used.
						builder.setBackendName(cursor.getString(1));
						byte[] extras = null;
						builder.priority = PriorityMapping.getPriority(cursor.getInt(2));
						String string = cursor.getString(3);
						if (string != null) {
							// A null extras column stays null, and anything else is
							// Base64-decoded.
							extras = Base64.decode(string, Base64.DEFAULT);
						}
						builder.extras = extras;
						arrayList.add(builder.build());
					}
				} finally {
					// The finally closes the cursor even when building a context throws.
					cursor.close();
				}
				return arrayList;
			case 1:
				return Boolean.valueOf(((Cursor) object).getCount() > 0);
			case 4:
				payload.Payload payload = (payload.Payload) object;
				payload.getClass();
				ObjectBuilder encoder = Encoders.encoder;
				encoder.getClass();
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				try {
					// An IOException is swallowed, so the result holds whatever bytes were written
					// before the failure, possibly none.
					encoder.encode(payload, byteArrayOutputStream);
				} catch (IOException unused) {
				}
				return byteArrayOutputStream.toByteArray();
			default:
				// Any kind other than 0, 1 and 4 expects a Pair and returns its first value.
				return (ConnectivityState) ((Pair) object).first;
		}
	}

	@Override
	public Object create(ComponentContainer container) {
		// All Provider components in the container are gathered into one set.
		Set providerSet = container.setOf(components.ComponentKey.of(providers.Provider.class));
		providers.GlobalProvider instance = providers.GlobalProvider.instance;
		// Double-checked locking creates the shared GlobalProvider once; the second check inside
		// the lock stops two threads that both saw null from each making one.
		if (instance == null) {
			synchronized (providers.GlobalProvider.class) {
				instance = providers.GlobalProvider.instance;
				if (instance == null) {
					instance = new providers.GlobalProvider(0);
					providers.GlobalProvider.instance = instance;
				}
			}
		}
		return new providers.ProviderSet(providerSet, instance);
	}

	@Override
	public Object resolveCode(results.Result result) {
		switch (kind) {
			default:
				// The result is ignored: kind 2 yields 403 and every other kind yields -1.
				return -1;
			case 2:
				return 403;
		}
	}

	@Override
	public void run() {
		// Marks the shared chat state as typing; nothing here ever clears it.
		ChatState.instance.setState("typing", true);
	}
}
