package unnamed;

/** An option of a content or an extra of a product: its name (which is its id) and surcharge. */
public final class SelectedItem {
    public final String id;
    public final String name;
    public final double price;

    public SelectedItem(String name, double price) {
        this.id = name;
        this.name = name;
        this.price = price;
    }
}
