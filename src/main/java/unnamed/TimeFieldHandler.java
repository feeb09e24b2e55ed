/*
 * Takes the "HH:mm" text of a picked time and stores it as the posting's start or end, by kind. It
 * then labels the button with it and refreshes the preview; format builds that text from hour and
 * minute.
 */
package unnamed;

import android.widget.Button;

import com.ixnolia.yonetici.IlanVerActivity;

import java.util.Locale;

/** A time picked for a job posting's working hours: 0 the start, 1 the end. */
public final class TimeFieldHandler implements ActionFunction {
    public final byte kind;
    public final IlanVerActivity activity;
    public final Button button;

    public TimeFieldHandler(IlanVerActivity activity, Button button, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.button = button;
    }

    // The time as "HH:mm".
    @Override
    public final Object apply2(Object time) {
        String text = (String) time;
        switch (this.kind) {
            case 0:
                activity.startTime = text;
                button.setText("Başlangıç: " + text);
                break;
            case 1:
                activity.endTime = text;
                button.setText("Bitiş: " + text);
                break;
        }
        // The preview refreshes for any kind, even one that stored nothing.
        activity.refreshPreview();
        return UnitValue.INSTANCE;
    }

    public static String format(int hour, int minute) {
        // Locale.US keeps ASCII digits with zero padding, so hour 9 and minute 5 give "09:05".
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
