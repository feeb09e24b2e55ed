package unnamed;

import android.app.AlertDialog;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.List;

/** A courier's part of the dispatch board: the packages on the courier, in a window or in the list. */
public final class CourierSection {
    private CourierSection() {
    }

    // The courier's packages; detailed, with address and amount.
    public static void show(PaketYonetimActivity activity, String phone, boolean detailed) {
        List onCourier = (List) activity.assignedPackages.get(phone);
        StringBuilder text = new StringBuilder();
        if (onCourier == null || onCourier.isEmpty()) text.append("Kuryede paket yok.");
        else for (Object item : onCourier) {
            ListItem pkg = (ListItem) item;
            text.append("• ").append(pkg.title);
            if (detailed) text.append(" · ").append(pkg.address).append(" · ").append(com.ixnolia.yonetici.ManagerUtils.formatMoney(pkg.price));
            text.append('\n');
        }
        new AlertDialog.Builder(activity).setTitle(CourierAssignmentHelper.courierLabel(activity, phone, activity.courierName(phone)))
                .setMessage(text.toString().trim()).setPositiveButton("Kapat", null).show();
    }

    // The courier list drawn again (opened or closed, as the board says).
    public static void rebuild(PaketYonetimActivity activity, String phone) {
        activity.drawCouriers();
    }
}
