/*
 * Drives repeated location checks for the courier screen. startTracking sets the global tracking
 * flag, resets the mock-location detector's last fix, stores the system LocationManager and runs
 * the first check. checkLocation asks every enabled provider for one fresh fix and posts a
 * 15-second SwitchTask, or falls back to the last known fix when no provider is enabled. It then
 * posts a ShiftRunnable on AppState.handler after the konumAralik interval, 30 seconds by default.
 */
package unnamed;

import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.ixnolia.kurye.MainActivity;

public abstract class LocationHelper {
    public static void checkLocation(MainActivity activity) {
        // With tracking off, nothing is requested or scheduled from here.
        if (!AppState.tracking) return;

        // In idle mode, once three hours have passed since the stored time, retry in 30 s instead.
        SharedPreferences sharedPrefs = activity.getSharedPreferences("bosta_calis", 0);
        // A missing ilanPaketSon reads as 0, so active idle mode with no stored time takes this
        // branch at once.
        if (sharedPrefs.getBoolean("aktif", false) &&
                System.currentTimeMillis() - activity.getSharedPreferences("bosta_calis", 0).getLong("ilanPaketSon", 0L) >= 10800000L) {
            // This path skips both the location request and the normal konumAralik reschedule.
            AppState.handler.postDelayed(new ShiftRunnable(activity, (byte) 2), 30000L);
            return;
        }

        // A result of 0 means fine location is granted; without it no request is made, but the
        // next check is still scheduled.
        if (zq2.a(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            try {
                boolean isGpsEnabled = AppState.locationManager().isProviderEnabled("gps");
                boolean isNetworkEnabled = AppState.locationManager().isProviderEnabled("network");

                if (isGpsEnabled || isNetworkEnabled) {
                    // One flag and one listener serve both providers, and the same pair goes to
                    // the SwitchTask posted 15 seconds later.
                    final BooleanHolder flag = new BooleanHolder();
                    SingleLocationListener listener = new SingleLocationListener(flag, activity);

                    if (isGpsEnabled) {
                        // Single-update callbacks are delivered on the main looper.
                        AppState.locationManager().requestSingleUpdate("gps", listener, Looper.getMainLooper());
                    }
                    if (isNetworkEnabled) {
                        AppState.locationManager().requestSingleUpdate("network", listener, Looper.getMainLooper());
                    }

                    AppState.handler.postDelayed(new SwitchTask(flag, listener, activity), 15000L);
                } else {
                    // With both providers disabled, the GPS last fix is preferred and the network
                    // one is the fallback; a fix is passed on with false.
                    Location location = AppState.locationManager().getLastKnownLocation("gps");
                    if (location == null) {
                        location = AppState.locationManager().getLastKnownLocation("network");
                    }
                    if (location != null) {
                        MockLocationDetector.INSTANCE.handleLocation(activity, location, false);
                    }
                }
            } catch (SecurityException ignored) {
            }
        }

        long nextDelay = activity.getSharedPreferences("ayarlar", 0).getLong("konumAralik", 30000L);
        AppState.handler.postDelayed(new ShiftRunnable(activity, (byte) 3), nextDelay);
    }

    public static void startTracking(MainActivity activity) {
        if (AppState.tracking) return;
        AppState.tracking = true;

        // Both fields are reset under the detector's lock, so code synchronized on it never sees
        // one cleared without the other.
        synchronized (MockLocationDetector.INSTANCE) {
            MockLocationDetector.lastUpdateTime = 0L;
            MockLocationDetector.lastLocation = null;
        }

        Object systemService = activity.getSystemService("location");
        AppState.manager = (LocationManager) systemService;

        // Must follow storing the manager, since the check reads it through AppState.
        checkLocation(activity);
    }
}
