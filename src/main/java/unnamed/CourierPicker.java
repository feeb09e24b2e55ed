package unnamed;

import android.app.AlertDialog;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** The courier list for one package, titled with it; the chosen index goes to the callback, giving up runs onCancel. */
public final class CourierPicker {
    private CourierPicker() {
    }

    public static void show(PaketYonetimActivity activity, String firm, String packageId, String label, ActionFunction onChosen, Task onCancel) {
        String[] labels = new String[activity.couriers.size()];
        for (int i = 0; i < labels.length; i++) {
            KeyValue courier = (KeyValue) activity.couriers.get(i);
            labels[i] = CourierAssignmentHelper.courierLabel(activity, (String) courier.key, (String) courier.value);
        }
        new AlertDialog.Builder(activity).setTitle(label + " için kurye").setItems(labels, (dialog, which) -> onChosen.apply2(which))
                .setNegativeButton("Vazgeç", (dialog, which) -> onCancel.execute()).show();
    }
}
