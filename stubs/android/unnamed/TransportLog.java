// Stand-in for datatransport's Logging: debug messages under a TRuntime tag.
package unnamed;

import android.util.Log;

public final class TransportLog {
    public static void log(String tag, String format, Object arg) {
        String fullTag = "TRuntime." + tag;
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }
}
