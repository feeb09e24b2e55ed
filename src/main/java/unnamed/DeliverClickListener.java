package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.PaketlerimActivity;

import java.net.URLEncoder;

/**
 * A package card's buttons: "Teslim al" (the courier has picked the package up: it is marked on
 * the phone and the firm is told through the operation queue) and "Haritada Aç" / "Alış adresine
 * git" (the maps app opens with directions to the pickup or the delivery address).
 */
public final class DeliverClickListener implements View.OnClickListener {
    public final PaketlerimActivity activity;
    public final DeliveryOrder order;
    public final String firma;
    public final String pickupAddress;
    public final boolean directions;

    public DeliverClickListener(DeliveryOrder order, PaketlerimActivity activity, String firma) {
        this.order = order;
        this.activity = activity;
        this.firma = firma;
        this.pickupAddress = null;
        this.directions = false;
    }

    public DeliverClickListener(PaketlerimActivity activity, String pickupAddress, DeliveryOrder order) {
        this.activity = activity;
        this.pickupAddress = pickupAddress;
        this.order = order;
        this.firma = order.firmaKodu;
        this.directions = true;
    }

    @Override
    public final void onClick(View view) {
        if (directions) {
            String address = pickupAddress != null ? pickupAddress : PaketlerimActivity.stripApartmentDetails(order.adres);
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://www.google.com/maps/dir/?api=1&destination=" + URLEncoder.encode(address, "UTF-8"))));
            } catch (ActivityNotFoundException | java.io.UnsupportedEncodingException e) {
                ToastUtil.show(activity, "Harita açılamadı", 0);
            }
            return;
        }
        if (view != null) {
            view.setEnabled(false);
        }
        new Thread(() -> {
            markPickedUp(activity, order);
            activity.runOnUiThread(() -> {
                ToastUtil.show(activity, "Teslim alındı", 0);
                activity.refreshPackages(false);
            });
        }).start();
    }

    /** Off the main thread: the package is marked picked up here and the firm is told. */
    public static void markPickedUp(Context context, DeliveryOrder order) {
        AppDatabase.Companion.getDatabase(context.getApplicationContext()).getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE paketler SET teslimAlindi = 1 WHERE id = ?", new Object[]{order.id});
        if (order.firmaKodu.length() > 0 && order.siparisKey.length() > 0) {
            CourierSync2.enqueueAction(context, new PendingOperation("teslimAl", order.firmaKodu, order.siparisKey,
                    order.firmaKodu, phoneDigits(context), order.adisyonNo, 0, null, 897));
        }
    }

    public static String phoneDigits(Context context) {
        String phone = context.getSharedPreferences("hesap_kurye", 0).getString("telefon", "");
        StringBuilder digits = new StringBuilder();
        for (char c : (phone == null ? "" : phone).toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        return digits.toString();
    }
}
