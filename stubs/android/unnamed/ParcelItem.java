// Stand-in for a Play services parcel item that BundleParcel carries in its typed array.
package unnamed;

import android.os.Parcel;

public final class ParcelItem extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
