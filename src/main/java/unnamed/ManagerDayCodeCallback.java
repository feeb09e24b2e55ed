package unnamed;

import android.app.Activity;
import android.widget.TextView;

import java.util.Map;

/** Today's manager or owner code of the firm (mudur_gun_kodum / patron_gun_kodum) for its text. */
public final class ManagerDayCodeCallback implements SuccessCallback, ErrorCallback {
    public final Activity activity;
    public final UiTask task;

    public ManagerDayCodeCallback(Activity activity, UiTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onSuccess(Object result) {
        Object code = result instanceof Map ? ((Map) result).get("kod") : result;
        if (code != null && !this.activity.isFinishing()) {
            this.task.apply2(code.toString());
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // The code's line (UiTask 4 fills a text view) says it could not be read.
        if (this.task.receiver instanceof TextView && !this.activity.isFinishing()) {
            ((TextView) this.task.receiver).setText("🔢 Bugünkü kodunuz alınamadı");
        }
    }
}
