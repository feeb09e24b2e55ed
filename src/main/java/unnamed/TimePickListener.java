package unnamed;

import android.app.TimePickerDialog;
import android.widget.Button;
import android.widget.TimePicker;

import java.util.Locale;

/** A time picked for a button: the button shows it as "HH:mm" and the function gets that text. */
public final class TimePickListener implements TimePickerDialog.OnTimeSetListener {
    public final Button button;
    public final ActionFunction onPicked;

    public TimePickListener(Button button, ActionFunction onPicked) {
        this.button = button;
        this.onPicked = onPicked;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        String text = String.format(Locale.US, "%02d:%02d", hour, minute);
        button.setText(text);
        onPicked.apply2(text);
    }
}
