/*
 * Sends the courier's yes or no for one waiting item to a server function and updates the firms
 * screen with the outcome. The kind picks the function and the body's id key, and its parity picks
 * the answer. The button is turned off before the call and turned on again only on failure. On
 * success a toast shows and, if the screen is still open, its sections and firm list reload. On
 * failure a per-type code goes to FirmalarimResponseHandler.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.ixnolia.kurye.FirmalarimActivity;

import org.json.JSONObject;

/**
 * Yes or no to what waits in the courier's firms screen: 0/1 a task offer (gorev_teklifi_karar),
 * 2/3 a shift request (kurye_teklif_yanitla), 4/5 a changed task region (gorev_degisikligi_yanitla).
 */
public final class RequestClickListener implements View.OnClickListener {
    public final Button button;
    public final long id;
    public final FirmalarimActivity activity;
    public final byte kind;

    public RequestClickListener(Button button, long id, FirmalarimActivity activity, byte kind) {
        this.button = button;
        this.id = id;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Even kinds accept and odd ones refuse: kind 3 gives 3 % 2 = 1, so false, which
            // refuses a shift request.
            boolean yes = this.kind % 2 == 0;
            String name;
            JSONObject body;
            int failure;
            // Kinds 0 and 1 are task offers and 2 and 3 are shift requests; every kind from 4 up
            // takes the region-change branch.
            if (this.kind < 2) {
                name = "gorev_teklifi_karar";
                body = new JSONObject().put("id", this.id).put("kabul", yes);
                // The failure code is the kind given to FirmalarimResponseHandler, so each request
                // type gets its own failure handling.
                failure = 2;
            } else if (this.kind < 4) {
                name = "kurye_teklif_yanitla";
                body = new JSONObject().put("istek_id", this.id).put("kabul", yes);
                failure = 3;
            } else {
                name = "gorev_degisikligi_yanitla";
                body = new JSONObject().put("id", this.id).put("kabul", yes);
                failure = 5;
            }
            // One answer per card: the button stays off unless the answer fails.
            this.button.setEnabled(false);
            FirmalarimActivity activity = this.activity;
            ApiClient2.call(name, body)
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        ToastUtil.show(activity, yes ? "Kabul edildi" : "Reddedildi", 0);
                        if (!activity.isFinishing()) {
                            activity.loadSections();
                            activity.refreshFirmaList();
                        }
                    })
                    .addOnFailureListener(MainExecutor.INSTANCE, e -> {
                        this.button.setEnabled(true);
                        new FirmalarimResponseHandler(activity, (byte) failure).onFailure(e);
                    });
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
