/*
 * A click opens a dialog that asks for a key name. On confirm, the server's key-creation function
 * is called with the trimmed name. Success goes to a settings response handler of kind 3 and
 * failure to the activity's error display, both on the main thread.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 0: a new API key, named by the manager; the server shows it once. */
public final class CreateClickListener implements View.OnClickListener {
    public final byte kind;
    public final AyarlarActivity activity;
    public final LinearLayout layout;

    public CreateClickListener(AyarlarActivity activity, LinearLayout layout, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity.showInputDialog(activity, "Anahtarın adı", "ör. Kasa programı", null, "Oluştur", name -> {
            try {
                ApiClient2.call("api_anahtari_olustur", new JSONObject().put("ad", String.valueOf(name).trim()))
                        .addOnSuccessListener(MainExecutor.INSTANCE, new SettingsResponseHandler(activity, layout, (byte) 3))
                        .addOnFailureListener(MainExecutor.INSTANCE, activity::showError);
            } catch (JSONException e) {
                // JSONObject.put declares the checked JSONException, which the lambda cannot
                // throw, so it is rethrown as an unchecked exception.
                throw new IllegalStateException(e);
            }
            return UnitValue.INSTANCE;
        }, 0);
    }
}
