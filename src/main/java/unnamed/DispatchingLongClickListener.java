/*
 * Builds a three-item dialog on a long press of a roster card and routes the tapped index: 0 opens
 * the detail through a click listener of kind 21, 1 opens the rating dialog, and 2 either reads
 * the own courier's partner-firm list once for a follow-up callback or clears the side courier's
 * two firm entries in one update. Success of that update goes to a SwitchTask2 of kind 11, and
 * failure to a long toast. The press is always reported as consumed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.ixnolia.yonetici.KuryelerActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A long press on a roster card: the courier's detail, rating, and either withdrawing an own
 * courier from the partner firms it works for or taking a side courier off the firm's list.
 */
public final class DispatchingLongClickListener implements View.OnLongClickListener {
    public final DataStore root;
    public final String firm;
    public final CourierSummary courier;
    public final KuryelerActivity activity;

    public DispatchingLongClickListener(DataStore root, String firm, CourierSummary courier, KuryelerActivity activity) {
        this.root = root;
        this.firm = firm;
        this.courier = courier;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The cast assumes every summary handed to this listener is a KuryeItem; any other subtype
        // throws ClassCastException here.
        KuryeItem item = (KuryeItem) courier;
        ArrayList labels = new ArrayList();
        labels.add("Detay");
        labels.add("Puan ver");
        // The third label depends on anaMi, and so does the branch the default case takes below;
        // the label order must match the switch indexes.
        labels.add(item.anaMi ? "Yan firmalardan çek" : "Listeden çıkar");
        new AlertDialog.Builder(activity).setTitle(item.ad).setItems((CharSequence[]) labels.toArray(new String[0]), (dialog, which) -> {
            switch (which) {
                case 0:
                    new DispatchingClickListener(activity, firm, item, (byte) 21).onClick(view);
                    return;
                case 1:
                    // A missing rating is passed as 0, and the last argument is true only for side
                    // couriers.
                    activity.showCourierDialog(item.id, item.ad, "", item.puan != null ? item.puan : 0, !item.anaMi);
                    return;
                default:
                    if (item.anaMi) {
                        root.child("basvurular").child(item.id).child("yanFirmalar").readOnce(new TaskCallback(item, root, activity, (byte) 14));
                        return;
                    }
                    // Both the yanKuryeler entry and the sira entry get null in one update call,
                    // so the two paths go out together.
                    LinkedHashMap updates = new LinkedHashMap();
                    updates.put("firmalar/" + firm + "/yanKuryeler/" + item.id, null);
                    updates.put("firmalar/" + firm + "/sira/" + item.id, null);
                    root.update(updates).addOnSuccessListener(MainExecutor.INSTANCE,
                            result -> new SwitchTask2(root, new CourierEntry(item.ad, item.id, null, null), activity, item.id, (byte) 11).apply2(result))
                            .addOnFailureListener(MainExecutor.INSTANCE, error -> Toast.makeText(activity, "Çıkarılamadı: " + ErrorMessages.describe(error), Toast.LENGTH_LONG).show());
            }
        }).show();
        return true;
    }
}
