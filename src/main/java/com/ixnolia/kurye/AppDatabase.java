/*
 * Room database at version 3 holding four entity types, with two migrations that carry older files
 * forward. Migration 1→2 creates the pending-operation table and 2→3 adds the siparisKey column.
 * Room supplies the bodies of the abstract DAO getters; deliveryOrderDao and dao both return the
 * same orderDao. The DAO for pending operations is assembled by hand in pendingManager and kept
 * after the first call. The remaining methods pass straight through to RoomDatabase's main-thread
 * check, transaction calls and raw query, so other classes can reach them.
 */
package com.ixnolia.kurye;

import android.database.Cursor;

import androidx.room.Database;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import unnamed.AppUtils2;
import unnamed.DeliveryOrder;
import unnamed.OrderDao;
import unnamed.PackageDao;
import unnamed.PendingManager;
import unnamed.PendingOperation;
import unnamed.PendingOperationDao;
import unnamed.ShiftRecord;
import unnamed.StatDao;
import unnamed.StatRecord;

/**
 * The courier's local database "kurye_db": packages (paketler), shift sessions
 * (mesai_oturumlari), operations waiting for the server (bekleyen_islemler) and statistics
 * (istatistikler). AppUtils2.getDatabase builds the one instance.
 */
@Database(entities = {DeliveryOrder.class, ShiftRecord.class, PendingOperation.class, StatRecord.class},
        version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Companion and provider refer to one and the same AppUtils2 object.
    public static final AppUtils2 Companion = new AppUtils2((byte) 0);
    public static final AppUtils2 provider = Companion;
    // Being volatile, an instance stored by one thread is seen by other threads without taking a
    // lock.
    public static volatile AppDatabase instance;

    // Version 2 added the queue of operations waiting for the server.
    public static final Migration firstMigration = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS keeps the step from failing when the table is already there. After
            // migrating, Room checks each table against its entity, so these column names, types
            // and NOT NULL flags must match PendingOperation exactly.
            database.execSQL("CREATE TABLE IF NOT EXISTS `bekleyen_islemler` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`tur` TEXT NOT NULL, `firmaKodu` TEXT NOT NULL, `havuzId` TEXT NOT NULL, `havuzKodu` TEXT NOT NULL, "
                    + "`kuryeTel` TEXT NOT NULL, `adisyonNo` TEXT NOT NULL, `paketId` INTEGER NOT NULL, `veri` TEXT NOT NULL, "
                    + "`olusturmaZamani` INTEGER NOT NULL)");
        }
    };

    // Version 3 keeps the pool id of each package; older rows get it empty.
    public static final Migration secondMigration = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite refuses ADD COLUMN with NOT NULL unless a non-null default is given, which is
            // why the default is needed here.
            database.execSQL("ALTER TABLE `paketler` ADD COLUMN `siparisKey` TEXT NOT NULL DEFAULT ''");
        }
    };

    // Built on first use by pendingManager() and reused afterwards; only that synchronized method
    // reads or writes it.
    private PendingManager pendingManager;

    public abstract OrderDao orderDao();

    public abstract PackageDao packageDao();

    public abstract ShiftDao shiftDao();

    public abstract StatDao statDao();

    public OrderDao deliveryOrderDao() {
        return orderDao();
    }

    public OrderDao dao() {
        return orderDao();
    }

    // The DAO of bekleyen_islemler: host is this database, handler inserts a row and current
    // deletes one by id.
    public synchronized PendingManager pendingManager() {
        // The method is synchronized, so two threads calling at once cannot each build a separate
        // manager; the first builds it and every later call returns that object.
        if (pendingManager == null) {
            PendingManager dao = new PendingManager();
            dao.host = this;
            dao.handler = new EntityInsertionAdapter<PendingOperation>(this) {
                @Override
                protected String createQuery() {
                    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next
                    // AUTOINCREMENT id; for example, a new operation with id 0 gets the next free
                    // row id. A nonzero id is inserted as given.
                    return "INSERT INTO `bekleyen_islemler` (`id`, `tur`, `firmaKodu`, `havuzId`, `havuzKodu`, `kuryeTel`, "
                            + "`adisyonNo`, `paketId`, `veri`, `olusturmaZamani`) VALUES (nullif(?, 0), ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                }

                @Override
                protected void bind(SupportSQLiteStatement statement, PendingOperation operation) {
                    // Positions 1 to 10 follow the column order of the INSERT: action→tur,
                    // detail→firmaKodu, orderId→havuzId, secondaryId→havuzKodu, localId→kuryeTel,
                    // then adisyonNo, paketId, data→veri, time→olusturmaZamani. Every string
                    // column is NOT NULL, so each of these fields needs a value.
                    statement.bindLong(1, operation.id);
                    statement.bindString(2, operation.action);
                    statement.bindString(3, operation.detail);
                    statement.bindString(4, operation.orderId);
                    statement.bindString(5, operation.secondaryId);
                    statement.bindString(6, operation.localId);
                    statement.bindString(7, operation.adisyonNo);
                    statement.bindLong(8, operation.paketId);
                    statement.bindString(9, operation.data);
                    statement.bindLong(10, operation.time);
                }
            };
            dao.current = new PendingOperationDao(this);
            pendingManager = dao;
        }
        return pendingManager;
    }

    // Room throws when this runs on the main thread, unless the database was built to allow
    // main-thread queries.
    public void checkMainThread() {
        assertNotMainThread();
    }

    // Must be called inside the transaction and before finishTransaction; without it,
    // endTransaction rolls the changes back.
    public void markSuccessful() {
        setTransactionSuccessful();
    }

    public void finishTransaction() {
        endTransaction();
    }

    // The caller owns the returned cursor and has to close it.
    public Cursor runQuery(SupportSQLiteQuery query) {
        return query(query);
    }
}
