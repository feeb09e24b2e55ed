package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.LinkedHashMap;

/** A pool package as read again is set aside for the courier (see PageAdapterTask 8). */
public final class PackageRecordActions {
    private PackageRecordActions() {
    }

    public static void open(ItemRecord item, PaketYonetimActivity activity, String firm, String phone, String name, String node) {
        if ("yolda".equals(item.status) || "teslimEdildi".equals(item.status)) {
            android.widget.Toast.makeText(activity, "Paket artık havuzda beklemiyor", android.widget.Toast.LENGTH_SHORT).show();
            activity.loadPackages(activity.currentFilter);
            return;
        }
        // The record read again carries its state; the board's copy carries the rest of the package.
        ItemRecord record = item;
        for (Object pooled : activity.poolItems()) {
            if (((ListItem) pooled).id.equals(item.id)) {
                record = (ListItem) pooled;
                record.status = item.status;
            }
        }
        new PageAdapterTask(activity, firm, record, phone, name, node, (byte) 8).apply2(new LinkedHashMap());
    }
}
