package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Couriers on the dispatch board: their load against the firm's limit (maxPaketSayisi), the
 * check before a package is given to one (a courier already on the way is asked about), and the
 * rows of a dispatch suggestion.
 */
public final class CourierAssignmentHelper {
    private CourierAssignmentHelper() {
    }

    public static int load(PaketYonetimActivity activity, String phone) {
        List onCourier = (List) activity.assignedPackages.get(phone);
        return onCourier != null ? onCourier.size() : 0;
    }

    public static boolean hasCapacity(PaketYonetimActivity activity, String phone) {
        return load(activity, phone) < activity.maxPending;
    }

    public static boolean canAssign(PaketYonetimActivity activity, String phone) {
        return hasCapacity(activity, phone);
    }

    // A courier can take a package when in the queue or already carrying packages.
    public static boolean isAssignable(PaketYonetimActivity activity, String phone) {
        return activity.selectedIds.contains(phone) || load(activity, phone) > 0;
    }

    public static String courierLabel(PaketYonetimActivity activity, String phone, String name) {
        return (name != null ? name : phone) + " (" + load(activity, phone) + "/" + activity.maxPending + ")"
                + (activity.selectedIds.contains(phone) ? " · sırada" : "");
    }

    public static String formatLabel(PaketYonetimActivity activity, String phone, String name) {
        return courierLabel(activity, phone, name);
    }

    /** Runs then, after asking when the courier is already on the way (KuryeTaskCallback 9). */
    public static void assign(PaketYonetimActivity activity, String phone, String packageId, Task then) {
        new DataStore(KeyUtils.pathOf("firmalar/" + activity.firmCode + "/canliTeslimatlar"), null).query("kuryeTel", "alan").query(phone, "esit")
                .readOnce(new KuryeTaskCallback(then, activity, (byte) 9));
    }

    public static void assign(PaketYonetimActivity activity, String phone, ItemFlags item, Task then) {
        assign(activity, phone, item.id, then);
    }

    // The packages of an order row go to the courier; the row's state says so.
    public static void assign(PaketYonetimActivity activity, String phone, ArrayList alreadyAssigned, List packages, TextView status, LinearLayout row) {
        ArrayList open = new ArrayList();
        for (Object item : packages) {
            if (!alreadyAssigned.contains(item)) open.add(item);
        }
        LayoutActions.assign(activity, activity.firmCode, phone, activity.courierName(phone), open);
        alreadyAssigned.addAll(open);
        status.setText(activity.courierName(phone) + " için ayrıldı");
        row.setAlpha(0.6f);
    }

    private static Button small(BaseActivity activity, String text, Object action) {
        Button button = activity.createButton(text, null, action);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        return button;
    }

    /**
     * A package's row in a dispatch group: its receipt and address, the courier button (choose),
     * its summary (info), taking it out of the group (remove), a menu (long press), and, in a
     * courier's group, setting it aside for that courier (assign) or handing it over ready (transfer).
     */
    public static LinearLayout addRow(PaketYonetimActivity activity, ItemFlags item, LinearLayout container, int background, String label,
                                      Object choose, boolean showChoose, Object remove, Object info, Object menu, String courier,
                                      boolean showRemove, boolean grouped, Object assign, Object transfer) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setBackgroundColor(background);
        row.setPadding(activity.dp(8), activity.dp(6), activity.dp(8), activity.dp(6));
        row.addView(activity.createLabel("Adisyon " + (item.receiptNo == null || item.receiptNo.isEmpty() ? item.id : item.receiptNo)
                + (item.warning != null ? " · " + item.warning : ""), 14.0f, 0xFF212121, true));
        row.addView(activity.createLabel(item.address != null && !item.address.isEmpty() ? item.address : "Adres yok", 13.0f, 0xFF374151, false));
        ArrayList buttons = new ArrayList();
        if (showChoose) buttons.add(small(activity, label != null ? label : "Kurye Seç", choose));
        buttons.add(small(activity, "Bilgi", info));
        if (showRemove) buttons.add(small(activity, "Çıkar", remove));
        if (courier != null && grouped) {
            buttons.add(small(activity, "Ayır", assign));
            buttons.add(small(activity, "Ver", transfer));
        }
        row.addView(activity.createRow((View[]) buttons.toArray(new View[0])));
        if (menu != null) row.setOnLongClickListener(v -> {
            BaseActivity.perform(menu, v);
            return true;
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = activity.dp(4);
        container.addView(row, params);
        return row;
    }

    // An order's row (an OrderInfo, drawn as a package row).
    public static LinearLayout buildOrderRow(PaketYonetimActivity activity, OrderInfo order, LinearLayout container, int background, String label,
                                             Object choose, boolean showRemove, Object remove, Object info, Object menu, String courier,
                                             boolean unused, boolean grouped, Object assign, Object transfer) {
        return addRow(activity, order, container, background, order.assignment != null ? activity.courierName(order.assignment) : label,
                choose, true, remove, info, menu, courier, showRemove, grouped, assign, transfer);
    }
}
