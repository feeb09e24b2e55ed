/*
 * Click handler for a package card's menu. With kind 1 it builds a summary of the package within
 * its group and shows it in a dialog tied to the package id. Any other kind ignores the click.
 */
package unnamed;

import android.view.View;

import com.ixnolia.yonetici.PaketYonetimActivity;

/** A package card's menu (1): its summary in its group; made with the firm, the card's group menu (the same summary). */
public final class ItemMenuAction implements View.OnClickListener {
    public final byte kind;
    public final PaketYonetimActivity activity;
    public final ItemFlags item;
    public final String groupKey;
    public final String title;

    public ItemMenuAction(PaketYonetimActivity activity, ItemFlags item, String groupKey, String title, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
        this.groupKey = groupKey;
        this.title = title;
    }

    /**
     * Always makes kind 1 and passes a null title into the summary.
     */
    public ItemMenuAction(PaketYonetimActivity activity, String firm, String groupKey, ItemFlags item) {
        this(activity, item, groupKey, null, (byte) 1);
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // The summary's key and value are both cast to String and become the dialog's two
                // texts.
                KeyValue summary = LayoutActions.buildSummary(activity, groupKey, title, null, item);
                PackageDialogs.showSummary(activity, item.id, (String) summary.key, (String) summary.value);
                return;
            }
        }
    }
}
