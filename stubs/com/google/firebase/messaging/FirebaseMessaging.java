// Stand-in for Firebase Messaging's entry class; what k() does is not visible, so it records each run.
package com.google.firebase.messaging;

import app.context.ChatContext;

public class FirebaseMessaging {
    public static ChatContext l;
    public int runs;

    public void k() {
        runs++;
    }
}
