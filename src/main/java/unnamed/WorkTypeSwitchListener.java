/*
 * When the dialog button is pressed, asks the server function is_turu_sec to set the chosen
 * group's name for this device, identified by its Android ID. On success it stores that name as
 * the active type and shows a toast. It then starts MainActivity in a fresh task and finishes the
 * current screen. On failure it shows a toast with the described error.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.ixnolia.kurye.MainActivity;

import org.json.JSONObject;

/**
 * "Geç" of the profile's job types (12): this device works as the chosen type from now on
 * (is_turu_sec), and the home screen opens again for it.
 */
public final class WorkTypeSwitchListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final ProfessionGroup workType;
    public final byte kind;

    public WorkTypeSwitchListener(Activity activity, ProfessionGroup workType, byte kind) {
        this.activity = activity;
        this.workType = workType;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Activity activity = this.activity;
            // This ID can be null, in which case an empty string is sent instead.
            String device = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            JSONObject body = new JSONObject().put("tur", this.workType.name).put("cihaz", device != null ? device : "");
            ApiClient2.call("is_turu_sec", body)
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        // The type is stored before MainActivity is started, so the restarted
                        // screen already sees it.
                        JobTypeManager.setActiveType(activity, this.workType.name);
                        ToastHelper.show(activity, this.workType.label + " olarak devam ediliyor", 0);
                        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back
                        // cannot return to the old screens.
                        activity.startActivity(new Intent(activity, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        activity.finish();
                    })
                    .addOnFailureListener(MainExecutor.INSTANCE, e -> ToastHelper.show(activity, "Hata: " + ErrorMessages.describe(e), 1));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
