package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

/**
 * Reads the firm's couriers and side couriers (then the queue, for the board) and hands both
 * snapshots to the handler: firmalar/&lt;firma&gt;/kuryeler, yanKuryeler, sira.
 */
public final class AddressHelper {
    private AddressHelper() {
    }

    public static void resolve(PaketYonetimActivity activity, String firm, ResultHandler handler) {
        DataStore root = new DataStore(EmptyList.INSTANCE, null);
        root.child("firmalar").child(firm).child("kuryeler").readOnce(new CourierTaskCallback(root, activity, handler, firm, (byte) 8));
    }
}
