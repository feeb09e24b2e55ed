/*
 * Parcelable holder for one boolean, compared and hashed by that value alone and written to a
 * parcel as a single int field inside an object frame. Reading it back goes through the shared
 * ParcelCreator selected by byte tag 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends SafeParcelBase {
    /**
     * The tag passed to ParcelCreator selects which type it rebuilds, so it must stay unique to
     * this class among the creators sharing that factory.
     */
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator((byte) 1);
    public final boolean checked;

    public BooleanParcelable(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable)) {
            return false;
        }
        return this.checked == ((BooleanParcelable) obj).checked;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.checked)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObject receives the offset returned by beginObject, so the two calls must bracket
        // every field written for this object.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // The header declares field 1 ahead of the int that follows; the boolean travels as 1 for
        // true and 0 for false.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.checked ? 1 : 0);
        ParcelWriter.finishObject(parcel, start);
    }
}
