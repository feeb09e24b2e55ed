package unnamed;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.ixnolia.kurye.MainActivity;

/**
 * The fix for a shift start, checked against the firm's centre: the best fix so far is kept, and
 * the first one close enough (or precise to 30 m) goes on to the start checks at once.
 */
public final class LocationCallback extends LocationUpdateListener {
    public final BooleanHolder done;
    public final Adapter best;
    public final double centreLat;
    public final double centreLng;
    public final LocationManager locationManager;
    public final Handler handler;
    public final MainActivity activity;

    public LocationCallback(BooleanHolder done, Adapter best, double centreLat, double centreLng, LocationManager locationManager, Handler handler, MainActivity activity) {
        this.done = done;
        this.best = best;
        this.centreLat = centreLat;
        this.centreLng = centreLng;
        this.locationManager = locationManager;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (done.value) return;
        Location previous = (Location) best.value;
        if (previous == null || location.getAccuracy() <= previous.getAccuracy()) best.value = location;
        if (ShiftManagerKt.isWithinAccuracy(location, centreLat, centreLng) || location.getAccuracy() <= 30.0f) {
            done.value = true;
            locationManager.removeUpdates(this);
            handler.removeCallbacksAndMessages(null);
            ShiftManagerKt.validateLocationAndStart(activity, location, centreLat, centreLng);
        }
    }
}
