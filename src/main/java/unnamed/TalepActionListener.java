/*
 * Accepts a courier's join request when its button is tapped, and puts every change into one map
 * that is passed to a single update call. The courier map (name, digits-only phone, uid, time
 * added) goes under the firm's kuryeler or yanKuryeler, and the courier's basvurular entry is
 * pointed at the firm on the chosen line. Both copies of the request are cleared. The button stays
 * disabled unless the write fails; success toasts and reloads the screen.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.yonetici.KuryelerActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A join request is accepted: 0 as the firm's own courier, on the line the courier asked for
 * (basvurular/&lt;tel&gt;/firmaKodu and firmaAdi, hat2FirmaKodu ...), 1 as a side courier of the firm (yanKuryeler,
 * the line's side firms). The request is then removed on both sides.
 */
public final class TalepActionListener implements View.OnClickListener {
    public final byte kind;
    public final KuryelerActivity activity;
    public final String firm, key, phone, fullName, uid;
    public final int line;

    public TalepActionListener(KuryelerActivity activity, String firm, String key, String phone, String fullName, String uid, int line, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.firm = firm;
        this.key = key;
        this.phone = phone;
        this.fullName = fullName;
        this.uid = uid;
        this.line = line;
    }

    @Override
    public final void onClick(View view) {
        // Keeps digits only, so a phone such as "+90 555 123" becomes the key "90555123" used in
        // every path below.
        String tel = phone.replaceAll("\\D", "");
        Map courier = MapFactory.mapOf(new KeyValue("adSoyad", fullName), new KeyValue("telefon", tel), new KeyValue("uid", uid),
                new KeyValue("eklenmeZamani", System.currentTimeMillis()));
        LinkedHashMap updates = new LinkedHashMap();
        switch (this.kind) {
            case 0:
                updates.put("firmalar/" + firm + "/kuryeler/" + tel, courier);
                updates.put("basvurular/" + tel + "/" + FirmalarimActivity.firmIdKey(line), firm);
                updates.put("basvurular/" + tel + "/" + FirmalarimActivity.firmNameKey(line), activity.getSharedPreferences("patron", 0).getString("firmaAdi", ""));
                break;
            case 1:
                updates.put("firmalar/" + firm + "/yanKuryeler/" + tel, courier);
                updates.put("basvurular/" + tel + "/" + FirmalarimActivity.linkedFirmsKey(line) + "/" + firm, Boolean.TRUE);
                break;
            default:
                // Any other kind returns before the button is disabled or anything is written.
                return;
        }
        // These two null entries share the map with the accept writes above, so they go to the
        // store in the same update call.
        updates.put("firmalar/" + firm + "/katilimTalepleri/" + key, null);
        updates.put("basvurular/" + tel + "/katilimTaleplerim/" + firm, null);
        view.setEnabled(false);
        new DataStore(EmptyList.INSTANCE, null).update(updates).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
            // An empty name falls back to the phone digits in the toast.
            Toast.makeText(activity, (fullName.isEmpty() ? tel : fullName) + (kind == 0 ? " kuryeniz oldu" : " yan kuryeniz oldu"), Toast.LENGTH_SHORT).show();
            activity.reload();
        }).addOnFailureListener(MainExecutor.INSTANCE, error -> {
            view.setEnabled(true);
            Toast.makeText(activity, "Kaydedilemedi: " + ErrorMessages.describe(error), Toast.LENGTH_LONG).show();
        });
    }
}
