package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.LinkedHashMap;

/** A rejected order leaves the pool, and the board is read again. */
public final class RejectHelper {
    private RejectHelper() {
    }

    public static void reject(PaketYonetimActivity activity, String packageId) {
        LinkedHashMap updates = new LinkedHashMap();
        updates.put("firmalar/" + activity.poolFirm + "/havuz/" + packageId, null);
        new DataStore(EmptyList.INSTANCE, null).update(updates).addOnSuccessListener(MainExecutor.INSTANCE,
                result -> activity.loadPackages(activity.currentFilter));
    }
}
