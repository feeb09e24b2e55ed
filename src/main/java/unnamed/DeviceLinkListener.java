/*
 * Listener for the pairing request, acting only for kind 8 on success and kind 9 on failure; any
 * other kind is ignored.
 */
package unnamed;

import com.ixnolia.kurye.SirketCihaziActivity;

import java.util.Map;

/**
 * Pairing the company device: the answer (8) holds the device key and the screen type, which
 * are kept in prefs sirket_cihazi{anahtar, tur} before the status is read; a failure (9) is shown.
 */
public final class DeviceLinkListener implements SuccessCallback, FailureConsumer {
    public final byte kind;
    public final SirketCihaziActivity activity;

    public DeviceLinkListener(SirketCihaziActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        SirketCihaziActivity activity = this.activity;
        switch (this.kind) {
            case 8: {
                // A non-map answer is treated like one without a key.
                Map answer = result instanceof Map ? (Map) result : null;
                Object key = answer != null ? answer.get("anahtar") : null;
                // Without a key nothing is stored, so the device stays unpaired and the user is
                // asked to check the code.
                if (key == null) {
                    ToastUtil.show(activity, "Bağlanamadı, kodu kontrol edin.", 1);
                    return;
                }
                Object type = answer.get("tur");
                // apply() updates the in-memory preferences at once, so fetchDeviceStatus, called
                // right after, already sees the new key. A null tur passed to putString removes
                // any earlier value.
                activity.getSharedPreferences("sirket_cihazi", 0).edit()
                        .putString("anahtar", key.toString())
                        .putString("tur", type == null ? null : type.toString())
                        .apply();
                ToastUtil.show(activity, "Cihaz bağlandı", 0);
                activity.fetchDeviceStatus();
                return;
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 9:
                // The exception is turned into readable text by ErrorMessages.describe before it
                // is shown.
                ToastUtil.show(this.activity, ErrorMessages.describe(exception), 1);
                return;
        }
    }
}
