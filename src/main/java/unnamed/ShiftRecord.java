/*
 * Room stores each instance as a row. A new session is built with id 0 and no end; its end time is
 * written later through the shift DAO's end update.
 */
package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One local shift session, a row of mesai_oturumlari; end stays null while the shift is open. */
@Entity(tableName = "mesai_oturumlari")
public final class ShiftRecord {
    /**
     * With autoGenerate, an id of 0 on insert lets Room assign the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    public final int id;
    @ColumnInfo(name = "baslangic")
    public final long start;
    /**
     * Boxed so the column can hold null.
     */
    @ColumnInfo(name = "bitis")
    public final Long end;
    @ColumnInfo(name = "firmaKodu")
    public final String firmCode;
    @ColumnInfo(name = "firmaAdi")
    public final String firmName;
    @ColumnInfo(name = "mesaiDisi")
    public final boolean outsideHours;

    public ShiftRecord(int id, long start, Long end, String firmCode, String firmName, boolean outsideHours) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.firmCode = firmCode;
        this.firmName = firmName;
        this.outsideHours = outsideHours;
    }
}
