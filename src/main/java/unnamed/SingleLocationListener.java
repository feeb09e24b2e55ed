package unnamed;

import android.location.Location;

import com.ixnolia.kurye.MainActivity;

/** The home screen's single fix while on shift (gps or network, whichever comes first) is shared with the firm. */
public final class SingleLocationListener extends LocationUpdateListener {
    public final BooleanHolder done;
    public final MainActivity activity;

    public SingleLocationListener(BooleanHolder done, MainActivity activity) {
        this.done = done;
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (done.value) return;
        done.value = true;
        AppState.getLocationManager().removeUpdates(this);
        MockLocationDetector.INSTANCE.check(activity, location, true);
    }
}
