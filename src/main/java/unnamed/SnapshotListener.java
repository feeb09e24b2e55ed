/*
 * When the courier's side-firm links are read (kind 14), every link that names the current firm,
 * by key or by value, is deleted in one multi-path update that writes nulls. A failed read shows a
 * toast unless the screen is closing.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.KuryelerActivity;

import java.util.LinkedHashMap;

/**
 * A read of a courier's application, for the roster: 14 the courier was taken off the firm's
 * side couriers, so the firm is taken off the courier's side firms (basvurular/&lt;tel&gt;/yanFirmalar).
 */
public final class SnapshotListener implements EventListener {
    public final byte kind;
    public final CourierEntry courier;
    public final DataStore root;
    public final KuryelerActivity activity;

    public SnapshotListener(CourierEntry courier, DataStore root, KuryelerActivity activity, byte kind) {
        this.kind = kind;
        this.courier = courier;
        this.root = root;
        this.activity = activity;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        switch (this.kind) {
            case 14: {
                String firm = activity.getCompanyId();
                LinkedHashMap updates = new LinkedHashMap();
                for (Assignment link : snapshot.children()) {
                    // Either match is enough. For example, with firm "f1", a child keyed "f1" and
                    // a child whose value is "f1" are both removed.
                    if (firm.equals(link.getKey()) || firm.equals(link.value)) {
                        updates.put("basvurular/" + courier.id + "/yanFirmalar/" + link.getKey(), null);
                    }
                }
                // Skipping the empty map means nothing is written when no link names the firm.
                if (!updates.isEmpty()) root.updateChildren(updates);
                return;
            }
        }
    }

    @Override
    public final void handle(ApiError error) {
        switch (this.kind) {
            case 14:
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, "Kuryenin firma bağlantısı okunamadı: " + error.message, Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
