package unnamed;

import android.content.Context;

import java.util.List;

/** The provinces the map can take a boundary from (DistrictData), under the name the map screen uses. */
public final class DrawingStore {
    private DrawingStore() {
    }

    public static List savedNames(Context context) {
        return DistrictData.provinces(context);
    }
}
