/*
 * Fills three TextViews from one finished server call plus figures counted before it.
 * onTaskComplete uses the task's result only when the task succeeded and returned a Map; otherwise
 * no saved figures are passed for any period. Each period's text comes from line, which asks
 * KuryeGecmisHakedisActivity for the working time, package count and earnings, given that period's
 * submap and the counted fallbacks. The month view also carries the pay-period text and, for a
 * positive salary, the monthly salary.
 */
package unnamed;

import android.widget.TextView;

import com.ixnolia.yonetici.KuryeGecmisHakedisActivity;

import java.util.Locale;
import java.util.Map;

/**
 * The courier's earnings for today, this week, this month and the pay period (hakedis_ozeti).
 * What the server keeps for a period ("gun", "hafta", "ay", "donem": mesaiMs, paket, kazanc)
 * wins; otherwise, and when the call fails, the time and packages counted on the screen and the
 * estimate from the pay scheme are shown.
 */
public final class SummaryListener implements FailureListener {
    public final KuryeGecmisHakedisActivity activity;
    public final String payType;
    public final TextView dayView;
    public final String dayRange;
    public final long dayMillis;
    public final int dayPackages;
    public final TextView weekView;
    public final long now;
    public final String weekRange;
    public final long weekMillis;
    public final int weekPackages;
    public final TextView monthView;
    public final String periodRange;
    public final int periodStartDay;
    public final long periodMillis;
    public final int periodPackages;
    public final double salary;
    public final double perPackage;
    public final double hourly;
    public final String monthRange;
    public final long monthMillis;
    public final int monthPackages;

    public SummaryListener(KuryeGecmisHakedisActivity activity, String payType, TextView dayView, String dayRange, long dayMillis, int dayPackages,
                           TextView weekView, long now, String weekRange, long weekMillis, int weekPackages,
                           TextView monthView, String periodRange, int periodStartDay, long periodMillis, int periodPackages,
                           double salary, double perPackage, double hourly, String monthRange, long monthMillis, int monthPackages) {
        this.activity = activity;
        this.payType = payType;
        this.dayView = dayView;
        this.dayRange = dayRange;
        this.dayMillis = dayMillis;
        this.dayPackages = dayPackages;
        this.weekView = weekView;
        this.now = now;
        this.weekRange = weekRange;
        this.weekMillis = weekMillis;
        this.weekPackages = weekPackages;
        this.monthView = monthView;
        this.periodRange = periodRange;
        this.periodStartDay = periodStartDay;
        this.periodMillis = periodMillis;
        this.periodPackages = periodPackages;
        this.salary = salary;
        this.perPackage = perPackage;
        this.hourly = hourly;
        this.monthRange = monthRange;
        this.monthMillis = monthMillis;
        this.monthPackages = monthPackages;
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        // Once the screen is finishing, nothing is written to its views.
        if (this.activity.isFinishing()) return;
        // A failed task gives null, and so does a successful one whose result is not a Map; in
        // both cases subMap receives a null answer for every period.
        Object result = task.isSuccessful() ? task.getResult() : null;
        Map answer = result instanceof Map ? (Map) result : null;
        this.dayView.setText(line("Bugün", this.dayRange, KuryeGecmisHakedisActivity.subMap("gun", answer), this.dayMillis, this.dayPackages));
        this.weekView.setText(line("Bu hafta", this.weekRange, KuryeGecmisHakedisActivity.subMap("hafta", answer), this.weekMillis, this.weekPackages));
        String period = line("Hakediş dönemi (her ayın " + this.periodStartDay + ". günü başlar)", this.periodRange,
                KuryeGecmisHakedisActivity.subMap("donem", answer), this.periodMillis, this.periodPackages);
        // The salary line is added only for a positive salary; "%.2f" in the default locale gives
        // two decimals, e.g. 25000.5 becomes 25000.50, with the decimal mark set by the locale.
        if (this.salary > 0.0d) {
            period += "\nAylık maaş: " + String.format(Locale.getDefault(), "%.2f", this.salary) + " ₺";
        }
        // The month line comes first, then a blank line, then the pay-period text.
        this.monthView.setText(line("Bu ay", this.monthRange, KuryeGecmisHakedisActivity.subMap("ay", answer), this.monthMillis, this.monthPackages) + "\n\n" + period);
    }

    // "<label> <range>: X sa Y dk, N paket" and the earnings, saved or estimated.
    private String line(String label, String range, Map saved, long millis, int packages) {
        // The counted millis and packages go in as fallbacks next to the saved submap, which may
        // be null.
        long workMillis = KuryeGecmisHakedisActivity.workMillisOrDefault(millis, saved);
        int count = KuryeGecmisHakedisActivity.getPackageCount(saved, packages);
        // Saved earnings are used only when the submap exists and its kazanc is a Number;
        // otherwise the estimate is computed from hours, with 5400000 ms becoming 1.5 hours.
        String earnings = saved != null && saved.get("kazanc") instanceof Number
                ? KuryeGecmisHakedisActivity.savedEarningsText(this.payType, saved)
                : KuryeGecmisHakedisActivity.estimatedEarningsText(this.payType, this.hourly, this.perPackage, workMillis / 3600000.0d, count);
        return label + " " + range + ": " + KuryeGecmisHakedisActivity.formatDuration(workMillis) + ", " + count + " paket" + earnings;
    }
}
