package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One courier statistics entry, a row of istatistikler: when, a value and its type (5 is a delivery). */
@Entity(tableName = "istatistikler")
public final class StatRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public final long zaman;
    public final double deger;
    public final int tur;

    public StatRecord(long zaman, double deger, int tur) {
        this.zaman = zaman;
        this.deger = deger;
        this.tur = tur;
    }
}
