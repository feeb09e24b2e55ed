package unnamed;

/** A line of a sale with the amount entered for it. */
public final class OrderAmount {
    public final String name;
    public double amount;

    public OrderAmount(String name, double amount) {
        this.name = name;
        this.amount = amount;
    }
}
