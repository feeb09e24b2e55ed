/*
 * Parcelable holder for a single non-null PendingIntent. It is compared and hashed by that intent,
 * and written as field 1 inside a header that ParcelWriter.finishHeader completes.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PendingIntentWrapper extends SafeParcelableBase {
    public static final Parcelable.Creator<PendingIntentWrapper> CREATOR = new ParcelCreator((byte) 21);
    public final PendingIntent pendingIntent;

    public PendingIntentWrapper(PendingIntent pendingIntent) {
        ArgChecks.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    /**
     * Equality and hashCode both use only pendingIntent, so wrappers around equal intents behave
     * as the same key in sets and maps.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PendingIntentWrapper)) {
            return false;
        }
        return ObjectUtil.equal(this.pendingIntent, ((PendingIntentWrapper) other).pendingIntent);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.pendingIntent});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns the start position that finishHeader needs to close the header.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
