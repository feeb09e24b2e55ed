/*
 * Reacts to the finished removal task whatever its outcome. Success takes the terminal's row out
 * of the list and confirms it, and failure shows the error text; the screen is touched only while
 * it is not finishing.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/** A terminal's removal (el_terminali_sil) finished: its row leaves the list, or the reason is shown. */
public final class TerminalDeleteCallback implements FailureListener {
    public final Activity activity;
    public final LinearLayout listLayout;
    public final LinearLayout row;
    public final String title;
    public final boolean depot;
    public final String firmId;

    public TerminalDeleteCallback(Activity activity, LinearLayout listLayout, LinearLayout row, String title, boolean depot, String firmId) {
        this.activity = activity;
        this.listLayout = listLayout;
        this.row = row;
        this.title = title;
        this.depot = depot;
        this.firmId = firmId;
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (task.isSuccessful()) {
            this.listLayout.removeView(this.row);
            ToastUtil.show(this.activity, "Terminal kaldırıldı", 0);
        } else {
            // getException holds the failure, and ErrorMessages turns it into the text shown after
            // the prefix.
            ToastUtil.show(this.activity, "Kaldırılamadı: ".concat(ErrorMessages.describe(task.getException())), 1);
        }
    }
}
