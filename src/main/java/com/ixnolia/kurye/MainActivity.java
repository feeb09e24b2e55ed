/*
 * Builds the courier home screen. onCreate draws a custom toolbar title and creates notification
 * channels. It sends crash lines left in a local file to the database and wires the drawer buttons
 * and the announcement banner. It then attaches realtime database listeners keyed by the digits of
 * the stored phone number. For non-courier job types, onCreate loads a server-rendered job screen
 * and returns early, so the permission request, queue listeners and firm-forced action listeners
 * below that return are set up only for couriers. onDestroy detaches what this instance recorded
 * in its fields, in ekSokuculer, in QueueNotifications.listeners and, when it owns them, in static
 * SessionState. onResume refreshes state on each visit: the break label, banners, weather and
 * rate-limited server queries.
 */
package com.ixnolia.kurye;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esnavia.calisan.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.SessionUser;
import unnamed.ToolbarHolder;
import unnamed.CourierTaskCallback;
import unnamed.FirmaSelectCallback;
import unnamed.CancelHandle;
import unnamed.CollectionsHelper;
import unnamed.NumberParser;
import unnamed.WorkScheduler;
import unnamed.BannerManager;
import unnamed.StopPresenter;
import unnamed.CourierSync;
import unnamed.ListBuilder;
import unnamed.KeyValue;
import unnamed.WorkSpec;
import unnamed.ClickListener;
import unnamed.QueryCallback;
import unnamed.ResourceSource;
import unnamed.DialogListener;
import unnamed.AppUtils;
import unnamed.ElementListener;
import unnamed.SessionHolder;
import unnamed.DebugFlags;
import unnamed.DbReference;
import unnamed.DisplayFormatter;
import unnamed.NumberRounder;
import unnamed.Checks;
import unnamed.KosulListener;
import unnamed.ZorlaListener;
import unnamed.NotificationChannels;
import unnamed.AppDialog;
import unnamed.ViewAttachListener;
import unnamed.ShiftManagerKt;
import unnamed.WeatherFetcher;
import unnamed.ListenerRegistry;
import unnamed.QueueNotifications;
import unnamed.WeatherState;
import unnamed.ApiClient;
import unnamed.EmptyList;
import unnamed.SessionState;
import unnamed.PendingUploads;
import unnamed.ActionCallback3;
import unnamed.ToastUtil;
import unnamed.Request;
import unnamed.ActionDispatcher2;
import unnamed.CourierSync2;
import unnamed.ClientProvider;
import unnamed.MessageSink;
import unnamed.KeyUtils;
import unnamed.QueueHelper;
import unnamed.ValueHolder;
import unnamed.ServerResultListener;
import unnamed.MiscHelper;
import unnamed.TaskListener;
import unnamed.ErrorListener;
import unnamed.FileStore;
import unnamed.ActionRunner;
import unnamed.KuryeTaskCallback;
import unnamed.PackageOfferCallback;
import unnamed.ProfessionGroup;
import unnamed.ShiftMessages;
import unnamed.MapFactory;
import unnamed.BaseActivity2;
import unnamed.JobTypeManager;
import unnamed.ButtonClickListener;
import unnamed.AppState;
import unnamed.StringUtils;
import unnamed.MainExecutor;
import unnamed.VoiceCommands;
import unnamed.ShiftRunnable;
import unnamed.TouchListener;
import unnamed.AuthHelper;
import unnamed.ApiClient2;
import unnamed.Charsets;
import unnamed.RoleNavigator;
import unnamed.SessionStore;
import unnamed.DelayedRunnable;
import unnamed.TaskCallback;
import unnamed.CourierEventHandler;
import unnamed.PathReference;
import unnamed.GestureListener;
import unnamed.Task2;
import unnamed.ChildEventListener;
import unnamed.ListenerHolder;
import unnamed.ListUtils3;
import unnamed.PermissionCompat;
import unnamed.ToolbarView;

/**
 * All fields are public and mutable. onCreate fills them and onDestroy reads the reference and
 * listener pairs to detach them, so any new listener stored here needs a matching removal in
 * onDestroy.
 */
public final class MainActivity extends BaseActivity2 {

    public static final int MODE_NONE = 0;

    // ── Permissions ──────────────────────────────────────────────────────────────

    public final byte permissionRequestCode = 100;

    // ── Firebase refs (hesap akışı) ──────────────────────────────────────────────

    public DbReference kuryeHesapRef;
    /**
     * Set by listenHesap together with kuryeHesapRef. onDestroy removes it only when both the
     * listener and the reference are non-null.
     */
    public CourierEventHandler kuryeHesapListener;
    /**
     * Paired with basvuruListener; both are written by listenHesap for the basvurular/{digits}
     * node.
     */
    public DbReference basvuruRef;
    public CourierEventHandler basvuruListener;
    /**
     * Written in one of two places: the "bos" job branch of the non-courier path, or the firm
     * application block of the courier path. Either way it points at basvurular/{digits}.
     */
    public DbReference firmaBasvuruRef;
    /**
     * The listener attached to firmaBasvuruRef. onDestroy removes it only when both this field and
     * firmaBasvuruRef are set.
     */
    public CourierTaskCallback firmaBasvuruListener;

    // ── Dialog ───────────────────────────────────────────────────────────────────

    public AppDialog dialog;

    // Yan firma kodu → görünen ad
    public final HashMap adAliases = new HashMap();
    /**
     * Refers to the same map instance as adAliases, so an entry put through either name is visible
     * through both. showYanFirmalar reads adAliases to turn a firm code into its display name.
     */
    public final HashMap firmNames = adAliases;
    /**
     * Assigned once in onCreate before any access. Read it through getAltMenu, which throws if it
     * is still null.
     */
    public Request altMenu;
    public TextView txtSiraBuyuk;
    public TextView txtSiraMesaji;
    public TextView txtMesaiDurumAna;
    public LinearLayout containerAnaIcerik;
    public TextView txtMenuAdSoyad;
    public Button btnMenuMesai;
    public Button btnMenuMola;
    public Button btnPaketlerim;
    /**
     * While this is non-null, showYanFirmalar returns at once and leaves the drawer's side-firm
     * row unchanged.
     */
    public SpannableStringBuilder ozetMetni;
    // Paket ve zorlama dinleyicilerini onDestroy'da sökecek işler
    private final ArrayList<Runnable> ekSokuculer = new ArrayList<Runnable>();

    // ── Lifecycle ─────────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Any Throwable raised in onCreate is rethrown unchanged through sneakyThrow. This covers
        // checked exceptions such as the IOException declared by listenHesap and JSONException
        // from JSONObject.put, so the override needs no throws clause.
        try {
            // Empty path list that serves as the database root. Each reference below is built by
            // appending parsed segments to it; for example, kok plus "hataLog" gives the crash-log
            // node.
            EmptyList kok = EmptyList.INSTANCE;
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            // ── Üst şerit: küçük marka başlığı + büyük rol başlığı ──────────────
            ToolbarHolder tb = getToolbarHolder();
            // With no toolbar holder, the custom two-line title is skipped and the screen keeps
            // its default title.
            if (tb != null) {
                // Pixel density converts dp values to pixels: on a density of 3.0, the 2 dp left
                // margin becomes 6 px and the -5 dp top margin becomes -15 px.
                float dp = getResources().getDisplayMetrics().density;

                LinearLayout ustBaslik = new LinearLayout(this);
                ustBaslik.setOrientation(LinearLayout.VERTICAL);
                ustBaslik.setTag("ustBaslik");
                // Child and padding clipping are turned off so the large title, pulled upward by a
                // negative margin, is not cut off at the container's edge.
                ustBaslik.setClipChildren(false);
                ustBaslik.setClipToPadding(false);

                TextView tvKucuk = new TextView(this);
                tvKucuk.setText("Ornekmarka");
                tvKucuk.setTag("ustBaslikKucuk");
                tvKucuk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                tvKucuk.setTextColor(0xFFFFFFFF);
                tvKucuk.setLetterSpacing(0.30f);
                tvKucuk.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
                tvKucuk.setAlpha(0.92f);

                TextView tvBuyuk = new TextView(this);
                // The large title shows the role: "Kurye" for courier job types, otherwise
                // "Çalışan".
                tvBuyuk.setText(JobTypeManager.isKurye(this) ? "Kurye" : "Çalışan");
                tvBuyuk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f);
                tvBuyuk.setTextColor(0xFFFFFFFF);
                tvBuyuk.setTypeface(Typeface.DEFAULT_BOLD);
                TextPaint paintBuyuk = tvBuyuk.getPaint();
                // Fake bold is added on top of the bold typeface to thicken the large title
                // further. Single-line mode keeps it from wrapping inside the toolbar.
                paintBuyuk.setFakeBoldText(true);
                tvBuyuk.setSingleLine(true);

                LinearLayout.LayoutParams lpKucuk = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpKucuk.leftMargin = (int) (2 * dp);
                ustBaslik.addView(tvKucuk, lpKucuk);

                LinearLayout.LayoutParams lpBuyuk = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A negative top margin pulls the large title up toward the small brand line, so
                // the two read as one block.
                lpBuyuk.topMargin = (int) (-5 * dp);
                ustBaslik.addView(tvBuyuk, lpBuyuk);

                tb.setDisplayOptions(0, 8);
                tb.setDisplayOptions(16, 16);
                ((ToolbarView) tb.decorToolbar).setCustomView(ustBaslik);
            }


            // ── Bildirim kanalları ────────────────────────────────
            NotificationChannels.create(this, "kurye_bildirim_mesai", "Kurye Bildirimleri - Mesai", 0);
            NotificationChannels.create(this, "kurye_bildirim_sira", "Kurye Bildirimleri - Sıra", 1);
            NotificationChannels.create(this, "kurye_bildirim_siparis", "Kurye Bildirimleri - Sipariş", 2);

            // Önceki oturumdan kalan yerel çökme kayıtlarını (hata_log_yerel.txt) hataLog'a aktar,
            // ardından dosyayı sil.
            try {
                // Each line of the local log has the form time||screen||summary||stack. For
                // example, "123||Ayarlar||Hata||trace" becomes a record with zaman 123, ekran
                // Ayarlar, hataOzeti Hata and stackTrace trace.
                File yerelLog = new File(getFilesDir(), "hata_log_yerel.txt");
                // A missing or zero-length file is skipped without being opened.
                if (yerelLog.exists() && yerelLog.length() != 0) {
                    List satirlar = FileStore.readLines(yerelLog, Charsets.DEFAULT);
                    if (!satirlar.isEmpty()) {
                        // Role and phone come from the "oturum" preferences and fall back to
                        // "bilinmeyen", so every uploaded record carries both fields.
                        SharedPreferences g = getSharedPreferences("oturum", 0);
                        String rol = g.getString("rol", "bilinmeyen");
                        if (rol == null) rol = "bilinmeyen";
                        String tel = g.getString("telefon", "bilinmeyen");
                        if (tel == null) tel = "bilinmeyen";
                        for (Object satirObj : satirlar) {
                            String satir = (String) satirObj;
                            // Lines with fewer than four parts are skipped. Only parts 0 to 3 are
                            // used, so any text after a fourth "||" is dropped.
                            List parcalar = StringUtils.split(satir, new String[]{"||"});
                            if (parcalar.size() < 4) continue;
                            Long t = NumberParser.toLongOrNull((String) parcalar.get(0));
                            // A timestamp that does not parse as a long is replaced by the current
                            // time rather than dropping the record.
                            long zaman = t != null ? t.longValue() : System.currentTimeMillis();
                            Map kayit = MapFactory.mapOf(new KeyValue[]{
                                    new KeyValue("zaman", (Object) Long.valueOf(zaman)),
                                    new KeyValue("tur", (Object) "cokme"),
                                    new KeyValue("ekran", (Object) parcalar.get(1)),
                                    new KeyValue("hataOzeti", (Object) parcalar.get(2)),
                                    new KeyValue("stackTrace", (Object) parcalar.get(3)),
                                    new KeyValue("telefon", (Object) tel),
                                    new KeyValue("rol", (Object) rol),
                                    new KeyValue("cihazModeli", (Object) (Build.MANUFACTURER + " " + Build.MODEL)),
                                    new KeyValue("androidSurumu", (Object) Build.VERSION.RELEASE)});
                            // push() creates a new child key under hataLog for each line, so
                            // records from several crashes never overwrite each other.
                            new DbReference(ListUtils3.plus(kok, KeyUtils.parsePath("hataLog")), null)
                                    .push().setValue(kayit);
                        }
                        // The file is deleted only after every line has been queued for upload. An
                        // exception before this point leaves the file in place for the next
                        // launch.
                        yerelLog.delete();
                    }
                }
            } catch (Exception e) {
                // Aktarım hatasını sessizce yut; dosya silinmediyse sonraki açılışta yeniden denenir.
            }

            // ── Alt menü ──
            altMenu = new Request(this);
            // altMenu was assigned on the line above, so getAltMenu returns it and does not throw
            // here.
            getAltMenu().onItemSelected = new ClickListener((byte) 27, this, false);

            // Eski sürümden kalan 'dini bildirim' ayarını, alarmını ve kanalını temizle
            SharedPreferences ayarPrefs = getSharedPreferences("ayarlar", 0);
            // Removes the stored setting, independently of whether the alarm below exists.
            ayarPrefs.edit().remove("bildirimDini").apply();

            try {
                // To cancel the alarm, the broadcast intent must match the one the alarm was
                // scheduled with: same package, same receiver class name and same request code.
                Intent alarmIntent = new Intent().setClassName(getPackageName(),
                        "com.ixnolia.kurye.DiniBildirimAlicisi");
                // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so the cancel
                // steps run only when an alarm was actually registered and nothing is created just
                // to be cancelled.
                PendingIntent pi = PendingIntent.getBroadcast(this, 4711, alarmIntent,
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                if (pi != null) {
                    AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    if (am != null) am.cancel(pi);
                    pi.cancel();
                }
                // The old channel is deleted by its id. The surrounding catch makes this whole
                // cleanup best-effort, so a failure here does not stop onCreate.
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) nm.deleteNotificationChannel("kurye_bildirim_dini");
            } catch (Throwable unused) { }


            txtSiraBuyuk = findViewById(R.id.txtSiraBuyuk);

            txtSiraMesaji = findViewById(R.id.txtSiraMesaji);

            // Genel durum mesajlarını bu ekrana ilet
            AppState.statusSink = new MessageSink(this, (byte) 2);

            txtMesaiDurumAna = findViewById(R.id.txtMesaiDurumAna);

            containerAnaIcerik = findViewById(R.id.containerAnaIcerik);

            txtMenuAdSoyad = findViewById(R.id.txtMenuAdSoyad);

            btnPaketlerim = findViewById(R.id.btnPaketlerim);

            // ── Üst toolbar: menü butonu ──────────────────────────

            findViewById(R.id.btnMenu).setOnClickListener(new ButtonClickListener(this, (byte) 1));

            View btnYenile = findViewById(R.id.btnYenile);
            // The refresh button is optional in the layout. Every step in this block, including
            // the click handler, is skipped when it is absent.
            if (btnYenile != null) {
                ValueHolder isTutucu = new unnamed.Adapter();
                // Work starts at once only if the button is already attached and the holder has no
                // job. The holder's value is set to the returned handle, so a second start is
                // skipped while one is held.
                if (btnYenile.isAttachedToWindow() && isTutucu.value == null) {
                    ActionDispatcher2 dispatcher = new ActionDispatcher2(btnYenile, false, (byte) 9);
                    CancelHandle handle = WorkScheduler.launch(false, new WorkSpec(dispatcher, (byte) 0));
                    ClientProvider.register(new CancelHandle(dispatcher, (byte) 1));
                    isTutucu.value = handle;
                }
                // ViewAttachListener receives the same holder and button, so the job started above
                // and later attach-state changes share one slot.
                btnYenile.addOnAttachStateChangeListener(new ViewAttachListener(isTutucu, btnYenile, false));
                btnYenile.setOnClickListener(new ButtonClickListener(this, (byte) 14));
            }


            // ── Ana firma türünü kontrol et ──
            checkAnaFirma();


            // firma bilgi metni: firmaKodu varsa ve boşta çalışma kapalıysa göster
            SharedPreferences kd = getSharedPreferences("kurye", 0);
            boolean firmaliCalisabilir = kd.getString("firmaKodu", null) != null;
            boolean bostaModu = getSharedPreferences("bosta_calis", 0).getBoolean("aktif", false);
            TextView txtFirmaliBilgi = (TextView) findViewById(R.id.txtFirmaliBilgi);
            // 8 is View.GONE and 0 is View.VISIBLE. The info line shows only when a firm code is
            // stored and idle-work mode is off; if either condition fails, it is hidden.
            txtFirmaliBilgi.setVisibility(!firmaliCalisabilir || bostaModu ? 8 : 0);

            // ── Duyuru akışı banner'ı ──
            BannerManager.activity = this;
            View banner = findViewById(R.id.txtBilgiAkisi);
            if (banner != null) {
                BannerManager.bannerView = (TextView) banner;
                BannerManager.paused = false;
                BannerManager.refresh(this);
                BannerManager.startedAt = SystemClock.uptimeMillis();
                BannerManager.attach((TextView) banner);
                // Touches on the banner go through a GestureDetector, so gestures are handled by
                // GestureListener rather than plain clicks.
                GestureDetector gd = new GestureDetector(this, new GestureListener());
                banner.setOnTouchListener(new TouchListener(gd, (byte) 0));
                BannerManager.render(false, false);
                BannerManager.startRotation();
                // Each task is removed before it is posted again, so re-creating the activity does
                // not queue duplicate ticks or rotations on the shared handler.
                BannerManager.handler.removeCallbacks(BannerManager.tickTask);
                BannerManager.handler.post(BannerManager.tickTask);
                BannerManager.handler.removeCallbacks(BannerManager.rotateTask);
                // The first rotation runs 2000 ms after setup, while the tick task is posted to
                // run immediately.
                BannerManager.handler.postDelayed(BannerManager.rotateTask, 2000);
            }

            // ── Havuz kuryesi kaydını dinle (aracı kurum) ──
            {
                SharedPreferences kd2 = getSharedPreferences("kurye", 0);
                String fKodu = kd2.getString("firmaKodu", null);
                SharedPreferences hp = getSharedPreferences("hesap_kurye", 0);
                String tel = hp.getString("telefon", "");
                if (tel == null) tel = "";
                StringBuilder sb = new StringBuilder();
                // Keeps only the digits of the phone, so "+1 (234) 56" becomes "123456". This
                // digit string is the key used in every database path that follows.
                for (int i = 0; i < tel.length(); i++) {
                    char c = tel.charAt(i);
                    if (Character.isDigit(c)) sb.append(c);
                }
                String telSadece = sb.toString();
                SharedPreferences hk = getSharedPreferences("havuzKuryesi", 0);
                // The pool record is watched only when a firm code and a non-empty digit phone
                // both exist. In every other case the havuzKuryesi preferences are cleared.
                if (fKodu != null && telSadece.length() != 0) {
                    String anaTuru = kd2.getString("anaFirmaTuru", "firma");
                    if (anaTuru == null) anaTuru = "firma";
                    // Only an intermediary main firm ("araciKurum") has a pool record. For any
                    // other type the cached pool preferences are wiped.
                    if (anaTuru.equals("araciKurum")) {
                        // Example path: with firm code F1 and phone digits 123456, this is
                        // firmalar/F1/kuryeler/123456/havuzKuryesi.
                        String hesapYolu = AppUtils.concat("firmalar/", fKodu, "/kuryeler/", telSadece, "/havuzKuryesi");
                        // The path and listener live in static SessionState, so a second
                        // registration for the same path is skipped while one is held. The
                        // activity that registered it releases it in onDestroy.
                        if (!Checks.areEqual(SessionState.havuzPath, hesapYolu)) {
                            if (SessionState.havuzListener != null && SessionState.havuzPath != null) {
                                ListUtils3.plus(kok, KeyUtils.parsePath(SessionState.havuzPath));
                                ListenerRegistry.INSTANCE.remove(SessionState.havuzListener);
                            }
                            SessionState.havuzPath = hesapYolu;
                            PathReference ref = new DbReference(ListUtils3.plus(kok, KeyUtils.parsePath(hesapYolu)), null);
                            FirmaSelectCallback l = new FirmaSelectCallback(hk, this);
                            ref.addValueListener(l);
                            SessionState.havuzListener = l;
                        }
                    } else {
                        // Clearing here drops pool data cached while the courier belonged to an
                        // intermediary.
                        hk.edit().clear().apply();
                    }
                } else {
                    hk.edit().clear().apply();
                }
            }

            // ── Başvuru durumunu dinle ──
            {
                String tel = getSharedPreferences("hesap_kurye", 0).getString("telefon", "");
                if (tel == null) tel = "";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < tel.length(); i++) {
                    char c = tel.charAt(i);
                    if (Character.isDigit(c)) sb.append(c);
                }
                String sade = sb.toString();
                // Registered while no listener is held; the activity that registered it clears
                // the static listener in onDestroy.
                if (sade.length() != 0 && SessionState.basvuruListener == null) {
                    ArrayList yol = ListUtils3.plus(kok, KeyUtils.parsePath("basvurular"));
                    // Listens on basvurular/{digits}. The handler is kept in static SessionState
                    // so that later activity instances see that one is already held.
                    PathReference ref = new DbReference(ListUtils3.plus(yol, KeyUtils.parsePath(sade)), null);
                    CourierEventHandler l = new CourierEventHandler(this, (byte) 0);
                    ref.addValueListener(l);
                    SessionState.basvuruListener = l;
                }
            }

            // ── Drawer: profil adı + seçili firma + yan firmalar ──
            {
                String adSoyad = getSharedPreferences("hesap_kurye", 0).getString("adSoyad", "");
                if (adSoyad == null) adSoyad = "";
                // With no stored name, the drawer shows the generic "Kurye" label instead of an
                // empty line.
                txtMenuAdSoyad.setText(adSoyad.length() == 0 ? "Kurye" : adSoyad);

                TextView drawerSeciliFirma = (TextView) findViewById(R.id.txtMenuSeciliFirma);
                TextView drawerYanFirmalar = (TextView) findViewById(R.id.txtMenuYanFirmalar);
                SharedPreferences kd3 = getSharedPreferences("kurye", 0);
                String firmaAdi = kd3.getString("firmaAdi", null);
                // The side-firm row starts hidden. The one-time read below is the only place in
                // this method that passes the row to a callback.
                drawerYanFirmalar.setVisibility(8);
                if (firmaAdi == null || firmaAdi.length() == 0) {
                    drawerSeciliFirma.setVisibility(8);
                } else {
                    drawerSeciliFirma.setVisibility(8);
                    String tel = getSharedPreferences("hesap_kurye", 0).getString("telefon", null);
                    if (tel != null) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < tel.length(); i++) {
                            char c = tel.charAt(i);
                            if (Character.isDigit(c)) sb.append(c);
                        }
                        String sade = sb.toString();
                        // The yanFirmalar child is read once, not listened to, so the drawer row
                        // reflects the list at the moment the screen was created.
                        if (sade.length() != 0) {
                            DbReference db = new DbReference(kok, null);
                            AppUtils.childOf(db, "basvurular", sade, "yanFirmalar")
                                    .readOnce(new TaskCallback(this, db, drawerYanFirmalar, (byte) 15));
                        }
                    }
                }
            }

            // ── Menü butonları ──
            btnMenuMesai = (Button) findViewById(R.id.btnMenuMesai);
            // Each menu button gets its own ButtonClickListener code, bound to this activity.
            btnMenuMesai.setOnClickListener(new ButtonClickListener(this, (byte) 2));
            btnMenuMola = (Button) findViewById(R.id.btnMenuMola);
            btnMenuMola.setOnClickListener(new ButtonClickListener(this, (byte) 3));
            ((Button) findViewById(R.id.btnMenuGecmis)).setOnClickListener(new ButtonClickListener(this, (byte) 4));
            ((Button) findViewById(R.id.btnMenuMesailer)).setOnClickListener(new ButtonClickListener(this, (byte) 5));
            ((Button) findViewById(R.id.btnMenuPerformans)).setOnClickListener(new ButtonClickListener(this, (byte) 6));
            ((Button) findViewById(R.id.btnMenuIlanlar)).setOnClickListener(new ButtonClickListener(this, (byte) 7));
            ((Button) findViewById(R.id.btnMenuPaketIlanlari)).setOnClickListener(new ButtonClickListener(this, (byte) 8));
            ((Button) findViewById(R.id.btnMenuAyarlar)).setOnClickListener(new ButtonClickListener(this, (byte) 9));

            // İşletme paneline geçiş (yönetim yetkisi varsa)
            if (RoleNavigator.hasManagementRole(this)) {
                Button btnIsletmeye = (Button) findViewById(R.id.btnMenuIsletmeyeGec);
                btnIsletmeye.setVisibility(0);
                boolean mudur = "mudur".equals(getSharedPreferences("oturum", 0).getString("yonetimRolu", null));
                btnIsletmeye.setText(mudur ? "🏪 Müdüre geç" : "🏪 Patrona geç (İşletme paneli)");
                btnIsletmeye.setOnClickListener(new ButtonClickListener(this, (byte) 10));
            }

            // Drawer: meslek profilleri arası geçiş; liste arka planda yenilenir.
            LinearLayout menuMeslekler = (LinearLayout) findViewById(R.id.menuProfilGecisleri);
            // The profile menu is filled at once from the groups already known. refreshGroups then
            // fetches in the background and hands the same menu to its callback.
            JobTypeManager.fillProfileMenu(this, menuMeslekler, new ClickListener((byte) 28, this, false));
            JobTypeManager.refreshGroups(this, new ActionCallback3(this, menuMeslekler, (byte) 1), null);
            // ── Ses butonu ──
            findViewById(R.id.btnSes).setOnClickListener(new ButtonClickListener(this, (byte) 11));
            // ── Paketlerim butonu ──
            btnPaketlerim.setOnClickListener(new ButtonClickListener(this, (byte) 12));

            // Kurye olmayan meslek: kuryeye özel kartlar gizlenir, mesleğe ait ekran yüklenir.
            if (!JobTypeManager.isKurye(this)) {
                String joblessAdi = JobTypeManager.getJobName(this);
                String joblessTur = JobTypeManager.getJobType(this);
                // Bu mesleğin grubunda mesai açık mı (grup bulunamazsa açık sayılır)
                final List gruplar = JobTypeManager.getGroups(this);
                ProfessionGroup grup = null;
                for (Object g : (Iterable) gruplar) {
                    // Picks the first group whose type equals the current job type. The loop stops
                    // at that match.
                    if (Checks.areEqual(((ProfessionGroup) g).type, JobTypeManager.getJobType(this))) {
                        grup = (ProfessionGroup) g;
                        break;
                    }
                }
                // When no group matches, shifts count as enabled. For example, an empty group list
                // gives true.
                final boolean joblessMesaiAcik = grup != null ? grup.shiftEnabled : true;
                // Drawer'da adın yanına meslek adını ekle
                if (!joblessTur.equals("bos")) {
                    txtMenuAdSoyad.setText(txtMenuAdSoyad.getText() + " · " + joblessAdi);
                }
                // ── Kuryeye özel kartları gizle (mesai/mola/geçmiş/performans/paket ilanları) ──
                Integer[] joblessIptalKartlar = new Integer[]{ R.id.btnMenuMesai,
                        R.id.btnMenuMola, R.id.btnMenuGecmis,
                        R.id.btnMenuPerformans, R.id.btnMenuPaketIlanlari };
                // Each courier-only menu card is set to GONE by its view id.
                for (Object joblessKartId : CollectionsHelper.listOf(joblessIptalKartlar)) {
                    findViewById(((Number) joblessKartId).intValue()).setVisibility(8);
                }
                ((TextView) btnPaketlerim).setVisibility(8);

                findViewById(R.id.btnSes).setVisibility(8);

                // ── Firma bilgisi satırı / sıra banneri / mesai durumu gizli ──
                findViewById(R.id.txtFirmaliBilgi).setVisibility(8);
                // The getters throw if a field is null; these fields were filled by findViewById
                // earlier in onCreate.
                getTxtSiraBuyuk().setVisibility(8);
                ((TextView) txtSiraMesaji).setVisibility(8);
                getTxtMesaiDurumAna().setVisibility(8);

                float dpL = getResources().getDisplayMetrics().density;
                // ── Mesleğe ait ekran: başlığı tanımlı meslekler için sunucudan yüklenir ──
                String joblessTurEkran = JobTypeManager.getJobType(this);
                // A non-null title means the job type has a server-rendered screen. See
                // ekranBasligi for the six types that have one.
                String joblessBaslik = ekranBasligi(joblessTurEkran);
                final boolean joblessYapayAktif = joblessBaslik != null;
                LinearLayout joblessIc = new LinearLayout(this);
                joblessIc.setOrientation(1);
                joblessIc.setPadding((int) (16 * dpL), (int) (8 * dpL), (int) (16 * dpL), (int) (16 * dpL));
                // Inserted at index 0, so the job screen appears above any existing content in the
                // container. Its padding is 16 dp at the sides and bottom and 8 dp at the top.
                containerAnaIcerik.addView(joblessIc, 0);

                if (joblessYapayAktif && joblessMesaiAcik) {
                    // The extra is read and then removed from the activity's intent, so a later
                    // re-creation that reuses this intent does not see the flag again.
                    boolean yeniMesaiAcik = getIntent().getBooleanExtra("isTuruAcilis", false);
                    getIntent().removeExtra("isTuruAcilis");
                    JSONObject renderReq = (JSONObject) (new JSONObject())
                            .put("tur", (Object) joblessTurEkran);
                    // The server call is made only when the job type has a screen title and shifts
                    // are open for its group. On success, ActionRunner receives the container, the
                    // job type and the flag read above.
                    ApiClient2.call("calisan_ekranim", renderReq)
                            .addOnSuccessListener(new ActionRunner((byte) 3, this, joblessIc, joblessTurEkran, yeniMesaiAcik));
                }

                // Koşul durumunu sorgula
                if (!DebugFlags.conditionsChecked) { ApiClient.call("kosul_durumum").addOnSuccessListener(new KosulListener((byte) 3, this, "kurye")); }

                // Hesap ve başvuru durumunu dinle
                listenHesap();
                // FCM token
                Task2 tkn = FirebaseMessaging.c().e();
                MessageSink ms = new MessageSink(this, (byte) 3);
                tkn.addOnSuccessListener(new ErrorListener(ms, (byte) 28));
                // A courier with no firm yet ("bos") takes up the firm that accepts them, as the courier home below does.
                String bostaTel = getSharedPreferences("hesap_kurye", 0).getString("telefon", "").replaceAll("\\D", "");
                if (joblessTur.equals("bos") && bostaTel.length() != 0) {
                    // Sets the same field pair as the courier path, so onDestroy removes this
                    // listener through the same check.
                    firmaBasvuruRef = new DbReference(kok, null).child("basvurular").child(bostaTel);
                    firmaBasvuruRef.addValueListener(firmaBasvuruListener = new CourierTaskCallback(this, new unnamed.Adapter(), new DbReference(kok, null), bostaTel));
                }
                // Returning here skips the permission request, the queue listeners and every
                // forced-action listener below.
                return;
            }


            // İzinler — eksik olanları topluca iste.
            ArrayList<String> eksik = new ArrayList<String>();
            // On API 33 and above, notification permission joins camera and fine location. On
            // older versions only those two are checked.
            String[] istenen = Build.VERSION.SDK_INT >= 33
                    ? new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.POST_NOTIFICATIONS"}
                    : new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION"};
            for (String izin : istenen) {
                if (PermissionCompat.checkSelfPermission(this, izin) != 0) eksik.add(izin);
            }
            // Only the missing permissions are requested, together in one call, with request code
            // 100 from permissionRequestCode.
            if (!eksik.isEmpty()) PermissionCompat.requestPermissions(this, (String[]) eksik.toArray(new String[0]), permissionRequestCode);

            // Mesai senkronu
            ShiftManagerKt.syncShift(this);
            {
                String tel = getSharedPreferences("hesap_kurye", 0).getString("telefon", "bilinmeyen");
                // The default "bilinmeyen" has no digits. A missing phone therefore yields an
                // empty key rather than a made-up one.
                if (tel == null) tel = "bilinmeyen";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < tel.length(); i++) {
                    char c = tel.charAt(i);
                    if (Character.isDigit(c)) sb.append(c);
                }
                String sade = sb.toString();
                // Observes app state through a TaskListener bound to this activity and the phone
                // digits.
                QueueHelper.observe(AppState.INSTANCE, this, new TaskListener((byte) 0, this, sade));
            }
            QueueNotifications.register(this);

            // ── Atanan paket dinleyicileri (ana firma + yan firmalar) ──
            {
                String firmaKodu = getSharedPreferences("kurye", 0).getString("firmaKodu", null);
                String tel = getSharedPreferences("hesap_kurye", 0).getString("telefon", "bilinmeyen");
                if (tel == null) tel = "bilinmeyen";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < tel.length(); i++) {
                    char c = tel.charAt(i);
                    if (Character.isDigit(c)) sb.append(c);
                }
                String sade = sb.toString();
                DbReference kokRef = new DbReference(kok, null);
                LinkedHashSet firmalar = new LinkedHashSet();
                // The same LinkedHashSet goes to the holder, to watchAssigned and to the side-firm
                // listener. Main and side firms therefore feed one ordered set in which each firm
                // appears once.
                ListenerHolder tutucu = new ListenerHolder(firmalar, sade, this, kokRef, (byte) 1);
                StopPresenter kaynak = new StopPresenter(this, tutucu, (byte) 1);
                // The source is stored in QueueNotifications.sources under "atanan" and started at
                // once, before the firm-code check.
                QueueNotifications.sources.put("atanan", kaynak);
                kaynak.start();
                // Without a main firm code, the side-firm listener is not attached. Only the
                // source started above runs.
                if (firmaKodu != null) {
                    QueueNotifications.watchAssigned(firmalar, sade, this, kokRef, firmaKodu);
                    ElementListener yanDinleyici = new ElementListener(firmalar, sade, this, kokRef, (byte) 1);
                    AppUtils.childOf(kokRef, "basvurular", sade, "yanFirmalar")
                            .addValueListener(yanDinleyici);
                    // The removal is saved as a Runnable, so onDestroy detaches this listener
                    // without needing a field for it.
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(yanDinleyici));
                }
            }

            // ── Bekleyen paket dinleyicileri (ana firma + yan firmalar) ──
            {
                String firmaKodu = getSharedPreferences("kurye", 0).getString("firmaKodu", null);
                // Pending-package watching needs a main firm code. Unlike the blocks for assigned
                // and status, no source is registered here.
                if (firmaKodu != null) {
                    String tel = getSharedPreferences("hesap_kurye", 0).getString("telefon", "bilinmeyen");
                    if (tel == null) tel = "bilinmeyen";
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < tel.length(); i++) {
                        char c = tel.charAt(i);
                        if (Character.isDigit(c)) sb.append(c);
                    }
                    String sade = sb.toString();
                    DbReference kokRef = new DbReference(kok, null);
                    LinkedHashSet firmalar = new LinkedHashSet();
                    QueueNotifications.watchPending(firmalar, sade, this, kokRef, firmaKodu);
                    // Reuses the side-firm pattern of the assigned block with code 2, on a
                    // separate firm set.
                    ElementListener yanDinleyici = new ElementListener(firmalar, sade, this, kokRef, (byte) 2);
                    AppUtils.childOf(kokRef, "basvurular", sade, "yanFirmalar")
                            .addValueListener(yanDinleyici);
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(yanDinleyici));
                }
            }

            // ── Durum dinleyicileri (ana firma + yan firmalar) ──
            {
                String firmaKodu = getSharedPreferences("kurye", 0).getString("firmaKodu", null);
                String tel = getSharedPreferences("hesap_kurye", 0).getString("telefon", "bilinmeyen");
                if (tel == null) tel = "bilinmeyen";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < tel.length(); i++) {
                    char c = tel.charAt(i);
                    if (Character.isDigit(c)) sb.append(c);
                }
                String sade = sb.toString();
                DbReference kokRef = new DbReference(kok, null);
                LinkedHashSet firmalar = new LinkedHashSet();
                ListenerHolder tutucu = new ListenerHolder(firmalar, sade, this, kokRef, (byte) 0);
                StopPresenter kaynak = new StopPresenter(this, tutucu, (byte) 1);
                // The status source is registered under "durum" and started in the same way as the
                // "atanan" source.
                QueueNotifications.sources.put("durum", kaynak);
                kaynak.start();
                if (firmaKodu != null) {
                    QueueNotifications.watchStatus(firmalar, sade, this, kokRef, firmaKodu);
                    // Code 3 marks this side-firm listener as the status variant. It fills its own
                    // firm set.
                    ElementListener yanDinleyici = new ElementListener(firmalar, sade, this, kokRef, (byte) 3);
                    AppUtils.childOf(kokRef, "basvurular", sade, "yanFirmalar")
                            .addValueListener(yanDinleyici);
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(yanDinleyici));
                }
            }

            // FCM token
            Task2 tkn = FirebaseMessaging.c().e();
            MessageSink ms = new MessageSink(this, (byte) 3);
            // Once the messaging token has been fetched, it is passed to a MessageSink bound to
            // this activity.
            tkn.addOnSuccessListener(new ErrorListener(ms, (byte) 28));

            if (!DebugFlags.conditionsChecked) { ApiClient.call("kosul_durumum").addOnSuccessListener(new KosulListener((byte) 3, this, "kurye")); }

            // Boşta çalışma modunu ve ilan modunu kapat
            SharedPreferences bosta = getSharedPreferences("bosta_calis", 0);
            if (bosta.getBoolean("aktif", false)) {
                bosta.edit().putBoolean("aktif", false).apply();
            }
            // Tells the server to turn listing mode off every time the courier home is created;
            // the result is not observed.
            ApiClient2.call("kurye_ilan_modu_ayarla", new JSONObject().put("acik", false));

            // Engel durumu (oturumda bir kez)
            if (!NotificationChannels.bansChecked) {
                NotificationChannels.bansChecked = true;
                ApiClient.call("engel_durumum").addOnSuccessListener(new ServerResultListener(this, (byte) 8));
            }

            // ── Firma tarafından zorlanan işlemleri, çağrıyı ve mesajları dinle ──
            {
                SharedPreferences kuryePrefs = getSharedPreferences("kurye", 0);
                String zorlaFirma = kuryePrefs.getString("firmaKodu", null);
                if (zorlaFirma != null) {
                    String anaTur = kuryePrefs.getString("anaFirmaTuru", "firma");
                    String kokYol;
                    // An intermediary main firm lives under araciKurumlar and any other firm under
                    // firmalar. A null type counts as "firma".
                    if ((anaTur == null ? "firma" : anaTur).equals("araciKurum")) {
                        kokYol = "araciKurumlar";
                    } else {
                        kokYol = "firmalar";
                    }
                    String tel = getSharedPreferences("hesap_kurye", 0).getString("telefon", "bilinmeyen");
                    if (tel == null) tel = "bilinmeyen";
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < tel.length(); i++) {
                        char c = tel.charAt(i);
                        if (Character.isDigit(c)) sb.append(c);
                    }
                    String sade = sb.toString();
                    DbReference kokRef = new DbReference(kok, null);
                    // Example: under firmalar with firm F1 and digits 123456, the courier node is
                    // firmalar/F1/kuryeler/123456. Each listener below watches one child of it.
                    DbReference kuryeRef = AppUtils.deepChildOf(kokRef, kokYol, zorlaFirma, "kuryeler", sade);
                    DialogListener bitirL = new DialogListener(this, kuryeRef, (byte) 4);
                    kuryeRef.child("zorlaMesaiBitir").addValueListener(bitirL);
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(bitirL));
                    CourierEventHandler devralL = new CourierEventHandler(this, (byte) 2);
                    kuryeRef.child("mesaiDevral").addValueListener(devralL);
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(devralL));
                    // The shift-request listener is attached only under firmalar, never for an
                    // intermediary.
                    if (kokYol.equals("firmalar")) {
                        CourierEventHandler istekL = new CourierEventHandler(this, (byte) 3);
                        kuryeRef.child("mesaiIstegi").addValueListener(istekL);
                        ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(istekL));
                    }
                    TaskCallback baslatL = new TaskCallback(kuryeRef, this, kokYol, (byte) 8);
                    kuryeRef.child("zorlaMesaiBaslat").addValueListener(baslatL);
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(baslatL));
                    PathReference merkezRef = kuryeRef.child("zorlaMerkezde");
                    // The at-center and break actions each go through a KuryeTaskCallback that
                    // wraps a ClickListener action with the watched reference.
                    ClickListener merkezIslem = new ClickListener((byte) 0, this, false);
                    KuryeTaskCallback merkezL = new KuryeTaskCallback(merkezIslem, merkezRef, (byte) 4);
                    merkezRef.addValueListener(merkezL);
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(merkezL));
                    PathReference molaRef = kuryeRef.child("zorlaMola");
                    ClickListener molaIslem = new ClickListener((byte) 1, this, false);
                    KuryeTaskCallback molaL = new KuryeTaskCallback(molaIslem, molaRef, (byte) 4);
                    molaRef.addValueListener(molaL);
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(molaL));
                    ZorlaListener cikarL = new ZorlaListener(zorlaFirma, this);
                    kuryeRef.child("zorlaCikar").addValueListener(cikarL);
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(cikarL));
                    DialogListener cagriL = new DialogListener(this, kuryeRef, (byte) 5);
                    kuryeRef.child("cagri").child("aktif").addValueListener(cagriL);
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(cagriL));
                    DialogListener mesajL = new DialogListener(this, kuryeRef, (byte) 6);
                    kuryeRef.child("mesaj").addValueListener(mesajL);
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(mesajL));
                    LinkedHashSet yanFirmalar = new LinkedHashSet();
                    // Three lines of side firms (yanFirmalar, hat2YanFirmalar, hat3YanFirmalar)
                    // share one set. A firm listed in more than one line is held once.
                    for (Object hat : CollectionsHelper.listOf(new String[]{"yanFirmalar", "hat2YanFirmalar", "hat3YanFirmalar"})) {
                        ElementListener yanL = new ElementListener(yanFirmalar, kokRef, sade, this);
                        AppUtils.childOf(kokRef, "basvurular", sade, (String) hat)
                                .addValueListener(yanL);
                        // Each lambda captures its own yanL, so every listener in the loop gets
                        // its own removal.
                        ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(yanL));
                    }
                    CourierEventHandler tanilamaL = new CourierEventHandler(this, (byte) 1);
                    AppUtils.childOf(kokRef, "basvurular", sade, "tanilamaAktif")
                            .addValueListener(tanilamaL);
                    ekSokuculer.add(() -> ListenerRegistry.INSTANCE.remove(tanilamaL));
                    // Runs only inside the firm-code branch, after all forced-action listeners are
                    // attached.
                    CourierSync.start(this, null);
                }
            }

            // Ana firma kaydını bir kez oku
            {
                SharedPreferences firmaPrefs = getSharedPreferences("kurye", 0);
                String anaFirma = firmaPrefs.getString("firmaKodu", null);
                if (anaFirma != null) {
                    DbReference kokRef = new DbReference(kok, null);
                    // A one-time read of firmalar/{code}. CourierTaskCallback receives the
                    // preferences, so the result can be written back to the "kurye" store.
                    kokRef.child("firmalar").child(anaFirma)
                            .readOnce(new CourierTaskCallback(this, kokRef, anaFirma, firmaPrefs));
                }
            }

            // Firma başvuru kaydını dinle
            {
                String tel = getSharedPreferences("hesap_kurye", 0).getString("telefon", null);
                if (tel != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < tel.length(); i++) {
                        char c = tel.charAt(i);
                        if (Character.isDigit(c)) sb.append(c);
                    }
                    String sade = sb.toString();
                    if (sade.length() != 0) {
                        DbReference kokRef = new DbReference(kok, null);
                        SharedPreferences kp = getSharedPreferences("kurye", 0);
                        // The holder starts with the stored firm code, so the callback sees it on
                        // its first run.
                        unnamed.Adapter firmaTutucu = new unnamed.Adapter();
                        firmaTutucu.value = kp.getString("firmaKodu", null);
                        CourierTaskCallback dinleyici = new CourierTaskCallback(this, firmaTutucu, kokRef, sade);
                        DbReference ref = kokRef.child("basvurular").child(sade);
                        ref.addValueListener(dinleyici);
                        // Stored in fields, so onDestroy detaches it. This is a different listener
                        // from the static basvuru one, even though both watch basvurular/{digits}.
                        firmaBasvuruRef = ref;
                        firmaBasvuruListener = dinleyici;
                    }
                }
            }

            // ── LISTENER AKIŞI: kurye hesap + başvuru durumu ─────────────────────
            listenHesap();

            // The static pointer and the package-layout cache are set before SessionHolder.load
            // runs.
            SessionHolder.activity = this;
            QueueHelper.observe(AppState.INSTANCE, this, new MessageSink(this, (byte) 0));
            // Paket düzenini önbelleğe al
            { String duzen = getSharedPreferences("kurye", 0).getString("paketDuzeni", "yonetici");
              // A missing layout setting falls back to "yonetici".
              SessionHolder.paketDuzeni = duzen != null ? duzen : "yonetici"; }
            SessionHolder.load(this);
            // Günde bir kez yerel temizlik
            SharedPreferences tz = getSharedPreferences("temizlik_yerel", 0);
            long son = tz.getLong("sonTemizlikZamani", 0L);
            // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day. The default of 0 makes the first
            // launch always qualify.
            if (System.currentTimeMillis() - son >= 24L * 60 * 60 * 1000) {
                // The timestamp is written before the cleanup thread starts. A cleanup that fails
                // is therefore not retried until the next day.
                tz.edit().putLong("sonTemizlikZamani", System.currentTimeMillis()).apply();
                new Thread(new ShiftRunnable((byte) 12, this, false)).start();
            }
            // Mesai açıksa (boşta çalışma dışında) bekleyen işlemi 8 sn sonra tetikle
            SharedPreferences omg = getSharedPreferences("mesai", 0);
            // The action is queued only when a shift is active and idle-work mode was off when
            // onCreate began.
            if (omg.getBoolean("aktif", false) && !bostaModu) {
                AppState.pendingAction = new ClickListener((byte) 12, this, false);
                // The action runs after 8000 ms on the shared handler. onDestroy clears that
                // handler, so if the activity is destroyed first, the action never runs.
                AppState.handler.postDelayed(new DelayedRunnable((byte) 18), 8000L);
            }
            AppState.active = true;
            AppState.INSTANCE.update(this, false);
        } catch (Throwable hata) {
            // Rethrows the original Throwable without wrapping it, so callers see the exception's
            // real type.
            throw sneakyThrow(hata);
        }
    }

    // ── Yaşam döngüsü ─────────────────────────────────────────────────────────────

    @Override
    public final void onDestroy() {
        // The banner statics are released only if they still belong to this instance. A newer
        // MainActivity may already have taken them over.
        if (BannerManager.activity == this) {
            BannerManager.handler.removeCallbacks(BannerManager.scrollTask);
            BannerManager.handler.removeCallbacks(BannerManager.tickTask);
            BannerManager.handler.removeCallbacks(BannerManager.rotateTask);
            BannerManager.activity = null;
            BannerManager.bannerView = null;
        }
        if (VoiceCommands.recognizer != null) {
            // The speech recognizer is destroyed and its static cleared, so the next screen
            // creates a new one.
            VoiceCommands.recognizer.destroy();
            VoiceCommands.recognizer = null;
        }
        AppState.active = false;
        AppState.pendingAction = null;
        // A null token removes every callback and message on the shared handler, including the
        // delayed 8-second action posted in onCreate.
        AppState.handler.removeCallbacksAndMessages(null);
        AppDialog d = dialog;
        // A dialog still showing is dismissed before the reference is dropped.
        if (d != null && d.isShowing()) d.dismiss();
        dialog = null;

        // Firebase dinleyicilerini kaldır
        if (kuryeHesapListener != null && kuryeHesapRef != null) ListenerRegistry.INSTANCE.remove(kuryeHesapListener);
        if (basvuruListener != null && basvuruRef != null) ListenerRegistry.INSTANCE.remove(basvuruListener);
        if (firmaBasvuruListener != null && firmaBasvuruRef != null) ListenerRegistry.INSTANCE.remove(firmaBasvuruListener);
        // Runs every saved removal, then empties the list, so a second pass would find nothing to
        // run.
        for (Runnable sokucu : ekSokuculer) sokucu.run();
        ekSokuculer.clear();
        // The pool listener is released only when it belongs to this activity. A listener
        // registered by another instance stays in place.
        if (SessionState.havuzListener instanceof FirmaSelectCallback && ((FirmaSelectCallback) SessionState.havuzListener).activity == this) {
            ListenerRegistry.INSTANCE.remove(SessionState.havuzListener);
            SessionState.havuzListener = null;
            SessionState.havuzPath = null;
        }
        // The same ownership check for the static application listener. Clearing it lets the next
        // onCreate register a new one.
        if (SessionState.basvuruListener instanceof CourierEventHandler && ((CourierEventHandler) SessionState.basvuruListener).activity == this) {
            ListenerRegistry.INSTANCE.remove(SessionState.basvuruListener);
            SessionState.basvuruListener = null;
        }
        // Bildirim dinleyicilerini toplu sök.
        {
            LinkedHashMap dinleyiciler = QueueNotifications.listeners;
            // Every entry in QueueNotifications.listeners is detached, whichever activity added
            // it. The map is then emptied.
            for (Object girdi : dinleyiciler.entrySet()) {
                Map.Entry se = (Map.Entry) girdi;
                String yol = (String) se.getKey();
                ChildEventListener l = (ChildEventListener) se.getValue();
                ListUtils3.plus(EmptyList.INSTANCE, KeyUtils.parsePath(yol));
                ListenerRegistry.INSTANCE.remove(l);
            }
            dinleyiciler.clear();
        }

        // super.onDestroy runs last, after all cleanup.
        super.onDestroy();
    }

    /**
     * Request code 4711 is used for the voice-command flow and permissionRequestCode (100) for the
     * startup permissions. Grant result 0 is PERMISSION_GRANTED.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sesli komut — izin verilince mikrofon iznini iste ya da dinlemeyi başlat.
        boolean sesIzniVerildi = requestCode == 4711 && grantResults.length != 0
                && grantResults[0] == 0;
        // Only the first result is checked. After it is granted, the microphone is requested with
        // the same code if it is still missing; otherwise listening starts.
        if (sesIzniVerildi) {
            if (PermissionCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
                PermissionCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 4711);
            } else {
                VoiceCommands.startListening(this, new MessageSink(this, (byte) 4));
            }
        }
        if (requestCode == permissionRequestCode && grantResults.length != 0) {
            for (int it : grantResults) {
                if (it != 0) break;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Records the "kurye" role on every resume.
        RoleNavigator.recordRole(this, "kurye");
        // Ad settings are fetched on every resume. ServerResultListener code 11 handles the
        // result.
        ApiClient2.call("reklam_ayarlarim", new JSONObject()).addOnSuccessListener(new ServerResultListener(this, (byte) 11));
        // Oturumdaki kullanıcı değiştiyse yönetim rollerini ve görev tekliflerini yeniden çek.
        {
            SessionUser hesap = SessionStore.INSTANCE.currentUser();
            String uid = null;
            if (hesap != null) uid = hesap.uid;
            // Roles are re-fetched only when the signed-in uid differs from the one last stored.
            // For example, the same user resuming again makes no call.
            if (uid != null && !Checks.areEqual(JobTypeManager.savedRole, uid)) {
                JobTypeManager.savedRole = uid;
                Task2 t0 = ApiClient.call("yonetim_rollerim");
                MiscHelper l0 = new MiscHelper((byte) 13);
                // The failure listener runs on MainExecutor. The success listener is added without
                // an executor.
                t0.addOnFailureListener(MainExecutor.INSTANCE, l0);
                t0.addOnSuccessListener(new ServerResultListener(this, (byte) 5));
            }
            // Built on every resume but used only as the success action of the offers query below.
            ClickListener teklifIslem =
                new ClickListener((byte) 17, this, false);
            SessionUser hesap2 = SessionStore.INSTANCE.currentUser();
            String yenUid2 = null;
            if (hesap2 != null) yenUid2 = hesap2.uid;
            // Uses the same uid check as the roles query, but with JobTypeManager.pendingCode as
            // its own marker, so each query is repeated at most once per user change.
            if (yenUid2 != null && !Checks.areEqual(JobTypeManager.pendingCode, yenUid2)) {
                JobTypeManager.pendingCode = yenUid2;
                Task2 t0 = ApiClient.call("gorev_tekliflerim");
                PackageOfferCallback l0 =
                    new PackageOfferCallback((byte) 13);
                t0.addOnFailureListener(MainExecutor.INSTANCE, l0);
                t0.addOnSuccessListener(new QueryCallback(this,
                    teklifIslem, (byte) 20));
            }
        }

        // Erişim kontrolü
        AuthHelper.checkAccess(this, false, new ClickListener((byte) 19, this, false));

        QueueNotifications.register(this);
        QueueNotifications.refresh();

        // Bekleyen paket varsa Paketlerim ekranına yönlendir.
        if (PendingUploads.hasPending(this, new ResourceSource((byte) 15))) {
            startActivity(new Intent(this, PaketlerimActivity.class));
        }

        // The flush runs only while the pending flag is set.
        if (CourierSync2.pending.get()) { CourierSync2.flush(); }

        // Mola butonu metni ve mola durum mesajı
        {
            SharedPreferences m0 = getSharedPreferences("mesai", 0);
            boolean molada;
            // An in-memory break flag wins. Otherwise the stored flag counts only while a shift is
            // active: aktif false with molada true gives false.
            if (AppState.onBreak) molada = true;
            else if (!m0.getBoolean("aktif", false)) molada = false;
            else if (m0.getBoolean("molada", false)) molada = true;
            else molada = false;
            String etiket = (molada ? "Moladan Dön" : "Molaya çık");
            getBtnMenuMola().setText(etiket);
            MessageSink o0 = AppState.statusSink;
            if (o0 != null) {
                // Posts "Moladasınız" on break and null otherwise.
                o0.post(molada ? "Moladasınız" : null);
            }
        }

        // Konum düzeltme isteği son 10 dakika içindeyse ve mesai kapalıysa mesaiyi yeniden dene.
        { SharedPreferences pDz = getSharedPreferences("mesai", 0);
          long dzBel = pDz.getLong("konumDuzelt", 0L);
          // 0 means no request is stored. The key is removed before the check, so each request is
          // handled at most once.
          if (dzBel != 0L) {
            pDz.edit().remove("konumDuzelt").apply();
            // 10 × 60 × 1000 = 600,000 ms. A request older than ten minutes, or one made while a
            // shift is already active, is dropped without a retry.
            if (System.currentTimeMillis() - dzBel <= 10 * 60 * 1000
                    && !pDz.getBoolean("aktif", false)) {
              ToastUtil.show(this, "Konum yeniden alınıyor, mesai deneniyor…", 0);
              ShiftManagerKt.retryShiftStart(this);
            }
          }
        }

        // ── Duyuru bayrakları ──
        BannerManager.refresh(this);
        // On API 33 and above, a missing notification permission adds the "bildirimIzni" banner.
        // In any other case that banner is removed.
        if (Build.VERSION.SDK_INT >= 33 && PermissionCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            BannerManager.add(4, new DisplayFormatter((byte) 10), "bildirimIzni", "Bildirimler kapalı: paket atamalarını kaçırabilirsiniz. Açmak için dokunun");
        } else {
            BannerManager.remove("bildirimIzni");
        }

        // Öneriler (oturumda bir kez)
        if (!BannerManager.tipsShown) {
            BannerManager.tipsShown = true;
            BannerManager.add(4, new DisplayFormatter((byte) 11), "oneriTema", "Renk temasını Ayarlar › Renk Teması'ndan değiştirebilirsiniz");
            BannerManager.add(4, new DisplayFormatter((byte) 12), "oneriProfil", "Profilinizi tamamlayın; firmalar sizi daha kolay tanır");
        }
        // The listings tip is shown only while no shift is active and is removed once a shift
        // starts.
        if (!getSharedPreferences("mesai", 0).getBoolean("aktif", false)) {
            BannerManager.add(4, new DisplayFormatter((byte) 13), "oneriIlan", "Mesai dışında part time çalışmak isterseniz ilanlara bakabilirsiniz");
        } else {
            BannerManager.remove("oneriIlan");
        }

        // Hava durumu: son 30 dakikadaki sonuç varsa onu göster, yoksa son bilinen konumdan çek.
        DisplayFormatter sr =
            new DisplayFormatter((byte) 14);
        long simdiMs = System.currentTimeMillis();
        String sonHava = WeatherState.summary;
        // 30 × 60 × 1000 = 1,800,000 ms. A cached summary younger than that is shown without
        // asking for a location.
        if (sonHava != null && simdiMs - WeatherState.timestamp < 30 * 60 * 1000L) {
            sr.accept(sonHava);
        } else if (PermissionCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0
                || PermissionCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            Object servis = getSystemService("location");
            LocationManager lm =
                servis instanceof LocationManager ? (LocationManager) servis : null;
            if (lm != null) {
                Location sonKonum = null;
                try {
                    // Only enabled providers are asked for a cached fix; providers with no fix are
                    // skipped.
                    List<String> saglayicilar = lm.getProviders(true);
                    ArrayList<Location> konumlar = new ArrayList<Location>();
                    for (String saglayici : saglayicilar) {
                        Location ks = lm.getLastKnownLocation(saglayici);
                        if (ks != null) konumlar.add(ks);
                    }
                    // En yeni konumu seç
                    Iterator<Location> it = konumlar.iterator();
                    // Keeps the fix with the largest getTime(). When times are equal, the earlier
                    // candidate stays.
                    if (it.hasNext()) {
                        Location enYeni = it.next();
                        long enYeniZaman = enYeni.getTime();
                        while (it.hasNext()) {
                            Location aday = it.next();
                            long adayZaman = aday.getTime();
                            if (enYeniZaman < adayZaman) {
                                enYeni = aday;
                                enYeniZaman = adayZaman;
                            }
                        }
                        sonKonum = enYeni;
                    }
                } catch (SecurityException e) {
                }
                if (sonKonum != null) {
                    // The timestamp is set before the thread starts. Once a summary exists,
                    // resumes within the next 30 minutes show the cached summary instead of
                    // fetching again.
                    WeatherState.timestamp = simdiMs;
                    // Multiplying by 100 before NumberRounder.round and dividing after works in
                    // hundredths of a degree; for example, 41.0128 becomes 4101.28 before
                    // rounding.
                    double enlem = NumberRounder.round(sonKonum.getLatitude() * 100.0) / 100.0;
                    double boylam = NumberRounder.round(sonKonum.getLongitude() * 100.0) / 100.0;
                    new Thread(new WeatherFetcher(enlem, boylam, sr)).start();
                }
            }
        }
        ShiftMessages.refresh(this);

        // Mesai teklifleri en çok 3 dakikada bir, performans en çok 15 dakikada bir (puan yoksa hemen) çekilir.
        long nt = SystemClock.elapsedRealtime();
        long sonTeklif = BannerManager.lastOfferCheck;
        // 3 × 60 × 1000 = 180,000 ms. The timestamp is updated before the call, so a failed call
        // also waits out the interval.
        if (nt - sonTeklif > 3 * 60 * 1000L || sonTeklif == 0L) {
            BannerManager.lastOfferCheck = nt;
            ApiClient.call("kurye_mesai_teklifleri").addOnSuccessListener(new MiscHelper((byte) 1));
        }
        // -1 means no cached score. A cached score is shown at once, before any fetch.
        int simdiPuan = getSharedPreferences("onbellek", 0).getInt("puan", -1);
        if (simdiPuan >= 0) BannerManager.showScore(simdiPuan, this);
        long sonPerformans = BannerManager.lastPerformanceCheck;
        // 15 × 60 × 1000 = 900,000 ms. With no cached score, the fetch runs on every resume until
        // one is stored.
        if (nt - sonPerformans > 15 * 60 * 1000L || sonPerformans == 0L || simdiPuan < 0) {
            BannerManager.lastPerformanceCheck = nt;
            ApiClient.call("kurye_performansim").addOnSuccessListener(new ServerResultListener(this, (byte) 0));
        }
    }

    // ── LISTENER — kurye hesabı + başvuru durumu ─────────────────────────────────

    public final void listenHesap() throws IOException {
            SharedPreferences hp = getSharedPreferences("hesap_kurye", 0);
            String tel = hp.getString("telefon", null);
            // With no stored phone, neither listener is attached and both field pairs keep their
            // previous values.
            if (tel == null) return;

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tel.length(); i++) {
                char c = tel.charAt(i);
                if (Character.isDigit(c)) sb.append(c);
            }
            String telSadece = sb.toString();

            // 1) kuryeHesaplar/{telSadece}
            CourierEventHandler l1 = new CourierEventHandler(this, (byte) 7);
            DbReference dr1 = new DbReference(
                ListUtils3.plus(EmptyList.INSTANCE, KeyUtils.parsePath("kuryeHesaplar")), null).child(telSadece);
            // A digit string of "" is still appended as a child here. No empty-string check is
            // done in this method.
            dr1.addValueListener(l1);
            kuryeHesapRef = dr1;
            kuryeHesapListener = l1;

            // 2) basvurular/{telSadece} — başvuru durumu
            CourierEventHandler l2 = new CourierEventHandler(this, (byte) 6);
            DbReference dr2 = new DbReference(
                ListUtils3.plus(EmptyList.INSTANCE, KeyUtils.parsePath("basvurular")), null).child(telSadece);
            dr2.addValueListener(l2);
            basvuruRef = dr2;
            basvuruListener = l2;
    }

    // Drawer'daki yan firmalar satırı: durumlar + "(yan)" etiketli yan firma adları
    public static final void showYanFirmalar(MainActivity activity, List yanFirmalar, ArrayList durumlar, TextView txtMenuYanFirmalar) {
        // Returns without changing the row while ozetMetni is set.
        if (activity.ozetMetni != null) return;
        // Each firm code is replaced by its alias from adAliases, or kept as-is when it has none.
        ArrayList kodlar = new ArrayList(ListBuilder.capacityFor((Iterable) yanFirmalar));
        for (Object k : (Iterable) yanFirmalar) {
            String kod = (String) k;
            String ad = (String) activity.adAliases.get(kod);
            kodlar.add(ad != null ? ad : kod);
        }
        ArrayList etiketler = new ArrayList(ListBuilder.capacityFor((Iterable) kodlar));
        Iterator it = kodlar.iterator();
        while (it.hasNext()) {
            String k = (String) it.next();
            // Each name gets a " (yan)" suffix, so the alias "Kafe" becomes "Kafe (yan)".
            etiketler.add(k + " (yan)");
        }
        // Status texts come first, then side-firm labels, joined by " · ". For example, ["Aktif"]
        // and ["Kafe (yan)"] give "Aktif · Kafe (yan)".
        CharSequence metin = ListUtils3.joinToString(ListUtils3.plus(durumlar, etiketler), " · ", null, 62);
        txtMenuYanFirmalar.setText(metin);
        // An empty result hides the row (8, GONE). Any text makes it visible.
        txtMenuYanFirmalar.setVisibility(metin.length() == 0 ? 8 : 0);
    }

    // The job type's name on a workplace button (the built-in label, else the key).
    public static String roleLabel(String tur) {
        // Looks up the built-in label. An unknown key such as "x" is returned unchanged.
        String label = JobTypeManager.typeLabels.get(tur);
        return label != null ? label : tur;
    }

    // Meslek türüne göre ekran başlığı; tanımlı değilse null.
    public static String ekranBasligi(String turJ) {
        // A switch on a String needs a non-null argument. Types not listed return null, which
        // means no server-rendered screen.
        switch (turJ) {
                case "temizlik":
                    return "Görev listesi";
                case "garson":
                    return "Sipariş ekranı";
                case "mutfak":
                    return "Mutfak ekranı";
                case "guvenlik":
                    return "Görev listesi";
                case "depo":
                    return "Depo ekranı";
                case "kasa":
                    return "Kasa ekranı";
                default:
            return null;
        }
    }

    /**
     * Checks.throwUninitialized names the missing field. The following throw null only satisfies
     * the compiler's need for the method to return or throw.
     */
    public final Request getAltMenu() { Request a = altMenu; if (a != null) return a; Checks.throwUninitialized("altMenu"); throw null; }
    public final Button getBtnPaketlerim() { Button b = btnPaketlerim; if (b != null) return b; Checks.throwUninitialized("btnPaketlerim"); throw null; }
    public final Button getBtnMenuMola() { Button b = btnMenuMola; if (b != null) return b; Checks.throwUninitialized("btnMenuMola"); throw null; }
    public final TextView getTxtMesaiDurumAna() { TextView t = txtMesaiDurumAna; if (t != null) return t; Checks.throwUninitialized("txtMesaiDurumAna"); throw null; }
    public final TextView getTxtSiraBuyuk() { TextView t = txtSiraBuyuk; if (t != null) return t; Checks.throwUninitialized("txtSiraBuyuk"); throw null; }

    // Aracı kurumda firma kodu havuz kodu olarak saklanır; değilse firmanın ana firma kodu okunur.
    public final void checkAnaFirma() {
        // Returns without any change when no firm code is stored.
        SharedPreferences sp = getSharedPreferences("kurye", 0);
        String firmaKodu = sp.getString("firmaKodu", null);
        if (firmaKodu == null) return;
        String anaTuru = sp.getString("anaFirmaTuru", "firma");
        if (anaTuru == null) anaTuru = "firma";
        // For an intermediary, the firm code is copied to havuzKodu and no database read is made.
        if (anaTuru.equals("araciKurum")) {
            SharedPreferences.Editor prefsEditor = sp.edit();
            prefsEditor.putString("havuzKodu", firmaKodu);
            prefsEditor.apply();
            return;
        }
        ArrayList firmalarYolu = KeyUtils.parsePath("firmalar");
        ArrayList tamYol = ListUtils3.plus(EmptyList.INSTANCE, firmalarYolu);
        // Reads firmalar/{code}/anaFirmaKodu once. KuryeTaskCallback receives the firm code and
        // the preferences so it can store the result.
        new DbReference(tamYol, null).child(firmaKodu).child("anaFirmaKodu").readOnce(new KuryeTaskCallback(firmaKodu, sp, (byte) 8));
    }

    // Kontrol edilen istisnaları sarmadan yeniden fırlatır.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown
        // unchanged. The declared return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
