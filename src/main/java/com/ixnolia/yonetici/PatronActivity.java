/*
 * Main screen for a business owner (patron): it sets up the drawer menu, shows the saved firm's
 * code and name, and loads that firm's business profile and sections. onCreate first uploads any
 * local crash log, then wires the menu buttons and starts the firm-specific loads only when a firm
 * code is saved under the "patron" preferences. onResume runs after onCreate on every return to
 * the screen; it renews the session and, if the firmaKodu field is set, refreshes the automatic
 * status, participation requests and a live observer on the firm record. Results arrive
 * asynchronously through callback objects that are handed this activity and the firm code.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.esnavia.calisan.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ActionCallback3;
import unnamed.ActivityConstants;
import unnamed.AppUtils;
import unnamed.AuthHelper;
import unnamed.AutoStatusRegistry;
import unnamed.BaseActivity2;
import unnamed.CourierTaskCallback;
import unnamed.DailyCodeClickListener;
import unnamed.DataStore;
import unnamed.EmptyList;
import unnamed.FileStore;
import unnamed.FirmaTask;
import unnamed.KeyUtils;
import unnamed.KeyValue;
import unnamed.ListUtils3;
import unnamed.ListenerRegistrar;
import unnamed.MapFactory;
import unnamed.MenuClickListener;
import unnamed.ModeChecker;
import unnamed.NumberParser;
import unnamed.ParticipationRequestLoader;
import unnamed.PatronConstants;
import unnamed.PatronSessionTask;
import unnamed.PatronUtils;
import unnamed.PendingManager;
import unnamed.PermissionCompat;
import unnamed.ProfileTransform;
import unnamed.QueryCallback;
import unnamed.RefreshClickListener;
import unnamed.ResponseCallback;
import unnamed.RetryTask;
import unnamed.RoleNavigator;
import unnamed.StringUtils;
import unnamed.Task2;
import unnamed.TextEncodings;
import unnamed.ValueListener;
import unnamed.ViewUtils;

/**
 * Patronun ana ekranı: çekmece menüsü, firma bilgisi ve işletme paneli.
 */
public final class PatronActivity extends BaseActivity2 {

    public static final int DEFAULT_FLAG = 0;
    public static final int defaultValue = 0;
    /** The business profile (isletme_profilim) of the firm, once it has arrived. */
    public Map businessProfile;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * LinkedHashSet keeps listeners in the order they were added and ignores a listener that is
     * added twice.
     */
    public final LinkedHashSet firstListeners = new LinkedHashSet<>();
    public final LinkedHashSet secondListeners = new LinkedHashSet<>();
    /**
     * Starts as the shared empty list rather than null, so readers can iterate before any data has
     * arrived.
     */
    public List items = EmptyList.INSTANCE;
    public final PendingManager taskQueue = new PendingManager((byte) 5);

    public DrawerLayout drawerLayout;
    public TextView txtMenuFirmaAdi;
    public TextView txtMenuFirmaKodu;
    public LinearLayout containerAna;
    /**
     * Read by onResume to decide whether to refresh firm data; the local variable of the same name
     * in onCreate shadows it and does not assign it.
     */
    public String firmaKodu;
    /**
     * Assigned in onCreate just before the profile and section calls start.
     */
    public String selectedFirmaKodu;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patron);

        // Cihazda kalan yerel çökme kayıtlarını sunucuya ilet, ardından dosyayı sil.
        try {
            // Each line of the file is one crash, with fields separated by "||": timestamp,
            // screen, error summary, stack trace.
            File f = new File(getFilesDir(), "hata_log_yerel.txt");
            if (f.exists() && f.length() != 0) {
                ArrayList lines = FileStore.readLines(f, TextEncodings.DEFAULT);
                if (!lines.isEmpty()) {
                    // Role and phone come from the "oturum" preferences and fall back to
                    // "bilinmeyen", so every uploaded entry still names its reporter.
                    SharedPreferences op = getSharedPreferences("oturum", 0);
                    String sRol = op.getString("rol", "bilinmeyen");
                    if (sRol == null) {
                        sRol = "bilinmeyen";
                    }
                    String sTelefon = op.getString("telefon", "bilinmeyen");
                    if (sTelefon == null) {
                        sTelefon = "bilinmeyen";
                    }
                    Iterator it = lines.iterator();
                    while (it.hasNext()) {
                        String line = (String) it.next();
                        List cols = StringUtils.split(line, new String[]{"||"});
                        // Lines with fewer than four fields are skipped, and any fields after the
                        // fourth are ignored.
                        if (cols.size() < 4) {
                            continue;
                        }
                        Long tsLong = NumberParser.parseLong((String) cols.get(0));
                        // If the timestamp does not parse, for example "abc||Ana||NPE||trace", the
                        // entry is stamped with the current time instead.
                        long ts = tsLong != null ? tsLong.longValue() : System.currentTimeMillis();
                        String model = Build.MANUFACTURER + " " + Build.MODEL;
                        String android = Build.VERSION.RELEASE;
                        Map veri = MapFactory.of(
                                new KeyValue("zaman", Long.valueOf(ts)),
                                new KeyValue("tur", "cokme"),
                                new KeyValue("ekran", cols.get(1)),
                                new KeyValue("hataOzeti", cols.get(2)),
                                new KeyValue("stackTrace", cols.get(3)),
                                new KeyValue("telefon", sTelefon),
                                new KeyValue("rol", sRol),
                                new KeyValue("cihazModeli", model),
                                new KeyValue("androidSurumu", android));
                        // push() creates a new child under hataLog for every line, so each crash
                        // becomes a separate record.
                        DataStore q = new DataStore(ListUtils3.plus(EmptyList.INSTANCE, KeyUtils.pathOf("hataLog")), null);
                        q.push().set(veri);
                    }
                    // The file is deleted only after the loop ends. If an exception occurs partway
                    // through, the file stays, and lines already pushed will be pushed again on
                    // the next launch.
                    f.delete();
                }
            }
        } catch (Exception ignored) {
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayoutPatron);
        txtMenuFirmaAdi = (TextView) findViewById(R.id.txtMenuFirmaAdi);
        txtMenuFirmaKodu = (TextView) findViewById(R.id.txtMenuFirmaKodu);
        containerAna = (LinearLayout) findViewById(R.id.containerAna);

        TextView btnMenuPatron = (TextView) findViewById(R.id.btnMenuPatron);
        btnMenuPatron.setOnClickListener(new MenuClickListener(this, (byte) 0));

        View btnYenile = findViewById(R.id.btnYenile);
        if (btnYenile != null) {
            ViewUtils.decorate(btnYenile);
            btnYenile.setOnClickListener(new RefreshClickListener(this, (byte) 1));
        }

        // Kayıtlı firmanın kodu ve adı.
        SharedPreferences pref = getSharedPreferences("patron", 0);
        // Local variable that shadows the firmaKodu field; it decides every firm-specific branch
        // below.
        String firmaKodu = pref.getString("firmaKodu", null);
        String firmaAdi = pref.getString("firmaAdi", null);

        // İlk açılışta (kayıtlı durum yokken ve istenmediyse) özet ekranını aç.
        boolean taseyici = getIntent().getBooleanExtra("anaSayfasiz", false);
        // Because it requires savedInstanceState to be null, the summary opens only on a fresh
        // start, not after recreation; the boolean extra "anaSayfasiz" also prevents it. The title
        // falls back to "Ana sayfa" when no firm name is saved.
        if (firmaKodu != null && savedInstanceState == null && !taseyici) {
            startActivity(new Intent(this, OzetActivity.class)
                    .putExtra("firmaKodu", firmaKodu)
                    .putExtra("baslik", firmaAdi == null ? "Ana sayfa" : firmaAdi));
        }

        if (firmaKodu != null) {
            // Bildirim izni (Android 13+).
            Set s = ActivityConstants.VALUES;
            // The runtime request is made only on API 33 and later; checkSelfPermission returns 0
            // (PERMISSION_GRANTED) when the permission is already held.
            if (Build.VERSION.SDK_INT >= 33
                    && PermissionCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                PermissionCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 7301);
            }
            Task2 tokenTask = FirebaseMessaging.getInstance().e();
            FirmaTask tokenKayit = new FirmaTask((byte) 2, this, firmaKodu);
            // The result of the messaging task is passed through ResponseCallback to a FirmaTask
            // that carries the firm code.
            tokenTask.addSuccessListener(new ResponseCallback(tokenKayit, (byte) 15));

            // Firma kaydını bir kez oku.
            DataStore dq = new DataStore(ListUtils3.plus(EmptyList.INSTANCE, KeyUtils.pathOf("firmalar")), null);
            // Reads firmalar/<firmaKodu> a single time; the callback receives the preferences and
            // the saved name alongside the result.
            dq.child(firmaKodu).readOnce(new CourierTaskCallback(pref, this, firmaKodu, firmaAdi));
        } else {
            // With no saved firm, the menu header shows placeholder text and none of the firm
            // loads start.
            txtMenuFirmaAdi.setText("İşyeri Paneli");
            txtMenuFirmaKodu.setText("Ayarlar'dan firma oluşturun");
        }

        Button btnMenuProfil = (Button) findViewById(R.id.btnMenuProfil);
        btnMenuProfil.setOnClickListener(new MenuClickListener(this, (byte) 1));

        // Çalışan ekranına geçiş düğmesi; yalnız uygun rolde görünür.
        Button btnMenuCalisan = (Button) findViewById(R.id.btnMenuCalisanaGec);
        // Visibility 0 is VISIBLE; the button appears only when RoleNavigator reports a worker
        // role.
        if (btnMenuCalisan != null && RoleNavigator.hasWorkerRole(this)) {
            btnMenuCalisan.setVisibility(0);
            SharedPreferences tpCal = getSharedPreferences("is_turu", 0);
            String tpAkt = tpCal.getString("aktif", "kurye");
            // A missing active work type counts as "kurye", and only that case uses the prefixed
            // label.
            boolean isKuryeBir = (tpAkt == null ? "kurye" : tpAkt).equals("kurye");
            String str9 = "\u00c7al\u0131\u015fan ekran\u0131na ge\u00e7";
            String str10 = str9;
            if (isKuryeBir) {
                str10 = "\uD83D\uDEF5 \u00c7al\u0131\u015fan ekran\u0131na ge\u00e7";
            }
            btnMenuCalisan.setText(str10);
            btnMenuCalisan.setOnClickListener(new MenuClickListener(this, (byte) 2));
        }

        // Günlük kod düğmesi; metni mesai durumuna göre değişir.
        Button btnGunlukKod = (Button) findViewById(R.id.btnMenuGunlukKod);
        if (btnGunlukKod != null && firmaKodu != null) {
            btnGunlukKod.setVisibility(0);
            // Which label the button shows depends on the result of ModeChecker.isOnShift.
            boolean mesaide = ModeChecker.isOnShift(this);
            String gunlukMetin = mesaide ? "\uD83D\uDD22 G\u00fcnl\u00fck m\u00fcd\u00fcr kodum \u00b7 \u23F9 Mesai bitir" : "\uD83D\uDD22 Patron kodum";
            btnGunlukKod.setText(gunlukMetin);
            btnGunlukKod.setOnClickListener(new DailyCodeClickListener((byte) 0, this, firmaKodu));
        }

        ListenerRegistrar.register(this, new ProfileTransform(this, (byte) 1));

        // İşletme profili ve bölümler yüklenir.
        if (firmaKodu != null) {
            Set s1 = PatronConstants.VALUES;
            selectedFirmaKodu = firmaKodu;
            // The isletme_profilim result goes to ActionCallback3 together with this activity and
            // the firm code.
            AppUtils.callFunction("f", firmaKodu, "isletme_profilim")
                    .addSuccessListener(new ActionCallback3((byte) 9, this, firmaKodu));
            FirmaTask tqAgac = new FirmaTask((byte) 0, this, firmaKodu);
            // The bolumlerim result is handed to QueryCallback, which also receives a FirmaTask
            // built for the same firm.
            AppUtils.callFunction("f", firmaKodu, "bolumlerim")
                    .addSuccessListener(new QueryCallback(this, tqAgac, (byte) 21));
            ListenerRegistrar.register(this, new FirmaTask((byte) 1, this, firmaKodu));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stores "patron" as the last screen shown, then renews the session with PatronSessionTask
        // as the continuation.
        RoleNavigator.setLastScreen(this, "patron");

        AuthHelper.ensureSession(this, true, new PatronSessionTask(this, (byte) 0));

        PatronUtils.refreshSummary(this);

        // Firma seçiliyse otomatik durum, başvurular ve firma kaydı tazelenir.
        String firmaKodu = this.firmaKodu;
        if (firmaKodu != null) {
            Map entries = AutoStatusRegistry.ENTRIES;
            SharedPreferences pref = getSharedPreferences("ogretici", 0);
            // A stored value of 0 means yzSonBakis was never saved, and in that case the
            // otomatik_durumum call is skipped.
            long son = pref.getLong("yzSonBakis", 0);
            if (son != 0) {
                String str = "f";
                AppUtils.callFunction(str, firmaKodu, "otomatik_durumum")
                        .addSuccessListener(new RetryTask(this, pref, son, firmaKodu, (byte) 3));
            }
            ParticipationRequestLoader.load(this, firmaKodu);
            ProfileTransform transform = new ProfileTransform(this, (byte) 0);
            ArrayList miyavPath = KeyUtils.pathOf("firmalar");
            ArrayList miyavDq = ListUtils3.plus(EmptyList.INSTANCE, miyavPath);
            DataStore dq = new DataStore(miyavDq, null);
            // onCreate reads the firm record once, while this call observes it, so each change is
            // delivered to ProfileTransform through ValueListener.
            dq.child(firmaKodu).observe(new ValueListener(transform, (byte) 0));
        }
    }

    public final DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }
}
