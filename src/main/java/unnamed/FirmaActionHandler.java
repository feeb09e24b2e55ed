/*
 * Runs when the dialog's confirm button is pressed. It builds the rating key for the group and
 * calls kurye_gorevden_cik with the group code. On success the result goes to a kind-16
 * QueryCallback and then the done callback runs. A failure goes to a kind-14
 * FirmalarimResponseHandler.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.FirmalarimActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** "Çık" of a task confirmed on the firms screen: the courier leaves the task group (kurye_gorevden_cik). */
public final class FirmaActionHandler implements DialogInterface.OnClickListener {
    public final FirmalarimActivity activity;
    public final String code;
    public final String targetCode;
    public final DoneCallback done;
    public final List list;
    public final Map data;

    public FirmaActionHandler(FirmalarimActivity activity, String code, String targetCode, DoneCallback done, List list, Map data) {
        this.activity = activity;
        this.code = code;
        this.targetCode = targetCode;
        this.done = done;
        this.list = list;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            FirmalarimActivity activity = this.activity;
            Object name = this.data.get("grupAd");
            // The "kendi" code gets no KeyValue. Any other group pairs its code with grupAd, or
            // with the code itself when grupAd is missing; code "G1" without grupAd gives ("G1",
            // "G1").
            KeyValue rating = "kendi".equals(this.code) ? null : new KeyValue(this.code, name != null ? name.toString() : this.code);
            ApiClient2.call("kurye_gorevden_cik", new JSONObject().put("grup", this.code))
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        new QueryCallback(activity, rating, (byte) 16).onSuccess(result);
                        // done runs only after QueryCallback has handled the result, and not at
                        // all on failure.
                        this.done.run();
                    })
                    .addOnFailureListener(new FirmalarimResponseHandler(activity, (byte) 14));
        } catch (org.json.JSONException e) {
            // The checked JSONException from put is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
