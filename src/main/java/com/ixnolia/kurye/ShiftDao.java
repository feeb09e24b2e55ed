package com.ixnolia.kurye;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import unnamed.ShiftRecord;

/** The local shift sessions in mesai_oturumlari. */
@Dao
public abstract class ShiftDao {
    public final AppDatabase db;

    public ShiftDao(RoomDatabase db) {
        this.db = (AppDatabase) db;
    }

    // Returns the row id of the new session.
    @Insert
    public abstract long insert(ShiftRecord record);

    @Query("UPDATE mesai_oturumlari SET bitis = :end WHERE id = :id")
    public abstract void updateEnd(int id, long end);
}
