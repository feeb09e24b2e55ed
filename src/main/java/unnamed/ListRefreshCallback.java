/*
 * Success callback that redraws a settings list: once data arrives it turns the result into a list
 * and hands it, with a list and layout captured at construction, to AyarlarActivity.renderList,
 * doing nothing when the activity is finishing.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;

import java.util.List;

public final class ListRefreshCallback implements SuccessCallback {
    /**
     * Selects the switch branch in onSuccess, though both branches render the same way.
     */
    public final byte kind;
    public final AyarlarActivity activity;
    public final List list;
    public final LinearLayout layout;

    public ListRefreshCallback(AyarlarActivity ayarlarActivity, List list, LinearLayout linearLayout, byte b) {
        this.kind = b;
        this.activity = ayarlarActivity;
        this.list = list;
        this.layout = linearLayout;
    }

    @Override
    public final void onSuccess(Object data) {
        byte c = this.kind;
        LinearLayout layout = this.layout;
        List list = this.list;
        AyarlarActivity activity = this.activity;
        switch (c) {
            case 0: {
                int i = AyarlarActivity.initToken;
                // Skipping a finishing activity keeps views from being rebuilt on a screen that is
                // closing.
                if (!activity.isFinishing()) {
                    AyarlarActivity.renderList(layout, activity, com.ixnolia.yonetici.BaseActivity.toList(data), list);
                    return;
                }
                return;
            }
            default: {
                int i2 = AyarlarActivity.initToken;
                if (!activity.isFinishing()) {
                    AyarlarActivity.renderList(layout, activity, com.ixnolia.yonetici.BaseActivity.toList(data), list);
                    return;
                }
                return;
            }
        }
    }
}
