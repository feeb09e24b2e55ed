/*
 * Passes the courier's listing lines to the home screen's callback, unless the screen is
 * finishing.
 */
package unnamed;

import com.ixnolia.kurye.MainActivity;

import java.util.Collections;
import java.util.List;

/** The courier's listing lines (kurye_ilan_hatlari: hat, alan, firmalar) handed to the home's step. */
public final class LinesListener implements SuccessCallback {
    public final MainActivity activity;
    public final ActionFunction callback;

    public LinesListener(MainActivity activity, ActionFunction callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        if (!this.activity.isFinishing()) {
            // Any answer that is not a list becomes an empty list, so the callback always receives
            // a List.
            this.callback.apply2(result instanceof List ? result : Collections.emptyList());
        }
    }
}
