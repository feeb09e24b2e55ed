/*
 * Fills a list with best-selling products once the sales query succeeds, unless the screen is
 * finishing. It empties the list, turns the result into a list of maps, and adds one of two
 * things: a single no-sales label, or one numbered line per product in the order received.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.PerformansActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * The best sellers of the chosen days (cok_satanlar: [{ad, adet, tutar}], most sold first) in
 * place of the loading line: one ranked row per product.
 */
public final class TopSellersCallback implements SuccessCallback {
    public final PerformansActivity activity;
    public final int days;
    public final LinearLayout list;

    public TopSellersCallback(PerformansActivity activity, int days, LinearLayout list) {
        this.activity = activity;
        this.days = days;
        this.list = list;
    }

    @Override
    public final void onSuccess(Object result) {
        PerformansActivity activity = this.activity;
        if (activity.isFinishing()) return;
        LinearLayout list = this.list;
        // Clearing first removes the loading line and any earlier rows, so a repeated success
        // doesn't stack results.
        list.removeAllViews();
        ArrayList rows = BaseActivity.toMapList(result);
        if (rows.isEmpty()) {
            // A days value of 1 reads as today; any other value goes into the text, e.g. 7 gives
            // "Son 7 günde satış yok.".
            list.addView(PerformansActivity.createLabel(activity, this.days == 1 ? "Bugün satış yok." : "Son " + this.days + " günde satış yok.", 13.0f, -9342598, 8));
            return;
        }
        int rank = 1;
        for (Object row : rows) {
            Map product = (Map) row;
            // adet is cut to a whole number through a long, so 5.0 shows as 5; e.g. rank 2 gives
            // "2. <ad> — 5 adet · " followed by the formatted amount.
            TextView line = PerformansActivity.createLabel(activity, rank + ". " + product.get("ad") + " — "
                    + (long) BaseActivity.toDouble(product.get("adet")) + " adet · " + BaseActivity.formatMoney(product.get("tutar")), 14.0f, 0, 12);
            line.setPadding(0, activity.dpToPx(3), 0, activity.dpToPx(3));
            list.addView(line);
            rank++;
        }
    }
}
