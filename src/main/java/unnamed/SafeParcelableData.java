/*
 * Parcelable that carries no fields: writeToParcel opens a header and closes it at once, and
 * CREATOR is ParcelCreator kind 10.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelableData extends d0 {
    public static final Parcelable.Creator<SafeParcelableData> CREATOR = new ParcelCreator((byte) 10);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.finishHeader(parcel, header);
    }
}
