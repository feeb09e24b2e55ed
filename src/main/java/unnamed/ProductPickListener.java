/*
 * Adds a picked product to the shared selected list, merging by name. It then clears the search,
 * refreshes the optional total text and, when redraw holds a Task, runs that Task to redraw.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A product picked from the search: it joins the chosen products (one more when already there),
 * the search clears, and the list is drawn again (the drawer held by redraw).
 */
public final class ProductPickListener implements android.view.View.OnClickListener {
    public final ValueHolder redraw;
    public final EditText search;
    public final TextView totalView;
    public final List selected;
    public final Map product;

    public ProductPickListener(ValueHolder redraw, EditText search, TextView totalView, List selected, Map product) {
        this.redraw = redraw;
        this.search = search;
        this.totalView = totalView;
        this.selected = selected;
        this.product = product;
    }

    @Override
    public final void onClick(android.view.View view) {
        Map found = null;
        for (Object row : this.selected) {
            // Rows match by the string form of "ad", so two products with the same name share one
            // row.
            if (String.valueOf(((Map) row).get("ad")).equals(String.valueOf(this.product.get("ad")))) {
                found = (Map) row;
                break;
            }
        }
        if (found == null) {
            // A copy, so the picked product map itself never gets an adet; the count starts at 0
            // and becomes 1 below.
            found = new LinkedHashMap(this.product);
            found.put("adet", 0);
            this.selected.add(found);
        }
        // adet must be a Number here, as it is in the rows this listener adds.
        found.put("adet", ((Number) found.get("adet")).intValue() + 1);
        this.search.setText("");
        if (this.totalView != null) {
            this.totalView.setText(ProductListDrawer.totalText(this.selected));
        }
        if (this.redraw.value instanceof Task) {
            ((Task) this.redraw.value).execute();
        }
    }
}
