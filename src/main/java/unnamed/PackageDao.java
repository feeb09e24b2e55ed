package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;

import com.ixnolia.kurye.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/** The packages in paketler, found by their pool id (siparisKey). */
@Dao
public abstract class PackageDao {
    public final AppDatabase db;

    public PackageDao(RoomDatabase db) {
        this.db = (AppDatabase) db;
    }

    @Query("SELECT * FROM paketler WHERE siparisKey = :packageId LIMIT 1")
    public abstract DeliveryOrder findByPackageId(String packageId);

    @Query("DELETE FROM paketler WHERE siparisKey = :packageId")
    public abstract void deleteByPackageId(String packageId);

    // A new package goes last: its position is its row id, so every package has its own place
    // and swapping two positions reorders the list.
    @Transaction
    public void insert(DeliveryOrder order) {
        placeLast(insertRow(order));
    }

    @Insert
    protected abstract long insertRow(DeliveryOrder order);

    @Query("UPDATE paketler SET position = id WHERE id = :id")
    protected abstract void placeLast(long id);

    // The firm's status of the package (durum: "hazirlaniyor", "hazir" ...), as the live delivery shows it.
    @Query("UPDATE paketler SET durum = :status WHERE siparisKey = :packageId")
    public abstract void updateStatus(String packageId, String status);

    @Query("SELECT COUNT(*) FROM paketler WHERE teslimEdildi = 0")
    public abstract int countActive();

    // The packages not yet delivered, in the courier's order.
    @Query("SELECT * FROM paketler WHERE teslimEdildi = 0 ORDER BY position, id")
    protected abstract List<DeliveryOrder> active();

    public ArrayList<DeliveryOrder> getAll() {
        return new ArrayList<>(active());
    }

    public ArrayList<DeliveryOrder> loadAll() {
        return getAll();
    }
}
