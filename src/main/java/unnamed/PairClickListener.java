package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ixnolia.yonetici.KuryelerActivity;

import java.util.LinkedHashMap;

/** A button of a join request; the tag picks it (22: the request is refused and removed on both sides). */
public final class PairClickListener implements View.OnClickListener {
    public final byte kind;
    public final KuryelerActivity activity;
    public final String firm;
    public final String key;

    public PairClickListener(KuryelerActivity activity, String firm, String key, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.firm = firm;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 22:
                refuse(activity, firm, key, "Talep reddedildi");
                return;
        }
    }

    // Removes the request the courier sent (its key is the courier's phone).
    public static void refuse(KuryelerActivity activity, String firm, String key, String message) {
        LinkedHashMap updates = new LinkedHashMap();
        updates.put("firmalar/" + firm + "/katilimTalepleri/" + key, null);
        updates.put("basvurular/" + key.replaceAll("\\D", "") + "/katilimTaleplerim/" + firm, null);
        new DataStore(EmptyList.INSTANCE, null).update(updates).addOnSuccessListener(MainExecutor.INSTANCE,
                result -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
