/*
 * Drives one ad's claim button through a one-second tick loop on the screen's handler, counting
 * down the screen's shared durationSeconds. The button then becomes a claim that posts
 * reklam_izlendi. The loop stops itself when the screen closes or another ad becomes current, and
 * claim results are handled on the main executor.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnolia.kurye.ReklamActivity;

import java.util.Map;

import org.json.JSONObject;

/**
 * The ad's claim button: it counts the ad's seconds down (the screen's durationSeconds) and then
 * takes a click that claims the earning (reklam_izlendi). The claim answer is the new settings;
 * the screen is drawn from them and looks for the next ad.
 */
public final class AdCountdownRunnable implements Runnable {
    public final ReklamActivity activity;
    public final Button button;
    public final Map ad;
    public final long adId;
    public final int duration;
    public final LinearLayout holder;

    public AdCountdownRunnable(ReklamActivity activity, Button button, Map ad, long adId, int duration, LinearLayout holder) {
        this.activity = activity;
        this.button = button;
        this.ad = ad;
        this.adId = adId;
        this.duration = duration;
        this.holder = holder;
    }

    @Override
    public final void run() {
        ReklamActivity a = this.activity;
        // currentAd is compared by identity, so a loop left over from an earlier ad ends once
        // another map replaces it.
        if (a.isFinishing() || a.currentAd != this.ad) return;
        // The counter lives on the screen. With 3 left, the ticks show 3, 2 and 1 a second apart,
        // and the fourth run finds 0 and enables the claim.
        if (a.durationSeconds > 0) {
            this.button.setText("Reklam izleniyor… " + a.durationSeconds + " sn");
            a.durationSeconds--;
            a.handler.postDelayed(this, 1000L);
            return;
        }
        this.button.setText("Kazancı al (" + ReklamActivity.formatPrice(this.ad.get("kazanc")) + ")");
        this.button.setBackgroundColor(-8635667);
        this.button.setEnabled(true);
        this.button.setOnClickListener(view -> claim());
    }

    private void claim() {
        ReklamActivity a = this.activity;
        // Disabling the button first keeps a second tap from sending another claim while the call
        // is running.
        this.button.setEnabled(false);
        this.button.setText("Gönderiliyor…");
        try {
            // sure is the duration given at construction, not the countdown, which has reached 0
            // by now.
            Task2 task = ApiClient2.call("reklam_izlendi", new JSONObject().put("reklam", this.adId).put("sure", this.duration));
            task.addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                if (a.isFinishing()) return;
                ToastUtil.show(a, ReklamActivity.formatPrice(this.ad.get("kazanc")) + " kazancınıza eklendi", 0);
                // Clearing currentAd ends any tick still pending for this ad before the screen
                // redraws from the new settings.
                a.currentAd = null;
                // An answer that is not a map keeps the old settings, but the screen is still
                // redrawn.
                if (result instanceof Map) {
                    a.settings = (Map) result;
                }
                a.renderContent();
            });
            task.addOnFailureListener(MainExecutor.INSTANCE, error -> {
                if (a.isFinishing()) return;
                ToastUtil.show(a, ErrorMessages.describe(error), 1);
                // On failure the button goes back to its claim state so the user can try again.
                this.button.setText("Kazancı al (" + ReklamActivity.formatPrice(this.ad.get("kazanc")) + ")");
                this.button.setEnabled(true);
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The generic cast makes the compiler treat the throwable as unchecked, so a JSONException
     * from put leaves claim without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
