package unnamed;

/** A line of a receipt: how many, of what, at what unit price (none when unknown). */
public final class ReceiptLine {
    public final String unit;
    public final double quantity;
    public final Number price;

    public ReceiptLine(String unit, double quantity, Number price) {
        this.unit = unit;
        this.quantity = quantity;
        this.price = price;
    }
}
