package unnamed;

import java.util.Map;

/**
 * A package of the dispatch board (PaketYonetimActivity): a pool package (firmalar/&lt;firma&gt;/havuz)
 * or a live delivery (canliTeslimatlar). Its handlers know it as ItemFlags, ItemRecord and ListItem,
 * each with the field names of its own file (and OrderInfo, DeliveryPackage, PackageChoice,
 * PendingAction, OrderRecord);
 * every package is made as a ListItem, which is all of them, and the names of one value are filled
 * together.
 */
public class ItemFlags extends DeliveryPackage implements PendingAction, OrderRecord {
    public String key;
    // The record's own fields.
    public String adisyonNo, telefon, adres, aciklama, siparisNo, fisNo, platform, durum, musteriAdi;
    public Object urunler, genelToplam;
    // The same values under the other names.
    public String number, note, slipNo, courierName;
    public Object products;
    // Sent to a courier; chosen on the board; what keeps it from being dispatched.
    public boolean dispatched, selected;
    public String warning;

    protected ItemFlags() {
    }

    static String text(Map fields, String key) {
        Object value = fields.get(key);
        return value == null ? "" : value.toString();
    }

    protected void fill(String id, Map fields) {
        this.id = id;
        this.key = id;
        adisyonNo = receiptNo = number = text(fields, "adisyonNo");
        telefon = phone = text(fields, "telefon");
        adres = address = text(fields, "adres");
        aciklama = note = text(fields, "aciklama");
        siparisNo = orderNo = text(fields, "siparisNo");
        fisNo = slipNo = text(fields, "fisNo");
        platform = text(fields, "platform");
        durum = text(fields, "durum");
        musteriAdi = customerName = text(fields, "musteriAdi");
        urunler = products = fields.get("urunler");
        genelToplam = fields.get("genelToplam");
        total = price = genelToplam instanceof Number ? ((Number) genelToplam).doubleValue() : 0.0;
        noteOne = aciklama;
        noteTwo = text(fields, "not");
        received = Boolean.TRUE.equals(fields.get("teslimAlindi"));
        Object courier = fields.get("kuryeAd") != null ? fields.get("kuryeAd") : fields.get("rezerveKuryeAd");
        courierName = courier != null ? courier.toString() : null;
        courierPhone = fields.get("kuryeTel") != null ? text(fields, "kuryeTel") : fields.get("rezerveKuryeTel") != null ? text(fields, "rezerveKuryeTel") : null;
        paymentMethod = text(fields, "odemeTuru");
        companyCode = text(fields, "kaynakFirmaKodu");
        dispatched = Boolean.TRUE.equals(fields.get("yolaCikti"));
    }
}
