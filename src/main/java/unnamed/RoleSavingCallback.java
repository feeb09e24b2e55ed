/*
 * Stores a management role in preferences based on how an async call ended: "mudur" on success and
 * "patron" on failure, both under "yonetimRolu". Either way, unless the activity is finishing or
 * destroyed, it then runs JobTypeManager.fetchManagerDayCode with the same callback.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Map;

public final class RoleSavingCallback implements SuccessCallback, ErrorCallback {
	public final UiTask callback;
	public final Activity activity;
	public final SharedPreferences preferences;

    public RoleSavingCallback(SharedPreferences preferences, Activity activity, UiTask callback) {
        this.preferences = preferences;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object obj) {
        UiTask callback = this.callback;
        // The role is saved before the lifecycle check, so it persists even if the activity has
        // already gone. apply writes asynchronously.
        preferences.edit().putString("yonetimRolu", "mudur").apply();
        Activity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Map map = JobTypeManager.typeLabels;
        JobTypeManager.fetchManagerDayCode(activity, callback);
    }

    @Override
    public void onFailure(Exception exc) {
        UiTask callback = this.callback;
        // The failure path stores the other role value, so the preference is never left unset once
        // a result arrives.
        preferences.edit().putString("yonetimRolu", "patron").apply();
        Activity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Map map = JobTypeManager.typeLabels;
        JobTypeManager.fetchManagerDayCode(activity, callback);
    }
}
