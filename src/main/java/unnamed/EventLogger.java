package unnamed;

import android.content.Context;

/** Records what the user did (see AppPreferences). */
public final class EventLogger {
    public static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public final void log(Context context, String event) {
        AppPreferences.INSTANCE.track(context, event);
    }
}
