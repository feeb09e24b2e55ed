package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.List;

/**
 * Click listener with two separate uses. On the package management screen it calls
 * LayoutActions.render with the stored title, subtitle, tag, items and container. On a package
 * card of the courier's list it acts on one order through packageAction. Which use applies depends
 * only on whether screen is set, not on mode.
 */
public final class PackageActionListener implements View.OnClickListener {
    public final byte mode;
    public final PaketYonetimActivity activity;
    public final String title;
    public final String subtitle;
    public final String tag;
    public final List items;
    public final LinearLayout container;
    // Set for a package card of the courier's package list (see packageAction).
    public PaketlerimActivity screen;
    public DeliveryOrder order;

    public PackageActionListener(PaketYonetimActivity activity, String title, String subtitle, String tag, List items, LinearLayout container, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
        this.items = items;
        this.container = container;
    }

    /**
     * Every management field is null here, so a click must always take the packageAction path.
     */
    public PackageActionListener(PaketlerimActivity screen, DeliveryOrder order, byte mode) {
        this(null, null, null, null, null, null, mode);
        this.screen = screen;
        this.order = order;
    }

    /**
     * Same as the constructor above with the arguments in the other order.
     */
    public PackageActionListener(DeliveryOrder order, PaketlerimActivity screen, byte mode) {
        this(screen, order, mode);
    }

    @Override
    public final void onClick(View view) {
        // A set screen takes priority over mode, so the management branches below never run for a
        // package card.
        if (this.screen != null) {
            packageAction();
            return;
        }
        switch (this.mode) {
            case 0:
                List list = this.items;
                Iterable iterable = (Iterable) list;
                // Mode 0 hands over a copy of the items
                LayoutActions.render(this.activity, this.title, this.subtitle, this.tag, zn.Q(iterable), this.container);
                return;
            default:
                // Every mode other than 0 passes the stored list itself rather than the zn.Q
                // result.
                LayoutActions.render(this.activity, this.title, this.subtitle, this.tag, this.items, this.container);
                return;
        }
    }

    /**
     * A package card of the courier's list: 0 the customer's phone is dialled, 1 the other
     * actions (leave the package), 2 the details open or close, 3 the delivery is confirmed.
     */
    private void packageAction() {
        PaketlerimActivity activity = this.screen;
        DeliveryOrder order = this.order;
        switch (this.mode) {
            case 0:
                try {
                    // Everything except digits and + is stripped, so "(0212) 123 45 67" becomes
                    // "02121234567". ACTION_DIAL opens the dialer with the number filled in and
                    // does not place the call.
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.telefon.replaceAll("[^0-9+]", ""))));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(activity, "Arama açılamadı", 0);
                }
                return;
            case 1: {
                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = (DialogParams) builder.params;
                params.title = "Adisyon " + order.adisyonNo;
                params.message = "Paketi bırakırsanız havuza döner ve başka bir kurye alabilir.";
                // The package is released only through the positive button; the negative button
                // just dismisses.
                builder.setPositiveButton("Paketi bırak", (dialog, which) -> activity.releasePackage(order));
                builder.setNegativeButton("Vazgeç", null);
                builder.show();
                return;
            }
            case 2:
                // Toggles the card: if removing the id succeeds it was expanded and is now
                // collapsed, otherwise it is added. The whole list is redrawn afterwards so the
                // change shows.
                if (!activity.expandedIds.remove(order.id)) {
                    activity.expandedIds.add(order.id);
                }
                activity.renderPackageList();
                return;
            default:
                // Mode 3, and any mode not listed, opens the delivery confirmation dialog.
                activity.buildDeliveryDialog(order);
                return;
        }
    }
}
