package unnamed;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The groups of a dispatch suggestion (PaketYonetimActivity.groups: a courier's phone, or
 * "atanamayan…" for packages without one): sending a group out, setting packages aside for its
 * courier, and the texts of its rows.
 */
public final class LayoutActions {
    private LayoutActions() {
    }

    private static boolean unassigned(String groupKey) {
        return groupKey == null || groupKey.startsWith("atanamayan");
    }

    /**
     * "Dağıtıma Çıkar": the group's packages go out with its courier, each with the payment type
     * it was taken with (FormSubmitAction 13).
     */
    public static void render(PaketYonetimActivity activity, String firm, String groupKey, String label, List items, LinearLayout card) {
        if (unassigned(groupKey)) {
            Toast.makeText(activity, "Önce bu paketlere kurye seçin", Toast.LENGTH_SHORT).show();
            return;
        }
        LinkedHashMap payments = new LinkedHashMap();
        for (Object item : items) {
            ItemRecord record = (ItemRecord) item;
            if (record.paymentType != null && !record.paymentType.isEmpty()) payments.put(record.id, record.paymentType);
        }
        new FormSubmitAction(activity, firm, groupKey, label != null ? label : groupKey, items, (byte) 13).apply2(payments);
        card.setAlpha(0.5f);
    }

    // The courier a group's package goes to: the group's courier, none for the unassigned groups.
    public static KeyValue resolveTarget(PaketYonetimActivity activity, String groupKey, String label, Map names, ItemFlags item) {
        if (unassigned(groupKey)) return new KeyValue(null, null);
        Object name = names != null ? names.get(groupKey) : null;
        return new KeyValue(groupKey, name != null ? name : label != null ? label : groupKey);
    }

    // Sets the packages aside for the courier (PageAdapterTask 8, each package on its own).
    public static void assign(PaketYonetimActivity activity, String firm, String phone, String name, List items) {
        for (Object item : items) {
            ItemRecord record = (ItemRecord) item;
            new PageAdapterTask(activity, firm, record, phone, name, PackageActions.courierNode(activity, phone), (byte) 8).apply2(new LinkedHashMap());
        }
    }

    public static void assignCourier(PaketYonetimActivity activity, String firm, String phone, String name, List items) {
        assign(activity, firm, phone, name, items);
    }

    // A package's heading; opened, its address and contents follow.
    public static String headerText(PaketYonetimActivity activity, ItemFlags item, boolean open) {
        String heading = "Adisyon " + (item.receiptNo == null || item.receiptNo.isEmpty() ? item.id : item.receiptNo);
        if (!open) return heading;
        return heading + "\n" + (item.address != null ? item.address : "") + (item.products != null ? "\n" + item.products : "");
    }

    public static KeyValue buildSummary(PaketYonetimActivity activity, String groupKey, String label, Map names, ItemFlags item) {
        StringBuilder body = new StringBuilder();
        body.append("Adres: ").append(item.address).append('\n');
        if (item.customerName != null && !item.customerName.isEmpty()) body.append("Müşteri: ").append(item.customerName).append('\n');
        if (item.phone != null && !item.phone.isEmpty()) body.append("Telefon: ").append(item.phone).append('\n');
        if (item.products != null) body.append("Ürünler: ").append(item.products).append('\n');
        body.append("Tutar: ").append(com.ixnolia.yonetici.ManagerUtils.formatMoney(item.total)).append('\n');
        KeyValue target = resolveTarget(activity, groupKey, label, names, item);
        body.append("Kurye: ").append(target.value != null ? target.value : "seçilmedi");
        return new KeyValue(headerText(activity, item, false), body.toString());
    }

    // The send button a package of the group belongs to: its courier and the courier's name.
    public static KeyValue createRow(PaketYonetimActivity activity, String groupKey, String label, Map names, ItemFlags item) {
        KeyValue target = resolveTarget(activity, groupKey, label, names, item);
        return new KeyValue(target.key, target.value);
    }
}
