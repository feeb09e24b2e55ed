package unnamed;

import android.app.Activity;

/** Kind 2: saving a form of the screen failed; the reason is shown (ErrorToastListener). */
public final class ActivityHolder extends ErrorToastListener {
    public ActivityHolder(Activity activity, byte kind) {
        super(activity, kind);
    }
}
