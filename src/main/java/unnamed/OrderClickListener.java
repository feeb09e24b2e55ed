/*
 * Two constructors fill one set of fields. Kind 11 holds an order map and a firm code and hands
 * the click to a DispatchingClickListener of kind 11. The customer constructor sets kind 0 and
 * holds an OrderItem and an Adapter. Every kind other than 11 takes the default branch, which
 * casts target to OrderItem and shows the customer dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * A tap on an order or a customer. Kind 11: an order's products are edited on the till
 * (DispatchingClickListener 11). A customer row of the list: the customer's details, with a call
 * button and, when the list was opened to pick one, "Seç" handing the customer on.
 */
public final class OrderClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Activity activity;
    public final String text;
    /**
     * The pick callback sits in the Adapter's value. The Seç button appears only when that value
     * is an ActionFunction, so a list opened without a callback shows just Ara and Kapat.
     */
    public final Adapter onPick;

    public OrderClickListener(Map order, Activity activity, String firmCode, byte kind) {
        this.kind = kind;
        this.target = order;
        this.activity = activity;
        this.text = firmCode;
        this.onPick = null;
    }

    public OrderClickListener(float density, OrderItem customer, Adapter onPick, Activity activity, String filter) {
        this.kind = 0;
        this.target = customer;
        this.activity = activity;
        this.text = filter;
        this.onPick = onPick;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 11:
                new DispatchingClickListener(this.target, this.activity, this.text, (byte) 11).onClick(view);
                return;
            default: {
                OrderItem customer = (OrderItem) this.target;
                StringBuilder details = new StringBuilder("Telefon: ").append(customer.phone);
                if (customer.address != null) details.append("\nAdres: ").append(customer.address);
                if (customer.note != null) details.append("\nNot: ").append(customer.note);
                // The count line appears only for a customer with orders: orderCount 3 gives "3
                // sipariş". ", son " and the date are added only when lastOrderTime is positive.
                if (customer.orderCount > 0) {
                    details.append("\n").append(customer.orderCount).append(" sipariş");
                    if (customer.lastOrderTime > 0) {
                        // lastOrderTime is read as milliseconds since the epoch, as Date expects,
                        // and printed as day, two-digit month and four-digit year in the Turkish
                        // locale.
                        details.append(", son ").append(new SimpleDateFormat("d.MM.yyyy", new Locale("tr")).format(new Date(customer.lastOrderTime)));
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
                        .setTitle(customer.name != null ? customer.name : "Adsız")
                        .setMessage(details.toString())
                        .setNeutralButton("Ara", (dialog, which) -> this.activity.startActivity(
                                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(customer.phone)))))
                        .setNegativeButton("Kapat", null);
                if (this.onPick != null && this.onPick.value instanceof ActionFunction) {
                    // Seç hands the customer to the callback through apply2, and the dialog closes
                    // as it does for any AlertDialog button.
                    builder.setPositiveButton("Seç", (dialog, which) -> ((ActionFunction) this.onPick.value).apply2(customer));
                }
                builder.show();
                return;
            }
        }
    }
}
