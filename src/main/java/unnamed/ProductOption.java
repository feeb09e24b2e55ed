package unnamed;

/** A choice of a content line, or an extra, with its surcharge as typed (empty = free). */
public final class ProductOption {
    public String name;
    public String price;

    public ProductOption(String name, String price) {
        this.name = name;
        this.price = price;
    }
}
