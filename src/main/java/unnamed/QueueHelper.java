/*
 * Static helpers that drive a courier's place in a waiting queue. They share state through
 * AppState's static fields: the cancel handle, the started, online and stopped flags, the target
 * coordinates, the handler and the message sink. requestQueue works out which firm key applies
 * from stored preferences, sometimes through a one-time database read, and hands it to a callback;
 * the other entry points build that callback. checkNearbyAndNotify posts a DelayedRecheck one
 * minute later, and scheduleQueue replaces any pending scheduled work with a job that watches the
 * network.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.ixnolia.kurye.MainActivity;

import java.io.IOException;

public abstract class QueueHelper {
    /**
     * Cancels any scheduled queue work and always clears the handle, so calling it with nothing
     * pending simply leaves the handle null.
     */
    public static final void cancelPending() {
        AppState state = AppState.instance;
        CancelHandle cancelHandle = AppState.cancelHandle;
        if (cancelHandle != null) {
            cancelHandle.cancel();
        }
        AppState.cancelHandle = null;
    }

    public static final void checkNearbyAndNotify(Context context) {
        boolean hasTarget = true;
        try {
            AppState state = AppState.instance;
            context.getClass();
            // Until the started flag is set, nothing runs, not even the delayed recheck.
            if (!AppState.started) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            QueueRecord queueRecord = new QueueRecord(currentTimeMillis);
            SharedPreferences prefs = context.getSharedPreferences("hesap_kurye", 0);
            String telefon = prefs.getString("telefon", "");
            if (telefon == null) {
                telefon = "";
            }
            StringBuilder sb = new StringBuilder();
            for (char c : telefon.toCharArray()) {
                if (Character.isDigit(c)) {
                    sb.append(c);
                }
            }
            String digits = sb.toString();
            String anaFirmaTuru = context.getSharedPreferences("kurye", 0).getString("anaFirmaTuru", "firma");
            if (anaFirmaTuru == null) {
                anaFirmaTuru = "firma";
            }
            // With no phone digits, the record receives null straight away. Otherwise requestQueue
            // resolves the firm, and a kind 21 PendingKey passes it on together with the firm type
            // and the digits.
            if (digits.length() == 0) {
                queueRecord.accept(null);
            } else {
                requestQueue(state, context, new PendingKey(queueRecord, anaFirmaTuru, digits, (byte) 21));
            }
            Double targetLat = AppState.targetLat;
            Double targetLng = AppState.targetLng;
            if (targetLat == null || targetLng == null) {
                hasTarget = false;
            }
            // Requires both target coordinates and the fine-location permission, which check
            // reports as 0 when granted.
            if (hasTarget && PermissionCompat.check(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                // Tries the GPS last-known fix first, then the network one; no new fix is
                // requested. A SecurityException is swallowed, so the recheck below is still
                // posted.
                try {
                    Location lastKnownLocation = AppState.getLocationManager().getLastKnownLocation("gps");
                    if (lastKnownLocation == null) {
                        lastKnownLocation = AppState.getLocationManager().getLastKnownLocation("network");
                    }
                    if (lastKnownLocation != null) {
                        float[] results = new float[1];
                        double latitude = lastKnownLocation.getLatitude();
                        double longitude = lastKnownLocation.getLongitude();
                        Location.distanceBetween(latitude, longitude, targetLat.doubleValue(), targetLng.doubleValue(), results);
                        // Within 50 metres of the target the sink shows a notice: 42.3 m shows it,
                        // 50.1 m does not.
                        if (results[0] <= 50.0f) {
                            MessageSink messageSink = AppState.messageSink;
                            if (messageSink != null) {
                                messageSink.show("1 dk sonra sıraya alınacaksınız");
                            }
                        }
                    }
                } catch (SecurityException e) {
                }
            }
            // Posts the recheck on the shared handler 60000 ms later, whatever the distance check
            // found.
            AppState.handler.postDelayed(new DelayedRecheck(context), 60000);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void scheduleQueue(Context context) {
        AppState state = AppState.instance;
        context.getClass();
        cancelPending();
        // Being offline only adds a notice; the job still starts. Its NetworkWatcher is also
        // registered with CallbackRegistry through a kind 1 CancelHandle.
        if (!AppState.online) {
            MessageSink messageSink = AppState.messageSink;
            if (messageSink != null) {
                messageSink.show("İnternet yok: internet gelince sıraya alınacaksınız");
            }
        }
        NetworkWatcher networkWatcher = new NetworkWatcher(context);
        CancelHandle cancelHandle = WorkScheduler.start(false, new WorkSpec(networkWatcher, (byte) 0));
        CallbackRegistry.register(new CancelHandle(networkWatcher, (byte) 1));
        // Storing the new handle lets the next cancelPending stop this job.
        AppState.cancelHandle = cancelHandle;
    }

    public static final void requestQueue(AppState state, Context context, ActionFunction actionFunction) {
        try {
            context.getClass();
            SharedPreferences prefs = context.getSharedPreferences("kurye", 0);
            String firmaKodu = prefs.getString("firmaKodu", null);
            String anaFirmaTuru = prefs.getString("anaFirmaTuru", "firma");
            if (anaFirmaTuru == null) {
                anaFirmaTuru = "firma";
            }
            // Resolution order: with no firm code the callback gets null; a firm type other than
            // "araciKurum" gets the code itself. Otherwise the phone digits select
            // basvurular/<digits>/yanFirmalar, which is read once and passed on by ValueListener.
            if (firmaKodu == null) {
                actionFunction.accept(null);
            } else if (!anaFirmaTuru.equals("araciKurum")) {
                actionFunction.accept(firmaKodu);
            } else {
                // The default "bilinmeyen" has no digits, so a missing phone ends in null below.
                String telefon = context.getSharedPreferences("hesap_kurye", 0).getString("telefon", "bilinmeyen");
                if (telefon == null) {
                    telefon = "bilinmeyen";
                }
                StringBuilder sb = new StringBuilder();
                for (char c : telefon.toCharArray()) {
                    if (Character.isDigit(c)) {
                        sb.append(c);
                    }
                }
                String digits = sb.toString();
                if (digits.length() == 0) {
                    actionFunction.accept(null);
                } else {
                    new DataStore(ListUtils3.plus(EmptyPath.ROOT, KeyUtils.pathOf("basvurular")), null).child(digits).child("yanFirmalar").fetchOnce(new ValueListener(actionFunction, (byte) 1));
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void notifyBreakState(AppState state) {
        state.getClass();
        MessageSink messageSink = AppState.messageSink;
        if (messageSink != null) {
            // When offline, the sink is given null instead of the break message.
            messageSink.show(AppState.online ? "Moladasınız" : null);
        }
    }

    public static final void refreshQueue(Context context) {
        try {
            AppState state = AppState.instance;
            context.getClass();
            Context applicationContext = context.getApplicationContext();
            String telefon = context.getSharedPreferences("hesap_kurye", 0).getString("telefon", "bilinmeyen");
            if (telefon == null) {
                telefon = "bilinmeyen";
            }
            StringBuilder sb = new StringBuilder();
            for (char c : telefon.toCharArray()) {
                if (Character.isDigit(c)) {
                    sb.append(c);
                }
            }
            String digits = sb.toString();
            // Only when WorkScheduler.available equals FALSE does the code fall back to
            // scheduleQueue with the application context. In every other case the queue is
            // requested directly with a kind 1 PhoneSync.
            if (!Checks.equal(WorkScheduler.available, Boolean.FALSE)) {
                requestQueue(state, context, new PhoneSync(applicationContext, digits, (byte) 1));
                return;
            }
            applicationContext.getClass();
            scheduleQueue(applicationContext);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Cancels scheduled work first, then requests the queue directly with the phone digits through
     * a kind 2 PhoneSync.
     */
    public static final void startQueueRequest(MainActivity mainActivity) throws IOException {
        AppState state = AppState.instance;
        cancelPending();
        String telefon = mainActivity.getSharedPreferences("hesap_kurye", 0).getString("telefon", "bilinmeyen");
        if (telefon == null) {
            telefon = "bilinmeyen";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : telefon.toCharArray()) {
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        String digits = sb.toString();
        requestQueue(state, mainActivity, new PhoneSync(digits, (byte) 2));
    }

    public static final void resetQueueEntry(MainActivity mainActivity) {
        AppState state = AppState.instance;
        // Clears the on-the-way flag and its start time, then sets stopped before refreshing the
        // queue and setting the status to "bosta".
        mainActivity.getSharedPreferences("kurye_gecici", 0).edit().putBoolean("yolaCikildiAktif", false).remove("yolaCikisZamani").apply();
        AppState.stopped = true;
        refreshQueue(mainActivity);
        StatusNotifier.update(mainActivity, "bosta");
        notifyBreakState(state);
        // Any running worker is stopped before QueueNotifications schedules a new one.
        QueueWorker queueWorker = QueueNotifications.worker;
        if (queueWorker != null) {
            queueWorker.stop();
        }
        QueueNotifications.schedule(mainActivity);
        ToastUtil.show(mainActivity, "İşyeri sahibi sizi merkezde saydı, sıraya alındınız", 1);
    }

    // The home screen follows the queue: its place (the queue's firm is looked up first), and the
    // sink that shows the queue's messages.
    public static final void observe(AppState state, MainActivity activity, TaskListener listener) {
        requestQueue(state, activity, listener);
    }

    public static final void observe(AppState state, MainActivity activity, MessageSink sink) {
        // Replaces the sink that every message in this helper goes to; the previous sink is no
        // longer used.
        AppState.messageSink = sink;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable itself is thrown, checked ones
        // included.
        throw (T) thrown;
    }
}
