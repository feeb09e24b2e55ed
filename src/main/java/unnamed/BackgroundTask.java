/*
 * Both kinds read every stored order, count those whose teslimEdildi is false, and post the reply
 * to the UI thread with runOnUiThread. Kind 10 refuses the return while any package is open. Only
 * with none open does it set the status to donus and run the nearby check before confirming. Any
 * other kind does nothing.
 */
package unnamed;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.MainActivity;

import java.util.ArrayList;

/**
 * Voice commands that read the phone's store, off the main thread, by kind: 10 "merkeze
 * dönüyorum" marks the courier returning to the centre; 11 "kaç paketim var" counts the packages
 * on hand. The answer is spoken.
 */
public final class BackgroundTask implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public BackgroundTask(byte kind, MainActivity activity, boolean unused) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 10: {
                ArrayList all = AppDatabase.Companion.getInstance(activity).orderDao().getAll();
                int open = 0;
                for (Object item : all) if (!((DeliveryOrder) item).teslimEdildi) open++;
                // Copied into a final local so the UI lambda can capture it.
                final int left = open;
                activity.runOnUiThread(() -> {
                    // E.g. two open packages: the count is spoken and it stops here, leaving the
                    // status unchanged.
                    if (left > 0) {
                        VoiceCommands.speak(activity, "Teslim edilmemiş " + left + " paketiniz var");
                        return;
                    }
                    StatusNotifier.setStatus(activity, "donus");
                    QueueHelper.checkNearbyAndNotify(activity);
                    VoiceCommands.speak(activity, "Merkeze dönüşünüz kaydedildi");
                });
                return;
            }
            case 11: {
                ArrayList all = AppDatabase.Companion.getInstance(activity).orderDao().getAll();
                int open = 0;
                for (Object item : all) if (!((DeliveryOrder) item).teslimEdildi) open++;
                // Zero gets its own wording instead of "0 paket".
                final String text = open == 0 ? "Üzerinizde paket yok" : "Üzerinizde " + open + " paket var";
                activity.runOnUiThread(() -> VoiceCommands.speak(activity, text));
                return;
            }
            default:
        }
    }
}
