/*
 * Opens a list of quantities 1 to 20, titled with the item's ad. The picked quantity is written
 * into the item map under adet, and the activity re-renders so the order line shows it.
 */
package unnamed;

import android.app.AlertDialog;

import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.Map;

/** Tag 2: the "N×" button of a WhatsApp order's line; the quantity is picked from 1 to 20. */
public final class ItemAdjustListener implements Task {
    public final WhatsAppActivity activity;
    public final Map item;
    public final OrderGroup group;
    public final int index;
    public final byte kind;

    public ItemAdjustListener(WhatsAppActivity activity, Map item, OrderGroup group, int index, byte kind) {
        this.activity = activity;
        this.item = item;
        this.group = group;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        String[] counts = new String[20];
        for (int i = 0; i < counts.length; i++) {
            // Labels are one-based: position 0 shows 1.
            counts[i] = String.valueOf(i + 1);
        }
        new AlertDialog.Builder(this.activity).setTitle("Adet: " + this.item.get("ad")).setItems(counts, (dialog, which) -> {
            // which is zero-based, so tapping the fifth row (which 4) stores 5.
            this.item.put("adet", Integer.valueOf(which + 1));
            // The map is changed in place; only the re-render makes the new count visible.
            this.activity.renderContent();
        }).show();
        return UnitValue.INSTANCE;
    }
}
