package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DeliveryOrder;
import unnamed.PendingOperation;
import unnamed.ShiftRecord;

/** kurye_db: a package, a shift session and a pending operation go in and come back as the screens read them. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    @Test
    @SuppressWarnings("unchecked")
    public void packageShiftAndPendingOperationComeBack() {
        Context app = RuntimeEnvironment.getApplication();
        AppDatabase db = AppDatabase.provider.getDatabase(app);
        assertTrue(app.getDatabasePath("kurye_db").getPath(), db.getOpenHelper().getDatabaseName().equals("kurye_db"));

        int packagesBefore = db.orderDao().getAll().size();
        db.packageDao().insert(new DeliveryOrder(0, "A-17", "Mehmet Er", "05320000000", "Moda Cd. 5", "", 1000L, false, null,
                2000L, "nakit", 120.5, false, "S-9", "F-3", "[]", 120.5, 0.0, 0.0, 120.5, "12:30", "telefon", "FRM1", "pool-17", "hazir", true));
        List<DeliveryOrder> packages = db.orderDao().getAll();
        assertEquals(packagesBefore + 1, packages.size());
        assertEquals("Mehmet Er", packages.get(packages.size() - 1).musteriAdi);
        assertEquals("Mehmet Er", db.orderDao().findByCode("pool-17").musteriAdi);

        long start = System.currentTimeMillis() - 3_600_000L;
        long id = db.shiftDao().insert(new ShiftRecord(0, start, null, "FRM1", "Firma Bir", false));
        db.shiftDao().updateEnd((int) id, start + 1_800_000L);
        try (Cursor c = db.query("SELECT baslangic, bitis, firmaKodu, firmaAdi, mesaiDisi FROM mesai_oturumlari WHERE baslangic >= ? AND baslangic <= ? ORDER BY baslangic",
                new Object[]{start - 1, start + 1})) {
            assertTrue(c.moveToNext());
            assertEquals(start + 1_800_000L, c.getLong(1));
            assertEquals("Firma Bir", c.getString(3));
        }

        // Inserted as DispatchTask does (without the sync it then starts), read and deleted as PendingManager does.
        ((EntityInsertionAdapter<PendingOperation>) db.pendingManager().handler)
                .insert(new PendingOperation("teslim", "FRM1", "pool-17", "FRM1", "05320000001", "A-17", 17, "{}", 0));
        PendingOperation stored = pendingOf(db);
        assertEquals("teslim", stored.action);
        assertEquals(17, stored.paketId);
        db.pendingManager().deleteOperation(stored);
        assertNull(pendingOf(db));
    }

    private static PendingOperation pendingOf(AppDatabase db) {
        for (Object op : db.pendingManager().loadOperations()) {
            if ("pool-17".equals(((PendingOperation) op).orderId)) {
                return (PendingOperation) op;
            }
        }
        return null;
    }
}
