package unnamed;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.ixnolia.kurye.MainActivity;

/**
 * The fix for a shift start when the firm has no centre on record: the latest fix is kept, and a
 * precise one (50 m) ends the wait at once.
 */
public final class SingleLocationCallback extends LocationUpdateListener {
    public final Adapter latest;
    public final BooleanHolder done;
    public final LocationManager locationManager;
    public final Handler handler;
    public final MainActivity activity;

    public SingleLocationCallback(Adapter latest, BooleanHolder done, LocationManager locationManager, Handler handler, MainActivity activity) {
        this.latest = latest;
        this.done = done;
        this.locationManager = locationManager;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (done.value) return;
        latest.value = location;
        if (location.getAccuracy() <= 50.0f) {
            ShiftManagerKt.onLocationTimeout(done, locationManager, handler, latest, activity, this);
        }
    }
}
