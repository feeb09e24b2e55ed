/*
 * Handles a tap on the accept or decline button for a job ad the firm has accepted. It disables
 * the button and sends ilan_kabulu_yanitla with the ad and the choice. On success it shows a toast
 * and, if the screen is still open, reloads the sections and the firm list. On failure it turns
 * the button back on and passes the error to FirmalarimResponseHandler with tag 6.
 */
package unnamed;

import android.view.View;

import com.ixnolia.kurye.FirmalarimActivity;

import org.json.JSONObject;

/**
 * A job ad's application was accepted by the firm: 0 the courier accepts (and becomes the firm's
 * courier), 1 declines (ilan_kabulu_yanitla).
 */
public final class ShiftApplyListener implements View.OnClickListener {
    public final String listing;
    public final FirmalarimActivity activity;
    public final byte kind;

    public ShiftApplyListener(String listing, FirmalarimActivity activity, byte kind) {
        this.listing = listing;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            boolean accept = this.kind == 0;
            // The button is disabled before the request so a second tap cannot send the answer
            // twice; only a failure turns it back on.
            view.setEnabled(false);
            FirmalarimActivity activity = this.activity;
            ApiClient2.call("ilan_kabulu_yanitla", new JSONObject().put("ilan", this.listing).put("kabul", accept))
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        // The toast appears even while the screen is finishing; only the reloads
                        // need the screen to still be open.
                        ToastUtil.show(activity, accept ? "Firmanın kuryesi oldunuz" : "Reddedildi", 0);
                        if (!activity.isFinishing()) {
                            activity.loadSections();
                            activity.refreshFirmaList();
                        }
                    })
                    .addOnFailureListener(MainExecutor.INSTANCE, e -> {
                        view.setEnabled(true);
                        new FirmalarimResponseHandler(activity, (byte) 6).onFailure(e);
                    });
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
