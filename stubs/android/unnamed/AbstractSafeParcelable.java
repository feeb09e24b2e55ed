// Stand-in for Play services' AbstractSafeParcelable: a Parcelable that writes itself with ParcelWriter. Its other names in the copied code extend it.
package unnamed;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
