// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which can't be had here: there
// is no push sender. The host delivers a push by starting the service with a message intent (or by
// calling onMessageReceived with a RemoteMessage it builds), and a new token with a NEW_TOKEN intent.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            b(intent);
        }
        a(intent);
        return START_NOT_STICKY;
    }

    // Handles one intent: a new token goes to onNewToken, a message to onMessageReceived.
    public void b(Intent intent) {
        String action = intent.getAction();
        if (ACTION_NEW_TOKEN.equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        } else if (ACTION_RECEIVE.equals(action) || action == null) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
    }

    // Called when an intent has been handled: the service has nothing left to do.
    public void a(Intent intent) {
        stopSelf();
    }
}
