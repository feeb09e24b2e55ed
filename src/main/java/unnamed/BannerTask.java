package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.kurye.MainActivity;

import java.util.HashMap;

/**
 * The banner's timed steps, by kind: 0 redraws it, 1 moves to the next message, 2 copies the
 * "durum…" messages into the home screen's status lines, 3 is the one-second tick that runs 2 and,
 * every 30 s, the shift status text.
 */
public final class BannerTask implements Runnable {
    public final byte kind;

    public BannerTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BannerManager.refreshView(false, false);
                BannerManager.scheduleDefault();
                return;
            case 1:
                // The rotation waits while the screen is in the back or the user touched the
                // banner in the last 3 s.
                if (BannerManager.bannerView == null) return;
                if (!BannerManager.paused && !BannerManager.scrollOff && BannerManager.messages.size() > 1
                        && SystemClock.uptimeMillis() - BannerManager.lastInteractionTime > 3000L) {
                    BannerManager.currentIndex++;
                    BannerManager.refreshView(true, false);
                }
                BannerManager.scheduleDefault();
                return;
            case 2: {
                MainActivity activity = BannerManager.activity;
                if (activity == null) return;
                HashMap<String, Object> shown = BannerManager.lastValues;
                for (StatusItem item : BannerManager.statusItems) {
                    BannerEntry entry = BannerManager.messages.get(item.key);
                    String text = entry != null ? entry.text : null;
                    // A line is only touched when its message changed; a line no message ever
                    // filled keeps what the screen put there.
                    if (Checks.areEqual(shown.get(item.key), text) || (text == null && !shown.containsKey(item.key))) continue;
                    TextView view = activity.findViewById(item.viewId);
                    if (view == null) continue;
                    if (text != null) {
                        view.setText(text);
                        view.setVisibility(View.VISIBLE);
                        shown.put(item.key, text);
                    } else {
                        view.setText("");
                        view.setVisibility(View.GONE);
                        shown.remove(item.key);
                    }
                }
                return;
            }
            case 3: {
                if (BannerManager.bannerView == null) return;
                BannerManager.statusRefreshTask.run();
                long now = SystemClock.uptimeMillis();
                if (now - BannerManager.lastTick >= 30000L) {
                    BannerManager.lastTick = now;
                    BannerManager.statusTask.run();
                }
                BannerManager.handler.removeCallbacks(this);
                BannerManager.handler.postDelayed(this, 1000L);
                return;
            }
            default:
        }
    }
}
