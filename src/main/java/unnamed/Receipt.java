/*
 * Holds every part of a receipt to print, in final fields the constructor sets once, in the order
 * it takes them. Nothing is checked, so null texts or a null item list pass through as given. The
 * amounts are doubles: the total, an extra fee and a delivery fee.
 */
package unnamed;

import java.util.List;

/** A receipt to print: the firm's title, what it is, its number and time, the lines and the amounts. */
public class Receipt {
    public final String title;
    public final String number;
    public final long timestamp;
    public final String header;
    /**
     * The same list object the caller passed in; later changes to it show here.
     */
    public final List items;
    public final double total;
    public final String payment;
    public final double extraFee;
    public final double deliveryFee;
    public final String headerDetail;
    public final String note;

    public Receipt(String title, String number, long timestamp, String header, List items, double total, String payment,
            double extraFee, double deliveryFee, String headerDetail, String note) {
        this.title = title;
        this.number = number;
        this.timestamp = timestamp;
        this.header = header;
        this.items = items;
        this.total = total;
        this.payment = payment;
        this.extraFee = extraFee;
        this.deliveryFee = deliveryFee;
        this.headerDetail = headerDetail;
        this.note = note;
    }
}
