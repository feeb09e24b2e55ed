package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnolia.kurye.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The courier's packages as a queue of tours. A package joins the running tour when the courier
 * departs with it (updateState false); packages that arrive later wait for the next tour. A
 * package the firm keeps back (setHidden) stays out of the tour. The screen that shows the queue
 * sets callback to hear of changes.
 */
public final class QueueNotifications {
    public static Task callback;
    // Held while a received package is checked against the stored ones and saved.
    public static final Object lock = new Object();

    private QueueNotifications() {
    }

    private static SharedPreferences states(Context context) {
        return context.getSharedPreferences("kurye_tur", 0);
    }

    // The courier's packages not yet delivered, in the courier's order (off the main thread).
    public static ArrayList fetch(Context context) {
        return AppDatabase.Companion.getDatabase(context.getApplicationContext()).orderDao().getAll();
    }

    // The courier's packages that may go on the tour (off the main thread).
    public static ArrayList load(Context context) {
        return new ArrayList(filterPackages(context, fetch(context)));
    }

    // The packages that may go on the tour: those the firm does not keep back.
    public static List filterPackages(Context context, List packages) {
        SharedPreferences prefs = states(context);
        ArrayList out = new ArrayList();
        for (Object item : packages) {
            String key = ((DeliveryOrder) item).siparisKey;
            if (key.length() == 0 || !prefs.getBoolean("gizli_" + key, false)) {
                out.add(item);
            }
        }
        return out;
    }

    // waiting false: the package is on the running tour; true: it waits for the next one.
    public static void updateState(Context context, String key, boolean waiting) {
        if (key.length() == 0) {
            return;
        }
        if (waiting) {
            states(context).edit().remove("tur_" + key).apply();
        } else {
            states(context).edit().putBoolean("tur_" + key, true).apply();
        }
        changed();
    }

    // Whether the package is on the running tour (packages saved without a key always are).
    public static boolean isActive(Context context, DeliveryOrder order) {
        String key = order.siparisKey;
        return key.length() == 0 || states(context).getBoolean("tur_" + key, false);
    }

    // Whether the package is done with as far as the running tour goes (it is not on it).
    public static boolean isCompleted(Context context, String key) {
        return key.length() > 0 && !states(context).getBoolean("tur_" + key, false);
    }

    // The firm keeps a waiting package back (hidden) or lets it go again.
    public static void setHidden(Context context, String key, boolean hidden) {
        if (key.length() == 0 || states(context).getBoolean("gizli_" + key, false) == hidden) {
            return;
        }
        states(context).edit().putBoolean("gizli_" + key, hidden).apply();
        changed();
    }

    // The home screen's package watchers (MainActivity): for the main firm and each side firm the
    // courier's packages assigned (atananPaketler), cancelled (iptalEdilenPaketler) and whose status
    // the firm changed (durumuDegisenPaketler), each listener under its path so the screen can
    // detach them; the sources re-attach them after a lost connection.
    public static final java.util.LinkedHashMap listeners = new java.util.LinkedHashMap();
    public static final java.util.HashMap sources = new java.util.HashMap();
    private static java.lang.ref.WeakReference<com.ixnolia.kurye.MainActivity> home;

    private static String courierList(Context context, String firm) {
        String main = context.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
        String type = context.getSharedPreferences("kurye", 0).getString("anaFirmaTuru", "firma");
        return firm.equals(main) && !"araciKurum".equals(type) ? "kuryeler" : "yanKuryeler";
    }

    private static void watch(String path, DbReference ref, ChildEventListener listener) {
        Object old = listeners.remove(path);
        if (old != null) ListenerRegistry.INSTANCE.remove(old);
        listeners.put(path, listener);
        ref.listen(listener);
    }

    public static void watchAssigned(java.util.Set firms, String phone, com.ixnolia.kurye.MainActivity activity, DbReference root, String firm) {
        firms.add(firm);
        String path = "firmalar/" + firm + "/" + courierList(activity, firm) + "/" + phone + "/atananPaketler";
        watch(path, root.child(path), new OrderEventHandler(activity, phone, firm, root, path));
    }

    public static void watchPending(java.util.Set firms, String phone, com.ixnolia.kurye.MainActivity activity, DbReference root, String firm) {
        firms.add(firm);
        String list = courierList(activity, firm);
        String path = "firmalar/" + firm + "/" + list + "/" + phone + "/iptalEdilenPaketler";
        watch(path, root.child(path), new OrderEventHandler(activity, phone, root, firm, list));
    }

    public static void watchStatus(java.util.Set firms, String phone, com.ixnolia.kurye.MainActivity activity, DbReference root, String firm) {
        firms.add(firm);
        String list = courierList(activity, firm);
        String path = "firmalar/" + firm + "/" + list + "/" + phone + "/durumuDegisenPaketler";
        watch(path, root.child(path), new OrderEventHandler(activity, root, phone, firm, list));
    }

    // The home screen shows the number of packages on hand on its "Paketlerim" button.
    public static void register(com.ixnolia.kurye.MainActivity activity) {
        home = new java.lang.ref.WeakReference<>(activity);
    }

    // Each refresh counts on its own thread; only the newest one's count is shown.
    private static final java.util.concurrent.atomic.AtomicInteger refreshes = new java.util.concurrent.atomic.AtomicInteger();

    public static void refresh() {
        com.ixnolia.kurye.MainActivity activity = home != null ? home.get() : null;
        if (activity == null) return;
        int round = refreshes.incrementAndGet();
        new Thread(() -> {
            int count = fetch(activity).size();
            activity.runOnUiThread(() -> {
                if (round != refreshes.get() || activity.isFinishing() || activity.btnPaketlerim == null) return;
                activity.btnPaketlerim.setText(count == 0 ? "Paketlerim" : "Paketlerim (" + count + ")");
            });
        }).start();
    }

    // The package notifications still shown (channel kurye_bildirim_siparis) go: a listing
    // offer replaces them.
    public static void clearPending() {
        Context context = AppContextHolder.context;
        android.app.NotificationManager manager = context != null ? context.getSystemService(android.app.NotificationManager.class) : null;
        if (manager == null) return;
        for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
            if ("kurye_bildirim_siparis".equals(shown.getNotification().getChannelId())) manager.cancel(shown.getTag(), shown.getId());
        }
    }

    // The running queue worker, if any, and a new round of the queue check at the centre
    // (QueueHelper.checkNearbyAndNotify, which repeats every minute).
    public static QueueWorker worker;

    public static void schedule(Context context) {
        AppState.handler.post(new DelayedRecheck(context));
    }

    private static void changed() {
        Task listener = callback;
        if (listener != null) {
            listener.execute();
        }
    }
}
