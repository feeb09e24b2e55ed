/*
 * Handles a date picked for one end of a date range. It stores the date, pulls the cb calendar
 * toward it, limits the span between startCal and ce to maxDays, then refreshes both range buttons
 * and reloads. isBas tells which end the dialog edits, and all calendars are shared with the
 * caller and changed in place.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.DatePicker;

import com.ixnolia.yonetici.GecmisActivity;

import java.util.Calendar;

public final class DateRangeSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar cal;
    public final Button btnBas;
    public final Button btnBit;
    public final Calendar cb;
    public final Calendar ce;
    public final boolean isBas;
    public final GecmisActivity self;
    public final Calendar startCal;
    public final ReloadTask reloadTask;
    public final Integer maxDays;

    public DateRangeSetListener(ReloadTask reloadTask, Button btnBas, Button btnBit, GecmisActivity self, Integer maxDays, Calendar cal, Calendar cb, Calendar ce, Calendar startCal, boolean isBas) {

        this.cal = cal;
        this.isBas = isBas;
        this.cb = cb;
        this.maxDays = maxDays;
        this.self = self;
        this.ce = ce;
        this.startCal = startCal;
        this.reloadTask = reloadTask;
        this.btnBas = btnBas;
        this.btnBit = btnBit;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int y, int m, int d) {
        int i = GecmisActivity.DEFAULT_MODE;
        // DatePicker passes a zero-based month, the same base that Calendar.set expects, so no
        // conversion is needed.
        this.cal.set(y, m, d);
        // When the start is edited, cb only ever moves forward to the picked date; on the end side
        // below, it only moves back.
        if (this.isBas && this.cb.before(this.cal)) {
            this.cb.setTimeInMillis(this.cal.getTimeInMillis());
        }
        if (!this.isBas && this.cb.after(this.cal)) {
            this.cb.setTimeInMillis(this.cal.getTimeInMillis());
        }
        Integer num = this.maxDays;
        // Keep the range within maxDays by moving the side that was not picked.
        if (num != null && (GecmisActivity.millisOf(this.ce) - GecmisActivity.millisOf(this.startCal)) / 86400000 >= num) {
            if (this.isBas) {
                // Example with maxDays 7, start on day 0 and end on day 10: 10 is not below 7, so
                // the end becomes start plus 6 days, or now if that is earlier. The long literal
                // keeps the product out of int overflow.
                long clampedStart = Math.min(System.currentTimeMillis(), this.startCal.getTimeInMillis() + ((this.maxDays.intValue() - 1) * 86400000L));
                this.ce.setTimeInMillis(clampedStart);
            } else {
                long minStart = this.ce.getTimeInMillis() - ((this.maxDays.intValue() - 1) * 86400000L);
                this.startCal.setTimeInMillis(minStart);
            }
        }
        GecmisActivity.updateRangeButtons(this.btnBas, this.self, this.startCal, this.btnBit, this.ce);
        this.reloadTask.reload();
    }
}
