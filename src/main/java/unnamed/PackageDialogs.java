package unnamed;

import android.app.AlertDialog;
import android.widget.Toast;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** The dispatch board's dialogs: the courier list to choose from, and a package's summary. */
public final class PackageDialogs {
    private PackageDialogs() {
    }

    // The couriers with their load; the chosen index goes to the callback.
    public static void show(PaketYonetimActivity activity, String firm, ActionFunction onChosen) {
        if (activity.couriers.isEmpty()) {
            Toast.makeText(activity, "Hiç kurye yok", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] labels = new String[activity.couriers.size()];
        for (int i = 0; i < labels.length; i++) {
            KeyValue courier = (KeyValue) activity.couriers.get(i);
            labels[i] = CourierAssignmentHelper.courierLabel(activity, (String) courier.key, (String) courier.value);
        }
        new AlertDialog.Builder(activity).setTitle("Kurye seçin").setItems(labels, (dialog, which) -> onChosen.apply2(which))
                .setNegativeButton("Vazgeç", null).show();
    }

    public static void showSummary(PaketYonetimActivity activity, String packageId, String title, String body) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(body).setPositiveButton("Kapat", null).show();
    }
}
