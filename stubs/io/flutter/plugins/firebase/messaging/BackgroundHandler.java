// Stand-in for the messaging plug-in's background executor: hands a message intent to the registered handler.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

public class BackgroundHandler {
    public Consumer<Intent> handler;

    public void executeDartCallbackInBackgroundIsolate(Intent intent, CountDownLatch latch) {
        try {
            if (handler != null) {
                handler.accept(intent);
            }
        } finally {
            latch.countDown();
        }
    }
}
