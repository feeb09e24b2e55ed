package unnamed;

import android.app.AlertDialog;

import com.ixnolia.yonetici.MasalarActivity;

import org.json.JSONObject;

/** A table's dialog that sends what was picked for its bill; once taken, it closes. */
public final class OrderSheet {
    public final MasalarActivity activity;
    public final AlertDialog dialog;

    public OrderSheet(MasalarActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void submit(String function, JSONObject request) {
        activity.callFunction(function, request, "Masaya eklendi.", result -> {
            dialog.dismiss();
            activity.reload();
            return UnitValue.INSTANCE;
        });
    }
}
