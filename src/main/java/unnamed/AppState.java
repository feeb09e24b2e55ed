package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.ixnolia.kurye.MainActivity;

/**
 * The courier's running state while the app is up: the shift and its break, location tracking,
 * the queue at the firm's centre and the home screen's status texts. The state is kept in
 * statics; INSTANCE is handed to the helpers that take it.
 */
public final class AppState {
    public static final AppState INSTANCE = new AppState();
    public static final AppState instance = INSTANCE;

    /** The home screen's timers: location polls, queue rechecks, the step left for later. */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** The break's end timer. */
    public static final Handler breakHandler = new Handler(Looper.getMainLooper());

    /** The home screen is up. */
    public static volatile boolean active;
    /** A shift is open: the queue is followed. */
    public static volatile boolean started;
    public static volatile boolean onBreak;
    /** Location polling runs. */
    public static volatile boolean tracking;
    /** The firm counted the courier at the centre. */
    public static volatile boolean stopped;
    /** A network is there. */
    public static volatile boolean online = true;

    /** The home screen's general status line and its queue line. */
    public static MessageSink statusSink;
    public static MessageSink messageSink;
    /** A status text shown on the shift line for a while, and when it was set. */
    public static String statusMessage;
    public static long statusMessageTime;
    /** The home screen's step run a few seconds after it opened on shift. */
    public static Task pendingAction;
    /** The queue request waiting for a network. */
    public static CancelHandle cancelHandle;
    /** The firm's centre the courier returns to. */
    public static Double targetLat;
    public static Double targetLng;
    /** Where the manager asked a shift to start (mesai request). */
    public static double latitude;
    public static double longitude;
    public static LocationManager manager;

    private AppState() {
    }

    /** The system's location manager (kept once tracking starts). */
    public static LocationManager locationManager() {
        LocationManager current = manager;
        if (current == null && AppContextHolder.context != null) {
            current = (LocationManager) AppContextHolder.context.getSystemService(Context.LOCATION_SERVICE);
            manager = current;
        }
        return current;
    }

    public static LocationManager getLocationManager() {
        return locationManager();
    }

    /**
     * The home screen opened: the state follows the stored shift and the connection. With
     * restartTracking a running location poll starts over now.
     */
    public void update(MainActivity activity, boolean restartTracking) {
        SharedPreferences mesai = activity.getSharedPreferences("mesai", 0);
        started = mesai.getBoolean("aktif", false);
        onBreak = started && mesai.getBoolean("molada", false);
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        online = connectivity == null || connectivity.getActiveNetwork() != null;
        if (restartTracking && tracking) {
            refreshTracking(activity, true);
        }
    }

    /** Location tracking goes on from now: a poll at once (now), else after the usual interval. */
    public void refreshTracking(MainActivity activity, boolean now) {
        if (!tracking) {
            LocationHelper.startTracking(activity);
        } else if (now) {
            LocationHelper.checkLocation(activity);
        } else {
            long interval = activity.getSharedPreferences("ayarlar", 0).getLong("konumAralik", 30000L);
            handler.postDelayed(new ShiftRunnable(activity, (byte) 3), interval);
        }
    }
}
