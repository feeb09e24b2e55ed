package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Paket olaylarını işler: mode 0 yeni paket, mode 1 iptal, mode 2 durum değişikliği.
public final class OrderEventHandler implements zl {
    public final byte mode;

    public final MainActivity activity;
    public final String onStopped;
    public final String firmaKod;
    public final DbReference dbRef;
    public final String dbPath;

    // mode 0: yeni paketler.
    public OrderEventHandler(MainActivity activity, String onStopped, String firmaKod, DbReference dbRef, String dbPath) {
        this.mode = 0;
        this.activity = activity;
        this.onStopped = onStopped;
        this.firmaKod = firmaKod;
        this.dbRef = dbRef;
        this.dbPath = dbPath;
    }

    // mode 1: iptal edilen paketler.
    public OrderEventHandler(MainActivity activity, String onStopped, DbReference dbRef, String firmaKod, String dbPath) {
        this.mode = 1;
        this.activity = activity;
        this.onStopped = onStopped;
        this.dbRef = dbRef;
        this.firmaKod = firmaKod;
        this.dbPath = dbPath;
    }

    // mode 2: durum değişiklikleri.
    public OrderEventHandler(MainActivity activeActivity, DbReference dbRef, String onStopped, String firmaKod, String dbPath) {
        this.mode = 2;
        this.activity = activeActivity;
        this.dbRef = dbRef;
        this.onStopped = onStopped;
        this.firmaKod = firmaKod;
        this.dbPath = dbPath;
    }

    private final void ignoreErrorForNew(ApiError error) {}

    private final void ignoreErrorForCancel(ApiError error) {}

    private final void ignoreErrorForStatus(ApiError error) {}

    private final void ignoreEventForNew(at snapshot) {}

    private final void ignoreEventForCancel(at snapshot) {}

    private final void ignoreEventForStatus(at snapshot) {}

    private final void ignoreOtherEventForNew(at snapshot) {}

    private final void ignoreOtherEventForCancel(at snapshot) {}

    private final void ignoreOtherEventForStatus(at snapshot) {}

    @Override
    public final void a(ct error) {
        byte mode = this.mode;
    }

    @Override
    public final void b(at snapshot) {
        byte mode = this.mode;
    }

    @Override
    public final void c(at snapshot) {
        byte mode = this.mode;
    }

    @Override
    public final void d(at snapshot) {
        String dbPath = this.dbPath;
        switch (mode) {
            case 0: {
                boolean hasIlanId = snapshot.f("ilanId");
                MainActivity activeActivity = this.activity;
                // Boşta çalışma aktifken yalnızca ilanId taşıyan paketler işlenir.
                if (!activeActivity.getSharedPreferences("bosta_calis", 0).getBoolean("aktif", false) || hasIlanId) {
                    if (hasIlanId && activeActivity.getSharedPreferences("bosta_calis", 0).getBoolean("aktif", false)) {
                        activeActivity.getSharedPreferences("bosta_calis", 0).edit().putLong("ilanPaketSon", System.currentTimeMillis()).apply();
                        AppState state = AppState.INSTANCE;
                        LocationHelper.startTracking(activeActivity);
                    }
                    String key = snapshot.d();
                    if (key != null) {
                        Context applicationContext = activeActivity.getApplicationContext();
                        AppDatabase database = AppDatabase.Companion.getInstance(applicationContext);
                        boolean inDatabase = false;
                        try {
                            ArrayList packages = database.packageDao().getAll();
                            for (Object item : packages) {
                                if (Checks.areEqual(((DeliveryOrder) item).siparisKey, key)) {
                                    inDatabase = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // Okunamazsa paket yerelde kayıtlı sayılmaz.
                        }
                        QueueWorker worker = QueueNotifications.worker;
                        String onStopped = this.onStopped;
                        String value = activeActivity.getSharedPreferences("kurye_islenen_havuzId", 0).getString(onStopped, "");
                        boolean hasDelivery = StringHelpers.split(value == null ? "" : value, new String[]{","}).contains(key);
                        String firmaKod = this.firmaKod;
                        DbReference dbRef = this.dbRef;
                        // Daha önce işlenmiş ve yerelde kayıtlı paket
                        if (hasDelivery && inDatabase) {
                            String path = (String) snapshot.a("kaynakFirmaKodu").e(String.class);
                            // kaynak firma yoksa kendi firma kodu kullanılır
                            ResultTask task = AppUtils.childPath(dbRef, "firmalar", path != null ? path : firmaKod, "canliTeslimatlar", key).child("teslimAlindi").get();
                            PackageResultCallback callback = new PackageResultCallback((byte) 1, activeActivity, key);
                            task.addListener(new SuccessAdapter(callback, (byte) 29));
                        } else {
                            String orderBuffer = (String) snapshot.a("adisyonNo").e(String.class);
                            if (orderBuffer == null) {
                                orderBuffer = "";
                            }
                            String phoneBuffer = (String) snapshot.a("telefon").e(String.class);
                            if (phoneBuffer == null) {
                                phoneBuffer = "";
                            }
                            String deliveryBuffer = (String) snapshot.a("adres").e(String.class);
                            if (deliveryBuffer == null) {
                                deliveryBuffer = "";
                            }
                            String noteBuffer = (String) snapshot.a("aciklama").e(String.class);
                            if (noteBuffer == null) {
                                noteBuffer = "";
                            }
                            String siparisBuffer = (String) snapshot.a("siparisNo").e(String.class);
                            if (siparisBuffer == null) {
                                siparisBuffer = "";
                            }
                            String extraBuffer = (String) snapshot.a("").e(String.class);
                            if (extraBuffer == null) {
                                extraBuffer = "";
                            }
                            String itemBuffer = (String) snapshot.a("urunler").e(String.class);
                            if (itemBuffer == null) {
                                itemBuffer = "";
                            }
                            Double total = (Double) snapshot.a("genelToplam").e(Double.TYPE);
                            double totalBuffer = total != null ? total.doubleValue() : 0.0;
                            String platformBuffer = (String) snapshot.a("platform").e(String.class);
                            if (platformBuffer == null) {
                                platformBuffer = "";
                            }
                            String firmaKodu = (String) snapshot.a("kaynakFirmaKodu").e(String.class);
                            if (firmaKodu == null) {
                                firmaKodu = firmaKod;
                            }
                            Boolean hazirValue = (Boolean) snapshot.a("hazir").e(Boolean.TYPE);
                            boolean hazir = hazirValue != null ? hazirValue.booleanValue() : true;
                            String musteriAdi = (String) snapshot.a("musteriAdi").e(String.class);
                            if (musteriAdi == null) {
                                musteriAdi = "";
                            }
                            String alisAdresi = (String) snapshot.a("alisAdresi").e(String.class);
                            String alisTelefonu = (String) snapshot.a("alisTelefon").e(String.class);
                            SharedPreferences prefs = activeActivity.getSharedPreferences("alis_adresleri", 0);
                            SharedPreferences.Editor editor = prefs.edit();
                            if (alisAdresi != null && !StringHelpers.isBlank(alisAdresi)) {
                                StringBuilder sb = new StringBuilder();
                                CharSequence stripped = StringHelpers.trim(alisAdresi);
                                sb.append(stripped.toString()).append('\u0001');
                                editor.putString(key, sb.append(StringHelpers.trim(alisTelefonu != null ? alisTelefonu : "").toString()).toString());
                            } else {
                                editor.remove(key);
                            }
                            editor.apply();
                            SharedPreferences islenen = activeActivity.getSharedPreferences("kurye_islenen_havuzId", 0);
                            String raw = islenen.getString(onStopped, "");
                            String rawStr = raw != null ? raw : "";
                            List parts = StringHelpers.split(rawStr, new String[]{","});
                            ArrayList cleaned = new ArrayList();
                            Iterator it = parts.iterator();
                            while (it.hasNext()) {
                                Object element = it.next();
                                String partRaw = (String) element;
                                if (partRaw.length() > 0) {
                                    cleaned.add(element);
                                }
                            }
                            ArrayList updated = new ArrayList(cleaned);
                            updated.add(key);
                            List truncated = updated;
                            if (updated.size() > 500) {
                                truncated = ListUtils3.take(500, updated);
                            }
                            islenen.edit().putString(onStopped, ListUtils3.joinToString(truncated, ",", null, 62)).apply();
                            String firmaAdi = (String) snapshot.a("firmaAdi").e(String.class);
                            if (firmaAdi == null) {
                                firmaAdi = "";
                            }
                            Double fLat = (Double) snapshot.a("firmaKonum").a("lat").e(Double.TYPE);
                            Double fLng = (Double) snapshot.a("firmaKonum").a("lng").e(Double.TYPE);
                            if (!(firmaAdi.length() == 0 && fLat == null)) {
                                SharedPreferences firmaNames = activeActivity.getSharedPreferences("", 0);
                                SharedPreferences.Editor firmaEditor = firmaNames.edit();
                                String firmaLabel = "firma_".concat(key);
                                String latStr = fLat != null ? fLat.toString() : "";
                                String lngStr = fLng != null ? fLng.toString() : "";
                                String joined = ListUtils3.joinToString(CollectionsHelper.listOf(new String[]{firmaAdi, latStr, lngStr}), "|", null, 62);
                                firmaEditor.putString(firmaLabel, joined).apply();
                            }
                            QueueWorker queueWorker = QueueNotifications.worker;
                            boolean bekleyenGizli = Checks.areEqual(snapshot.a("bekleyenGizli").e(Boolean.TYPE), Boolean.TRUE);
                            QueueNotifications.setHidden(activeActivity, key, bekleyenGizli);
                            String odemeTuru = (String) snapshot.a("odemeTuru").e(String.class);
                            String odemeTuruValue = odemeTuru != null ? odemeTuru : "";
                            if (odemeTuruValue.length() > 0) {
                                new Thread(new PackageSaveTask(activeActivity, key, firmaKod, orderBuffer, deliveryBuffer, hazir, musteriAdi, phoneBuffer, noteBuffer, odemeTuruValue, siparisBuffer, extraBuffer, itemBuffer, totalBuffer, platformBuffer, firmaKodu)).start();
                            } else {
                                AppUtils.childPath(dbRef, "firmalar", firmaKodu, "", key).child("odemeTuru").get().addCallback(new PaymentCallback(dbRef, firmaKodu, key, activeActivity, hazir, orderBuffer, phoneBuffer, deliveryBuffer, noteBuffer, firmaKod, siparisBuffer, extraBuffer, itemBuffer, totalBuffer, platformBuffer, musteriAdi));
                            }
                        }
                        dbRef.child(dbPath).child(key).setValue(null);
                    }
                }
                break;
            }
            case 1: {
                String packageId = snapshot.d();
                if (packageId != null) {
                    String adisyonNo = (String) snapshot.a("adisyonNo").e(String.class);
                    if (adisyonNo == null) {
                        adisyonNo = "";
                    }
                    boolean delivered = Checks.areEqual(snapshot.a("sebep").e(String.class), "teslimEdildi");
                    Long teslimZamani = (Long) snapshot.a("teslimZamani").e(Long.TYPE);
                    long deliveredAt = teslimZamani != null ? teslimZamani.longValue() : System.currentTimeMillis();
                    QueueWorker queueWorker = QueueNotifications.worker;
                    MainActivity activeActivity = this.activity;
                    SharedPreferences islenen = activeActivity.getSharedPreferences("kurye_islenen_havuzId", 0);
                    String onStopped = this.onStopped;
                    String raw = islenen.getString(onStopped, "");
                    List parts = StringHelpers.split(raw != null ? raw : "", new String[]{","});
                    ArrayList remaining = new ArrayList();
                    Iterator it = parts.iterator();
                    while (it.hasNext()) {
                        Object element = it.next();
                        String partRaw = (String) element;
                        if (partRaw.length() > 0 && !partRaw.equals(packageId)) {
                            remaining.add(element);
                        }
                    }
                    islenen.edit().putString(onStopped, ListUtils3.joinToString(remaining, ",", null, 62)).apply();
                    Context appContext = AppContextHolder.context;
                    new Thread(new CancelCleanupTask(packageId, (byte) 0)).start();
                    DbReference dbRef = this.dbRef;
                    String firmaKod = this.firmaKod;
                    dbRef.child("firmalar").child(firmaKod).child("canliTeslimatlar").child(packageId).get().addCallback(new CancelledDeliveryCallback(onStopped, activeActivity, delivered, packageId, deliveredAt, adisyonNo));
                    AppUtils.childPath(dbRef.child("firmalar").child(firmaKod), dbPath, onStopped, "iptalEdilenPaketler", packageId).setValue(null);
                }
                break;
            }
            default: {
                String packageId = snapshot.d();
                if (packageId != null) {
                    String durum = (String) snapshot.a("durum").e(String.class);
                    String status = durum == null ? "hazir" : durum;
                    new Thread(new StatusUpdateTask(this.activity, packageId, status, this.dbRef, this.onStopped, this.firmaKod, this.dbPath)).start();
                }
                break;
            }
        }
    }
}
