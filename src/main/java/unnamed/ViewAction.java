package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Steps on the banner's view, by kind: 0 sets its text's height once laid out, 1 ends the fade
 * out (the next message is bound and faded in), 2 is a tap: the shown message's action runs.
 */
public final class ViewAction implements Runnable, View.OnClickListener {
    public final TextView view;
    public final byte kind;

    public ViewAction(TextView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BannerManager.adjustVerticalPadding(view);
                return;
            case 1: {
                BannerManager.animating = false;
                BannerManager.pendingRefresh = false;
                if (BannerManager.bannerView != view) return;
                String key = BannerManager.currentKey();
                BannerEntry entry = key != null ? BannerManager.messages.get(key) : null;
                if (entry == null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                BannerManager.bindView(view, entry);
                view.setVisibility(View.VISIBLE);
                view.animate().alpha(1f).setDuration(BannerManager.fastScroll ? 600L : 900L).start();
                return;
            }
            default:
        }
    }

    @Override
    public final void onClick(View v) {
        BannerManager.lastInteractionTime = android.os.SystemClock.uptimeMillis();
        String key = BannerManager.currentKey();
        BannerEntry entry = key != null ? BannerManager.messages.get(key) : null;
        if (entry != null && entry.action != null && BannerManager.activity != null) {
            entry.action.apply2(BannerManager.activity);
        }
    }
}
