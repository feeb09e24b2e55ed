package unnamed;

import android.location.Location;

/** Gets the location fix that was waited for, or null when none came. */
public interface LocationResultCallback {
    void onLocation(Location location);
}
