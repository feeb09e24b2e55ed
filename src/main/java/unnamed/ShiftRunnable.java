package unnamed;

import android.content.SharedPreferences;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.MainActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Timed and background steps of the courier's shift, by kind: 1 after a shift ended, the local
 * sessions left open are closed; 2 and 3 the next location check of the tracking loop; 4 the
 * break time is over; 9 the number of ready packages is read aloud; 12 the daily cleanup of this
 * phone (old photos, sessions left open).
 */
public final class ShiftRunnable implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public ShiftRunnable(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public ShiftRunnable(byte kind, MainActivity activity, boolean unused) {
        this(activity, kind);
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 1:
                if (!activity.getSharedPreferences("mesai", 0).getBoolean("aktif", false)) {
                    new Thread(new ShiftRunnable(activity, (byte) 13)).start();
                }
                return;
            case 2:
            case 3:
                LocationHelper.checkLocation(activity);
                return;
            case 4: {
                SharedPreferences prefs = activity.getSharedPreferences("mesai", 0);
                if (!prefs.getBoolean("molada", false)) return;
                BannerManager.announce("Mola", "Mola süreniz doldu", null, null, 0x30 | 4);
                return;
            }
            case 9: {
                // Packages taken but not yet delivered.
                ArrayList all = AppDatabase.Companion.getInstance(activity).orderDao().getAll();
                int ready = 0;
                for (Object item : all) {
                    DeliveryOrder order = (DeliveryOrder) item;
                    if (!order.teslimEdildi) ready++;
                }
                String text = ready == 0 ? "Hazır paketiniz yok" : ready + " hazır paketiniz var";
                activity.runOnUiThread(() -> VoiceCommands.speak(activity, text));
                return;
            }
            case 12: {
                long weekAgo = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000;
                File[] files = activity.getCacheDir().listFiles(new PhotoFileFilter());
                if (files != null) {
                    for (File file : files) {
                        if (file.lastModified() < weekAgo) file.delete();
                    }
                }
                ShiftManagerKt.closeStaleShifts(activity, -1L, System.currentTimeMillis());
                return;
            }
            case 13:
                ShiftManagerKt.closeStaleShifts(activity, -1L, System.currentTimeMillis());
                return;
            default:
        }
    }
}
