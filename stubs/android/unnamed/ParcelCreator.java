// Stand-in for the Play services / ML Kit SafeParcelable creators merged under one class (the kind picks the type). Reading these parcels back is not done here.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        throw new UnsupportedOperationException("Reading parcel kind " + kind + " is not supported");
    }

    @Override
    public Object[] newArray(int size) {
        return new Parcelable[size];
    }
}
