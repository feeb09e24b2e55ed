package unnamed;

import android.view.View;

/**
 * A status line of the courier's home screen fed by the banner's "durum…" message of the same
 * key; a tap on the line runs its action with the home screen.
 */
public final class StatusItem implements View.OnClickListener {
    public final String key;
    public final int viewId;
    public final ActionFunction action;

    public StatusItem(String key, int viewId, ActionFunction action) {
        this.key = key;
        this.viewId = viewId;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action != null && BannerManager.activity != null) action.apply2(BannerManager.activity);
    }
}
