package unnamed;

/** A package a courier was paid for in cash: its record key, the courier's phone, and what it shows. */
public final class CourierRef {
    public final String key;
    public final String phone;
    public final String label;
    public final double amount;

    public CourierRef(String key, String phone, String label, double amount) {
        this.key = key;
        this.phone = phone;
        this.label = label;
        this.amount = amount;
    }
}
