package unnamed;

import android.location.LocationListener;
import android.os.Bundle;

/** A one-shot location request's listener; the providers' on/off and status changes mean nothing to it. */
public abstract class LocationUpdateListener implements LocationListener {
    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
