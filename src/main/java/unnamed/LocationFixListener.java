package unnamed;

import android.location.Location;

import com.ixnolia.kurye.KuryeService;

/** The background service's single fix (gps or network, whichever comes first) is shared with the firm. */
public final class LocationFixListener extends LocationUpdateListener {
    public final BooleanHolder done;
    public final KuryeService service;

    public LocationFixListener(BooleanHolder done, KuryeService service) {
        this.done = done;
        this.service = service;
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (done.value) return;
        done.value = true;
        service.locationManager.removeUpdates(this);
        MockLocationDetector.INSTANCE.onLocation(service, location, true);
    }
}
