// Stand-in for Google Play services' BaseGmsClient (the client of one Play services API), which
// can't be had here: there is no Play services app on this host to bind to. It keeps what a client
// is made with; subclasses give the service's minimum version, whether sign-in is required and the
// extras of their service request.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import unnamed.ClientSettings;
import unnamed.ConnectionListener;
import unnamed.RemoteClient;
import unnamed.ValueCallback2;

public abstract class a implements RemoteClient {
    public final Context c;
    public final Looper looper;
    public final int serviceId;
    public final ClientSettings settings;
    public final ConnectionListener connectionListener;
    public final ValueCallback2 failureListener;
    public String disconnectReason;

    public a(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionListener connectionListener,
            ValueCallback2 failureListener) {
        this.c = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.connectionListener = connectionListener;
        this.failureListener = failureListener;
    }

    // The minimum Play services version the service needs.
    public abstract int e();

    public boolean k() {
        return false;
    }

    public Bundle p() {
        return new Bundle();
    }

    @Override
    public void disconnect(String reason) {
        this.disconnectReason = reason;
    }
}
