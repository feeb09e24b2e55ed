/*
 * Application lifecycle callbacks whose behavior is chosen by a mode byte fixed at construction.
 * Modes 0, 1 and 2 hold an ActivityActionMapper whose Boolean result for an activity gates the
 * work. Every other mode, including the 3 set by the no-argument constructor, holds a weakly keyed
 * set of intents. In that mode each newly seen launch intent is checked once for notification
 * analytics data, and the intent leaves the set when its activity pauses while finishing. Mode 0
 * may request location on resume, mode 1 updates a flag on resume and may retitle the activity,
 * and mode 2 tracks and clears a foreground activity reference.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.esnavia.calisan.R;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ActivityHooks implements Application.ActivityLifecycleCallbacks {
	/**
	 * Selects the branch taken by every callback; 0, 1 and 2 cast delegate to
	 * ActivityActionMapper, and any other value casts it to Set.
	 */
	public final byte kind;
	public final Object delegate;

	public ActivityHooks(ActivityActionMapper event, byte mode) {
		kind = mode;
		delegate = event;
	}

	public ActivityHooks() {
		kind = 3;
		// The set is backed by a WeakHashMap, so it holds intents only weakly and an entry
		// disappears once its intent is no longer strongly reachable elsewhere.
		final WeakHashMap map = new WeakHashMap();
		delegate = Collections.newSetFromMap(map);
	}

	// Unused no-op hooks.
	private void onIgnoredPaused(Activity activity) {
	}

	private void onIgnoredStopped(Activity activity) {
	}

	private void onIgnoredSaveState(Activity activity, Bundle bundle) {
	}

	private void onIgnoredDestroyed(Activity activity) {

	}

	private void onIgnoredStarted(Activity currentActivity) {
	}

	@Override
	public final void onActivityCreated(final Activity currentActivity, Bundle bundle) {
		// The value is copied to a local once, so every switch arm sees the same kind and
		// delegate.
		byte mode = this.kind;
		Object delegate2 = delegate;
		switch(mode) {
			default:
				Intent intent = currentActivity.getIntent();
				// Set.add returns false for an intent already present, so a repeat create with the
				// same intent skips analytics handling.
				if (intent != null && ((Set) delegate2).add(intent)) {
					Bundle analyticsData = null;
					// Reading extras can throw a RuntimeException; it is logged and analyticsData
					// stays null, which skips the rest of the branch.
					try {
						Bundle extras = intent.getExtras();
						if (extras != null) {
							analyticsData = extras.getBundle("gcm.n.analytics_data");
						}
					} catch (RuntimeException e) {
						Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e);
					}

					// A missing key gives null, which never equals "1", so only events flagged
					// with "1" are processed.
					if (analyticsData != null && "1".equals(analyticsData.getString("google.c.a.e"))) {
						if ("1".equals(analyticsData.getString("google.c.a.tc"))) {
							AppHandle app = AppHandle.getDefault();
							app.ensureAlive();
							if (app.components.get(AnalyticsBridge.class) != null) {
								MiscHelper.throwClassCast();
								return;
							}
							if (Log.isLoggable("FirebaseMessaging", 3)) {
								Log.d("FirebaseMessaging", "Received event with track-conversion=true. Setting user property and reengagement event");
							}
							// Reached only when no AnalyticsBridge component is registered.
							Log.w("FirebaseMessaging", "Unable to set user property for conversion tracking:  analytics library is missing");
						} else if (Log.isLoggable("FirebaseMessaging", 3)) {
							Log.d("FirebaseMessaging", "Received event with track-conversion=false. Do not set user property");
						}
						// Logged whether track-conversion is "1" or not, as long as the event flag
						// was "1".
						MessageEventLogger.logEvent("", analyticsData);
					}
				}

				break;
			case 2:
				// getClass() only forces a NullPointerException on a null activity; its result is
				// discarded, as in the other arms.
				currentActivity.getClass();
				break;
			case 1:
				currentActivity.getClass();
				// The title is replaced only when the mapper returns false and the current title,
				// or null when absent, matches the app_name string.
				if (!(Boolean) ((ActivityActionMapper) delegate2).apply(currentActivity)) {
					CharSequence title = currentActivity.getTitle();
					if (Checks.areEqual(title != null ? title.toString() : null, currentActivity.getString(R.string.app_name))) {
						final Map map = JobTypeManager.typeLabels;
						// isCourier picks between two fixed title strings.
						currentActivity.setTitle(JobTypeManager.isCourier(currentActivity) ? "Nordalin Kurye" : "Nordalin Çalışan");
					}
				}
				break;
			case 0:
				currentActivity.getClass();
				break;
		}
	}

	@Override
	public final void onActivityDestroyed(Activity currentActivity) {
		switch (kind) {
			case 1:
				currentActivity.getClass();
				break;
			case 0:
				currentActivity.getClass();
				break;
			case 2:
				currentActivity.getClass();
				// A null reference and a cleared referent both give null, which never equals the
				// live destroyed activity, so the tracker is cleared only when it points at that
				// very activity.
				final Reference reference1 = ForegroundActivityTracker.currentActivity;
				Activity activity = null;
				Activity activity2;
				if (reference1 == null) {
					activity2 = activity;
				} else {
					activity2 = (Activity) reference1.get();
				}

				if (activity2 == currentActivity) {
					ForegroundActivityTracker.clear();
				}
				break;
			default: break;
		}
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		switch (kind) {
			default:
				// Only a finishing activity drops its intent from the set; a plain pause keeps it
				// so a later create with the same intent is still treated as seen.
				if (activity.isFinishing()) {
					((Set) delegate).remove(activity.getIntent());
				}
				break;
			case 2:
				activity.getClass();
				break;
			case 1:
				activity.getClass();
				break;
			case 0:
				activity.getClass();
				break;
		}
	}

	@Override
	public final void onActivityResumed(final Activity activity) {
		switch (kind) {
			case 2:
				activity.getClass();
				Set set = RoleNavigator.authActivities;
				final Class clazz = activity.getClass();
				// Activities whose class is in authActivities are never tracked; any other one is
				// tracked only when the mapper returns true.
				if (!set.contains(clazz)) {
					final Boolean value = (Boolean) ((ActivityActionMapper) delegate).apply(activity);
					if (value.booleanValue()) {
						ForegroundActivityTracker.track(activity);
					}
				}
				break;
			case 1:
				activity.getClass();
				final Boolean value2 = (Boolean) ((ActivityActionMapper) delegate).apply(activity);
				// Overwritten on every resume with the mapper result for the resumed activity.
				RequestRegistry.active = value2.booleanValue();
				break;
			case 0:
				activity.getClass();
				final Boolean value3 = (Boolean) ((ActivityActionMapper) delegate).apply(activity);
				if (value3.booleanValue()) {
					// Location is requested only when the mapper returns true for this activity.
					LocationRequestHelper.requestLocationIfDue(activity, false);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		switch (kind) {
			case 0:
				activity.getClass();
				// Both arguments are null-checked the same way in modes 0, 1 and 2.
				outState.getClass();
				break;
			case 2:
				activity.getClass();
				outState.getClass();
				break;
			case 1:
				activity.getClass();
				outState.getClass();
				break;
			default:
				break;
		}
	}

	@Override
	public final void onActivityStarted(Activity currentActivity) {
		byte mode = this.kind;
		switch (mode) {
			case 0:
				currentActivity.getClass();
				break;
			case 1:
				currentActivity.getClass();
				// The same retitle check as in onActivityCreated, run again on each start.
				if (!(Boolean) ((ActivityActionMapper) delegate).apply(currentActivity)) {
					CharSequence cs = currentActivity.getTitle();
					if (Checks.areEqual(cs != null ? cs.toString() : null, currentActivity.getString(R.string.app_name))) {
						final Map map = JobTypeManager.typeLabels;
						currentActivity.setTitle(JobTypeManager.isCourier(currentActivity) ? "Nordalin Kurye" : "Nordalin Çalışan");
					}
				}
				break;
			case 2:
				currentActivity.getClass();
				break;
			default:
				break;
		}
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		byte mode = kind;
		switch(mode) {
			case 1:
				activity.getClass();
				break;
			case 0:
				activity.getClass();
				break;
			case 2:
				activity.getClass();
				break;
			default:
				break;
		}
	}
}
