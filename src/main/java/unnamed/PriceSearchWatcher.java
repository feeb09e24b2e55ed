/*
 * Rebuilds a list of clickable price rows in a container whenever the search field's text changes.
 * afterTextChanged matches the query against the items held in itemsHolder. Each row's click
 * listener receives the matched map together with results, the search field and selectionHolder.
 * The other two TextWatcher callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PriceSearchWatcher
implements TextWatcher {
    public final LinearLayout container;
    public final Adapter itemsHolder;
    public final Activity activity;
    public final float density;
    public final ArrayList results;
    public final EditText searchField;
    public final Adapter selectionHolder;

    public PriceSearchWatcher(LinearLayout container, Adapter itemsHolder, Activity activity, float density, ArrayList results, EditText searchField, Adapter selectionHolder) {
        super();
        this.container = container;
        this.itemsHolder = itemsHolder;
        this.activity = activity;
        this.density = density;
        this.results = results;
        this.searchField = searchField;
        this.selectionHolder = selectionHolder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LinearLayout container = this.container;
        // Old rows are cleared first, so a query that is too short leaves the container empty.
        container.removeAllViews();
        String text;
        String trimmed;
        String query;
        // A null Editable or string yields an empty query, which the length check below then
        // rejects.
        if (editable != null && (text = editable.toString()) != null && (trimmed = StringExtensions.trim(text).toString()) != null) {
            query = trimmed.toLowerCase(new Locale(""));
        } else {
            query = "";
        }
        // Queries shorter than two characters, such as "a", show no rows.
        if (query.length() < 2) {
            return;
        }
        Iterable items = (Iterable) this.itemsHolder.value;
        ArrayList matches = new ArrayList();
        for (Object item : items) {
            String name = String.valueOf(((Map) item).get("")).toLowerCase(new Locale(""));
            // Both name and query are lowercased before this substring test, and the final false
            // is passed to StringExtensions.contains.
            if (StringExtensions.contains(name, query, false)) {
                matches.add(item);
            }
        }
        // At most eight matches are shown
        for (Map hit : (List<Map>) CollectionExtensions.take(matches, 8)) {
            TextView textView = new TextView(this.activity);
            StringBuilder stringBuilder = new StringBuilder();
            // The builder goes to appendMapValues first and is then extended with the formatted
            // price, so the row text is whatever that call appended followed by the price.
            Object price = AppUtils.appendMapValues(hit, "", stringBuilder, "", "fiyat");
            Locale locale = new Locale("", "");
            double priceValue;
            // Numbers are used as they are; other values are parsed from their text, so "12.5"
            // gives 12.5, while "abc", null or an unparsable string gives 0.0.
            if (price instanceof Number) {
                priceValue = ((Number) price).doubleValue();
            } else {
                Double parsed = null;
                if (price != null) {
                    String priceText = price.toString();
                    if (priceText != null) {
                        parsed = NumberParser.toDoubleOrNull(priceText);
                    }
                }
                priceValue = parsed != null ? parsed.doubleValue() : 0.0;
            }
            Object[] objectArray = new Object[]{Double.valueOf(priceValue)};
            String formatted = String.format(locale, "", Arrays.copyOf(objectArray, 1));
            textView.setText(stringBuilder.append(formatted).toString());
            textView.setTextSize(15.0f);
            // Ten density-independent pixels converted to pixels: at density 2.0 that is 20 px
            // above and below.
            int padding = (int) (10.0f * this.density);
            textView.setPadding(0, padding, 0, padding);
            textView.setOnClickListener(new ResultClickListener(hit, this.results, this.searchField, this.selectionHolder));
            container.addView(textView);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
