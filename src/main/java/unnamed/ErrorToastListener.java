package unnamed;

import android.app.Activity;

/** Kind 2: a request failed (ActivityHolder: saving a form); the reason is shown as a toast. */
public class ErrorToastListener implements FailureConsumer {
    public final Activity activity;
    public final byte kind;

    public ErrorToastListener(Activity activity, byte kind) {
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
