/*
 * Puts a freshly read package list into PaketlerimActivity, then carries on with a voice command
 * that is still pending. It stores the list, stops the refresh spinner, redraws and updates the
 * tour state. If voiceCommand was set, it is used up once and the packages are narrowed to
 * candidates. One candidate is selected directly, several lead to a spoken question answered
 * through ActivityCallback2, and none to a spoken notice.
 */
package unnamed;

import com.ixnolia.kurye.PaketlerimActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag 0, on the main thread: the packages read from the phone are shown, the tour state and the
 * "Yola çık" button follow them, and a voice command the screen was opened with (pick up or
 * deliver) goes on.
 */
public final class ListingRunnable implements Runnable {
    public final byte kind;
    public final PaketlerimActivity activity;
    public final ArrayList packages;

    public ListingRunnable(PaketlerimActivity activity, ArrayList packages, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.packages = packages;
    }

    @Override
    public final void run() {
        // A closing screen gets no update and its pending command is left as it is.
        if (activity.isFinishing()) {
            return;
        }
        activity.packages = packages;
        if (activity.swipeRefresh != null) {
            activity.swipeRefresh.setRefreshing(false);
        }
        activity.renderPackageList();
        activity.updateTourState(packages);
        String command = activity.voiceCommand;
        if (command == null) {
            return;
        }
        // The command is cleared before use so later loads do not run it again.
        activity.voiceCommand = null;
        activity.speechEnabled = true;
        boolean pickUp = command.equals("teslimAl");
        activity.voicePickUp = pickUp;
        // Any command other than teslimAl or teslim ends here, already cleared and with speech
        // enabled.
        if (!pickUp && !command.equals("teslim")) {
            return;
        }
        List candidates = new ArrayList();
        // Pick-up looks at all packages; delivery looks only at those kept by
        // QueueNotifications.filterPackages.
        for (Object item : pickUp ? packages : QueueNotifications.filterPackages(activity, packages)) {
            DeliveryOrder order = (DeliveryOrder) item;
            boolean ready = Checks.areEqual(order.durum, "hazir");
            // Pick-up needs a ready package not yet collected; delivery needs a ready, active
            // package and a tour already started.
            if (pickUp ? ready && !order.teslimAlindi : ready && QueueNotifications.isActive(activity, order) && activity.isYolaCikildi()) {
                candidates.add(order);
            }
        }
        if (candidates.isEmpty()) {
            VoiceCommands.speak(activity, pickUp ? "Teslim alınacak hazır paket yok" : "Teslim edilecek paket yok. Önce yola çıkın");
        } else if (candidates.size() == 1) {
            activity.select((DeliveryOrder) candidates.get(0));
        } else {
            // With 3 candidates it asks "3 paket var...", and ActivityCallback2 with tag 26 gets
            // the candidate list to resolve the answer.
            VoiceCommands.ask(activity, candidates.size() + " paket var. Hangisi? Adisyon numarasını ya da birinci, ikinci diye söyleyin",
                    new ActivityCallback2(candidates, activity, (byte) 26));
        }
    }
}
