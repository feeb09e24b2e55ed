/*
 * On success, re-enables the button and hides the error line, then shows a short toast only while
 * the screen is still open.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** The door opened with today's code (kod_kapisi_ac): the button can be used again. */
public final class DoorOpenListener implements SuccessCallback {
    public final Button button;
    public final Activity activity;
    public final TextView errorView;

    public DoorOpenListener(Button button, Activity activity, TextView errorView) {
        this.button = button;
        this.activity = activity;
        this.errorView = errorView;
    }

    @Override
    public final void onSuccess(Object result) {
        this.button.setEnabled(true);
        this.errorView.setVisibility(View.GONE);
        // The toast is skipped for a finishing screen, but the button and error line above are
        // still updated.
        if (!this.activity.isFinishing()) {
            ToastUtil.show(this.activity, "Kapı açıldı ✓", 0);
        }
    }
}
