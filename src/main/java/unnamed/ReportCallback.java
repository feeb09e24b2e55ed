package unnamed;

import android.app.Activity;

/** A job-ad report that could not be sent: the screen says why. */
public final class ReportCallback implements FailureConsumer {
    public final Activity activity;

    public ReportCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        if (!this.activity.isFinishing()) {
            ToastUtil.show(this.activity, "Bildirilemedi: ".concat(ErrorMessages.describe(exception)), 1);
        }
    }
}
