package unnamed;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.ixnolia.kurye.ProfilActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Results of the courier profile's calls (ProfilActivity); the tag picks the call: 0/1 the firm
 * ratings, 2 the picked image, 6/7 an image saved or removed, 10 the profile save failed, 11/12
 * the cash-register slip upload.
 */
public final class ApiCallback implements SuccessCallback, FailureConsumer, ActivityResultCallback {
    public final byte kind;
    public final ProfilActivity activity;

    public ApiCallback(ProfilActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        ProfilActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                if (activity.isFinishing()) return;
                Object wrapped = JSONObject.wrap(result);
                activity.renderCompanyRatings(wrapped instanceof JSONArray ? (JSONArray) wrapped : new JSONArray());
                return;
            }
            case 6:
                // The image is stored (or removed); the profile is read again for its new version.
                ToastHelper.show(activity, "Kaydedildi", 0);
                if (!activity.isFinishing()) activity.loadProfile();
                return;
            case 11:
                ToastHelper.show(activity, "Fiş fotoğrafı gönderildi", 0);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        ProfilActivity activity = this.activity;
        switch (this.kind) {
            case 1:
                if (activity.isFinishing() || activity.firmaKutusu == null) return;
                activity.firmaKutusu.removeAllViews();
                activity.firmaKutusu.addView(activity.createText("Firma puanları alınamadı. İnternet bağlantısını kontrol edin."));
                return;
            default:
                // 7, 10 and 12: the server's reason after "PROFIL:", or the connection text.
                Toast.makeText(activity, ProfilActivity.errorMessage(exception), Toast.LENGTH_LONG).show();
                return;
        }
    }

    // The image picker's answer (kind 2): the chosen image is scaled and sent off the main thread.
    @Override
    public final void onActivityResult(Object result) {
        String name = this.activity.pendingName;
        if (result == null || name == null) return;
        this.activity.pendingName = null;
        new Thread(new SwitchTask(name, this.activity, (Uri) result, (byte) 23)).start();
    }
}
