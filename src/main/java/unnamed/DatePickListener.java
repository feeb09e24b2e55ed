package unnamed;

import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Locale;

/** A date picked in a dialog; kind 2: the date of an owner's note, shown on its button. */
public final class DatePickListener implements DatePickerDialog.OnDateSetListener {
    public final byte kind;
    public final ValueRef ref;
    public final Button button;

    public DatePickListener(ValueRef ref, Button button, byte kind) {
        this.kind = kind;
        this.ref = ref;
        this.button = button;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (this.kind) {
            case 2: {
                Holder holder = (Holder) this.ref;
                // The month of the picker counts from zero.
                holder.date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                PatronUtils.updateDateButton(this.button, holder);
                return;
            }
        }
    }
}
