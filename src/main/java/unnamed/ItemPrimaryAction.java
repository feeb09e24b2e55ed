package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.List;

/** The courier button of a package card in a state group: a courier is chosen and the package set aside for them. */
public final class ItemPrimaryAction implements View.OnClickListener {
    public final PaketYonetimActivity activity;
    public final ItemFlags item;
    public final String firm;

    public ItemPrimaryAction(PaketYonetimActivity activity, ItemFlags item, String groupKey, String firm, ArrayList packages, List labels,
                             TextView status, LinearLayout container) {
        this.activity = activity;
        this.item = item;
        this.firm = firm;
    }

    @Override
    public final void onClick(View view) {
        PackageDialogs.show(activity, firm, new PackageDialogCallback(activity, firm, (ItemRecord) item, (byte) 3));
    }
}
