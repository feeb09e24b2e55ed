/*
 * Runs when a conversation dialog is dismissed. The shared handedBack holder picks the branch:
 * when true, the lists reload at once. When false, the reload waits for the server's answer to the
 * release request.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.ixnolia.yonetici.WhatsAppActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A WhatsApp conversation is closed: its refreshing stops and, unless it was handed back to the
 * assistant already, the conversation is released (wa_devri_birak); the lists reload.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Handler handler;
    public final RefreshTask refreshTask;
    public final BooleanHolder handedBack;
    public final WhatsAppActivity activity;
    public final String phone;

    public DismissListener(Handler handler, RefreshTask refreshTask, BooleanHolder handedBack, WhatsAppActivity activity, String phone) {
        this.handler = handler;
        this.refreshTask = refreshTask;
        this.handedBack = handedBack;
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Stopped first, so the refresh task no longer runs for a closed dialog.
        this.handler.removeCallbacks(this.refreshTask);
        if (this.handedBack.value) {
            this.activity.loadAllLists();
            return;
        }
        try {
            // The lists reload only in the callback, after the release is answered.
            this.activity.requestData("wa_devri_birak", new JSONObject().put("tel", this.phone), result -> {
                this.activity.loadAllLists();
                return UnitValue.INSTANCE;
            });
        } catch (JSONException e) {
            // The checked JSON exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
