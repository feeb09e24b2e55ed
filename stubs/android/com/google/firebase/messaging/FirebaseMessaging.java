// Stand-in for Firebase Cloud Messaging's FirebaseMessaging, which can't be had here: there is no
// push sender and no Firebase project. The token is one this stand-in makes for the running app;
// pushes reach the app through the host calling its FirebaseMessagingService (see there).
package com.google.firebase.messaging;

import android.content.Context;

import java.util.UUID;

import unnamed.AppHandle;
import unnamed.Task2;
import unnamed.TaskFactory;
import unnamed.TokenStore;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    // No Firebase app is started in this build, so there is no app context to hold.
    public final Context context = null;
    public final AppHandle firebaseApp = AppHandle.getDefault();
    public final Metadata metadata = new Metadata();
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public static FirebaseMessaging c() {
        return getInstance();
    }

    public static TokenStore getStore(Context context) {
        return new TokenStore(context);
    }

    // The token, made on first use.
    public synchronized String a() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    // The token as a finished task.
    public Task2 e() {
        return TaskFactory.forResult(a());
    }
}
