package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.List;

/** The second button of a package card in a state group: the package is made ready. */
public final class ItemSecondaryAction implements View.OnClickListener {
    public final ItemFlags item;
    public final PaketYonetimActivity activity;

    public ItemSecondaryAction(ItemFlags item, String groupKey, PaketYonetimActivity activity, String firm, ArrayList packages, List labels,
                               TextView status, LinearLayout container) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new PaketYonetimAction(activity, (byte) 3).apply2(item);
    }
}
