/*
 * Static aliases: each method passes its arguments unchanged to a ViewBuilder method and returns
 * that method's result, so the performance screen's code can use its own names while ViewBuilder
 * builds the views.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

/** The performance screen's views under the names its result handler uses (see ViewBuilder). */
public abstract class PerformanceViews {
    public static LinearLayout statCard(BaseActivity2 activity, String title, Integer score, String note, ActionTask action) {
        return ViewBuilder.createMetricCard(activity, title, score, note, action);
    }

    public static TextView sectionTitle(BaseActivity2 activity, String text) {
        return ViewBuilder.createHeader(activity, text);
    }

    public static TextView note(BaseActivity2 activity, String text) {
        return ViewBuilder.createCaption(activity, text);
    }

    /**
     * Any JSONException from ViewBuilder.addFirmRatings reaches the caller unchanged.
     */
    public static void addCompanyScores(BaseActivity2 activity, LinearLayout layout, JSONArray firms) throws JSONException {
        ViewBuilder.addFirmRatings(activity, layout, firms);
    }
}
