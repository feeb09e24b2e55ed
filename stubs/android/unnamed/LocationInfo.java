// Stand-in for a Play services location parcel that BundleParcel carries.
package unnamed;

import android.os.Parcel;

public final class LocationInfo extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
