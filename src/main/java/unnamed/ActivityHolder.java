package unnamed;

import android.app.Activity;

/** Kind 2: saving a form of the screen failed; the reason is shown. */
public final class ActivityHolder implements FailureConsumer {
    public final Activity activity;
    public final byte kind;

    public ActivityHolder(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 2:
                if (!this.activity.isFinishing()) {
                    ToastUtil.show(this.activity, "Kaydedilemedi: ".concat(ErrorMessages.describe(error)), 1);
                }
                return;
        }
    }
}
