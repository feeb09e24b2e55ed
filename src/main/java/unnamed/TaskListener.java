/*
 * Shows the courier's place in the firm's queue on the home screen. apply2 receives the firm,
 * drops any earlier subscription and listens to firmalar/<firm>/sira. Each onResult orders the
 * entries by time and passes the courier's 1-based place and the queue size to show. show fills
 * the big queue text and the durumSira banner, or hides both when the courier is not in the queue.
 */
package unnamed;

import android.view.View;

import com.ixnolia.kurye.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Kind 0: the courier's place in the firm's queue (firmalar/<firm>/sira: {<tel>: {zaman}},
 * earliest first) on the home screen's big queue line. It is handed the queue's firm first
 * (QueueHelper.requestQueue), then listens to that queue.
 */
public final class TaskListener implements ActionFunction, EventListener {
    public final MainActivity activity;
    public final String phone;
    public final byte kind;
    public DbReference queue;

    public TaskListener(byte kind, MainActivity activity, String phone) {
        this.kind = kind;
        this.activity = activity;
        this.phone = phone;
    }

    // The queue's firm, or null: no queue.
    @Override
    public final Object apply2(Object value) {
        if (queue != null) ListenerRegistry.INSTANCE.remove(this);
        queue = null;
        String firm = (String) value;
        // With no firm or no stored phone the courier's place cannot be found, so show(0, 0) hides
        // the queue line.
        if (firm == null || phone.isEmpty()) {
            show(0, 0);
            return UnitValue.INSTANCE;
        }
        queue = new DbReference(EmptyItems.INSTANCE, null).child("firmalar").child(firm).child("sira");
        queue.addValueListener(this);
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        List<long[]> order = new ArrayList<>();
        long mine = -1L;
        int index = 0;
        for (Assignment entry : snapshot.children()) {
            // An entry can be a bare timestamp or an object with zaman; any other shape gets
            // Long.MAX_VALUE and sorts last.
            Object time = entry.value instanceof Number ? entry.value : entry.child("zaman").value;
            long at = time instanceof Number ? ((Number) time).longValue() : Long.MAX_VALUE;
            // The read index is kept beside the time, so equal times keep read order and the
            // courier's entry can be found after sorting.
            order.add(new long[]{at, index});
            if (phone.equals(entry.getKey())) mine = index;
            index++;
        }
        if (mine < 0) {
            show(0, order.size());
            return;
        }
        // Example: times 300 (own), 100 and 200 sort as 100, 200, 300, so the place is 3 and the
        // banner says two couriers are ahead.
        Collections.sort(order, (a, b) -> a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]));
        int place = 0;
        for (int i = 0; i < order.size(); i++) if (order.get(i)[1] == mine) place = i + 1;
        show(place, order.size());
    }

    private void show(int place, int total) {
        // Nothing is shown once the screen is closing or the active job type is not courier.
        if (activity.isFinishing() || activity.isDestroyed() || !JobTypeManager.isKurye(activity)) return;
        if (place == 0) {
            activity.getTxtSiraBuyuk().setVisibility(View.GONE);
            BannerManager.postMessage(0, null, "durumSira", null);
            return;
        }
        activity.getTxtSiraBuyuk().setText("Sıranız\n" + place);
        activity.getTxtSiraBuyuk().setVisibility(View.VISIBLE);
        BannerManager.postMessage(0, null, "durumSira", place == 1 ? "Sıradaki paket sizin" : "Önünüzde " + (place - 1) + " kurye var");
    }

    @Override
    public final void handle(ApiError error) {
    }
}
