// Stand-in for Firebase Messaging's entry class; what startSyncIfNecessary() does is not visible, so it records each run.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public int runs;

    public void startSyncIfNecessary() {
        runs++;
    }
}
