/*
 * Handles the buttons of an order row on the dispatch board, and the kind picks the step. The
 * first constructor keeps the row holder, which kind 4 reads. The second keeps a title instead,
 * which kind 5 hands to the summary builder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** Buttons of an order row of the dispatch board: 4 the row is taken off (its order leaves its group), 5 its summary. */
public final class RowAction implements View.OnClickListener {
    public final byte kind;
    public final PaketYonetimActivity activity;
    /**
     * Holds an Adapter from the first constructor and is null from the second. Kind 4 reads its
     * value, so that kind needs the first constructor.
     */
    public final Object row;
    public final OrderInfo order;
    public final String title;

    public RowAction(PaketYonetimActivity activity, Adapter row, OrderInfo order, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.row = row;
        this.order = order;
        this.title = null;
    }

    public RowAction(PaketYonetimActivity activity, OrderInfo order, String title, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.row = null;
        this.order = order;
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4: {
                View shown = (View) ((Adapter) row).value;
                // The view is detached only while it still has a ViewGroup parent. A null holder
                // value or an already removed view goes straight on to the server call.
                if (shown != null && shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
                PackageHelper.assignCourier(activity, order.id);
                // Cleared after the call, so a later summary of this order is built with no
                // assignment.
                order.assignment = null;
                return;
            }
            case 5: {
                // The summary's key and value become the dialog's two strings. Any other kind
                // falls through and does nothing.
                KeyValue summary = LayoutActions.buildSummary(activity, order.assignment, title, null, order);
                PackageDialogs.showSummary(activity, order.id, (String) summary.key, (String) summary.value);
                return;
            }
        }
    }
}
