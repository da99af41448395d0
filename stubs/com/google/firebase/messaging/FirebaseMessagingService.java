// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging): the host
// delivers pushes by calling onMessageReceived, and new tokens by onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base of the app's push service; delivers nothing by itself. */
public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
