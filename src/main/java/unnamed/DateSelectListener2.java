/*
 * Writes the picked date into the shared Calendar and stores its millis in the holder. It then
 * rewrites the date on the button and calls the holder's change callback when one is set.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

/** A form's date was picked: the holder keeps it (the time of day stays), the button shows it. */
public final class DateSelectListener2 implements DatePickerDialog.OnDateSetListener {
    public final DialogContext form;
    public final Calendar calendar;
    public final DateHolder holder;
    public final Button button;

    public DateSelectListener2(DialogContext form, Calendar calendar, DateHolder holder, Button button) {
        this.form = form;
        this.calendar = calendar;
        this.holder = holder;
        this.button = button;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        // Only year, month and day are set, so the calendar's hour and minute carry over into the
        // stored millis.
        calendar.set(year, month, day);
        holder.millis = calendar.getTimeInMillis();
        String text = button.getText().toString();
        int colon = text.indexOf(": ");
        String shown = DialogContext.dateFormat.format(calendar.getTime());
        // For the text "Bitiş: x", colon is 5, so the first 7 characters "Bitiş: " stay and the
        // formatted date follows them; without ": " the text becomes just the date.
        button.setText(colon >= 0 ? text.substring(0, colon + 2) + shown : shown);
        if (holder.onChange != null) {
            holder.onChange.apply2(Long.valueOf(holder.millis));
        }
    }
}
