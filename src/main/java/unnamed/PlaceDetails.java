/*
 * Immutable parcelable record of a required name with phone, email, note, an active flag and a
 * rating. Equality and hashing ignore the email, so two records that differ only in email are
 * equal. writeToParcel writes the fields under ids 1 to 6 in declaration order, and the creator
 * must read the same ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PlaceDetails extends AbstractSafeParcelable {
   public static final Parcelable.Creator<PlaceDetails> CREATOR;
   public final String name;
   public final String phone;
   public final String email;
   public final String note;
   public final boolean active;
   public final int rating;

   public PlaceDetails(int rating, String name, String phone, String email, String note, boolean active) {
      super();
      // A null name is rejected here, before any field is set.
      Preconditions.checkNotNull(name);
      this.name = name;
      this.phone = phone;
      this.email = email;
      this.note = note;
      this.active = active;
      this.rating = rating;
   }

   public final boolean equals(Object other) {
      if (!(other instanceof PlaceDetails)) {
         return false;
      } else {
         PlaceDetails details = (PlaceDetails)other;
         return EqualityUtils.equal(this.name, details.name) && EqualityUtils.equal(this.note, details.note) && EqualityUtils.equal(this.phone, details.phone) && EqualityUtils.equal(this.active, details.active) && this.rating == details.rating;
      }
   }

   public final int hashCode() {
      boolean active = this.active;
      int rating = this.rating;
      return Arrays.hashCode(new Object[]{this.name, this.phone, this.note, active, rating});
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeString(parcel, 1, this.name);
      ParcelWriter.writeString(parcel, 2, this.phone);
      ParcelWriter.writeString(parcel, 3, this.email);
      ParcelWriter.writeString(parcel, 4, this.note);
      // Boolean and int fields each carry a 4-byte header; active is written as 1 or 0.
      ParcelWriter.writeHeader(parcel, 5, 4);
      int activeValue;
      if (this.active) {
         activeValue = 1;
      } else {
         activeValue = 0;
      }

      parcel.writeInt(activeValue);
      ParcelWriter.writeHeader(parcel, 6, 4);
      parcel.writeInt(this.rating);
      // Closes the header opened above, which frames the whole object in the parcel.
      ParcelWriter.finishObjectHeader(parcel, header);
   }

   static {
      CREATOR = new PlaceDetailsCreator((byte)8);
   }
}
