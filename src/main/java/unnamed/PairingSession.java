package unnamed;

import com.ixnolia.yonetici.AyarlarActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pairing this device with the firm's account: "cihaz" when the device keeps records of its own
 * (they are sent to the account for a fee), "hesap" when the account's records are used.
 */
public final class PairingSession {
    public final AyarlarActivity activity;
    public final RecordStore store;

    public PairingSession(AyarlarActivity activity) {
        this.activity = activity;
        this.store = new RecordStore(activity);
    }

    public final String mode() {
        return store.isEmpty() ? "hesap" : "cihaz";
    }

    public final JSONObject exportData() {
        JSONObject data = store.data();
        if (!data.has("kayitlar")) {
            try {
                data.put("kayitlar", new org.json.JSONArray());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    /** The device's machines. */
    public static ArrayList collectEntries(JSONObject data) {
        return RecordStore.machinesOf(data);
    }

    public final void callFunction(String name, JSONObject body, ActionFunction callback) {
        activity.callFunction(name, body, callback);
    }

    /** Sends the device's records to the account; once there, the device forgets them. */
    public final void upload(ActionFunction done) {
        try {
            activity.callFunction("cihaz_verisi_aktar", new JSONObject().put("f", activity.getCompanyId()).put("veri", exportData()), result -> {
                store.clear();
                return done.apply2(result);
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
