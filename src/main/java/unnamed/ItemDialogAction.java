/*
 * On a click with kind 4, builds a package summary with LayoutActions.buildSummary and shows it in
 * a dialog, with the summary's key as title and its value as message. When the package has a
 * phone, the dialog also gets a button that opens the dialer with that number.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** A long press on a package of the dispatch board (4): its summary and calling the customer. */
public final class ItemDialogAction implements View.OnClickListener {
    public final byte kind;
    public final PaketYonetimActivity activity;
    public final ItemFlags item;

    public ItemDialogAction(PaketYonetimActivity activity, ItemFlags item, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 4 does nothing.
        switch (this.kind) {
            case 4: {
                KeyValue summary = LayoutActions.buildSummary(activity, null, null, null, item);
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle((String) summary.key).setMessage((String) summary.value)
                        .setPositiveButton("Kapat", null);
                // A null or empty phone leaves only Kapat.
                if (item.phone != null && !item.phone.isEmpty()) {
                    // ACTION_DIAL only opens the dialer with the number filled in. The number
                    // keeps just digits and +, so "(0) 12-34" becomes "01234".
                    dialog.setNeutralButton("Müşteriyi ara", (d, which) -> activity.startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + item.phone.replaceAll("[^0-9+]", "")))));
                }
                dialog.show();
                return;
            }
        }
    }
}
