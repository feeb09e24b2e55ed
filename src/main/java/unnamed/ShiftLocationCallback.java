package unnamed;

import android.app.Activity;
import android.location.Location;

/** Check-in at a place that needs the location: once the fix is in, the step goes to the server with it. */
public final class ShiftLocationCallback implements LocationFixCallback {
    public final long employeeId;
    public final String action;
    public final Activity activity;
    public final CompletionCallback onDone;

    public ShiftLocationCallback(long employeeId, String action, Activity activity, CompletionCallback onDone) {
        this.employeeId = employeeId;
        this.action = action;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final void onLocation(Location location) {
        if (this.activity.isFinishing()) return;
        // Without a fix the server decides (it refuses a check-in that needs one).
        AppUtils2.sendShiftEvent(this.employeeId, this.action, this.activity, this.onDone, location);
    }
}
