package unnamed;

import java.util.List;

/**
 * A product on the till: id, name, price (null when it has none), category, its contents (each
 * with its levels or options), extras, image, and how many were sold lately ({@link #time}, by
 * which the catalogue can be ordered).
 */
public final class ScheduledItem {
    public final long id;
    public final String name;
    public final Double price;
    public final String category;
    public final List ingredients;
    public final List extras;
    public final String image;
    public final double time;

    public ScheduledItem(long id, String name, Double price, String category, List ingredients, List extras, String image, double sold) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.category = category;
        this.ingredients = ingredients;
        this.extras = extras;
        this.image = image;
        this.time = sold;
    }
}
