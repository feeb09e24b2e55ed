/*
 * Holds a bundle, an item array, a count and a location, and writes them as numbered fields 1 to 4
 * inside one object header. CREATOR is a ParcelCreator built with code 4.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new ParcelCreator((byte) 4);
    public Bundle bundle;
    public ParcelItem[] items;
    public int count;
    public LocationInfo location;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int g = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.bundle);
        ParcelWriter.writeTypedArray(parcel, 2, this.items, i);
        int i2 = this.count;
        // The field 3 header declares a 4-byte payload, which matches the single writeInt that
        // follows.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(i2);
        ParcelWriter.writeParcelable(parcel, 4, this.location, i);
        // Closes the object using the position beginObject returned, so every field written above
        // falls inside it.
        ParcelWriter.finishObject(parcel, g);
    }
}
