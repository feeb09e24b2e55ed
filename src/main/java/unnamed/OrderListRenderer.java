/*
 * Draws a list of OrderItem records into a container as text rows, the list arriving as the
 * untyped argument of apply2. Each call clears the container first, shows a grey placeholder line
 * when the list is empty, and otherwise adds one clickable TextView per item followed by a thin
 * divider. Paddings are scaled by the density factor given at construction, and each row's
 * OrderClickListener receives that factor, the item, the navigator, the activity and the filter
 * string. The method returns UnitValue.INSTANCE rather than a result.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Müşteri listesini kapsayıcıya satır satır çizer; liste boşsa bilgi metni gösterir.
 */
public final class OrderListRenderer implements ActionFunction {
    /**
     * Multiplier from dp to pixels: with 2.0, 12 dp of padding becomes 24 px.
     */
    public final float density;
    public final Activity activity;
    public final LinearLayout container;
    public final String customerFilter;
    public final Adapter navigator;

    public OrderListRenderer(float dp, Adapter nav, Activity activity,
                      LinearLayout container, String customerFilter) {
        this.density = dp;
        this.navigator = nav;
        this.activity = activity;
        this.container = container;
        this.customerFilter = customerFilter;
    }

    @Override
    public final Object apply2(Object raw) {
        List orders = (List)raw;
        // A null list fails here with NullPointerException, before the container is cleared.
        orders.getClass();
        LinearLayout layout = this.container;
        // Clearing first makes repeated calls replace the rows instead of adding to them.
        layout.removeAllViews();

        float dp = this.density;
        if (orders.isEmpty()) {
            TextView empty = new TextView(this.activity);
            empty.setText("Kayıtlı müşteri yok.");
            // The placeholder gets 12 dp top and bottom, 4 dp left and no right padding.
            int padV = (int)(12 * dp);
            empty.setPadding((int)(4 * dp), padV, 0, padV);
            empty.setTextColor(-9342598);
            layout.addView(empty);
        }

        // Built once per call rather than per row; "d.MM.yyyy" gives the day without padding and a
        // two-digit month.
        SimpleDateFormat fmt = new SimpleDateFormat("d.MM.yyyy", new Locale("tr"));
        // An element that is not an OrderItem throws ClassCastException.
        for (OrderItem order : (List<OrderItem>) orders) {
            TextView row = new TextView(this.activity);
            String name = order.name;
            long ts = order.lastOrderTime;
            int count = order.orderCount;
            int padH = (int)(4 * dp);
            int padV = (int)(10 * dp);
            // With a null name, phone "555", count 3 and a positive timestamp, the first line
            // reads "Adsız  ·  555  ·  3 sipariş, son " followed by the formatted date.
            StringBuilder text = new StringBuilder(name != null ? name : "Adsız");
            text.append("  ·  ").append(order.phone);
            // The count part is added only when count is above zero, and the date suffix within it
            // only when the timestamp is positive.
            text.append(count > 0 ? new StringBuilder("  ·  ").append(count)
                    .append(" sipariş").append(ts > 0 ? ", son " + fmt.format(new Date(ts)) : "").toString() : "");
            String note = order.address;
            // Address and note each add a new line only when non-null; an empty string still adds
            // the line break.
            text.append(note != null ? "\n" + note : "");
            String memo = order.note;
            text.append(memo != null ? "\n📝 " + memo : "");
            row.setText(text.toString());
            row.setTextSize(15);
            row.setPadding(padH, padV, padH, padV);
            row.setOnClickListener(new OrderClickListener(
                dp, order, this.navigator, this.activity, this.customerFilter));
            layout.addView(row);
            View divider = new View(this.activity);
            divider.setBackgroundColor(-1776409);
            // -1 is MATCH_PARENT, so the divider spans the full width at 1 pixel high.
            layout.addView(divider, new LinearLayout.LayoutParams(-1, 1));
        }
        return UnitValue.INSTANCE;
    }
}
