/*
 * For kind 1, stores the minute value at the tapped list index in the shared holder and shows it
 * on the button, for example "30 dk"; other kinds do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import java.util.List;

/** A length chosen from a list of minutes; 1: a reservation's length, shown on its button. */
public final class DurationChoiceListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final IntValueRef duration;
    public final List minutes;
    public final Button button;

    public DurationChoiceListener(IntValueRef duration, List minutes, Button button, byte kind) {
        this.kind = kind;
        this.duration = duration;
        this.minutes = minutes;
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1:
                // which must be a valid index into minutes; with minutes [15, 30, 60], tapping the
                // second row sets 30.
                this.duration.value = ((Number) this.minutes.get(which)).intValue();
                this.button.setText(this.duration.value + " dk");
                return;
        }
    }
}
