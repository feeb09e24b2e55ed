package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A line of the till's cart: the product, how many, the choice per content (its name to a level
 * or option) and the extras chosen (by name).
 */
public final class SelectionHolder {
    public final int lineId;
    public final ScheduledItem item;
    public int quantity;
    public final LinkedHashMap selections = new LinkedHashMap();
    public final LinkedHashMap options = selections;
    public final ArrayList extras = new ArrayList();
    public final ArrayList selectedIds = extras;

    public SelectionHolder(int lineId, ScheduledItem item, int quantity) {
        this.lineId = lineId;
        this.item = item;
        this.quantity = quantity;
    }

    /** The line's price: the product with the chosen options' and extras' surcharges, times the count. */
    public final double total() {
        double unit = item.price != null ? item.price : 0.0;
        for (Object content : item.ingredients) {
            Ingredient ingredient = (Ingredient) content;
            Object chosen = selections.get(ingredient.name);
            for (Object option : ingredient.options) {
                if (((SelectedItem) option).name.equals(chosen)) unit += ((SelectedItem) option).price;
            }
        }
        for (Object extra : item.extras) {
            if (extras.contains(((SelectedItem) extra).id)) unit += ((SelectedItem) extra).price;
        }
        return unit * quantity;
    }
}
