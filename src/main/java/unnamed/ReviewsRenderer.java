/*
 * ActionFunction that fills a LinearLayout from a server result. The type comes from which
 * constructor is used, since both take the same two arguments in opposite order. Type 0 passes a
 * JSONArray of firm ratings to ViewBuilder.addFirmRatings. Type 1 reads an object holding a review
 * list and appends a summary line plus one TextView per review, or a single placeholder line when
 * the list is empty. A result of the wrong JSON type is treated as empty rather than rejected.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.PerformansActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReviewsRenderer implements ActionFunction {

    public final byte type;
    public final LinearLayout layout;
    public final PerformansActivity activity;

    /**
     * Layout first selects type 1, the review list.
     */
    public ReviewsRenderer(LinearLayout layout, PerformansActivity activity) {
        this.type = 1;
        this.layout = layout;
        this.activity = activity;
    }

    /**
     * Activity first selects type 0, the firm ratings.
     */
    public ReviewsRenderer(PerformansActivity activity, LinearLayout layout) {
        this.type = 0;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final Object apply2(Object result) {
        try {
            byte type = this.type;
            JSONArray array = null;
            PerformansActivity activity = this.activity;
            LinearLayout layout = this.layout;
            switch (type) {
                case 0: {
                    // A null or non-array result is replaced by an empty JSONArray, so
                    // addFirmRatings always receives an array.
                    if (result instanceof JSONArray) {
                        array = (JSONArray) result;
                    }
                    ViewBuilder.addFirmRatings(activity, layout, array == null ? new JSONArray() : array);
                    return UnitValue.INSTANCE;
                }
                default: {
                    UnitValue unit = UnitValue.INSTANCE;
                    JSONObject object;
                    if (result instanceof JSONObject) {
                        object = (JSONObject) result;
                    } else {
                        object = null;
                    }
                    // A missing or non-object result becomes an empty object, which yields no
                    // review list and leads to the placeholder text.
                    if (object == null) {
                        object = new JSONObject();
                    }
                    JSONArray reviews = object.optJSONArray("yorumlar");
                    if (reviews == null) {
                        reviews = new JSONArray();
                    }
                    if (reviews.length() == 0) {
                        TextView emptyView = new TextView(activity);
                        emptyView.setText("Henüz değerlendirme yok.");
                        emptyView.setTextSize(12.0F);
                        emptyView.setTextColor(-9735552);
                        emptyView.setPadding(0, 8, 0, 8);
                        layout.addView(emptyView);
                    } else {
                        // The average is shown with a decimal comma, so "4.5" appears as "4,5".
                        String average = object.optString("ortalama").replace('.', ',');
                        String summary = "Ortalama ★ " + average + "" + object.optInt("")
                                + " kurye. Kuryeler isimsiz görünür; son 30 değerlendirme.";
                        TextView summaryView = new TextView(activity);
                        summaryView.setText(summary);
                        summaryView.setTextSize(12.0F);
                        summaryView.setTextColor(-9735552);
                        summaryView.setPadding(0, 8, 0, 8);
                        layout.addView(summaryView);
                        // Each review date is printed as day.month.year, for example 03.07.2024.
                        DateFormat format = new SimpleDateFormat("dd.MM.yyyy", new Locale(""));
                        int length = reviews.length();
                        for (int i = 0; i < length; i++) {
                            // getJSONObject throws a checked JSONException for an entry that is
                            // not an object; the catch below rethrows it.
                            JSONObject review = reviews.getJSONObject(i);
                            int rating = review.optInt("");
                            TextView reviewView = new TextView(activity);
                            // The rating and its complement to 5 set the two repeat counts, so a
                            // rating of 4 gives counts 4 and 1.
                            StringBuilder builder = new StringBuilder().append(StringReplacer.repeat(rating, ""))
                                    .append(StringReplacer.repeat(5 - rating, "")).append("")
                                    .append(format.format(new Date(review.optLong("zaman"))));
                            String comment = review.optString("yorum");
                            // optString returns the text "null" for a JSON null, so that value is
                            // treated like an empty comment and no comment line is added.
                            if (comment.length() <= 0 || comment.equals("null")) {
                                comment = null;
                            }
                            // A present comment goes on its own line under the stars and date.
                            reviewView.setText(builder.append(comment != null ? "\n".concat(comment) : "").toString());
                            reviewView.setTextSize(14.0F);
                            reviewView.setPadding(0, 10, 0, 10);
                            layout.addView(reviewView);
                        }
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Checked JSON exceptions escape apply2 unchanged through the undeclared rethrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
