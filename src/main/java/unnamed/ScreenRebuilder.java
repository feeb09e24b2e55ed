/*
 * For kind 13, runs the step after a save. It shows a toast while the screen is still open,
 * empties the holder view, then runs the dismisser. Other kinds only return the unit value.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/** Kind 13: a delivered package's products were saved; the user is told and its window closes. */
public final class ScreenRebuilder implements Task {
    public final ViewGroup container;
    public final Activity activity;
    public final String firmId;
    public final DialogDismisser dismisser;
    public final byte kind;

    public ScreenRebuilder(ViewGroup container, Activity activity, String firmId, DialogDismisser dismisser, byte kind) {
        this.container = container;
        this.activity = activity;
        this.firmId = firmId;
        this.dismisser = dismisser;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 13:
                // The toast is skipped once the screen is finishing, but the views are still
                // cleared and the dismisser still runs.
                if (!this.activity.isFinishing()) {
                    ToastUtil.show(this.activity, "Paketin ürünleri kaydedildi", 0);
                }
                this.container.removeAllViews();
                this.dismisser.execute();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
