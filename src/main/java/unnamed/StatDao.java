package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;

/** Writes courier statistics entries. */
@Dao
public interface StatDao {
    @Insert
    void insert(StatRecord record);
}
