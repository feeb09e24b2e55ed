// Stand-in for Google Play services' ConnectionCallbacks: told when a client has connected. No
// client connects in this build (see com.google.android.gms.common.internal.a).
package unnamed;

import android.os.Bundle;

public interface ConnectionListener {
    void onConnected(Bundle hint);
}
