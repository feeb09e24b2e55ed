package unnamed;

import android.content.Context;

import java.util.List;

/** The districts of a province (DistrictData) under the name the region picker uses. */
public final class FileLister {
    private FileLister() {
    }

    public static List list(Context context, String province) {
        return DistrictData.districts(context, province);
    }
}
