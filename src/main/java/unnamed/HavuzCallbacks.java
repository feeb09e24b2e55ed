/*
 * Serves as the activity-result, success and failure callback for HavuzBolgeleriActivity. On
 * success it stores a value from the returned map, then requests pool status and, when that value
 * exists, the pool list. On failure it turns the exception message into a short error shown on the
 * activity. Results go to the activity's single pending callback slot.
 */
package unnamed;

import android.content.Intent;

import com.ixnolia.yonetici.HavuzBolgeleriActivity;

import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class HavuzCallbacks implements ResultCallback, FailureConsumer, ComponentSource {
    public final HavuzBolgeleriActivity activity;

    public HavuzCallbacks(HavuzBolgeleriActivity activity) {
        this.activity = activity;
    }

    // Aktivite sonucu — dönen Intent bekleyen geri çağrıya iletilir
    @Override
    public void onActivityResult(Object obj) {
        ActivityResultData result = (ActivityResultData) obj;
        int code = HavuzBolgeleriActivity.initMarker;
        Intent data = result.data;
        HavuzBolgeleriActivity activity = this.activity;
        ActionFunction callback = activity.pendingResultCallback;
        // The slot is cleared before the checks, so a cancelled or empty result still consumes the
        // pending callback and it can never fire twice.
        activity.pendingResultCallback = null;
        // -1 is Activity.RESULT_OK, so the callback runs only for a successful result that carries
        // data.
        if (result.resultCode == -1 && data != null && callback != null) {
            callback.apply2(data);
        }
    }

    // Başarı — kurum bilgisini sakla, havuz durumunu ve listesini iste
    @Override
    public void onSuccess(Object result) throws JSONException {
        int code = HavuzBolgeleriActivity.initMarker;
        HavuzBolgeleriActivity activity = this.activity;
        // Nothing is stored or requested once the activity is closing.
        if (activity.isFinishing()) {
            return;
        }
        // A result that is not a Map leaves araciKurum null, which skips the list request below.
        Map<String, Object> doc = (result instanceof Map) ? (Map<String, Object>) result : null;
        Object kurumValue = (doc != null) ? doc.get("") : null;
        activity.araciKurum = (kurumValue != null) ? kurumValue.toString() : null;
        JSONObject payload = new JSONObject().put("kurum", activity.getKurum());
        // getClass() works as a null check and throws NullPointerException if the payload were
        // null.
        payload.getClass();
        activity.callFunction("araci_havuzu_durumu", payload, new HavuzResponseCallback(activity, (byte) 0));
        String araciKurum = activity.araciKurum;
        if (araciKurum != null) {
            activity.callFunction("araci_havuzlari_listesi", AppUtils.jsonStringObject("kurum", araciKurum), new HavuzResponseCallback(activity, (byte) 1));
        }
    }

    @Override
    public void onFailure(Exception err) {
        int code = HavuzBolgeleriActivity.initMarker;
        HavuzBolgeleriActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        String text = err.getMessage();
        // A null message becomes "Hata" before the prefix removal runs.
        String text2 = AppUtils.regexReplace("^Permission denied:\\s*", text == null ? "Hata" : text, "");
        // The lazy, anchored pattern removes only the text up to and including the first tag and
        // its colon. For example, "x MASA: Masa dolu" becomes "Masa dolu".
        Pattern compile = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
        compile.getClass();
        String text3 = compile.matcher(text2).replaceAll("");
        text3.getClass();
        activity.showError(text3);
    }
}
