/*
 * Room entity for the paketler table, one row per package the courier holds: customer and address,
 * payment, receipt totals, and the firm and pool keys that tie it to the server. Every column
 * except position is final and set only by the constructor, so a change means writing the row
 * again, as markPickedUp does with an UPDATE on id. Strings are @NonNull and so map to NOT NULL
 * columns; the one nullable column is teslimZamani.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One package the courier holds, a row of paketler. Delivered rows stay in the table with
 * teslimEdildi set; position is the manual order of the list.
 */
@Entity(tableName = "paketler")
public final class DeliveryOrder {
    /**
     * With autoGenerate, Room gives an inserted row whose id is 0 the next free id; updates such
     * as markPickedUp find the row by this value.
     */
    @PrimaryKey(autoGenerate = true)
    public final int id;
    @NonNull
    public final String adisyonNo;
    @NonNull
    public final String musteriAdi;
    @NonNull
    public final String telefon;
    @NonNull
    public final String adres;
    @NonNull
    public final String aciklama;
    public final long gelisZamani;
    public final boolean teslimEdildi;
    /**
     * A boxed Long, so unlike gelisZamani and alinmaZamani it can be null and is stored as a
     * nullable column.
     */
    public final Long teslimZamani;
    public final long alinmaZamani;
    @NonNull
    public final String odemeSekli;
    public final double tutar;
    public final boolean odemeAlindi;
    @NonNull
    public final String siparisNo;
    @NonNull
    public final String fisNo;
    @NonNull
    public final String urunler;
    public final double araToplam;
    public final double indirim;
    public final double teslimatUcreti;
    public final double genelToplam;
    @NonNull
    public final String siparisAlinmaSaati;
    @NonNull
    public final String platform;
    @NonNull
    public final String firmaKodu;
    // The pool id of the package; rows saved before it was kept have it empty.
    @NonNull
    public final String siparisKey;
    @NonNull
    public final String durum;
    /**
     * Set to 1 by markPickedUp's UPDATE when the courier taps "Teslim al"; the object itself never
     * changes, so the list must be read again to see it.
     */
    public final boolean teslimAlindi;
    /**
     * The only non-final column, and not a constructor argument, so Room fills it after
     * construction and a reorder can change it in place before the row is written back.
     */
    public int position;

    public DeliveryOrder(int id, @NonNull String adisyonNo, @NonNull String musteriAdi, @NonNull String telefon,
            @NonNull String adres, @NonNull String aciklama, long gelisZamani, boolean teslimEdildi, Long teslimZamani,
            long alinmaZamani, @NonNull String odemeSekli, double tutar, boolean odemeAlindi, @NonNull String siparisNo,
            @NonNull String fisNo, @NonNull String urunler, double araToplam, double indirim, double teslimatUcreti,
            double genelToplam, @NonNull String siparisAlinmaSaati, @NonNull String platform, @NonNull String firmaKodu,
            @NonNull String siparisKey, @NonNull String durum, boolean teslimAlindi) {
        this.id = id;
        this.adisyonNo = adisyonNo;
        this.musteriAdi = musteriAdi;
        this.telefon = telefon;
        this.adres = adres;
        this.aciklama = aciklama;
        this.gelisZamani = gelisZamani;
        this.teslimEdildi = teslimEdildi;
        this.teslimZamani = teslimZamani;
        this.alinmaZamani = alinmaZamani;
        this.odemeSekli = odemeSekli;
        this.tutar = tutar;
        this.odemeAlindi = odemeAlindi;
        this.siparisNo = siparisNo;
        this.fisNo = fisNo;
        this.urunler = urunler;
        this.araToplam = araToplam;
        this.indirim = indirim;
        this.teslimatUcreti = teslimatUcreti;
        this.genelToplam = genelToplam;
        this.siparisAlinmaSaati = siparisAlinmaSaati;
        this.platform = platform;
        this.firmaKodu = firmaKodu;
        this.siparisKey = siparisKey;
        this.durum = durum;
        this.teslimAlindi = teslimAlindi;
    }
}
