/*
 * Asks the user to confirm cancelling an API key. On confirmation it calls the server function
 * api_anahtari_iptal with the key's id, and when that call reports back it rebuilds the settings
 * section shown in the given layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 0: an API key is cancelled (after asking); the keys are read again. */
public final class CancelClickListener implements View.OnClickListener {
    public final byte kind;
    public final AyarlarActivity activity;
    public final Map key;
    public final LinearLayout layout;

    public CancelClickListener(AyarlarActivity activity, Map key, LinearLayout layout, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.key = key;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is sent until the user picks "İptal et" in the confirmation.
        activity.confirm("Anahtar iptal edilsin mi? Onu kullanan sistemler çalışmaz.", "İptal et", (Runnable) () -> {
            try {
                // The id is taken from the key's map as it is, and the success text and the reload
                // step go to callFunction together.
                activity.callFunction("api_anahtari_iptal", new JSONObject().put("id", key.get("id")), "Anahtar iptal edildi.",
                        result -> {
                            AyarlarActivity.reloadSection(layout, activity);
                            return UnitValue.INSTANCE;
                        });
            } catch (JSONException e) {
                // A JSONException is checked, and the Runnable cannot throw it, so it is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
    }
}
