/*
 * Opens a dialog for a joining courier at once, showing the phone and, for lines above 1, the line
 * asked for. It then requests the courier's profile summary. The answer goes to PendingKey (22 on
 * success, 23 on failure) along with the dialog's content view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixnolia.yonetici.KuryelerActivity;

/** Shows the profile of a courier who asked to join (profil_ozetli), with the line asked for. */
public final class ProfileClickListener implements View.OnClickListener {
    public final KuryelerActivity activity;
    public final String firm, key, name, phone, fullName, uid;
    public final int line;

    public ProfileClickListener(KuryelerActivity activity, String firm, String key, String name, String phone, String fullName, String uid, int line) {
        this.activity = activity;
        this.firm = firm;
        this.key = key;
        this.name = name;
        this.phone = phone;
        this.fullName = fullName;
        this.uid = uid;
        this.line = line;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = activity.dp(16);
        content.setPadding(pad, pad / 2, pad, pad / 2);
        content.addView(activity.createLabel(phone + (line > 1 ? " · " + line + ". hat için" : ""), 13.0f, 0xFF6B7280, false));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        new AlertDialog.Builder(activity).setTitle(name).setView(scroll).setPositiveButton("Kapat", null).show();
        // Keeps only digits, so "(0) 12-34" becomes "01234"; these digits are also the lookup key
        // when uid is null.
        String tel = phone.replaceAll("\\D", "");
        CacheHelper.postProfileSummary(activity, uid != null ? uid : tel, "kurye", tel,
                profile -> new PendingKey(activity, tel, content, (byte) 22).apply2(profile),
                error -> new PendingKey(activity, null, content, (byte) 23).apply2(error));
    }
}
