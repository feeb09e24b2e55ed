/*
 * Immutable value object that Android can pass in a Parcel; each field is written under its own
 * numbered id, between a header that is opened and closed around them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel
extends SafeParcelBase {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ParcelCreator((byte)14);
    public final SafeParcelableData[] entries;
    public final GeoPoint end;
    public final boolean enabled;
    public final String label;
    public final GeoPoint start;
    public final String tag;
    public final float weight;

    public ResultParcel(SafeParcelableData[] entries, GeoPoint start, GeoPoint end, String label, float weight, String tag, boolean enabled) {
        this.entries = entries;
        this.start = start;
        this.end = end;
        this.label = label;
        this.weight = weight;
        this.tag = tag;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeArray(parcel, 2, this.entries, n);
        ParcelWriter.writeParcelable(parcel, 3, this.start, n);
        ParcelWriter.writeParcelable(parcel, 4, this.end, n);
        ParcelWriter.writeString(parcel, 5, this.label);
        // Fixed-width fields get a header with size 4, followed by the raw value, because a float
        // occupies four bytes.
        ParcelWriter.writeFixedHeader(parcel, 6, 4);
        parcel.writeFloat(this.weight);
        ParcelWriter.writeString(parcel, 7, this.tag);
        ParcelWriter.writeFixedHeader(parcel, 8, 4);
        // The boolean is stored as an int: 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        // finishHeader uses the position returned by beginHeader to close the block.
        ParcelWriter.finishHeader(parcel, header);
    }
}
