/*
 * Turns a picked date into epoch milliseconds and passes them as a Long to the stored callback.
 * Only kind 1 acts; any other kind ignores the pick.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/** A picked date handed on as milliseconds; 1: the start of that day (ProfilActivity.pickDate). */
public final class DateSelectListener implements DatePickerDialog.OnDateSetListener {
    public final ActionFunction onPicked;
    public final byte kind;

    public DateSelectListener(ActionFunction onPicked, byte kind) {
        this.onPicked = onPicked;
        this.kind = kind;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (this.kind) {
            case 1: {
                Calendar calendar = Calendar.getInstance();
                // clear() resets every field first, so the result is midnight of the picked day in
                // the default time zone, not the current time of day.
                calendar.clear();
                calendar.set(year, month, dayOfMonth);
                this.onPicked.apply2(Long.valueOf(calendar.getTimeInMillis()));
                return;
            }
        }
    }
}
