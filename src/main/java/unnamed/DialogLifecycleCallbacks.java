/*
 * Lifecycle callbacks whose kind tag picks the job: kind 1 records each tracked activity's latest
 * stage in the shared ScreenStates map, and kind 0 only acts on destroy. Both kinds pass through
 * state(), which does nothing unless kind is 1.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

/**
 * Kind 0 closes the app-wide alert (AlertTracker) together with the screen that shows it. Kind 1
 * keeps ScreenStates and ScreenGuard.active up to date for the screens that are not excluded.
 */
public final class DialogLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Set excluded;
    public final ActivityActionMapper mapper;
    public final byte kind;

    public DialogLifecycleCallbacks(Set excluded, ActivityActionMapper mapper, byte kind) {
        this.excluded = excluded;
        this.mapper = mapper;
        this.kind = kind;
    }

    /**
     * Returns at once for kind 0 or an excluded class. A null state removes the entry, so a
     * destroyed screen leaves no stale row in the map.
     */
    private void state(Activity activity, String state) {
        if (kind != 1 || excluded.contains(activity.getClass())) return;
        Map states = ScreenStates.states;
        // The write and the containsValue check share one lock, so active reflects a single view.
        // Example: A paused and B resumed gives true.
        synchronized (states) {
            if (state == null) states.remove(activity);
            else states.put(activity, state);
            ScreenGuard.active = states.containsValue("resumed");
        }
    }

    @Override public final void onActivityCreated(Activity activity, Bundle bundle) { state(activity, "created"); }
    /**
     * Started is not recorded, so a screen keeps "stopped" until it is resumed.
     */
    @Override public final void onActivityStarted(Activity activity) { }
    @Override public final void onActivityResumed(Activity activity) { state(activity, "resumed"); }
    @Override public final void onActivityPaused(Activity activity) { state(activity, "paused"); }
    @Override public final void onActivityStopped(Activity activity) { state(activity, "stopped"); }
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        state(activity, null);
        // Only the screen that owns the alert clears it, so another screen's alert survives.
        if (kind == 0 && AlertTracker.owner == activity) {
            if (AlertTracker.currentDialog != null && AlertTracker.currentDialog.isShowing()) AlertTracker.currentDialog.dismiss();
            // Both fields are reset even when the dialog had already closed.
            AlertTracker.currentDialog = null;
            AlertTracker.owner = null;
        }
    }
}
