package unnamed;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.ixnolia.kurye.AppDatabase;

/**
 * The packages in paketler as the delivery list uses them: by code (the pool id), by row id, with
 * their manual order and the delivery mark.
 */
@Dao
public abstract class OrderDao extends PackageDao {
    public final AppDatabase database;
    // Binds the delivery time to index 1 and the row id to index 2.
    public final SharedSQLiteStatement markDeliveredStatement;

    public OrderDao(RoomDatabase database) {
        super(database);
        this.database = db;
        this.markDeliveredStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "UPDATE paketler SET teslimEdildi = 1, teslimZamani = ? WHERE id = ?";
            }
        };
    }

    public DeliveryOrder findByCode(String code) {
        return findByPackageId(code);
    }

    public void deleteByCode(String code) {
        deleteByPackageId(code);
    }

    public int count() {
        return countActive();
    }

    @Query("UPDATE paketler SET position = :position WHERE id = :id")
    public abstract void updatePosition(int id, int position);

    @Query("DELETE FROM paketler WHERE id = :id")
    public abstract void delete(int id);
}
