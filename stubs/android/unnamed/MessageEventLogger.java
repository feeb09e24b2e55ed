// Stand-in for Firebase Cloud Messaging's analytics logging: this build has no analytics library,
// so an event is only reported as not logged.
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class MessageEventLogger {
    public static void logEvent(String event, Bundle data) {
        Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
    }
}
