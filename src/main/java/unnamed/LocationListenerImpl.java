/*
 * Keeps the most accurate fix in the shared holder best. When a fix is accurate to 50 m or better,
 * it hands every shared holder, the manager and the handler to AppUtils2.finishLocationRequest,
 * which ends the request.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

/**
 * Collects location updates while a check-in waits: the most accurate fix is kept, and one
 * within 50 m ends the wait at once (otherwise the timeout does).
 */
public final class LocationListenerImpl implements LocationListener {
    public final LocationFixCallback callback;
    public final BooleanHolder done;
    public final Adapter best;
    public final Adapter self;
    public final LocationManager manager;
    public final Handler handler;

    public LocationListenerImpl(LocationFixCallback callback, BooleanHolder done, Adapter best, Adapter self, LocationManager manager, Handler handler) {
        this.callback = callback;
        this.done = done;
        this.best = best;
        this.self = self;
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public final void onLocationChanged(Location location) {
        Location previous = (Location) this.best.value;
        // A lower accuracy value is a smaller error radius; on a tie the newer fix replaces the
        // older one.
        if (previous == null || location.getAccuracy() <= previous.getAccuracy()) {
            this.best.value = location;
        }
        // A 80 m fix is stored but the wait goes on, while a 40 m fix ends it. The done flag is
        // not read here and is only passed on.
        if (location.getAccuracy() <= 50.0f) {
            AppUtils2.finishLocationRequest(this.callback, this.done, this.best, this.self, this.manager, this.handler);
        }
    }

    /**
     * Provider status and availability changes are ignored; only fixes count.
     */
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
