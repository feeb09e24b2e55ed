/*
 * Dialog click handler with a kind tag. Kind 0 sets the order till's selected product group and
 * redraws the products; any other kind does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.SiparisKasasiActivity;

import java.util.List;

/** A group picked from a list; 0: the till shows that product group (0 = all). */
public final class GroupClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object activity;
    public final List groups;

    public GroupClickListener(Object activity, List groups, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                SiparisKasasiActivity activity = (SiparisKasasiActivity) this.activity;
                // Row 0 is the "all" entry, so the rows are shifted by one: row 3 selects
                // groups.get(2), and row 0 sets null.
                activity.selectedGroup = which == 0 ? null : (String) this.groups.get(which - 1);
                activity.renderProducts();
                return;
            }
        }
    }
}
