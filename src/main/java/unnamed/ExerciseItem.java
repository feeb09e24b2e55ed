package unnamed;

import java.util.ArrayList;

/**
 * A product as the products screen edits it: the add form's draft or the edit dialog's copy. The
 * texts are what the fields hold (price and preparation minutes as typed).
 */
public final class ExerciseItem {
    public Long productId;
    public String category;
    public String name;
    public String price;
    public String description;
    public boolean active;
    public final ArrayList contents;
    public final ArrayList extras;
    public String prepMinutes;
    public String station;

    public ExerciseItem(Long productId, String category, String name, String price, String description, boolean active,
                        ArrayList contents, ArrayList extras, String prepMinutes, String station) {
        this.productId = productId;
        this.category = category;
        this.name = name;
        this.price = price;
        this.description = description;
        this.active = active;
        this.contents = contents;
        this.extras = extras;
        this.prepMinutes = prepMinutes;
        this.station = station;
    }

    // A new product in the category: empty, on sale.
    public ExerciseItem(String category) {
        this(null, category, "", "", "", true, new ArrayList(), new ArrayList(), "", "");
    }
}
