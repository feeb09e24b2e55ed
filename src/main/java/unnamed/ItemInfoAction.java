/*
 * Click handler for a package card's information button. With kind 1 it passes the same click to
 * an ItemDialogAction of kind 4 for this activity and package. With any other kind the click is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** A package card's information (1): its details and calling the customer (ItemDialogAction). */
public final class ItemInfoAction implements View.OnClickListener {
    public final byte kind;
    public final PaketYonetimActivity activity;
    public final ItemFlags item;

    public ItemInfoAction(PaketYonetimActivity activity, ItemFlags item, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                new ItemDialogAction(activity, item, (byte) 4).onClick(view);
                return;
        }
    }
}
