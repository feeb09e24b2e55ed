package unnamed;

import android.location.Location;
import android.location.LocationManager;

import com.ixnolia.kurye.MainActivity;

/**
 * 15 s after a shift start asked for a fix: the best fix so far, else the last known one, goes to
 * the start checks; with none the courier is asked to let the phone find its place, and the start
 * is tried again on return (mesai.konumDuzelt).
 */
public final class FallbackRunnable implements Runnable {
    public final BooleanHolder done;
    public final LocationManager locationManager;
    public final LocationCallback listener;
    public final Adapter best;
    public final MainActivity activity;
    public final double centreLat;
    public final double centreLng;

    public FallbackRunnable(BooleanHolder done, LocationManager locationManager, LocationCallback listener, Adapter best, MainActivity activity, double centreLat, double centreLng) {
        this.done = done;
        this.locationManager = locationManager;
        this.listener = listener;
        this.best = best;
        this.activity = activity;
        this.centreLat = centreLat;
        this.centreLng = centreLng;
    }

    @Override
    public final void run() {
        if (done.value) return;
        done.value = true;
        locationManager.removeUpdates(listener);
        Location location = (Location) best.value;
        try {
            if (location == null) location = locationManager.getLastKnownLocation("gps");
            if (location == null) location = locationManager.getLastKnownLocation("network");
        } catch (SecurityException denied) {
            location = null;
        }
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (location == null) {
            activity.getSharedPreferences("mesai", 0).edit().putLong("konumDuzelt", System.currentTimeMillis()).apply();
            ShiftManagerKt.showStatusMessage(AppState.INSTANCE, activity,
                    "Konum alınamadı. Haritaları açıp konumunuz yerine oturunca uygulamaya dönün; mesai yeniden denenir.");
            return;
        }
        ShiftManagerKt.validateLocationAndStart(activity, location, centreLat, centreLng);
    }
}
