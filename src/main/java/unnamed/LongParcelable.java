/*
 * Parcelable wrapper around a single long that is compared and hashed by that value and written as
 * one field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LongParcelable extends d0 {
    public static final Parcelable.Creator<LongParcelable> CREATOR = new ParcelCreator((byte) 29);
    public final long value;

    public LongParcelable(long value) {
        // Boxing and then unboxing leaves the value unchanged.
        this.value = Long.valueOf(value);
    }

    @Override
    public final boolean equals(Object object) {
        boolean z = object instanceof LongParcelable;
        if (!z) {
            return false;
        }
        long l = ((LongParcelable) object).value;
        return this.value == l;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so equal values give equal hashes, matching equals.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // begin returns a position that finish uses to close the block; the 8 passed to
        // writeHeader matches the byte width of the long written next.
        int header = ParcelWriter.begin(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.value);
        ParcelWriter.finish(parcel, header);
    }
}
