package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/** A time picked in a time dialog, handed on; the tag picks how. 2: as "HH:mm" text. */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final byte kind;
    public final ActionFunction target;

    public TimeSetListener(ActionFunction target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        switch (this.kind) {
            case 2:
                target.apply2(TimeFieldHandler.format(hour, minute));
                return;
        }
    }
}
