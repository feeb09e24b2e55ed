package unnamed;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.PaketlerimActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag 1, in the background: the courier confirmed "Yola çık" with ready packages not yet marked
 * picked up (pairs of row id and adisyon): they are marked, then the departure goes on.
 */
public final class PaketlerimTask implements Runnable {
    public final byte kind;
    public final PaketlerimActivity activity;
    public final List pairs;

    public PaketlerimTask(PaketlerimActivity activity, List pairs, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.pairs = pairs;
    }

    @Override
    public final void run() {
        AppDatabase database = AppDatabase.Companion.getDatabase(activity.getApplicationContext());
        ArrayList orders = database.orderDao().getAll();
        for (Object pair : pairs) {
            Object id = ((KeyValue) pair).key;
            for (Object item : orders) {
                DeliveryOrder order = (DeliveryOrder) item;
                if (Checks.areEqual(id, order.id)) {
                    DeliverClickListener.markPickedUp(activity, order);
                }
            }
        }
        ArrayList fresh = database.orderDao().getAll();
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            activity.packages = fresh;
            activity.startTour();
        });
    }
}
