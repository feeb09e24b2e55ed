/*
 * Handles a listing dialog button by building the JSON body {"ilan": listingId} and passing it to
 * the activity's runAction, together with a server function name and the success message to show.
 * Kind 0 picks the withdraw function; every other kind, not only 1, picks apply.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.PaketIlanlariActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** The listing dialog's buttons: 0 withdraws the courier's application, 1 accepts the terms and applies. */
public final class ListingActionListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final PaketIlanlariActivity activity;
    public final long listingId;

    public ListingActionListener(PaketIlanlariActivity activity, long listingId, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.listingId = listingId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        JSONObject body;
        try {
            body = new JSONObject().put("ilan", listingId);
        } catch (JSONException e) {
            // onClick cannot throw checked exceptions, so the JSONException that put declares is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        switch (this.kind) {
            case 0:
                activity.runAction("paket_ilani_basvuru_geri_al", body, "Başvurunuz geri alındı");
                return;
            // Any kind other than 0 reaches here.
            default:
                activity.runAction("paket_ilani_basvur", body, "Başvurunuz gönderildi; işletme seçerse paket size düşer");
                return;
        }
    }
}
