// Stand-in for the set of live Google API clients that a Google sign-out tells, with the connection
// each one holds. No Google API client is made in this build, so the set stays empty.
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class SignOutListener {
    public static final Set listeners = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    public final ClientConnection connection;

    public SignOutListener(ClientConnection connection) {
        this.connection = connection;
    }
}
