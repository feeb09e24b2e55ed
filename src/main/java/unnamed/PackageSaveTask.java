/*
 * Saves a package the courier picked up, then announces it. The work runs on the calling thread,
 * which must not be the main thread because the database asserts this. Under
 * QueueNotifications.lock, it replaces any stored row for the package id and inserts the new row
 * in a transaction. The whole run is skipped when an undelivered package with the same order
 * number already exists. After saving, it refreshes the courier status, sends a pickup event, and
 * writes history and summary records with a status condition. Last, it posts PackageSavedUiTask to
 * the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.MainActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PackageSaveTask implements Runnable {
    public final MainActivity activity;
    public final String packageId;
    public final String poolCode;
    public final String orderNo;
    public final String zone;
    public final boolean ready;
    public final String customerName;
    public final String customerPhone;
    public final String paymentType;
    public final String address;
    public final String note;
    public final String orderDetails;
    public final String products;
    public final double totalAmount;
    public final String platform;
    public final String courierPhone;

    public PackageSaveTask(MainActivity activity, String packageId, String poolCode, String orderNo, String zone, boolean ready, String customerName, String customerPhone, String paymentType, String address, String note, String orderDetails, String products, double totalAmount, String platform, String courierPhone) {
        this.activity = activity;
        this.packageId = packageId;
        this.poolCode = poolCode;
        this.orderNo = orderNo;
        this.zone = zone;
        this.ready = ready;
        this.customerName = customerName;
        this.customerPhone = customerPhone;
        this.paymentType = paymentType;
        this.address = address;
        this.note = note;
        this.orderDetails = orderDetails;
        this.products = products;
        this.totalAmount = totalAmount;
        this.platform = platform;
        this.courierPhone = courierPhone;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            MainActivity activity = this.activity;
            String packageId = this.packageId;
            String poolCode = this.poolCode;
            String orderNo = this.orderNo;
            String zone = this.zone;
            boolean ready = this.ready;
            String customerName = this.customerName;
            String customerPhone = this.customerPhone;
            String paymentType = this.paymentType;
            String address = this.address;
            String note = this.note;
            String orderDetails = this.orderDetails;
            String products = this.products;
            double totalAmount = this.totalAmount;
            String platform = this.platform;
            String courierPhone = this.courierPhone;
            AppUtils2 appUtils2 = AppDatabase.Companion;
            Context applicationContext = activity.getApplicationContext();
            AppDatabase database = appUtils2.getInstance(applicationContext);
            // Checked before the lock and before the delete below, so it records whether the
            // package was stored before this run. It turns off the duplicate check and is passed
            // to the UI task.
            boolean existed = database.packageDao().findByPackageId(packageId) != null;
            DeliveryOrder deliveryOrder;
            synchronized (QueueNotifications.lock) {
                if (packageId.length() > 0) {
                    // Any earlier row for this package is removed first, so saving the same
                    // package twice leaves one row; an empty id deletes nothing.
                    database.packageDao().deleteByPackageId(packageId);
                }
                // An empty order number skips the duplicate check, so such packages are always
                // inserted; so is a package that was already stored, saved again.
                if (orderNo.length() > 0 && !existed) {
                    AppDatabase db = database.packageDao().db;
                    // Counts only rows not yet delivered, so a delivered package with the same
                    // order number does not block the insert.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM paketler WHERE adisyonNo = ? AND teslimEdildi = 0", 1);
                    query.bindString(1, orderNo);
                    db.assertNotMainThread();
                    Cursor cursor = db.query(query);
                    int activeCount;
                    try {
                        // An empty cursor counts as zero, which allows the insert.
                        activeCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    // an undelivered package with this order number already exists
                    if (activeCount > 0) {
                        // Leaves before any status change, remote write or UI callback.
                        return;
                    }
                }
                long currentTimeMillis = System.currentTimeMillis();
                String status = ready ? "hazir" : "hazirlaniyor";
                // A status the firm noted before the package was saved (StatusUpdateTask) stands instead.
                String noted = (String) StatusUpdateTask.notedStatus.remove(packageId);
                if (noted != null) {
                    status = noted;
                }
                deliveryOrder = new DeliveryOrder(0, orderNo, customerName, customerPhone, zone, paymentType, System.currentTimeMillis(), false, null, currentTimeMillis, address, 0.0d, false, note, orderDetails, products, 0.0d, 0.0d, 0.0d, totalAmount, "", platform, courierPhone, packageId, status, false);
                PackageDao dao = database.packageDao();
                AppDatabase db = dao.db;
                db.assertNotMainThread();
                // The insert runs in its own transaction; endTransaction in finally closes it even
                // when the insert throws.
                db.beginTransaction();
                try {
                    dao.insert(deliveryOrder);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            // Counted after the insert and outside the lock; this is the count handed to the UI
            // task.
            int packageCount = database.packageDao().countActive();
            StatusNotifier.update(activity, database.packageDao().loadAll());
            // A courier marked "bosta" moves to "yukleme" once a package is saved; any other
            // status stays as StatusNotifier.update left it.
            if (StatusNotifier.getStatus(activity).equals("bosta")) {
                StatusNotifier.setStatus(activity, "yukleme");
            }
            SharedPreferences sharedPreferences = activity.getSharedPreferences("hesap_kurye", 0);
            String courierName = sharedPreferences.getString("adSoyad", "");
            if (courierName == null) {
                courierName = "Kurye";
            }
            String phone = sharedPreferences.getString("telefon", "");
            if (phone == null) {
                phone = "";
            }
            // keep only the digits of the phone number
            StringBuilder builder = new StringBuilder();
            int length = phone.length();
            for (int i = 0; i < length; i++) {
                char charAt = phone.charAt(i);
                if (Character.isDigit(charAt)) {
                    builder.append(charAt);
                }
            }
            String courierTel = builder.toString();
            CourierEvents.send(activity, poolCode, "paketAlindi", courierName, orderNo, zone);
            String orderPlatform = deliveryOrder.platform;
            String odemeTuru = deliveryOrder.odemeSekli;
            double genelToplam = deliveryOrder.genelToplam;
            long alinmaZamani = deliveryOrder.alinmaZamani;
            String adisyonNo = deliveryOrder.adisyonNo;
            SharedPreferences sharedPreferences2 = activity.getSharedPreferences("kurye", 0);
            // The firm code comes from the saved row. When that is empty it comes from the
            // "havuzKodu" preference, and when that is missing too, from poolCode.
            String havuzKodu = deliveryOrder.firmaKodu;
            if (havuzKodu.length() == 0) {
                havuzKodu = sharedPreferences2.getString("havuzKodu", null);
                if (havuzKodu == null) {
                    havuzKodu = poolCode;
                }
            }
            DataStore dataStore = new DataStore(EmptyList.INSTANCE, null);
            String recordKey;
            // The record key is the order number when present. Otherwise it is "gecmis_" plus the
            // row's siparisKey, e.g. "gecmis_abc", or the alinmaZamani value with prefix "legacy_"
            // when siparisKey is empty too.
            if (adisyonNo.length() > 0) {
                recordKey = adisyonNo;
            } else {
                String orderPackageId = deliveryOrder.siparisKey;
                recordKey = "gecmis_".concat(orderPackageId.length() == 0 ? ExceptionRegistry.withPrefix(alinmaZamani, "legacy_") : orderPackageId);
            }
            String anaFirmaTuru = sharedPreferences2.getString("anaFirmaTuru", "firma");
            // A missing or null anaFirmaTuru counts as "firma"; only "araciKurum" marks the
            // courier as "yan" and adds araciKurumKodu.
            boolean araciKurum = (anaFirmaTuru != null ? anaFirmaTuru : "firma").equals("araciKurum");
            Map courierType = Collections.singletonMap("kuryeTuru", araciKurum ? "yan" : "ana");
            Map agencyCode;
            if (araciKurum) {
                agencyCode = Collections.singletonMap("araciKurumKodu", poolCode);
            } else {
                agencyCode = EmptyMap.INSTANCE;
            }
            // Both records start with these courier fields, followed by their order fields in the
            // listed order.
            LinkedHashMap courierFields = MapUtils.plus(courierType, agencyCode);
            LinkedHashMap historyEntry = MapUtils.plus(courierFields, MapUtils.mapOf(
                    new KeyValue("adisyonNo", adisyonNo),
                    new KeyValue("musteriAdi", deliveryOrder.musteriAdi),
                    new KeyValue("telefon", deliveryOrder.telefon),
                    new KeyValue("adres", deliveryOrder.adres),
                    new KeyValue("aciklama", deliveryOrder.aciklama),
                    new KeyValue("siparisNo", deliveryOrder.siparisNo),
                    new KeyValue("fisNo", deliveryOrder.fisNo),
                    new KeyValue("urunler", deliveryOrder.urunler),
                    new KeyValue("genelToplam", genelToplam),
                    new KeyValue("odemeTuru", odemeTuru),
                    new KeyValue("platform", orderPlatform),
                    new KeyValue("kuryeAd", courierName),
                    new KeyValue("kuryeTel", courierTel),
                    new KeyValue("alinmaZamani", alinmaZamani),
                    new KeyValue("siparisAlinmaSaati", deliveryOrder.siparisAlinmaSaati),
                    new KeyValue("durum", "alindi"),
                    new KeyValue("kaynakFirmaKodu", havuzKodu)));
            LinkedHashMap summaryEntry = MapUtils.plus(courierFields, MapUtils.mapOf(
                    new KeyValue("zaman", alinmaZamani),
                    new KeyValue("odemeTuru", odemeTuru),
                    new KeyValue("platform", orderPlatform),
                    new KeyValue("genelToplam", genelToplam),
                    new KeyValue("kuryeAd", courierName),
                    new KeyValue("kuryeTel", courierTel),
                    new KeyValue("durum", "alindi"),
                    new KeyValue("kaynakFirmaKodu", havuzKodu)));
            String historyPath = FormHelpers.concat("firmalar/", havuzKodu, "/paketGecmisi/", recordKey);
            String summaryPath = FormHelpers.concat("firmalar/", havuzKodu, "/paketOzet/", recordKey);
            // Keys are full paths, so one update call carries both the history and the summary
            // record under the same condition.
            Map updates = MapUtils.mapOf(new KeyValue(historyPath, historyEntry), new KeyValue(summaryPath, summaryEntry));
            String statusPath = AppUtils.concat("firmalar/", havuzKodu, "/paketGecmisi/", recordKey, "/durum");
            Object[] array = {"teslimEdildi", "iptalEdildi", "kuryeBirakti"};
            // written only while the stored status is none of the closing states
            ConditionalUpdates.update(dataStore, ListHelpers.listOf(new LabeledEntries(statusPath, "icindeDegil", ArrayHelpers.asList(array))), updates).addListener((FailureConsumer) new QueryCallback(dataStore, updates, (byte) 29));
            // Posted last, after the local save and the remote request; existed and packageId are
            // passed on with the count, order number and zone.
            activity.runOnUiThread(new PackageSavedUiTask(activity, orderNo, zone, packageCount, poolCode, existed, packageId));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
