/*
 * Redraws a table's pending bill lines from counts each time it runs. It adds one label per
 * product and count, and a total line when there is at least one item. The send and clear buttons
 * are enabled only while counts is non-empty. update is just another name for execute.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.ManagerUtils;
import com.ixnolia.yonetici.MasalarActivity;

import java.util.List;
import java.util.Map;

/**
 * The items picked for a table's bill: each product with its count (KeyValue of product map and
 * count); running it draws the lines and their total again.
 */
public final class ProductPicker implements Task {
    public final MasalarActivity activity;
    public final List counts;
    public final LinearLayout view;
    /**
     * Set after construction; until then the enable step skips these buttons.
     */
    public View send;
    public View clear;

    public ProductPicker(MasalarActivity activity, List counts, LinearLayout view) {
        this.activity = activity;
        this.counts = counts;
        this.view = view;
    }

    public final void update() {
        execute();
    }

    @Override
    public final Object execute() {
        // Clears the old lines first, so each run replaces them rather than appending.
        view.removeAllViews();
        double total = 0;
        for (Object item : counts) {
            KeyValue pair = (KeyValue) item;
            Map product = (Map) pair.key;
            int count = ((Number) pair.value).intValue();
            total += count * ManagerUtils.toDouble(product.get("fiyat"));
            view.addView(activity.createLabel(count + " × " + product.get("ad"), 15.0f, 0xFF047857, false));
        }
        if (!counts.isEmpty()) {
            view.addView(activity.createLabel("Eklenecek: " + ManagerUtils.formatMoney(total), 14.0f, 0xFF047857, true));
        }
        if (send != null) send.setEnabled(!counts.isEmpty());
        if (clear != null) clear.setEnabled(!counts.isEmpty());
        return UnitValue.INSTANCE;
    }
}
