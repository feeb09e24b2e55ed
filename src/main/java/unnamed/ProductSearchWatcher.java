/*
 * TextWatcher for a product search box that rebuilds the results list on every edit. For a trimmed
 * query of at least two characters, it keeps products whose lowercased "ad" contains the
 * lowercased query. Each kept row shows the name and the "fiyat" value formatted as Turkish lira.
 * Tapping a row passes that product map, with the name field, selection list, total view and pick
 * holder, to ProductPickListener.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// Ürün arama kutusu: yazdıkça ürün listesini ada göre süzer ve ilk 8 sonucu fiyatıyla gösterir.
public final class ProductSearchWatcher implements TextWatcher {

    public final LinearLayout resultsContainer;
    /**
     * Its value is the full product list: an iterable of maps with "ad" and "fiyat".
     */
    public final ValueHolder items;
    public final Activity activity;
    /**
     * Screen density multiplier for the row padding.
     */
    public final float density;
    public final ArrayList selected;
    public final EditText nameInput;
    public final TextView totalView;
    public final ValueHolder pickHolder;

    // Without a total line: the product editor of a delivered package draws its own total.
    public ProductSearchWatcher(LinearLayout linearLayout, ValueHolder pe, Activity activity, float f, ArrayList list, EditText editText, ValueHolder pe2) {
        this(linearLayout, pe, activity, f, list, editText, null, pe2);
    }

    public ProductSearchWatcher(LinearLayout linearLayout, ValueHolder pe, Activity activity, float f, ArrayList list, EditText editText, TextView textView, ValueHolder pe2) {
        resultsContainer = linearLayout;
        items = pe;
        this.activity = activity;
        this.density = f;
        this.selected = list;
        this.nameInput = editText;
        this.totalView = textView;
        this.pickHolder = pe2;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ViewGroup container = this.resultsContainer;
        // Old rows are dropped even when the new query is too short, so clearing the box empties
        // the list.
        container.removeAllViews();
        String obj;
        String obj2;
        String item;
        if (editable != null && (obj = editable.toString()) != null && (obj2 = StringUtils.trim(obj).toString()) != null) {
            item = obj2.toLowerCase(new Locale("tr"));
        } else {
            item = "";
        }
        // Queries of fewer than two characters after trimming show no results.
        if (item.length() >= 2) {
            // items.value is read on each edit, so a changed list shows on the next keystroke.
            Iterable all = (Iterable) items.value;
            ArrayList matches = new ArrayList<>();
            for (Object candidate : all) {
                String name = String.valueOf(((Map) candidate).get("ad")).toLowerCase(new Locale("tr"));
                if (StringUtils.contains(name, item, false)) {
                    matches.add(candidate);
                }
            }
            for (final Map map : (List<Map>) ListUtils3.take(matches, 8)) {
                final TextView textView = new TextView(activity);
                StringBuilder builder = new StringBuilder();
                // Adı ve ayracı builder'a ekler, fiyat değerini döndürür.
                Object obj3 = AppUtils.appendMapValues(map, "ad", builder, " · ", "fiyat");
                Locale locale = new Locale("tr", "TR");
                Double parsed = null;
                // The price may be a Number or text; anything unparsable prints as 0,00 TL.
                Number number = obj3 instanceof Number ? (Number) obj3 : null;
                double d;
                if (number != null) {
                    d = number.doubleValue();
                } else {
                    if (obj3 != null) {
                        String text = obj3.toString();
                        if (text != null) {
                            parsed = NumberParser.parseDouble(text);
                        }
                    }
                    d = parsed != null ? parsed.doubleValue() : 0.0;
                }
                // tr-TR formatting gives 1234.5 as "1.234,50 TL".
                textView.setText(builder.append(String.format(locale, "%,.2f TL", Double.valueOf(d))).toString());
                textView.setTextSize(15f);
                // 10 dp vertical padding, which is 30 px at density 3.
                int i = (int) (10f * density);
                textView.setPadding(0, i, 0, i);
                textView.setOnClickListener(new ProductPickListener(pickHolder, nameInput, totalView, selected, map));
                container.addView(textView);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
