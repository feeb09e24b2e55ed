package unnamed;

import android.content.Context;

import java.util.List;

/** A province's districts and a district's neighbourhoods (DistrictData) under the names the pickers use. */
public final class RegionData {
    private RegionData() {
    }

    public static List subRegions(Context context, String province) {
        return DistrictData.districts(context, province);
    }

    public static List getNeighborhoods(Context context, String province, String district) {
        return DistrictData.neighborhoods(context, province, district);
    }
}
