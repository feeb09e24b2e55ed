package unnamed;

import android.view.View;

import com.ixnolia.kurye.PaketlerimActivity;

/** A listing package's other photos: 0 the pickup photo taken late (optional), 1 the payment receipt. */
public final class PhotoClickListener implements View.OnClickListener {
    public final byte kind;
    public final PaketlerimActivity activity;
    public final long listingId;

    public PhotoClickListener(PaketlerimActivity activity, long listingId, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.listingId = listingId;
    }

    @Override
    public final void onClick(View view) {
        activity.helper.captureCameraPhoto(listingId, this.kind == 0 ? "alis" : "fis");
    }
}
