/*
 * Forwards a click in a task offer's dialog to JobTypeManager.handleTaskOffer with the offer's id,
 * data and follow-up Attempt. Kind 0 passes true to accept; any other kind passes false to refuse.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.MainActivity;

import java.util.Map;

/** A task offer's dialog buttons: 0 accepts, 1 refuses (gorev_teklifi_karar). */
public final class OfferResponseListener implements DialogInterface.OnClickListener {
    public final long id;
    public final MainActivity activity;
    public final Map offer;
    public final Attempt after;
    public final byte kind;

    public OfferResponseListener(long id, MainActivity activity, Map offer, Attempt after, byte kind) {
        this.id = id;
        this.activity = activity;
        this.offer = offer;
        this.after = after;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button index is ignored; the kind fixed at construction alone decides accept
        // or refuse.
        JobTypeManager.handleTaskOffer(id, activity, offer, after, kind == 0);
    }
}
