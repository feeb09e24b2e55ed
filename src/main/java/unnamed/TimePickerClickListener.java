/*
 * Opens a time picker when a time button on IlanVerActivity is clicked. The chosen time goes
 * through TimeSetListener in mode 2 to a TimeFieldHandler bound to the clicked button, and the
 * stored mode byte only decides which mode that handler gets.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.Button;

import com.ixnolia.yonetici.IlanVerActivity;

import java.util.Calendar;

public final class TimePickerClickListener implements View.OnClickListener {
    /**
     * Value 0 builds the handler with mode 0 and any other value builds it with mode 1; nothing
     * else differs between the two branches.
     */
    public final byte mode;
    public final IlanVerActivity activity;
    public final Button button;

    public TimePickerClickListener(IlanVerActivity activity, Button button, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        Button button = this.button;
        switch (mode) {
            case 0:
                int key = IlanVerActivity.DEFAULT_CODE;
                IlanVerActivity ilanVerActivity = this.activity;
                TimeFieldHandler TimeFieldHandler = new TimeFieldHandler(ilanVerActivity, button, (byte) 0);
                Calendar instance = Calendar.getInstance();
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picker opens at the
                // current local time, and the final true selects a 24-hour clock.
                new TimePickerDialog(ilanVerActivity, new TimeSetListener(TimeFieldHandler, (byte) 2), instance.get(11), instance.get(12), true).show();
                return;
            default:
                int key2 = IlanVerActivity.DEFAULT_CODE;
                IlanVerActivity ilanVerActivity2 = this.activity;
                TimeFieldHandler TimeFieldHandler2 = new TimeFieldHandler(ilanVerActivity2, button, (byte) 1);
                Calendar instance2 = Calendar.getInstance();
                new TimePickerDialog(ilanVerActivity2, new TimeSetListener(TimeFieldHandler2, (byte) 2), instance2.get(11), instance2.get(12), true).show();
                return;
        }
    }
}
