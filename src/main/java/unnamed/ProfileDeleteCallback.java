/*
 * After a business profile is deleted, confirms the deletion and redraws the list from the answer.
 * The answer may be a map holding profiller or the list itself, and the callback behaves the same
 * for any kind.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;

import java.util.List;

/** Kind 1: a business profile was deleted; the profiles are drawn from the answer. */
public final class ProfileDeleteCallback implements SuccessCallback {
    public final byte kind;
    public final AyarlarActivity activity;
    public final List profiles;
    public final LinearLayout layout;

    public ProfileDeleteCallback(AyarlarActivity activity, List profiles, LinearLayout layout, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.profiles = profiles;
        this.layout = layout;
    }

    @Override
    public final void onSuccess(Object result) {
        // A finishing screen gets neither the message nor the redraw.
        if (activity.isFinishing()) {
            return;
        }
        activity.showMessage("Profil silindi.");
        Object list = result instanceof java.util.Map ? ((java.util.Map) result).get("profiller") : result;
        AyarlarActivity.renderList(layout, activity, BaseActivity.toMapList(list), profiles);
    }
}
