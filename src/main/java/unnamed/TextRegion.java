/*
 * Parcelable value for a text region: its text, bounding Rect, list of points and an x/y offset.
 * writeToParcel writes these as numbered fields 1 to 5 inside one header that finishHeader closes.
 * CREATOR is the RegionCreator used to rebuild it.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class TextRegion extends AbstractSafeParcelable {
   public static final Parcelable.Creator<TextRegion> CREATOR = new RegionCreator((byte)18);
   public final String text;
   public final Rect boundingBox;
   public final List points;
   public final float offsetX;
   public final float offsetY;

   public TextRegion(String paramString, Rect paramRect, List polys, float offsetX, float offsetY) {
      this.text = paramString;
      this.boundingBox = paramRect;
      this.points = polys;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      int header = ParcelWriter.beginHeader(out, 20293);
      ParcelWriter.writeString(out, 1, this.text);
      ParcelWriter.writeParcelable(out, 2, this.boundingBox, flags);
      ParcelWriter.writeList(out, 3, this.points);
      // Each float gets a field header of length 4 directly before its raw value.
      ParcelWriter.writeHeader(out, 4, 4);
      out.writeFloat(this.offsetX);
      ParcelWriter.writeHeader(out, 5, 4);
      out.writeFloat(this.offsetY);
      ParcelWriter.finishHeader(out, header);
   }
}
