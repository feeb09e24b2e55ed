/*
 * Turns a firm's JSON object into a metric card. The name falls back to "Firma " plus the code
 * when ad is missing, empty or the text "null".
 */
package unnamed;

import org.json.JSONObject;

/** Row views of the performance lists; 1: a firm and its score ({kod, ad?, puan}). */
public final class ItemRenderer implements ActionFunction {
    public final BaseActivity2 activity;
    public final byte kind;

    public ItemRenderer(BaseActivity2 activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object item) {
        JSONObject firm = (JSONObject) item;
        String name = firm.optString("ad");
        if (name.length() == 0 || name.equals("null")) {
            name = "Firma " + firm.optString("kod");
        }
        // The isNull check stops a JSON null from being read by optInt as a score of 0; the score
        // is null instead.
        Integer score = firm.has("puan") && !firm.isNull("puan") ? Integer.valueOf(firm.optInt("puan")) : null;
        return ViewBuilder.createMetricCard(this.activity, name, score, "", null);
    }
}
