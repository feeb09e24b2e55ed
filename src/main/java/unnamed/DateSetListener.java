/*
 * Applies a picked date to a shared Calendar, then acts by kind. Kind 0 marks that a day was
 * chosen and shows it on a button. Kind 2 opens a 24-hour time picker and reschedules the order
 * with the full date and time. The untyped fields are cast by kind, so a listener built with the
 * wrong objects fails with a ClassCastException.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.Button;
import android.widget.DatePicker;

import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.RezerveActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A picked date. 0: a table reservation's day (the button shows it, the flag says a day was
 * chosen); 2: a reserved order's new day, then its hour, then it is moved.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final byte kind;
    public final Calendar calendar;
    public final Object activity;
    public final Object first;
    public final Object second;

    /**
     * Fixes the kind at 0 and stores the flag and the button in the order that the kind 0 branch
     * casts them.
     */
    public DateSetListener(Calendar calendar, MasalarActivity activity, FlagHolder chosen, Button button) {
        this.kind = 0;
        this.calendar = calendar;
        this.activity = activity;
        this.first = chosen;
        this.second = button;
    }

    /**
     * For kind 2 the activity must be a RezerveActivity, first the firm code and second the order
     * number, both Strings.
     */
    public DateSetListener(Calendar calendar, Object activity, Object first, Object second, byte kind) {
        this.kind = kind;
        this.calendar = calendar;
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = this.calendar;
        // Set before the switch, so both kinds see the new day, while the hour and minute already
        // in the calendar remain.
        calendar.set(year, month, day);
        switch (this.kind) {
            case 0: {
                ((FlagHolder) this.first).value = true;
                ((Button) this.second).setText(new SimpleDateFormat("dd.MM.yyyy EEE", new Locale("tr", "TR")).format(calendar.getTime()));
                return;
            }
            case 2: {
                RezerveActivity activity = (RezerveActivity) this.activity;
                String firm = (String) this.first;
                String orderNo = (String) this.second;
                // The picker opens at the calendar's current hour and minute. reschedule runs only
                // after a time is confirmed, and it gets this same calendar instance.
                new TimePickerDialog(activity, (picker, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    activity.reschedule(firm, orderNo, calendar);
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                return;
            }
        }
    }
}
