/*
 * Packs many unrelated callbacks into one ActionFunction. Each instance stores a byte kind and up
 * to three captured objects, and apply2 switches on kind to cast those objects to the types that
 * branch expects and act on the incoming value. Branches merge location entries into a shared
 * courier tree, fill or rebuild views on various screens, send API requests with follow-up
 * callbacks, and complete Task objects. Kinds 24 and 28 delegate to private helpers. Kind 18
 * chains into a new instance with kind 19, so the constructor argument order must match what that
 * branch reads.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.esnavia.calisan.R;
import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.MikrofonEgitActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.GecmisActivity;
import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.MasaPlaniActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback whose behaviour is selected by {@code kind}; the other fields hold the captured values.
 */
public final class PendingKey implements ActionFunction {
    /**
     * Selects the branch in apply2. Values 0 to 28 each have their own case, and every other byte
     * value, negatives included, runs the default branch.
     */
    public final byte kind;
    /**
     * First captured object, whose type depends on kind: a SuggestionSearch for kind 0, a Task for
     * kinds 7 and 9, or a latitude Double for kind 15.
     */
    public final Object target;
    /**
     * Second captured object, usually a String or a screen. A wrong type for the chosen kind fails
     * with ClassCastException when apply2 runs, not at construction.
     */
    public final Object extra;
    /**
     * Third captured object, cast per branch like the other two.
     */
    public final Object payload;

    /**
     * Takes kind first and payload before extra. Kind 18 builds its kind 19 follow-up through this
     * order, so target is the screen, payload the continuation and extra the selected id.
     */
    public PendingKey(byte kind, Object target, Object payload, String extra) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Takes the three captured objects in field order, with kind last.
     */
    public PendingKey(Object target, Object extra, Object payload, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Typed variant with kind last: extra is a message string, target a Task and payload a screen,
     * matching the field roles read by kinds such as 7 and 9.
     */
    public PendingKey(String extra, Task target, BaseActivity payload, byte kind) {
        super();
        this.kind = kind;
        this.extra = extra;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs the branch chosen by kind on value. It returns UnitValue.INSTANCE, except kind 24,
     * which returns the built card view. Branches read value as loaded data, a chosen item or a
     * Task, or ignore it.
     */
    @Override
    public Object apply2(Object value) {
        // JSONObject.put and other calls here throw checked exceptions. The try lets every branch
        // use them without declaring them, and the catch passes the same throwable on.
        try {
            switch (kind) {
                case 0: {
                    SuggestionSearch self = (SuggestionSearch) target;
                    String tur = (String) extra;
                    String tel = (String) payload;
                    {
                        // value is the incoming list of location entries, each a map with tur,
                        // tel, lat, lng, zaman and optionally sahte.
                        List<?> ids = (List<?>) value;
                        // disabled is read before taking the lock. loaded is read under the lock
                        // on self, so no update is applied once it is set.
                        if (self.disabled) return UnitValue.INSTANCE;
                        synchronized (self) {
                            if (self.loaded) return UnitValue.INSTANCE;
                            // v starts as the current root and is replaced by each updated tree
                            // returned by CourierRepository.set. Comparing it with self.root
                            // afterwards shows whether anything changed.
                            Object v = self.root;
                            if (v != null) {
                                for (Object o : ids) {
                                    Map<?, ?> item = (Map<?, ?>) o;
                                    // Only entries whose tur equals the captured tur and that
                                    // carry a tel are applied.
                                    if (!Checks.equal(item.get("tur"), tur)) continue;
                                    Object telObj = item.get("tel");
                                    if (telObj == null) continue;
                                    String itemTel = telObj.toString();
                                    // With a captured tel, only the matching entry applies and the
                                    // tree is addressed with an empty path. Without one, each
                                    // entry is addressed under its own tel. Example: tel null and
                                    // an entry with tel 5 give base ["5"], and the write path is
                                    // base plus konum.
                                    if (tel != null && !itemTel.equals(tel)) continue;
                                    List<?> base = (tel != null) ? EmptyListValue.INSTANCE : ListFactory.single(itemTel);
                                    Object rowObj = CourierRepository.get(v, base);
                                    Map<?, ?> row = (rowObj instanceof Map) ? (Map<?, ?>) rowObj : null;
                                    // Entries without an existing row are skipped, so this update
                                    // never adds new couriers to the tree.
                                    if (row == null) continue;
                                    Object konumObj = row.get("konum");
                                    Map<?, ?> konum = (konumObj instanceof Map) ? (Map<?, ?>) konumObj : null;
                                    // A missing or non-map konum is treated as empty. The
                                    // comparison below then sees null fields, and the copy starts
                                    // blank.
                                    if (konum == null) {
                                        konum = EmptyMapValue.INSTANCE;
                                    }
                                    // Skips the write when lat, lng and zaman all equal the stored
                                    // values, so unchanged positions produce no new tree.
                                    if (Checks.equal(konum.get("lat"), item.get("lat"))
                                            && Checks.equal(konum.get("lng"), item.get("lng"))
                                            && Checks.equal(konum.get("zaman"), item.get("zaman"))) continue;
                                    // Copies konum so keys other than the four handled here are
                                    // kept and the stored map is not changed in place.
                                    LinkedHashMap<Object, Object> copy = new LinkedHashMap<>(konum);
                                    copy.put("lat", item.get("lat"));
                                    copy.put("lng", item.get("lng"));
                                    copy.put("zaman", item.get("zaman"));
                                    // sahte is kept only while the incoming entry marks it TRUE.
                                    // Any other value, including an absent one, removes a
                                    // previously stored flag.
                                    if (Checks.equal(item.get("sahte"), Boolean.TRUE)) {
                                        copy.put("sahte", Boolean.TRUE);
                                    } else {
                                        copy.remove("sahte");
                                    }
                                    Object updated = CourierRepository.set(v, ListUtils3.path(base, "konum"), copy);
                                    // A null result from set leaves v unchanged for this entry.
                                    if (updated != null) {
                                        v = updated;
                                    }
                                }
                                // Reference comparison: save runs only when at least one set
                                // returned a new tree, and it receives the current reference value
                                // along with it.
                                if (v != self.root) {
                                    self.save(self.reference.get(), v);
                                }
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                }
                case 1: {
                    Adapter self = (Adapter) target;
                    AsistanActivity activity = (AsistanActivity) extra;
                    Map<?, ?> c = (Map<?, ?>) payload;
                    {
                        int __ = AsistanActivity.CODE;
                        // self.value holds the dialog window. When it is unset, Checks.fail is
                        // called with the field name and the branch exits by throwing instead of
                        // dismissing.
                        Object winObj = self.value;
                        if (winObj == null) {
                            Checks.fail("pencere");
                            throw null;
                        }
                        ((AlertDialog) winObj).dismiss();
                        // The confirmation text starts with the ad field of the captured map c.
                        activity.showMessage(c.get("ad") + " Demoapp üzerinden kullanılıyor ✓");
                        return UnitValue.INSTANCE;
                    }
                }
                case 2: {
                    Dialog dlg = (AlertDialog) target;
                    Disposable slider = (Disposable) extra;
                    AsistanActivity activity = (AsistanActivity) payload;
                    {
                        int __ = AsistanActivity.CODE;
                        // Dismisses the dialog and disposes the captured Disposable before posting
                        // a RequestCallback with kind 11 back to the same activity.
                        dlg.dismiss();
                        slider.dispose();
                        activity.postAction(new RequestCallback(activity, (byte) 11));
                        return UnitValue.INSTANCE;
                    }
                }
                case 3: {
                    Dialog dlg = (AlertDialog) target;
                    AsistanActivity activity = (AsistanActivity) extra;
                    LinearLayout panel = (LinearLayout) payload;
                    {
                        int __ = AsistanActivity.CODE;
                        // value must be a map; anything else, including null, leaves the dialog
                        // unshown. The panel is filled before show, so the dialog appears with its
                        // content.
                        Map<?, ?> durum = (Map<?, ?>) ((value instanceof Map) ? value : null);
                        if (durum != null) {
                            AsistanActivity.fillPanel(activity, panel, durum);
                            dlg.show();
                        }
                        return UnitValue.INSTANCE;
                    }
                }
                case 4: {
                    AyarlarActivity activity = (AyarlarActivity) target;
                    Button btn = (Button) extra;
                    Adapter cfg = (Adapter) payload;
                    {
                        int __ = AyarlarActivity.CODE;
                        // Flattens the urunler of every plan into one list, keeping products whose
                        // aktif is not FALSE. A missing aktif counts as active.
                        List<?> planlar = BaseActivity.asMapList(value);
                        ArrayList<Object> urunler = new ArrayList<>();
                        for (Object p : planlar) {
                            ArrayList<Object> aktifler = new ArrayList<>();
                            for (Object u : BaseActivity.asMapList(((Map<?, ?>) p).get("urunler"))) {
                                if (!Checks.equal(((Map<?, ?>) u).get("aktif"), Boolean.FALSE)) aktifler.add(u);
                            }
                            ListAppender.appendAll(aktifler, urunler);
                        }
                        Map<?, ?> hediye = null;
                        for (Object u : urunler) {
                            long id = (long) BaseActivity.toDouble(((Map<?, ?>) u).get("id"));
                            // cfg.value holds the selected gift id as a Long or null. With null no
                            // product matches, and the button text stays as it was.
                            Long hId = (Long) cfg.value;
                            if (hId != null && id == hId.longValue()) {
                                hediye = (Map<?, ?>) u;
                                break;
                            }
                        }
                        if (hediye != null) {
                            btn.setText("Hediye: " + hediye.get("ad"));
                        }
                        // The click listener captures the flattened active product list, cfg and
                        // the button.
                        btn.setOnClickListener(new ClickDispatcher3(activity, urunler, cfg, btn, (byte) 0));
                        return UnitValue.INSTANCE;
                    }
                }
                case 5: {
                    JSONObject data = (JSONObject) target;
                    Button badge = (Button) extra;
                    Button button = (Button) payload;
                    {
                        int __ = CalisanlarActivity.CODE;
                        // value is the chosen date string. It is written into the JSON under
                        // sigortaBaslangic before bindSigorta updates the badge and button from
                        // that object.
                        String deger = (String) value;
                        data.put("sigortaBaslangic", deger);
                        CalisanlarActivity.bindSigorta(badge, data, button);
                        return UnitValue.INSTANCE;
                    }
                }
                case 6: {
                    FirmaKuryeActivity activity = (FirmaKuryeActivity) target;
                    Map<?, ?> c = (Map<?, ?>) extra;
                    AlertDialog pencere = (AlertDialog) payload;
                    {
                        int __ = FirmaKuryeActivity.CODE;
                        // value is the proposed layout JSON. A missing kurye in c is sent as
                        // JSONObject.NULL, and ben_veren is true only when benVeren is
                        // Boolean.TRUE. On success, ActionCallback2 kind 17 receives the dialog
                        // and the activity.
                        JSONObject duzen = (JSONObject) value;
                        Object kurye = c.get("kurye");
                        activity.sendRequest("firma_kurye_fiyat_oner", new JSONObject()
                                .put("h", activity.currentHeader())
                                .put("duzen", duzen)
                                .put("kurye", kurye == null ? JSONObject.NULL : kurye)
                                .put("ben_veren", Checks.equal(c.get("benVeren"), Boolean.TRUE)), "Öneri gönderildi.", new ActionCallback2(pencere, activity, (byte) 17));
                        return UnitValue.INSTANCE;
                    }
                }
                case 7: {
                    String mesaj = (String) extra;
                    Task task = (Task) target;
                    FirmaKuryeActivity activity = (FirmaKuryeActivity) payload;
                    {
                        int __ = FirmaKuryeActivity.CODE;
                        // A null message shows nothing, and the task is completed either way.
                        if (mesaj != null) activity.showMessage(mesaj);
                        task.complete();
                        return UnitValue.INSTANCE;
                    }
                }
                case 8: {
                    FirmalarActivity activity = (FirmalarActivity) target;
                    String hata = (String) extra;
                    String firmaId = (String) payload;
                    {
                        int __ = FirmalarActivity.CODE;
                        // Shows the captured message, then reloads the firm with the captured id.
                        activity.showMessage(hata);
                        activity.loadFirma(firmaId);
                        return UnitValue.INSTANCE;
                    }
                }
                case 9: {
                    String message = (String) extra;
                    Task task = (Task) target;
                    FirmalarActivity activity = (FirmalarActivity) payload;
                    {
                        int __ = FirmalarActivity.CODE;
                        // Unlike kind 7, the message is shown without a null check.
                        activity.showMessage(message);
                        task.complete();
                        return UnitValue.INSTANCE;
                    }
                }
                case 10: {
                    ArrayList<KeyValue> checks = (ArrayList<KeyValue>) target;
                    FirmalarActivity activity = (FirmalarActivity) payload;
                    String firmaId = (String) extra;
                    {
                        int __ = FirmalarActivity.CODE;
                        // value is the Task to finish after the request; it is handed to
                        // GorevCallback kind 1.
                        Task task = (Task) value;
                        List<KeyValue> secili = new ArrayList<>();
                        for (KeyValue c : checks) {
                            // Only boxes that are both checked and enabled count, so a disabled
                            // entry is never sent even when checked.
                            if (((CheckBox) c.second).isChecked() && ((CheckBox) c.second).isEnabled()) {
                                secili.add(c);
                            }
                        }
                        List<Object> idler = new ArrayList<>(CollectionUtils.capacityFor(secili));
                        for (KeyValue c : secili) {
                            // Each KeyValue's first holds the numeric id, and longValue turns 12.0
                            // into 12.
                            idler.add(((Number) c.first).longValue());
                        }
                        // With nothing selected, a message is shown, no request is sent and the
                        // task is left untouched.
                        if (idler.isEmpty()) {
                            activity.showMessage("Çalışan seçin.");
                            return UnitValue.INSTANCE;
                        }
                        activity.postRequest("profil_calisan_gorevlendir", AppUtils.jsonOf("h", firmaId).put("idler", new JSONArray(idler)), "Görevlendirildi; Çalışanlar listenizde.", new GorevCallback(task, (byte) 1));
                        return UnitValue.INSTANCE;
                    }
                }
                case 11: {
                    ArrayList<KeyValue> items = (ArrayList<KeyValue>) target;
                    FirmalarActivity activity = (FirmalarActivity) extra;
                    SelectedOption option = (SelectedOption) payload;
                    {
                        int __ = FirmalarActivity.CODE;
                        Task task = (Task) value;
                        List<KeyValue> secili = new ArrayList<>();
                        for (KeyValue c : items) {
                            // Unlike kind 10, the enabled state is ignored here and only the
                            // checked state counts.
                            if (((CheckBox) c.second).isChecked()) secili.add(c);
                        }
                        List<Object> idler = new ArrayList<>(CollectionUtils.capacityFor(secili));
                        for (KeyValue c : secili) {
                            idler.add(((Number) c.first).longValue());
                        }
                        if (idler.isEmpty()) {
                            activity.showMessage("Kalem seçin.");
                            return UnitValue.INSTANCE;
                        }
                        // Finds the supplier name by matching each firm's id, turned into a long
                        // string, against the selected option id. An id of 7.0 becomes "7". With
                        // no match the name stays empty.
                        String cariAd = "";
                        for (Object o : (Iterable<?>) activity.firmalar) {
                            Map<?, ?> f = (Map<?, ?>) o;
                            if (Checks.equal(String.valueOf((long) BaseActivity.toDouble(f.get("id"))), option.selectedId())) {
                                Object ad = f.get("ad");
                                if (ad != null) cariAd = ad.toString();
                                break;
                            }
                        }
                        // The cari id goes through Long.parseLong, so a non-numeric selected id
                        // throws and apply2 rethrows it. The success text starts with the selected
                        // count, for example 3.
                        activity.postRequest("stok_tedarikci_ata", new JSONObject()
                                .put("stoklar", new JSONArray(idler))
                                .put("cari", Long.parseLong(option.selectedId())), idler.size() + " kalem " + cariAd + " tedarikçisine bağlandı.", new StokCallback(task, activity, (byte) 3));
                        return UnitValue.INSTANCE;
                    }
                }
                case 12: {
                    FirmalarimActivity self = (FirmalarimActivity) target;
                    Assignment targets = (Assignment) extra;
                    DataStore fs = (DataStore) payload;
                    // value is the selected list, and both callbacks below receive it.
                    List<?> secili = (List<?>) value;
                    {
                        // Requests kurye_gorevlerim. Success is handled on MainExecutor.executor
                        // by CallbackDispatcher kind 11, and failure by ScreenTaskCallback kind 2,
                        // which also gets the DataStore.
                        CallTask gorevler = ApiClient2.call("kurye_gorevlerim", new JSONObject());
                        CallbackDispatcher ok = new CallbackDispatcher(self, targets, secili, (byte) 11);
                        gorevler.onSuccess(MainExecutor.executor, ok);
                        ScreenTaskCallback hata = new ScreenTaskCallback(self, targets, fs, secili, (byte) 2);
                        gorevler.onFailure(hata);
                        return UnitValue.INSTANCE;
                    }
                }
                case 13: {
                    GecmisActivity self = (GecmisActivity) target;
                    String filtre = (String) extra;
                    LinearLayout liste = (LinearLayout) payload;
                    {
                        // Renders only when the screen's filter still equals the filter this
                        // callback captured, so a reply for an earlier filter is dropped. A
                        // non-map value is ignored too.
                        if (Checks.equal(self.filter, filtre)) {
                            Map<?, ?> c = (Map<?, ?>) ((value instanceof Map) ? value : null);
                            if (c != null) {
                                // Clears the list first, so each reply replaces the previous page
                                // instead of adding to it.
                                liste.removeAllViews();
                                LinearLayout ozet = BaseActivity.createCard(self, 0, 3);
                                // The summary card opens with the closed count and total.
                                // addViewAndGetList adds that text to the card and returns the
                                // odemeler list from c.
                                List<?> odemeler = FormHelpers.addViewAndGetList(ozet,
                                        BaseActivity.createText(self,
                                                (int) BaseActivity.toDouble(c.get("adet")) + " kapanan hesap · toplam "
                                                        + BaseActivity.formatMoney(c.get("toplam")), 15f, 0, true, 4),
                                        c, "odemeler");
                                int odemeSayisi = odemeler.size();
                                // One line per payment kind, of the form odeme: total (adet), with
                                // the count written as an int.
                                for (int i = 0; i < odemeSayisi; i++) {
                                    Map<?, ?> dagilim = (Map<?, ?>) odemeler.get(i);
                                    StringBuilder satir = new StringBuilder();
                                    satir.append(dagilim.get("odeme"));
                                    satir.append(": ");
                                    satir.append(BaseActivity.formatMoney(dagilim.get("toplam")));
                                    ozet.addView(BaseActivity.createText(self,
                                            satir.append((int) FormHelpers.appendAndGetNumber(satir, " (", dagilim, "adet")).append(')').toString(),
                                            13f, -9342598, false, 8));
                                }
                                // The cancellation line is added only when iptal is above zero.
                                if (BaseActivity.toDouble(c.get("iptal")) > 0.0) {
                                    ozet.addView(BaseActivity.createText(self,
                                            FormHelpers.appendInt(new StringBuilder(), (int) BaseActivity.toDouble(c.get("iptal")), " silinen sipariş"),
                                            13f, -4645860, false, 8));
                                }
                                liste.addView(ozet);
                                List<?> kapanisListesi = BaseActivity.asMapList(c.get("liste"));
                                // An empty list adds a notice, but the paging block below still
                                // runs.
                                if (kapanisListesi.isEmpty()) {
                                    liste.addView(BaseActivity.createText(self, "Bu tarihlerde kapanan hesap yok.", 0f, -7829368, false, 10));
                                }
                                // One formatter, built with BaseActivity.LOCALE, is reused for
                                // every card in this reply.
                                DateFormat tf = new SimpleDateFormat("dd.MM HH:mm", BaseActivity.LOCALE);
                                for (Object ho : kapanisListesi) {
                                    Map<?, ?> h = (Map<?, ?>) ho;
                                    LinearLayout kart = BaseActivity.createCard(self, 0, 3);
                                    String baslik = tf.format(new Date((long) BaseActivity.toDouble(h.get("kapanis")))) + " · Masa " + h.get("masa") + " ✓";
                                    String alan = BaseActivity.asString(h.get("alan"));
                                    // The kalemler are joined with commas through
                                    // ActivityActionMapper kind 0, with 30 passed to joinToString.
                                    String urunler = ListUtils3.joinToString(FormHelpers.addViewAndGetList(kart,
                                            self.createHeader(baslik + (alan != null ? " · ".concat(alan) : ""), 13f, -16484265, true),
                                            h, "kalemler"), ", ", new ActivityActionMapper(self, (byte) 0), 30);
                                    kart.addView(BaseActivity.createText(self, urunler, 13f, 0, false, 12));
                                    Object odeme = h.get("odeme");
                                    // A missing odeme is shown as a dash.
                                    if (odeme == null) {
                                        odeme = "—";
                                    }
                                    kart.addView(BaseActivity.createText(self, odeme + " · " + BaseActivity.formatMoney(h.get("toplam")), 14f, 0, true, 4));
                                    LinearLayout detay = new LinearLayout(self);
                                    detay.setOrientation(LinearLayout.VERTICAL);
                                    // The detail section starts hidden. A ToggleListener kind 3
                                    // holding it becomes the card's click listener below.
                                    detay.setVisibility(View.GONE);
                                    long acilis = (long) BaseActivity.toDouble(h.get("acilis"));
                                    long kapanis = (long) BaseActivity.toDouble(h.get("kapanis"));
                                    // The duration is in whole minutes, truncated. An opening at
                                    // 10:00 and a closing at 11:30 differ by 5,400,000 ms, which
                                    // gives 90.
                                    List<?> kalemler = FormHelpers.addViewAndGetList(detay,
                                            BaseActivity.createText(self,
                                                    StringBuilders.appendLong(new StringBuilder("Açılış ")
                                                            .append(tf.format(new Date(acilis))).append(" · kapanış ")
                                                            .append(tf.format(new Date(kapanis))).append(" · "),
                                                            (kapanis - acilis) / 60000L, " dk"),
                                                    12f, -9342598, false, 8),
                                            h, "kalemler");
                                    for (Object ko : kalemler) {
                                        Map<?, ?> k = (Map<?, ?>) ko;
                                        // The price shown is fiyat times adet, and only when fiyat
                                        // exists. For example, adet 2 and fiyat 15 show 30.
                                        String satir = (int) BaseActivity.toDouble(k.get("adet")) + " × " + k.get("ad")
                                                + (k.get("fiyat") != null ? "  " + BaseActivity.formatMoney(BaseActivity.toDouble(k.get("fiyat")) * BaseActivity.toDouble(k.get("adet"))) : "");
                                        detay.addView(BaseActivity.createText(self, satir, 13f, 0, false, 12));
                                    }
                                    kart.addView(detay);
                                    kart.setOnClickListener(new ToggleListener(detay, (byte) 3));
                                    liste.addView(kart);
                                }
                                // Pages hold 50 rows. Example: toplam 120 and page 1 give the
                                // range 51–100 / 120 with both buttons enabled. Page 2 gives
                                // 101–120 and disables the next button, because 150 is not below
                                // 120. With 50 or fewer rows, no paging row is added.
                                int toplam = (int) BaseActivity.toDouble(c.get("adet"));
                                if (toplam > 50) {
                                    View onceki = self.createNavButton("‹ Önceki", null, new NavClickListener(self, (byte) 2));
                                    onceki.setEnabled(self.page > 0);
                                    View sonraki = self.createNavButton("Sonraki ›", null, new NavClickListener(self, (byte) 3));
                                    sonraki.setEnabled((self.page + 1) * 50 < toplam);
                                    liste.addView(BaseActivity.createText(self, (self.page * 50 + 1) + "–" + Math.min(toplam, (self.page + 1) * 50) + " / " + toplam, 13f, -9342598, false, 8));
                                    liste.addView(self.createNavRow(onceki, sonraki));
                                }
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                }
                case 14: {
                    HavuzBolgeleriActivity activity = (HavuzBolgeleriActivity) target;
                    String bolge = (String) extra;
                    Task bolgeTask = (Task) payload;
                    {
                        int __ = HavuzBolgeleriActivity.CODE;
                        // Selects the region, completes the task, then refreshes the screen, in
                        // that order.
                        activity.selectBolge(bolge);
                        bolgeTask.complete();
                        activity.refresh();
                        return UnitValue.INSTANCE;
                    }
                }
                case 15: {
                    // In this branch value is the screen, while the captured fields hold the
                    // coordinates and a label.
                    MainActivity activity = (MainActivity) value;
                    Double lat = (Double) target;
                    Double lng = (Double) payload;
                    String etiket = (String) extra;
                    {
                        UnitValue ok = UnitValue.INSTANCE;
                        // With both coordinates, for example 41.0 and 29.0 with label A, the URI
                        // is geo:41.0,29.0?q=41.0,29.0(A), with the label percent-encoded.
                        // Otherwise it is geo:0,0?q= followed by the label alone.
                        String uri = (lat != null && lng != null)
                                ? "geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(etiket) + ")"
                                : "geo:0,0?q=" + Uri.encode(etiket);
                        Object result = ok;
                        // startActivity throws when no app handles the intent. The failure is
                        // wrapped in FailureResult and reported with a toast instead of leaving
                        // the method.
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                        } catch (Throwable error) {
                            result = new FailureResult(error);
                        }
                        if (ResultUtils.exceptionOrNull(result) != null) ToastUtil.show(activity, "Harita uygulaması bulunamadı", 0);
                        // Returns UnitValue.INSTANCE whether or not the map opened.
                        return ok;
                    }
                }
                case 16: {
                    IlanlarActivity activity = (IlanlarActivity) target;
                    NotificationDialog dlg = (NotificationDialog) extra;
                    List<?> kalan = (List<?>) payload;
                    {
                        int __ = IlanlarActivity.CODE;
                        ToastUtil.show(activity, "Bildirim silindi", 0);
                        dlg.dismiss();
                        // When at most one entry remains, the stored ilanFiltreVar flag is set to
                        // false and the shared filter list is cleared before saving. Otherwise
                        // only the save runs.
                        if (kalan.size() <= 1) {
                            ArrayList<?> filtreler = IlanFilters.items;
                            activity.getSharedPreferences("kurye_gecici", 0).edit().putBoolean("ilanFiltreVar", false).apply();
                            IlanFilters.clear();
                        }
                        activity.saveNotificationFilters();
                        return UnitValue.INSTANCE;
                    }
                }
                case 17: {
                    Activity activity = (Activity) target;
                    String musteri = (String) extra;
                    Task task = (Task) payload;
                    // musteri has to be non-null, since concat is called on it.
                    Toast.makeText(activity, musteri.concat(" engellendi."), Toast.LENGTH_SHORT).show();
                    task.complete();
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    Task task = (Task) target;
                    KiralamaActivity activity = (KiralamaActivity) extra;
                    ActionFunction onOk = (ActionFunction) payload;
                    {
                        int __ = KiralamaActivity.CODE;
                        // Completes the task first, then reloads customers, carrying the selected
                        // id as a string. A Number 7.0 becomes "7", a String stays as it is, and
                        // null becomes empty.
                        task.complete();
                        Number n = (Number) ((value instanceof Number) ? value : null);
                        String sec = n != null ? Long.valueOf(n.longValue()).toString() : (value != null ? value.toString() : "");
                        // Builds the kind 19 follow-up with the first constructor: target is the
                        // activity, payload is onOk and extra is sec.
                        activity.callApi("kiralama_musterileri", AppUtils.queryParams("q", ""), new PendingKey((byte) 19, activity, onOk, sec));
                        return UnitValue.INSTANCE;
                    }
                }
                case 19: {
                    KiralamaActivity activity = (KiralamaActivity) target;
                    ActionFunction onOk = (ActionFunction) payload;
                    String sec = (String) extra;
                    {
                        int __ = KiralamaActivity.CODE;
                        // Stores the fresh customer list before calling onOk with the selected id,
                        // then reloads the screen.
                        activity.musteriler = BaseActivity.asMapList(value);
                        onOk.apply2(sec);
                        activity.reload();
                        return UnitValue.INSTANCE;
                    }
                }
                case 20: {
                    Location konum = (Location) target;
                    MainActivity main = (MainActivity) extra;
                    ActionFunction cont = (ActionFunction) payload;
                    String il = (String) value;
                    // A null location sends lat, lng and dogruluk as JSONObject.NULL, and a null
                    // il is sent the same way. The mesai_yerleri result goes to a ResponseListener
                    // holding the screen and the continuation.
                    AppUtils.callWith(new JSONObject().put("lat", konum != null ? Double.valueOf(konum.getLatitude()) : JSONObject.NULL).put("lng", konum != null ? Double.valueOf(konum.getLongitude()) : JSONObject.NULL).put("dogruluk", konum != null ? Double.valueOf(konum.getAccuracy()) : JSONObject.NULL), "il", il != null ? il : JSONObject.NULL, "mesai_yerleri").onResult(new ResponseListener(main, cont));
                    return UnitValue.INSTANCE;
                }
                case 21: {
                    QueueRecord ref = (QueueRecord) target;
                    String koleksiyon = (String) extra;
                    String tel = (String) payload;
                    String firmaId = (String) value;
                    UnitValue ok = UnitValue.INSTANCE;
                    // value is the firm id. Without one, null is delivered to the record.
                    if (firmaId == null) {
                        ref.deliver(null);
                    } else {
                        // Builds the path firmalar/<firmaId>/<kuryeler or
                        // yanKuryeler>/<tel>/sonPaketOlayiZamani. yanKuryeler is used only when
                        // koleksiyon equals araciKurum.
                        ArrayList kok = ListUtils3.concat(EmptyListValue.INSTANCE, KeyUtils.keyFor("firmalar"));
                        ref.deliver(new DataStore(ListUtils3.concat(kok, KeyUtils.keyFor(firmaId)), null).child(koleksiyon.equals("araciKurum") ? "yanKuryeler" : "kuryeler").child(tel).child("sonPaketOlayiZamani"));
                    }
                    return ok;
                }
                case 22: {
                    Activity activity = (Activity) target;
                    LinearLayout ic = (LinearLayout) payload;
                    String tel = (String) extra;
                    JSONObject profil = (JSONObject) value;
                    // Skips rendering while the activity is finishing, so a closing screen's views
                    // are not filled.
                    if (!activity.isFinishing()) {
                        Map style = ProfileRenderer.defaultStyle;
                        ProfileRenderer.renderDetails(activity, ic, tel, profil);
                    }
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    Activity activity = (Activity) target;
                    JSONObject profil = (JSONObject) extra;
                    LinearLayout ic = (LinearLayout) payload;
                    Exception e = (Exception) value;
                    // The error text is shown only while the activity is not finishing and no
                    // profile was already captured. The container is cleared first.
                    if (!activity.isFinishing() && profil == null) {
                        ic.removeAllViews();
                        Map style = ProfileRenderer.defaultStyle;
                        ViewGroup bolum = ProfileRenderer.createSection(activity);
                        // A null exception message falls back to a fixed hint. Otherwise the
                        // message passes through TextCleaner.clean.
                        String message = e.getMessage();
                        bolum.addView(ProfileRenderer.createText(activity, "Kurye profili okunamadı: ".concat(message != null ? TextCleaner.clean(message) : "bağlantıyı kontrol edin"), -4645860, 15f));
                        ic.addView(bolum);
                    }
                    return UnitValue.INSTANCE;
                }
                case 24: {
                    // The only branch that returns a view rather than UnitValue.INSTANCE.
                    return buildCard(value);
                }
                case 25: {
                    EditText en = (EditText) target;
                    EditText boy = (EditText) extra;
                    MasaPlaniActivity self = (MasaPlaniActivity) payload;
                    {
                        int __ = MasaPlaniActivity.CODE;
                        Task ekle = (Task) value;
                        UnitValue ok = UnitValue.INSTANCE;
                        SimpleDateFormat fmt = DialogContext.dateFormat;
                        // Both sizes must parse and be positive, otherwise nothing is sent. Values
                        // are scaled by 100 and rounded, so 2.5 and 1.25 are sent as 250 and 125.
                        Double a = FormHelpers.parseInput(en);
                        Double g = FormHelpers.parseInput(boy);
                        Object dOk = ok;
                        if (a == null || g == null || a <= 0 || g <= 0) {
                            return dOk;
                        }
                        self.callApi("masa_alan_boyutu", new JSONObject().put("ad", self.name).put("gen", Math.round(a * 100)).put("yuk", Math.round(g * 100)), new MasaAlanCallback(ekle, self, (byte) 0));
                        return dOk;
                    }
                }
                case 26: {
                    MesaiPlaniActivity activity = (MesaiPlaniActivity) target;
                    Counter b = (Counter) extra;
                    Counter s = (Counter) payload;
                    {
                        int __ = MesaiPlaniActivity.CODE;
                        // Copies both counters into the screen's selection before the toast and
                        // the redraw.
                        activity.selectedStart = b.value;
                        activity.selectedEnd = s.value;
                        Toast.makeText(activity, "Kaydedildi", Toast.LENGTH_SHORT).show();
                        activity.refreshView();
                        return UnitValue.INSTANCE;
                    }
                }
                case 27: {
                    MikrofonEgitActivity activity = (MikrofonEgitActivity) target;
                    String alan = (String) extra;
                    String key = (String) payload;
                    {
                        int __ = MikrofonEgitActivity.CODE;
                        UnitValue ok = UnitValue.INSTANCE;
                        // value is the list of recognised phrases. Each is normalized, those under
                        // two characters are dropped and duplicates are removed. Normalized [ab,
                        // a, ab] becomes [ab].
                        List<String> gelen = (List<String>) value;
                        List<String> adaylar = new ArrayList<>(CollectionUtils.capacityFor(gelen));
                        for (String s : gelen) {
                            adaylar.add(VoiceTextNormalizer.normalize(s));
                        }
                        List<String> filtrelenmis = new ArrayList<>();
                        for (String s : adaylar) {
                            if (s.length() >= 2) filtrelenmis.add(s);
                        }
                        List<String> adaylarDedupe = ListUtils3.copyList(ListUtils3.distinct(filtrelenmis));
                        // With no usable candidate, a retry message is shown. Otherwise a list
                        // dialog titled with alan offers them, and ActionClickListener2 receives
                        // the key and the same deduplicated list, so a chosen index maps back to
                        // its text.
                        if (adaylarDedupe.isEmpty()) {
                            ToastUtil.showText(activity, "Bir şey duyulamadı, tekrar deneyin.");
                        } else {
                            DialogBuilder builder = new DialogBuilder(activity);
                            String baslik = FormHelpers.concat3("\"", alan, "\" için hangisi?");
                            ((DialogParams) builder.params).title = baslik;
                            builder.setItems((CharSequence[]) adaylarDedupe.toArray(new String[0]), new ActionClickListener2(activity, key, adaylarDedupe));
                            builder.setNegativeButton("Vazgeç", null);
                            builder.show();
                        }
                        return ok;
                    }
                }
                case 28: {
                    // Delegates, with value as the ids to report as read.
                    return markNotificationsRead(value);
                }
                default: {
                    // Runs for any kind without its own case. It records the weekly payment,
                    // taking firma and hafta from the captured fields and fis_no from value.
                    PaketIlanlariActivity activity = (PaketIlanlariActivity) target;
                    String musteri = (String) extra;
                    String projeId = (String) payload;
                    String fisNo = (String) value;
                    int __ = PaketIlanlariActivity.CODE;
                    activity.sendRequest("kurye_haftalik_odeme_alindi", new JSONObject().put("firma", musteri).put("hafta", projeId).put("fis_no", fisNo), "Ödemeyi aldığınız kaydedildi");
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // rethrow throws the original throwable, so callers see its own type rather than a
            // wrapper.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds one courier card for kind 24 from a KeyValue whose first is the CourierSummary and
     * second the display name. The summary's name serves as the tel key: it appears as the
     * subtitle and indexes the stored row views. Both click listeners capture the group name and
     * the summary.
     */
    private Object buildCard(Object value) {
        // Seven slots, one per label created below, in display order.
        LinearLayout[] etiketler = new LinearLayout[7];
        KuryelerActivity activity = (KuryelerActivity) target;
        String grupAdi = (String) extra;
        DataStore sSorumlu = (DataStore) payload;
        KeyValue tel = (KeyValue) value;
        {
            int __ = KuryelerActivity.REQUEST_CODE;
            CourierSummary k = (CourierSummary) tel.first;
            String isimGoster = (String) tel.second;
            String telKey = k.name;
            LinearLayout card = new LinearLayout(activity);
            card.setOrientation(LinearLayout.VERTICAL);
            // paddedBackground pads the card and returns the shape, which then gets a fill,
            // rounded corners and a stroke.
            GradientDrawable cardShape = AppUtils.paddedBackground(card, activity.dp(12), activity.dp(10), activity.dp(12), activity.dp(10));
            cardShape.setColor(-1);
            cardShape.setCornerRadius(activity.dp(12));
            cardShape.setStroke(activity.dp(2), -15681151);
            card.setBackground(cardShape);
            card.setClickable(true);
            // ========== BAŞLIK ==========
            LinearLayout baslikSatir = new LinearLayout(activity);
            baslikSatir.setOrientation(LinearLayout.HORIZONTAL);
            baslikSatir.setGravity(Gravity.CENTER_VERTICAL);
            // The dot starts with a neutral fill and the badge starts hidden. Both are kept in
            // CourierRowViews, so they can be changed after the card is built.
            View dot = new View(activity);
            GradientDrawable dotShape = new GradientDrawable();
            dotShape.setShape(GradientDrawable.OVAL);
            dotShape.setColor(-2829096);
            dot.setBackground(dotShape);
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(activity.dp(12), activity.dp(12));
            dotLp.setMarginEnd(activity.dp(10));
            baslikSatir.addView(dot, dotLp);
            TextView isim = new TextView(activity);
            isim.setText(isimGoster);
            isim.setTextSize(17);
            isim.setTypeface(null, Typeface.BOLD);
            // Zero width with weight 1 lets the name take the remaining width, pushing the badge
            // to the end of the row.
            baslikSatir.addView(isim, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView rozet = new TextView(activity);
            rozet.setTextSize(11);
            rozet.setPadding(activity.dp(8), activity.dp(2), activity.dp(8), activity.dp(2));
            rozet.setVisibility(View.GONE);
            baslikSatir.addView(rozet);
            card.addView(baslikSatir);
            TextView tEl = new TextView(activity);
            tEl.setText(telKey);
            tEl.setTextSize(13);
            tEl.setTextColor(0xFF71717A);
            // The 22 dp start padding lines the number up with the name: 12 dp for the dot plus
            // its 10 dp margin.
            tEl.setPadding(activity.dp(22), 0, 0, activity.dp(6));
            card.addView(tEl);

            // ========== GEÇİŞ GÖSTERGESİ ==========
            LinearLayout gecisSatir = new LinearLayout(activity);
            gecisSatir.setOrientation(LinearLayout.HORIZONTAL);
            gecisSatir.setGravity(Gravity.BOTTOM);
            ImageView gecisIkon = new ImageView(activity);
            gecisIkon.setImageResource(R.drawable.ic_gecis_serbest);
            gecisSatir.addView(gecisIkon, new LinearLayout.LayoutParams(activity.dp(30), activity.dp(30)));

            // ========== İSTATİSTİK ETİKETLERİ ==========
            KeyValue siraTag = activity.createLabel("Sıra");
            etiketler[0] = (LinearLayout) siraTag.first;
            TextView siraTv = (TextView) siraTag.second;

            KeyValue paketTag = activity.createLabel("Paket");
            etiketler[1] = (LinearLayout) paketTag.first;
            TextView paketTv = (TextView) paketTag.second;

            KeyValue gecisTag = activity.createLabel("Geç");
            etiketler[2] = (LinearLayout) gecisTag.first;
            TextView gecisTv = (TextView) gecisTag.second;

            KeyValue iptalTag = activity.createLabel("İptal");
            etiketler[3] = (LinearLayout) iptalTag.first;
            TextView iptalTv = (TextView) iptalTag.second;

            // The Puan label is shown, but its text view is not kept, so it is not among the
            // stored row views.
            etiketler[4] = (LinearLayout) activity.createLabel("Puan").first;

            KeyValue girisTag = activity.createLabel("Giriş");
            etiketler[5] = (LinearLayout) girisTag.first;
            TextView girisTv = (TextView) girisTag.second;

            KeyValue cikisTag = activity.createLabel("Çıkış");
            etiketler[6] = (LinearLayout) cikisTag.first;
            TextView cikisTv = (TextView) cikisTag.second;

            // Each label gets equal weight, so the seven share the width that remains after the
            // icon.
            for (LinearLayout etiket : (List<LinearLayout>) ListFactory.of(etiketler)) {
                gecisSatir.addView(etiket, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }

            card.addView(gecisSatir);
            // Registers the row views under the tel key in the screen's cardMap.
            activity.cardMap.put(telKey, new CourierRowViews(dot, rozet, gecisIkon, siraTv, paketTv, gecisTv, iptalTv, girisTv, cikisTv));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, activity.dp(12));
            card.setLayoutParams(lp);
            // A click goes to DispatchingClickListener kind 21. The long-click listener also
            // captures the DataStore sSorumlu and the activity.
            card.setOnClickListener(new DispatchingClickListener(activity, grupAdi, k, (byte) 21));
            card.setOnLongClickListener(new DispatchingLongClickListener(sSorumlu, grupAdi, k, activity));
            return card;
        }
    }

    /**
     * Kind 28 helper. target holds the notification maps, extra the candidate list, payload the
     * screen, and value the ids to report to the server.
     */
    private Object markNotificationsRead(Object value) throws JSONException {
        List<?> idler = (List<?>) target;
        ArrayList<?> gorulenAdaylar = (ArrayList<?>) extra;
        Activity activity = (Activity) payload;
        {
            List<?> idsObj = (List<?>) value;
            Set seenIds = NotificationState.seenIds;
            ArrayList<Long> gorulenIdler = new ArrayList<>();
            // Only numeric ids are added to the shared seen set. Entries with a missing or
            // non-numeric id are skipped.
            for (Object o : idler) {
                Object idObj = ((Map<?, ?>) o).get("id");
                Number n;
                if (idObj instanceof Number) n = (Number) idObj;
                else n = null;
                Long id = n != null ? n.longValue() : null;
                if (id != null) gorulenIdler.add(id);
            }
            seenIds.addAll(gorulenIdler);
            // The server call uses value, not the ids gathered above, and it is skipped for an
            // empty list.
            if (!idsObj.isEmpty()) {
                ApiClient2.call("onemli_uyari_okundu", new JSONObject().put("idler", new JSONArray(idsObj)));
            }
            // Clears the pending flag whether or not a call was made.
            NotificationState.pending = false;
            Collection<?> okunanlar = ListUtils3.toCollection(idler);
            List<?> hatirlatilacak;
            // Candidates not among the handled entries are kept for reminder, and containment
            // compares the entries themselves. Candidates [A, B, C] with handled [B] leave [A, C].
            // With nothing handled, all candidates remain.
            if (okunanlar.isEmpty()) {
                hatirlatilacak = ListUtils3.copyList(gorulenAdaylar);
            } else {
                ArrayList<Object> kalan = new ArrayList<>();
                int size = gorulenAdaylar.size();
                for (int i = 0; i < size; i++) {
                    Object aday = gorulenAdaylar.get(i);
                    if (!okunanlar.contains(aday)) {
                        kalan.add(aday);
                    }
                }
                hatirlatilacak = kalan;
            }
            // Shows the reminders only on a screen that is neither finishing nor destroyed.
            if (!hatirlatilacak.isEmpty() && !activity.isFinishing() && !activity.isDestroyed()) {
                NotificationState.showUnread(activity, hatirlatilacak);
            }
            return UnitValue.INSTANCE;
        }
    }

    /** Rethrows checked exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked at runtime, so the original throwable is
        // thrown unchanged. The RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
