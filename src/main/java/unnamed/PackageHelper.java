/*
 * Two board actions for a live delivery's courier. assignCourier drops a package id from every
 * courier's list in assignedPackages, forgets it as expanded and redraws the couriers.
 * notifyCourier opens a two-item dialog: either dial the phone, or write a mesaj node under the
 * courier's path, whose node comes from PackageActions.courierNode.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.LinkedHashMap;
import java.util.List;

/** A live delivery's courier: taking the package off the board's courier lists, and reaching the courier. */
public final class PackageHelper {
    private PackageHelper() {
    }

    public static void assignCourier(PaketYonetimActivity activity, String packageId) {
        for (Object value : activity.assignedPackages.values()) {
            List onCourier = (List) value;
            for (int i = 0; i < onCourier.size(); i++) {
                // i-- after the removal keeps the item that shifted into slot i from being
                // skipped, so every copy of the id goes.
                if (packageId.equals(((ItemFlags) onCourier.get(i)).id)) onCourier.remove(i--);
            }
        }
        activity.expandedIds.remove(packageId);
        activity.drawCouriers();
    }

    // Calls the courier of the package, or sends a message to the courier's app.
    public static void notifyCourier(PaketYonetimActivity activity, String title, String phone, ItemFlags item) {
        new AlertDialog.Builder(activity).setTitle(title + " · " + activity.courierName(phone)).setItems(new String[]{"Ara", "Mesaj gönder"}, (dialog, which) -> {
            // Item 0 is "Ara" and only starts the dialer; any other choice writes the message.
            if (which == 0) {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                return;
            }
            LinkedHashMap updates = new LinkedHashMap();
            updates.put("firmalar/" + activity.firmCode + "/" + PackageActions.courierNode(activity, phone) + "/" + phone + "/mesaj",
                    MapFactory.mapOf(new KeyValue("metin", title + " için işletmeyi arayın"), new KeyValue("aktif", Boolean.TRUE),
                            new KeyValue("zaman", System.currentTimeMillis())));
            // Only success is listened for, and on the main thread, where the confirmation is
            // shown.
            new DataStore(EmptyList.INSTANCE, null).update(updates).addOnSuccessListener(MainExecutor.INSTANCE,
                    result -> activity.showMessage("Kuryeye iletildi"));
        }).show();
    }
}
