package unnamed;

/** A customer read from the firm's customer list, under another name (see OrderItem). */
public final class Contact extends OrderItem {
    public Contact(String phone, String name, String address, String note, int orderCount, long lastOrderTime, Long id, boolean linked) {
        super(phone, name, address, note, orderCount, lastOrderTime, id, linked);
    }
}
