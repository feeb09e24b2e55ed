/*
 * A dispatch-board package that carries extra pool fields, filled in one of two ways. The long
 * constructor copies the given values into its own fields and into the inherited ItemFlags fields,
 * several under more than one name. fill reads a data-tree map: it lets ItemFlags fill first, then
 * copies the shared values across and reads the extra keys.
 */
package unnamed;

import java.util.Map;

/** A package of the dispatch board under the names of the pool's handlers (see ItemFlags). */
public class ItemRecord extends ItemFlags {
    public String companyId, customerPhone, createdBy, paymentType, status, pickedUpBy, cancelReason, district, date;
    public String platformName, hiddenId, url;
    public Long createdAt, deliveredAt, assignedAt;

    protected ItemRecord() {
    }

    // A pool package as read again, with its current state (see ActivityActionTask).
    public ItemRecord(String id, String companyId, String customerName, String customerPhone, String address, String createdBy,
                      Long createdAt, Long deliveredAt, String courierPhone, String courierName, String paymentType, double price,
                      String note, String status, String pickedUpBy, String cancelReason, String district, Long assignedAt, String date) {
        // Each value goes into every alias field, so code that reads either name sees the same
        // data.
        this.id = this.key = id;
        this.companyId = this.companyCode = companyId;
        this.customerName = this.musteriAdi = customerName;
        this.customerPhone = this.phone = this.telefon = customerPhone;
        this.address = this.adres = address;
        this.createdBy = createdBy;
        this.createdAt = createdAt;
        this.deliveredAt = deliveredAt;
        this.courierPhone = courierPhone;
        this.courierName = courierName;
        this.paymentType = this.paymentMethod = paymentType;
        // One price serves as price, total and grand total alike.
        this.price = price;
        this.total = price;
        this.genelToplam = price;
        this.note = this.aciklama = note;
        this.status = this.durum = status;
        this.pickedUpBy = pickedUpBy;
        this.cancelReason = cancelReason;
        this.district = district;
        this.assignedAt = assignedAt;
        this.date = date;
        // Receipt, order and slip numbers and the platform have no source here, so they are set to
        // empty text rather than left null.
        this.receiptNo = this.adisyonNo = this.number = "";
        this.orderNo = this.siparisNo = "";
        this.slipNo = this.fisNo = "";
        this.platform = this.platformName = "";
    }

    /**
     * Any Number type becomes a Long, so a Double 1.7E12 gives 1700000000000. A missing key or a
     * non-number gives null.
     */
    static Long time(Map fields, String key) {
        Object value = fields.get(key);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    @Override
    protected void fill(String id, Map fields) {
        // The lines below copy inherited fields, so this call has to come first.
        super.fill(id, fields);
        companyId = companyCode;
        customerPhone = telefon;
        paymentType = paymentMethod;
        // An empty state becomes "beklemede". durum must not be null here, or isEmpty throws.
        status = durum.isEmpty() ? "beklemede" : durum;
        createdBy = text(fields, "olusturan");
        pickedUpBy = text(fields, "alanKurye");
        cancelReason = text(fields, "iptalNedeni");
        district = text(fields, "ilce");
        createdAt = time(fields, "zaman");
        deliveredAt = time(fields, "teslimZamani");
        assignedAt = time(fields, "atanmaZamani");
        // The creation time in milliseconds is formatted as a yyyy-MM-dd day in the device's
        // default time zone. With no creation time, date is empty.
        date = createdAt != null ? new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(createdAt)) : "";
        platformName = platform;
        // hiddenId and url stay null when their key is missing, instead of taking text's result.
        hiddenId = fields.get("rezerveKuryeTel") != null ? text(fields, "rezerveKuryeTel") : null;
        url = fields.get("link") != null ? text(fields, "link") : null;
    }
}
