/*
 * Play services client for the sign-in service. It passes 44 and the given settings to the base
 * client, and keeps the settings, the extras bundle and the session id. It always reports that
 * sign-in is required. When the settings name a package other than c's, it adds that name to the
 * request extras.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public final class SignInClient extends com.google.android.gms.common.internal.a {


    public final boolean signInRequired;
    public final ClientSettings clientSettings;
    public final Bundle extras;
    public final Integer sessionId;

    public SignInClient(Context context, Looper looper, ClientSettings request, Bundle bundle, ConnectionListener connectionListener, ValueCallback2 valueCallback2) {
        super(context, looper, 44, request, connectionListener, valueCallback2);
        this.signInRequired = true;
        this.clientSettings = request;
        this.extras = bundle;
        // The session id is read from the settings once, at construction.
        this.sessionId = (Integer) request.sessionId;
    }

    // Minimum Play services APK version.
    @Override
    public final int e() {
        return 12451000;
    }

    // Whether sign-in is required.
    @Override
    public final boolean k() {
        return this.signInRequired;
    }

    // Extra arguments sent with the service request.
    @Override
    public final Bundle p() {
        ClientSettings settings = this.clientSettings;
        // The extras field is the bundle passed in, so adding the key here also changes the
        // caller's bundle. Repeated calls only overwrite the same key.
        if (!c.getPackageName().equals((String) settings.packageName)) {
            this.extras.putString("com.google.android.gms.signin.internal.realClientPackageName", (String) settings.packageName);
        }
        return this.extras;
    }
}
