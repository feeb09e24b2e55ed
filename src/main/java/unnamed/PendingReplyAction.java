package unnamed;

import android.app.AlertDialog;

import com.ixnolia.yonetici.WhatsAppActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The assistant's unsent replies in an open conversation (wa_bekleyen_yanit): 0 "Devam et,
 * gönder" sends them and hands the conversation back to the assistant, which closes it here;
 * 1 "İptal et" drops them (the conversation's next reading shows it).
 */
public final class PendingReplyAction implements Task {
    public final BooleanHolder handedBack;
    public final WhatsAppActivity activity;
    public final String phone;
    public final AlertDialog dialog;
    public final byte kind;

    public PendingReplyAction(BooleanHolder handedBack, WhatsAppActivity activity, String phone, AlertDialog dialog, byte kind) {
        this.handedBack = handedBack;
        this.activity = activity;
        this.phone = phone;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        boolean send = this.kind == 0;
        try {
            this.activity.requestData("wa_bekleyen_yanit", new JSONObject().put("tel", this.phone).put("gonder", send), result -> {
                if (send) {
                    this.handedBack.value = true;
                    this.dialog.dismiss();
                }
                return UnitValue.INSTANCE;
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return UnitValue.INSTANCE;
    }
}
