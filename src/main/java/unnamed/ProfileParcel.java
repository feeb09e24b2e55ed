/*
 * Immutable profile values written to a Parcel as numbered fields between begin and finish
 * markers; CREATOR is a ParcelCreator built with kind 19. Field numbers follow write order, not
 * constructor order: code is field 5 and phone field 6.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProfileParcel extends SafeParcelBase {
    public final String firstName;
    public final String lastName;
    public final String email;
    public final String phone;
    public final int code;
    public final boolean active;
    public static final Parcelable.Creator<ProfileParcel> CREATOR = new ParcelCreator((byte) 19);

    public ProfileParcel(int code, String firstName, String lastName, String email, String phone, boolean active) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.code = code;
        this.active = active;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header position is passed to finishObject, which completes the object
        // header once every field is written.
        int headerPosition = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, firstName);
        ParcelWriter.writeString(parcel, 2, lastName);
        ParcelWriter.writeString(parcel, 3, email);
        // Fixed-size fields get an explicit header with size 4 followed by a raw int; active is
        // stored as 1 or 0.
        ParcelWriter.writeHeader(parcel, 4, 4);
        boolean isActive = active;
        parcel.writeInt(isActive ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(code);
        // Phone is written last as field 6 even though it is the fourth string field.
        ParcelWriter.writeString(parcel, 6, phone);
        ParcelWriter.finishObject(parcel, headerPosition);
    }
}
