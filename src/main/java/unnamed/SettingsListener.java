package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * A firm's tracking and delivery proof settings (tag 2, "takip_ve_kanit_ayarlari"): the proof the
 * firm wants at delivery ("teslim_kaniti": mode by firm, kapida_<firm> whether paid-at-door
 * orders need it too).
 */
public final class SettingsListener implements SuccessCallback {
    public final byte kind;
    public final Context context;
    public final String firma;

    public SettingsListener(Context context, String firma, byte kind) {
        this.kind = kind;
        this.context = context;
        this.firma = firma;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 2: {
                Map settings = result instanceof Map ? (Map) result : null;
                if (settings == null) {
                    return;
                }
                Object mode = settings.get("kanit");
                context.getSharedPreferences("teslim_kaniti", 0).edit()
                        .putString(firma, mode instanceof String ? (String) mode : "")
                        .putBoolean("kapida_" + firma, Checks.areEqual(settings.get("kapida"), Boolean.TRUE))
                        .apply();
                return;
            }
        }
    }
}
