package unnamed;

import java.util.Map;

/**
 * A package of the dispatch board under the names of its lists' handlers (see ItemFlags): made
 * from the record at firmalar/&lt;firma&gt;/havuz/&lt;id&gt; or canliTeslimatlar/&lt;id&gt;.
 */
public final class ListItem extends OrderInfo {
    public String packageId, deliveryId, name, title, extra;
    public double grandTotal;
    public long receivedAt;
    // Whether it is a live delivery (canliTeslimatlar) rather than a pool package.
    public final boolean live;
    public final Map fields;

    public ListItem(String id, Map fields, boolean live) {
        this.live = live;
        this.fields = fields;
        fill(id, fields);
        // The delivery steps name the courier's phone packageId and the delivery deliveryId.
        packageId = courierPhone != null ? courierPhone : "";
        deliveryId = id;
        name = courierName != null ? courierName : courierPhone != null ? courierPhone : "";
        title = "Adisyon " + (receiptNo.isEmpty() ? id : receiptNo);
        extra = text(fields, "siparisAlinmaSaati");
        grandTotal = price;
        Long received = time(fields, "alinmaZamani") != null ? time(fields, "alinmaZamani") : createdAt;
        receivedAt = received != null ? received : 0L;
        assignment = hiddenId;
        // A pool package has no courier yet; its record steps take the courier fields as text.
        if (!live) {
            if (courierPhone == null) courierPhone = "";
            if (courierName == null) courierName = "";
        }
    }
}
