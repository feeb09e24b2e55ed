package unnamed;

import android.content.Context;

import java.util.List;

/** The provinces (DistrictData) under the name the pickers use; a missing asset throws. */
public final class LocationData {
    private LocationData() {
    }

    public static List loadProvinces(Context context) {
        return DistrictData.provinces(context);
    }
}
