// Stand-in for Firebase Cloud Messaging's FirebaseMessagingRegistrar: makes the messaging component
// for a component container. There is one FirebaseMessaging stand-in, whatever the container.
package com.google.firebase.messaging;

public final class FirebaseMessagingRegistrar {
    public static FirebaseMessaging a(Object container) {
        return FirebaseMessaging.getInstance();
    }
}
