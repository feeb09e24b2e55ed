// Stand-in for Firebase Cloud Messaging's Metadata: the app version the copied token code stores
// with a token. There is no app context here (see FirebaseMessaging), so it is unknown.
package com.google.firebase.messaging;

public final class Metadata {
    public String getAppVersionCode() {
        return null;
    }
}
