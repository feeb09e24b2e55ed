// Stand-in for Firebase Cloud Messaging's RemoteMessage, which can't be had here: one push message,
// its payload in bundle. data is the payload as a map of the app's own string fields; it stays null
// until a reader builds it from the bundle (KuryeMesajServisi does).
package com.google.firebase.messaging;

import android.os.Bundle;

import unnamed.CompactMap;

public final class RemoteMessage {
    public final Bundle bundle;
    public CompactMap data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
