/*
 * Passes the save answer on to a FormSubmitAction of kind 1, built with the same mode adapter,
 * layout and minutes counter.
 */
package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;

/** The listing's selection mode was saved (FormSubmitAction kind 1 shows it). */
public final class SelectionModeCallback implements ActionFunction {
    public final AyarlarActivity activity;
    public final LinearLayout layout;
    public final Counter minutes;
    public final Adapter mode;

    public SelectionModeCallback(AyarlarActivity activity, LinearLayout layout, Counter minutes, Adapter mode) {
        this.activity = activity;
        this.layout = layout;
        this.minutes = minutes;
        this.mode = mode;
    }

    @Override
    public final Object apply2(Object result) {
        // mode.value is read when the answer arrives, not when this callback was built.
        return new FormSubmitAction(mode, (String) mode.value, activity, layout, minutes, (byte) 1).apply2(result);
    }
}
