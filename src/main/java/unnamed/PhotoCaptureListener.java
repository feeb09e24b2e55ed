package unnamed;

import android.view.View;

import com.ixnolia.kurye.PaketlerimActivity;

/** "📷 Alış / Teslim resmi çek" on a listing package: the camera opens for that photo. */
public final class PhotoCaptureListener implements View.OnClickListener {
    public final PaketlerimActivity activity;
    public final long listingId;
    public final String kind;

    public PhotoCaptureListener(PaketlerimActivity activity, long listingId, String kind) {
        this.activity = activity;
        this.listingId = listingId;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.helper.captureCameraPhoto(listingId, kind);
    }
}
