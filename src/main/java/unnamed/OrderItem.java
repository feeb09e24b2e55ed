package unnamed;

/**
 * A customer of the firm as the order screens list and pick it: phone, name, address, note, how
 * many orders and when the last one was, the customer's id, and whether the customer is linked
 * (bagli). key is the text a picked customer shows in the name field.
 */
public class OrderItem {
    public final String phone;
    public final String name;
    public final String fullName;
    public final String address;
    public final String note;
    public final int orderCount;
    public final long lastOrderTime;
    public final String id;
    public final String reference;
    public final boolean linked;
    public final String key;

    public OrderItem(String phone, String name, String address, String note, int orderCount, long lastOrderTime, Long id, boolean linked) {
        this.phone = phone;
        this.name = name;
        this.fullName = name;
        this.address = address;
        this.note = note;
        this.orderCount = orderCount;
        this.lastOrderTime = lastOrderTime;
        this.id = id != null ? String.valueOf(id) : null;
        this.reference = this.id;
        this.linked = linked;
        this.key = name != null ? name : phone;
    }
}
