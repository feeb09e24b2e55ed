/*
 * Fills line with one product's preparation-time answer. A missing or non-numeric average gives a
 * no-records note. Otherwise the line shows the rounded average and order count, a link that
 * copies the minutes into minutesInput, and the per-hour list when there is one. A final link
 * always requests the other period into the same line through UrunlerActivity.requestPrepAverage.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.UrunlerActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * The product's measured preparation time over the last days (urun_hazirlik_ortalamasi:
 * {ortalama, adet, saatler:[{saat, ortalama}]}) under its minutes field: the average, which can
 * be taken into the field, the busy hours, and a switch between 7 and 30 days.
 */
public final class PrepAverageCallback implements ActionFunction {
    public final int days;
    public final ExerciseItem item;
    public final EditText minutesInput;
    public final LinearLayout line;
    public final UrunlerActivity activity;

    public PrepAverageCallback(int days, ExerciseItem item, EditText minutesInput, LinearLayout line, UrunlerActivity activity) {
        this.days = days;
        this.item = item;
        this.minutesInput = minutesInput;
        this.line = line;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        UrunlerActivity activity = this.activity;
        LinearLayout line = this.line;
        // The line is cleared first, so switching periods replaces the old contents instead of
        // adding to them.
        line.removeAllViews();
        // A non-Map answer is treated as empty, which leads to the no-records note.
        Map answer = result instanceof Map ? (Map) result : EmptyMaps.INSTANCE;
        Object average = answer.get("ortalama");
        if (!(average instanceof Number)) {
            line.addView(BaseActivity.createLabel(activity, "Son " + this.days + " günde hazırlık kaydı yok.", 12.0F, -9342598, false, 8));
        } else {
            // The average is rounded to whole minutes; for example, 12.5 becomes 13 and 12.4
            // becomes 12. The link copies this rounded value.
            long minutes = Math.round(((Number) average).doubleValue());
            line.addView(BaseActivity.createLabel(activity, "Son " + this.days + " günün ortalaması: " + minutes + " dk ("
                    + (int) BaseActivity.toDouble(answer.get("adet")) + " sipariş)", 12.0F, -9342598, false, 8));
            line.addView(activity.createLink("Bunu kullan", () -> {
                this.minutesInput.setText(String.valueOf(minutes));
                return UnitValue.INSTANCE;
            }));
            ArrayList hours = BaseActivity.toList(answer.get("saatler"));
            // The per-hour line is left out when "saatler" is missing or empty.
            if (!hours.isEmpty()) {
                line.addView(BaseActivity.createLabel(activity, "Saatlere göre: " + ListUtils3.joinToString(hours, " · ", new DisplayFormatter2((byte) 14), 30),
                        12.0F, -9342598, false, 8));
            }
        }
        // Any period other than 7 switches to 7, so 7 leads to 30 and 30 leads back to 7.
        int other = this.days == 7 ? 30 : 7;
        line.addView(activity.createLink("Son " + other + " güne bak", () -> {
            UrunlerActivity.requestPrepAverage(other, this.item, this.minutesInput, line, activity);
            return UnitValue.INSTANCE;
        }));
        return UnitValue.INSTANCE;
    }
}
