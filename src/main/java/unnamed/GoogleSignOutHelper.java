/*
 * Signs the user out locally by clearing the context's stored sign-in state, then notifies the
 * shared connection manager. Listeners are consulted first, and the manager step runs under
 * ApiConnectionManager.lock so it cannot race with that shared instance being replaced.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;
import java.util.Set;

public abstract class GoogleSignOutHelper {
    public static final RequestBodyWriter logger = new RequestBodyWriter("GoogleSignInCommon", new String[0]);

    public static void clearSignInState(Context context) {
        SignInStore.forContext(context).clear();
        Set listeners = SignOutListener.listeners;
        synchronized (listeners) {
        }
        Iterator it = listeners.iterator();
        if (it.hasNext()) {
            ((SignOutListener) it.next()).getClass();
            throw new UnsupportedOperationException();
        }
        synchronized (ApiConnectionManager.lock) {
            ApiConnectionManager manager = ApiConnectionManager.instance;
            if (manager != null) {
                // The counter is raised before message 10 is queued, so the handler sees the new
                // count when it processes that message.
                manager.signOutCount.incrementAndGet();
                Handler handler = manager.handler;
                // Putting the message at the front of the queue lets it run before any work
                // already posted to this handler.
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
            }
        }
    }
}
