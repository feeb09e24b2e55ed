/*
 * Handles a choice from one of two StokActivity list dialogs and writes the choice onto the button
 * that opened it. Type 0 sets or clears the shelf filter and reloads the stock list from page 0;
 * any other type stores the chosen unit in the form values.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import com.ixnolia.yonetici.StokActivity;

import java.util.Map;

public final class StockDialogClickListener implements DialogInterface.OnClickListener {
    public final byte type;
    public final StokActivity activity;
    public final Button button;

    public StockDialogClickListener(StokActivity activity, Button button, byte type) {
        this.type = type;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte type = this.type;
        Button button = this.button;
        StokActivity activity = this.activity;
        switch (type) {
            case 0:
                // The first entry stands for "all shelves" and clears the filter
                activity.selectedShelfId = which == 0 ? null : Long.valueOf((long) com.ixnolia.yonetici.ViewFactory.toNumber(((Map) activity.shelves.get(which - 1)).get("id")));
                // Shelf rows sit one place after their dialog index, so choice 3 reads shelves
                // item 2 for both the id and the label.
                button.setText(which == 0 ? "B\u00fct\u00fcn raflar" : StokActivity.shelfLabel((Map) activity.shelves.get(which - 1)));
                // The list restarts at page 0 because earlier pages were loaded under the old
                // filter.
                activity.loadPage(0);
                return;
            default:
                // Units have no "all" entry, so the dialog index reads the units list directly.
                activity.formValues.put("birim", StokActivity.units.get(which));
                button.setText("Birim: " + StokActivity.units.get(which));
                return;
        }
    }
}
