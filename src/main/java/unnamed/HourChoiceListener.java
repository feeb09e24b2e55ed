/*
 * Passes a click in the hours list on to MultiActionClickListener with kind 0, handing over the
 * same screen, hours list, instruction field and layout; this class adds nothing else.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.List;

/** Kind 0: how many hours the automatic mode runs was picked; it is switched on. */
public final class HourChoiceListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final AsistanActivity activity;
    public final List hours;
    public final EditText instruction;
    public final LinearLayout layout;

    public HourChoiceListener(AsistanActivity activity, List hours, EditText instruction, LinearLayout layout, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.hours = hours;
        this.instruction = instruction;
        this.layout = layout;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A new delegate is built on every click, and the dialog and the chosen row are passed
        // through unchanged.
        new MultiActionClickListener(activity, hours, instruction, layout, (byte) 0).onClick(dialog, which);
    }
}
