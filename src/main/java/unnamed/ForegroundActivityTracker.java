package unnamed;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** The signed-in screen in the foreground (ActivityHooks kind 2 keeps it), without holding it alive. */
public final class ForegroundActivityTracker {
    public static volatile Reference currentActivity;

    private ForegroundActivityTracker() {
    }

    public static void track(Activity activity) {
        currentActivity = new WeakReference(activity);
    }

    public static void clear() {
        currentActivity = null;
    }
}
