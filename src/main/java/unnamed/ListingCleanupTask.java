/*
 * Runs one of three jobs for a PaketlerimActivity on whatever thread calls run: mode 0 refreshes
 * packages, mode 1 deletes stored delivery orders tied to cancelled listings, and every other mode
 * fetches queued notifications. The last two jobs pass their outcome back through
 * activity.runOnUiThread, so UI work happens on the main thread while the database work stays on
 * the caller's thread.
 */
package unnamed;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.PaketlerimActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Background jobs for PaketlerimActivity; the mode selects the job.
public final class ListingCleanupTask implements Runnable {

    public final byte mode;
    public final PaketlerimActivity activity;

    public ListingCleanupTask(PaketlerimActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaketlerimActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                activity.refreshPackages(false);
                return;
            }
            case 1: {
                // Removes orders whose listing was cancelled.
                AppDatabase database = AppDatabase.Companion.getDatabase(activity.getApplicationContext());
                // Set when at least one order is deleted; TaskRunner3 receives this same holder on
                // the UI thread.
                BooleanHolder changed = new BooleanHolder();
                ArrayList orders = database.deliveryOrderDao().getAll();
                for (Object element : orders) {
                    DeliveryOrder order = (DeliveryOrder) element;
                    String code = order.adisyonNo;
                    // The code must start with ILAN- followed by digits: for "ILAN-42" group 1 is
                    // "42" and the listing id becomes 42, while any other code moves on to the
                    // next order.
                    Pattern pattern = Pattern.compile("^ILAN-(\\d+)");
                    String trimmedCode = StringUtils.normalize(code).toString();
                    Matcher matcher = pattern.matcher(trimmedCode);
                    MatchHolder match = RegexUtils.find(matcher, 0, trimmedCode);
                    Long listingId = null;
                    if (match != null) {
                        String group = (String) ((GroupList) match.groups()).get(1);
                        if (group != null) {
                            listingId = NumberParser.parseLong(group);
                        }
                    }
                    if (listingId == null) {
                        continue;
                    }
                    long id = listingId;
                    // For id 42 the key durum_42 is read from the ilan_resimleri preferences; a
                    // missing key yields null, so only a stored "iptal" deletes the order.
                    if (Checks.isEqual(activity.getSharedPreferences("ilan_resimleri", 0).getString("durum_" + id, null), "iptal")) {
                        database.deliveryOrderDao().delete(order.id);
                        changed.value = true;
                    }
                }
                // The notification status is refreshed from a newly read order list only when
                // something was deleted, but the UI callback below is posted either way.
                if (changed.value) {
                    StatusNotifier.update(activity, database.deliveryOrderDao().getAll());
                }
                activity.runOnUiThread(new TaskRunner3(activity, changed, (byte) 15));
                return;
            }
            default: {
                AppDatabase.Companion.getDatabase(activity.getApplicationContext());
                ArrayList notifications = QueueNotifications.fetch(activity);
                activity.runOnUiThread(new ListingRunnable(activity, notifications, (byte) 0));
                return;
            }
        }
    }
}
