/*
 * Lifecycle callbacks that log when a screen is created and destroyed, and record its simple class
 * name in ActivityRecorder each time it resumes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

// Logs the screens as they come up and records them with ActivityRecorder.
public final class ActivityLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle state) {
        Log.d("Ekran", "açıldı: " + activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Resume is recorded rather than create, so coming back to a screen adds it again and the
        // recorder's last entry is the screen in front.
        ActivityRecorder.INSTANCE.record(activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Log.d("Ekran", "kapandı: " + activity.getClass().getSimpleName());
    }

    /**
     * The remaining lifecycle events are not used.
     */
    @Override public final void onActivityStarted(Activity activity) { }
    @Override public final void onActivityPaused(Activity activity) { }
    @Override public final void onActivityStopped(Activity activity) { }
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle state) { }
}
