/*
 * After the automatic mode's frequency is saved, confirms it on the screen and redraws the
 * automatic mode; the result value itself is ignored.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;

/** Kind 2: the automatic mode's frequency was saved; the mode is drawn again. */
public final class ActivityLayoutCallback implements ActionFunction {
    public final byte kind;
    public final AsistanActivity activity;
    public final LinearLayout layout;

    public ActivityLayoutCallback(AsistanActivity activity, LinearLayout layout, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final Object apply2(Object result) {
        // The guard keeps a late answer from drawing into a screen that is going away.
        if (!activity.isFinishing()) {
            activity.showMessage("Sıklık kaydedildi.");
            activity.drawAuto();
        }
        return UnitValue.INSTANCE;
    }
}
