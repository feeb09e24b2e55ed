/*
 * Moves one package between courier groups held in a LinkedHashMap keyed by courier phone. A click
 * opens the courier picker, and the chosen index is looked up in the activity's couriers to find
 * the target phone.
 */
package unnamed;

import android.view.View;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The courier button of a dispatch suggestion's row: the package moves to the chosen courier's group. */
public final class ChooserCallback implements View.OnClickListener {
    public final ItemFlags item;
    public final PaketYonetimActivity activity;
    public final String groupKey;
    public final LinkedHashMap groups;
    public final List members;

    public ChooserCallback(ItemFlags item, android.widget.LinearLayout container, PaketYonetimActivity activity, PaketYonetimActivity host,
                           String firm, String groupKey, LinkedHashMap names, LinkedHashMap groups, List members) {
        this.item = item;
        this.activity = activity;
        this.groupKey = groupKey;
        this.groups = groups;
        this.members = members;
    }

    @Override
    public final void onClick(View view) {
        PackageDialogs.show(activity, activity.firmCode, which -> {
            String phone = (String) ((KeyValue) activity.couriers.get((Integer) which)).key;
            // Picking the courier who already holds the package changes nothing and skips the
            // redraw.
            if (phone.equals(groupKey)) return UnitValue.INSTANCE;
            members.remove(item);
            // Once members is empty, groupKey's entry is dropped. For example, moving the only
            // package of courier A to B removes A's key.
            if (members.isEmpty()) groups.remove(groupKey);
            List target = (List) groups.get(phone);
            // The first package for a courier creates that courier's list, which is appended at
            // the end of the map's insertion order.
            if (target == null) {
                target = new ArrayList();
                groups.put(phone, target);
            }
            target.add(item);
            // The groups are redrawn only after both the removal and the addition are done.
            activity.showGroups();
            return UnitValue.INSTANCE;
        });
    }
}
