package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One courier action waiting to reach the server, a row of bekleyen_islemler. CourierSync2 sends
 * the rows oldest first as "kurye_islemi" and deletes each one the server has taken.
 */
@Entity(tableName = "bekleyen_islemler")
public final class PendingOperation {
    @PrimaryKey(autoGenerate = true)
    public final long id;
    @NonNull
    @ColumnInfo(name = "tur")
    public final String action;
    @NonNull
    @ColumnInfo(name = "firmaKodu")
    public final String detail;
    @NonNull
    @ColumnInfo(name = "havuzId")
    public final String orderId;
    @NonNull
    @ColumnInfo(name = "havuzKodu")
    public final String secondaryId;
    @NonNull
    @ColumnInfo(name = "kuryeTel")
    public final String localId;
    @NonNull
    public final String adisyonNo;
    public final int paketId;
    @NonNull
    @ColumnInfo(name = "veri")
    public final String data;
    @ColumnInfo(name = "olusturmaZamani")
    public final long time;

    public PendingOperation(long id, @NonNull String action, @NonNull String detail, @NonNull String orderId,
            @NonNull String secondaryId, @NonNull String localId, @NonNull String adisyonNo, int paketId,
            @NonNull String data, long time) {
        this.id = id;
        this.action = action;
        this.detail = detail;
        this.orderId = orderId;
        this.secondaryId = secondaryId;
        this.localId = localId;
        this.adisyonNo = adisyonNo;
        this.paketId = paketId;
        this.data = data;
        this.time = time;
    }

    /**
     * A new operation. Bit i of defaults set means parameter i of the full constructor keeps its
     * default: "" for text, 0 for paketId. The id (bit 0) and the creation time (bit 9) are not
     * passed here: the id is left to the database and the time is now.
     */
    @Ignore
    public PendingOperation(String action, String detail, String orderId, String secondaryId, String localId,
            String adisyonNo, int paketId, String data, int defaults) {
        this(0L, action, detail, orderId,
                (defaults & 0x10) != 0 ? "" : secondaryId,
                (defaults & 0x20) != 0 ? "" : localId,
                (defaults & 0x40) != 0 ? "" : adisyonNo,
                (defaults & 0x80) != 0 ? 0 : paketId,
                (defaults & 0x100) != 0 ? "" : data,
                System.currentTimeMillis());
    }
}
