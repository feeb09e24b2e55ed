/*
 * Handles the end date picked in a date dialog for GecmisActivity. The listener is built with the
 * already chosen start, as milliseconds plus day, month and year. onDateSet turns the picked day
 * into its last second, 23:59:59 local time, so that whole day falls inside the range. An end
 * earlier than the start gets a short toast; otherwise both ends and their date parts go to
 * applyDateRange.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixnolia.kurye.GecmisActivity;

import java.util.Calendar;

public final class DateFilterListener implements DatePickerDialog.OnDateSetListener {
    public final long startMillis;
    public final GecmisActivity activity;
    public final int startDay;
    public final int startMonth;
    public final int startYear;

    public DateFilterListener(long j, GecmisActivity gecmisActivity, int i, int i2, int i3) {
        this.startMillis = j;
        this.activity = gecmisActivity;
        this.startDay = i;
        this.startMonth = i2;
        this.startYear = i3;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int gecmisValue = GecmisActivity.defaultValue;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth, 23, 59, 59);
        long timeInMillis = calendar.getTimeInMillis();
        long j = this.startMillis;
        GecmisActivity gecmisActivity = this.activity;
        // Example: a start at 10:00 on some day and an end picked for that same day gives 23:59:59
        // there, which is later, so a one-day range is accepted; picking the previous day fails
        // here.
        if (timeInMillis < j) {
            ToastUtil.show(gecmisActivity, "Bitiş tarihi başlangıçtan önce olamaz", 0);
        } else {
            // month is the picker's zero-based value and is passed on unchanged. The argument
            // order is start day, month, year, then end day, month, year.
            gecmisActivity.applyDateRange(j, timeInMillis, this.startDay, this.startMonth, this.startYear, dayOfMonth, month, year);
        }
    }
}
