package unnamed;

/** An item offered in an amount form: its id and its name. */
public final class ProductEntry {
    public final Object code;
    public final String name;

    public ProductEntry(Object code, String name) {
        this.code = code;
        this.name = name;
    }
}
