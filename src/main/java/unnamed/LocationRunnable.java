/*
 * Runnable that carries one of two location jobs, chosen by the constructor used. Mode 0 finishes
 * a pending location request through AppUtils2.finishLocationRequest. Mode 1 reports a location
 * timeout to ShiftManagerKt.onLocationTimeout, together with the activity. The host and target
 * fields are shared Object slots whose real types depend on mode, and run casts them back to
 * match.
 */
package unnamed;

import android.location.LocationManager;
import android.os.Handler;

import com.ixnolia.kurye.MainActivity;

public final class LocationRunnable implements Runnable {
    public final byte mode;
    public final Object host;
    public final BooleanHolder settings;
    public final LocationManager locationManager;
    public final Handler handler;
    public final Adapter callbackHolder;
    public final Object target;

    public LocationRunnable(LocationUpdateListener locationListener, BooleanHolder settings, LocationManager locationManager, Handler handler, Adapter callbackHolder, MainActivity context) {
        // Mode 1 layout: host holds the location listener and target holds the activity, which is
        // what the default branch of run casts them to.
        this.mode = 1;
        AppState state = AppState.INSTANCE;
        this.host = locationListener;
        this.settings = settings;
        this.locationManager = locationManager;
        this.handler = handler;
        this.callbackHolder = callbackHolder;
        this.target = context;
    }

    public LocationRunnable(LocationFixCallback callback, BooleanHolder settings, Adapter callbackHolder, Adapter pendingHolder, LocationManager locationManager, Handler handler) {

        // Mode 0 uses the slots the other way round: target holds the callback and host holds the
        // pending holder.
        this.mode = 0;

        this.settings = settings;
        this.handler = handler;
        this.callbackHolder = callbackHolder;
        this.target = callback;
        this.locationManager = locationManager;
        this.host = pendingHolder;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Object target = this.target;
        Object host = this.host;
        // Any mode other than 0 takes the timeout path. If a new constructor stores types that do
        // not match its mode, the casts below throw ClassCastException.
        switch (mode) {
            case 0:

                LocationFixCallback callback = (LocationFixCallback) target;
                Adapter pendingHolder = (Adapter) host;

                AppUtils2.finishLocationRequest(callback, settings, this.callbackHolder, pendingHolder, this.locationManager, this.handler);
                return;
            default:
                LocationUpdateListener locationListener = (LocationUpdateListener) host;

                MainActivity context = (MainActivity) target;
                AppState state = AppState.INSTANCE;

                ShiftManagerKt.onLocationTimeout(this.settings, this.locationManager, this.handler, this.callbackHolder, context, locationListener);
                return;
        }


    }
}
