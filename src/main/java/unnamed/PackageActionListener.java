package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.List;

public final class PackageActionListener implements View.OnClickListener {
    public final byte mode;
    public final PaketYonetimActivity activity;
    public final String title;
    public final String subtitle;
    public final String tag;
    public final List items;
    public final LinearLayout container;

    public PackageActionListener(PaketYonetimActivity activity, String title, String subtitle, String tag, List items, LinearLayout container, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
        this.items = items;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                List list = this.items;
                Iterable iterable = (Iterable) list;
                // Mode 0 hands over a copy of the items
                LayoutActions.render(this.activity, this.title, this.subtitle, this.tag, zn.Q(iterable), this.container);
                return;
            default:
                LayoutActions.render(this.activity, this.title, this.subtitle, this.tag, this.items, this.container);
                return;
        }
    }
}
