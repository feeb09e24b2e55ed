/*
 * Sends a confirmed action for a security device to the server through
 * GuvenlikActivity.sendRequest. The body carries the device id under "cihaz". The request name,
 * success text and follow-up SecurityMapUpdater kind depend on kind.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.GuvenlikActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** A confirmed step on a security device: 0 deletes it, 1 gives it a new trigger address. */
public final class SecurityConfirmListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final GuvenlikActivity activity;
    public final Map device;

    public SecurityConfirmListener(GuvenlikActivity activity, Map device, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        JSONObject body;
        try {
            // The id is normalized to a long through BaseActivity.asLong. The checked
            // JSONException is rethrown unchecked, because onClick cannot declare it.
            body = new JSONObject().put("cihaz", (long) BaseActivity.asLong(device.get("id")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        switch (kind) {
            case 0:
                activity.sendRequest("guvenlik_cihazi_sil", body, "Cihaz silindi.", new SecurityMapUpdater(activity, (byte) 2));
                return;
            // Any kind other than 0 takes this branch, not only kind 1.
            default:
                activity.sendRequest("guvenlik_adresi_yenile", body, "Yeni adres oluşturuldu; cihaza girin.", new SecurityMapUpdater(activity, (byte) 1));
        }
    }
}
