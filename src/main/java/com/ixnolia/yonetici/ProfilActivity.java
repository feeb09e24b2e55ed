/*
 * Builds the manager's profile screen entirely in code: a vertical container inside a scroll view
 * holds a gradient header card, then titled white cards for personal data, company data,
 * documents, appearance and devices. loadProfile draws from cached JSON at once, or shows a
 * loading label, and then starts fresh fetches for the personal profile and, when a company code
 * is stored, the company profile. showProfileCard wipes and rebuilds every view from profileJson
 * and companyJson, so it can run again after either changes. The container must be set in onCreate
 * before any view-building method runs, since each one throws otherwise.
 */
package com.ixnolia.yonetici;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.ActivityCallback2;
import unnamed.ActivityLauncher;
import unnamed.ActionCallback3;
import unnamed.ActionFunction;
import unnamed.ApiClient2;
import unnamed.AppUtils;
import unnamed.ArrayLists;
import unnamed.BaseActivity2;
import unnamed.CacheHelper;
import unnamed.Checks;
import unnamed.ClickDispatcher;
import unnamed.ClickListener;
import unnamed.CollectionUtils;
import unnamed.ColorUtils;
import unnamed.ContentPickContract;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.ErrorHandler;
import unnamed.ErrorListener;
import unnamed.FormHelpers;
import unnamed.IntIterator;
import unnamed.IntRange;
import unnamed.IntRanges;
import unnamed.KeyValue;
import unnamed.ListUtils3;
import unnamed.MainExecutor;
import unnamed.MapFactory;
import unnamed.PhoneSync;
import unnamed.ProfileEditClickListener;
import unnamed.ProfilActionCallback;
import unnamed.RequestCallback;
import unnamed.RowFormatter;
import unnamed.SectionBuilder;
import unnamed.StringUtils;
import unnamed.SwitchTask2;
import unnamed.Task;
import unnamed.Task2;
import unnamed.UiTask;

public final class ProfilActivity extends BaseActivity2 {
    /**
     * Ordered map from document key to its Turkish display label; its key order is the default
     * list and order of required documents when the company profile lists none.
     */
    public static final LinkedHashMap documentLabels;
    public String phone;
    /**
     * Root vertical layout that every section is appended to; it stays null until onCreate, and
     * each builder throws if called before then.
     */
    public LinearLayout container;
    /**
     * Starts as an empty object rather than null, so the opt lookups in showProfileCard work
     * before any data arrives; loadProfile replaces it with the cached copy.
     */
    public JSONObject profileJson = new JSONObject();
    public JSONObject companyJson = new JSONObject();
    public final ActivityLauncher pickImageLauncher;
    public final ActivityLauncher pickFileLauncher;

    /**
     * Both result launchers are created as the activity is constructed, so they exist before any
     * photo or file tap can launch them; they share the same contract kind but get different
     * callback tags.
     */
    public ProfilActivity() {
        ContentPickContract pickImageContract = new ContentPickContract((byte) 0);
        pickImageLauncher = registerForResult(new ProfilActionCallback(this, (byte) 0), pickImageContract);
        ContentPickContract pickFileContract = new ContentPickContract((byte) 0);
        pickFileLauncher = registerForResult(new ProfilActionCallback(this, (byte) 3), pickFileContract);
    }

    /**
     * Pulls a user-facing message out of a failed call: the text after the "PROFIL:" marker, up to
     * the next double quote, trimmed; otherwise a generic connection message. Example: a message
     * of x "PROFIL: Yetki yok" y yields "Yetki yok", while a null message becomes an empty string
     * and so gets the generic text.
     */
    public static String getErrorMessage(Exception exception) {
        String s = "";
        String message = exception.getMessage();
        if (message != null) {
            s = message;
        }
        return StringUtils.contains(s, "PROFIL:", false) ? StringUtils.trim(StringUtils.substringBefore(StringUtils.substringAfter(s, "PROFIL:"), "\"")).toString() : "Yapılamadı. İnternet bağlantısını kontrol edin.";
    }

    /**
     * Calls the server function "f" with the given params, message and body; success goes to the
     * callback and failure to the section builder, both on the main thread, so either may touch
     * views.
     */
    public static final void sendRequest(String params, RequestCallback callback, SectionBuilder sectionBuilder, String message, JSONObject json)
    {
        Task2 task = FormHelpers.callFunction("f", params, message, json);
        task.addSuccessListener(MainExecutor.MAIN_THREAD, new ErrorListener(callback, (byte) 26));
        task.addFailureListener(MainExecutor.MAIN_THREAD, new ErrorHandler(sectionBuilder, (byte) 1));
    }

    static {
        documentLabels = MapFactory.linkedMapOf(new KeyValue("vergiLevhasi", "Vergi levhası"), new KeyValue("faaliyetBelgesi", "Faaliyet belgesi / ticaret sicil"), new KeyValue("imzaSirkuleri", "İmza sirküleri"), new KeyValue("yetkiliKimlik", "Yetkili kimlik (yeni çipli kimlik kartının ön yüzü)"));
    }

    /**
     * Each of these names refers to the same map instance as documentLabels, not a copy.
     */
    public static final LinkedHashMap DOCUMENT_NAMES = documentLabels;
    public static final LinkedHashMap FIELD_MAP = documentLabels;
    public static final LinkedHashMap PROFILE_FIELDS = documentLabels;
    public static final LinkedHashMap LABELS = documentLabels;
    public static final LinkedHashMap SECTIONS = documentLabels;
    public static final LinkedHashMap cache = documentLabels;

    /** A company profile field holding a list (the chosen values). */
    public final void saveSelection(String field, ArrayList values) {
        // The list is wrapped as a JSON array under the field name and sent as a one-field partial
        // update; a JSONException becomes an unchecked IllegalStateException, so callers need not
        // handle it.
        try {
            saveCompanyProfile(new JSONObject().put(field, new JSONArray(values)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setTitle("Profil");
        // Vertical (orientation 1) with extra bottom padding, and the same background as the
        // scroll view, so short content leaves no visible seam.
        LinearLayout kutu = new LinearLayout(this);
        kutu.setOrientation(1);
        kutu.setPadding(32, 32, 32, 48);
        kutu.setBackgroundColor(-723211);
        // Assigned before anything reads it; the null check below, and the one in every builder,
        // guards against use before this point.
        this.container = kutu;
        ScrollView kaydirma = new ScrollView(this);
        kaydirma.setBackgroundColor(-723211);
        LinearLayout kutu2 = this.container;
        if (kutu2 == null) {
            Checks.throwUninitialized("kutu");
            throw null;
        }
        kaydirma.addView(kutu2);
        this.setContentView(kaydirma);
        // Fills the container from cache or with a loading label, then starts the network
        // refreshes.
        this.loadProfile();
    }

    /**
     * Appends a bold (style 1) 17sp heading straight to the container; each section is titled by
     * calling this just before the matching addCard.
     */
    public final void addSectionTitle(String text) {
        ViewGroup container = this.container;
        if (container == null) {
            Checks.throwUninitialized("kutu");
            throw null;
        }
        TextView title = new TextView(this);
        title.setText(text);
        title.setTextSize(17.0f);
        title.setTypeface(null, 1);
        title.setPadding(8, 40, 0, 12);
        container.addView(title);
    }

    public final void showProfileCard() {
        ViewGroup kutu = this.container;
        if (kutu != null) {
            // Clearing first makes this a full redraw, so repeated calls after each refresh do not
            // stack duplicate sections.
            kutu.removeAllViews();
            LinearLayout kart = new LinearLayout(this);
            kart.setOrientation(0);
            kart.setGravity(16);
            kart.setPadding(32, 32, 32, 32);
            // The header uses a top-left to bottom-right gradient with rounded corners, with its
            // colors taken from ColorUtils for this activity.
            GradientDrawable arkaplan = new GradientDrawable(GradientDrawable.Orientation.TL_BR, ColorUtils.gradientColors(this));
            arkaplan.setCornerRadius(40.0f);
            kart.setBackground(arkaplan);
            ImageView fotoImg = new ImageView(this);
            LinearLayout.LayoutParams fotoLp = new LinearLayout.LayoutParams(170, 170);
            fotoLp.rightMargin = 32;
            fotoImg.setLayoutParams(fotoLp);
            fotoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GradientDrawable ph = new GradientDrawable();
            ph.setShape(GradientDrawable.OVAL);
            ph.setColor(872415231);
            fotoImg.setBackground(ph);
            // Clipping to the oval background's outline makes the photo render round.
            fotoImg.setClipToOutline(true);
            fotoImg.setImageResource(android.R.drawable.ic_menu_camera);
            // Tapping the photo is how it gets changed, as the hint text under the name tells the
            // user.
            fotoImg.setOnClickListener(new ClickListener(this, (byte) 22));
            kart.addView(fotoImg);
            // "gorseller" lists the image kinds the profile has; when it is missing, no photo is
            // loaded and the camera icon stays.
            JSONArray gorseller = profileJson.optJSONArray("gorseller");
            if (gorseller != null) {
                IntRange gr = IntRanges.until(0, gorseller.length());
                Iterator iterator = gr.iterator();
                // The photo is only loaded when the profile lists a "foto" image
                while (((IntIterator) iterator).hasMore) {
                    int i = ((IntIterator) iterator).nextInt();
                    if (Checks.areEqual(gorseller.optString(i), "foto")) {
                        String tel = profileJson.optString("tel");
                        JSONObject surumler = profileJson.optJSONObject("gorselSurumleri");
                        // The version comes from "gorselSurumleri.foto", or 0 when absent, and is
                        // passed with the cache key "kurye_<tel>_foto"; for example, tel "123"
                        // gives "kurye_123_foto".
                        long surum = surumler != null ? surumler.optLong("foto", 0L) : 0L;
                        CacheHelper.loadImage(this, FormHelpers.concat("kurye_", tel, "_foto"), surum, new PhoneSync(tel, (byte) 7), new UiTask(this, fotoImg, (byte) 0));
                        // Only the first "foto" entry matters, so the scan stops there.
                        break;
                    }
                }
            }
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(1);
            // Width 0 with weight 1 lets the text column take all the space left after the 170px
            // photo and its margin.
            column.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            TextView name = new TextView(this);
            String ad1 = profileJson.optString("adSoyad");
            // An empty name shows "Yönetici" instead.
            name.setText(ad1.length() == 0 ? "Yönetici" : ad1);
            name.setTextSize(22.0f);
            name.setTypeface(null, 1);
            name.setTextColor(-1);
            column.addView((View)name);
            TextView sub = new TextView(this);
            String kisiNo = profileJson.optString("kisiNo");
            kisiNo.getClass();
            // Empty strings become null so filterNotNull drops them. For example, kisiNo "42" with
            // an empty firmaAdi gives "Kişi No 42", both present give "Kişi No 42 · <firmaAdi>",
            // and neither gives an empty subtitle.
            final String nullIfEmpty = (kisiNo.length() > 0) ? kisiNo : null;
            kisiNo = (nullIfEmpty != null) ? ("Kişi No " + nullIfEmpty) : null;
            String firmaAdi = companyJson.optString("firmaAdi");
            firmaAdi.getClass();
            String nullIfEmpty2 = (firmaAdi.length() > 0) ? firmaAdi : null;
            sub.setText(ListUtils3.joinToString(ArrayLists.filterNotNull(new String[]{kisiNo, nullIfEmpty2}), " · ", null, 62));
            sub.setTextSize(14.0f);
            sub.setTextColor(-570425345);
            column.addView((View)sub);
            TextView dokun = new TextView(this);
            dokun.setText("Fotoğrafı değiştirmek için dokunun");
            dokun.setTextSize(12.0f);
            dokun.setTextColor(-1426063361);
            dokun.setPadding(0, 8, 0, 0);
            column.addView((View)dokun);
            kart.addView(column);
            ViewGroup kutu2 = this.container;
            if (kutu2 != null) {
                kutu2.addView(kart);
                // The personal section is always shown; the company and document sections follow
                // only when a company code is stored in preferences.
                this.addSectionTitle("Kişisel bilgiler");
                SectionBuilder kisiselSec = new SectionBuilder(this, (byte) 10);
                this.addCard((ActionFunction)kisiselSec);
                String firmaKodu = this.getCompanyCode();
                if (firmaKodu != null) {
                    this.addSectionTitle("Firma bilgileri");
                    SectionBuilder kutuSec = new SectionBuilder(this, (byte) 11);
                    this.addCard((ActionFunction)kutuSec);
                }
                if (this.getCompanyCode() != null) {
                    JSONArray adlarArr = companyJson.optJSONArray("belgeAdlari");
                    // The range is empty when "belgeAdlari" is missing, which is why the loop can
                    // read the array again without a null risk.
                    IntRange range = IntRanges.until(0, (adlarArr != null) ? adlarArr.length() : 0);
                    ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(range));
                    List belgeAdlari = list;
                    Iterator range2 = range.iterator();
                    while (((IntIterator) range2).hasMore) {
                        int index = ((IntIterator) range2).nextInt();
                        JSONArray a = companyJson.optJSONArray("belgeAdlari");
                        a.getClass();
                        list.add(a.optString(index));
                    }
                    // Without a list from the company profile, the default documents are expected
                    if (list.isEmpty()) {
                        // The default required list is the four documentLabels keys, in their
                        // declared order.
                        Set keys = documentLabels.keySet();
                        keys.getClass();
                        belgeAdlari = ListUtils3.toList(keys);
                    }
                    JSONArray belgelerArr = companyJson.optJSONArray("belgeler");
                    IntRange belgeRange = IntRanges.until(0, (belgelerArr != null) ? belgelerArr.length() : 0);
                    ArrayList belgeler = new ArrayList<>(CollectionUtils.sizeOrDefault(belgeRange));
                    Iterator belgeIterator = belgeRange.iterator();
                    while (((IntIterator) belgeIterator).hasMore) {
                        int index = ((IntIterator) belgeIterator).nextInt();
                        JSONArray b = companyJson.optJSONArray("belgeler");
                        b.getClass();
                        belgeler.add(b.optString(index));
                    }
                    // Uploaded names are compared as a set, so repeats in "belgeler" count once.
                    Set yuklenenler = ListUtils3.toSet(belgeler);
                    ArrayList eksikler = new ArrayList<>();
                    // Missing documents keep the order of the required list.
                    for (Object belgeAdi : belgeAdlari) {
                        if (!yuklenenler.contains((String) belgeAdi)) {
                            eksikler.add(belgeAdi);
                        }
                    }
                    // The title shows uploaded out of required; for example, 4 required with 1
                    // missing gives "Belgeler (3/4)".
                    this.addSectionTitle("Belgeler (" + (belgeAdlari.size() - eksikler.size()) + "/" + belgeAdlari.size() + ")");
                    // The card gets the full required list, the uploaded set and the missing list
                    // together.
                    SwitchTask2 belgeSec = new SwitchTask2(belgeAdlari, this, yuklenenler, eksikler);
                    this.addCard((ActionFunction)belgeSec);
                }

                // The appearance and devices sections are added for every profile, with or without
                // a company code.
                this.addSectionTitle("Görünüm");
                SectionBuilder gorunumSec = new SectionBuilder(this, (byte) 1);
                this.addCard((ActionFunction)gorunumSec);
                this.addSectionTitle("Cihazlarım");
                SectionBuilder cihazSec = new SectionBuilder(this, (byte) 2);
                this.addCard((ActionFunction)cihazSec);
            } else {
                Checks.throwUninitialized("kutu");
                throw null;
            }
        } else {
            Checks.throwUninitialized("kutu");
            throw null;
        }
    }

    /**
     * Shows a titled dialog with one text field prefilled with initialText. OR-ing in 1
     * (TYPE_CLASS_TEXT) keeps the field a text class, so passing 0 gives plain text. "Kaydet"
     * hands onSave and the field to its listener, and "Vazgeç" just dismisses.
     */
    public final void showEditDialog(int defaultInputMode, ActionFunction onSave, String title, String initialText) {
        EditText input = new EditText(this);
        input.setInputType(defaultInputMode | 1);
        input.setText(initialText);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        DialogParams mAlertParams = (DialogParams) dialogBuilder.params;
        mAlertParams.title = title;
        LinearLayout container = new LinearLayout(this);
        container.setPadding(56, 16, 56, 0);
        // The field spans the full width (-1, match_parent) inside the side padding.
        container.addView((View)input, new LinearLayout.LayoutParams(-1, -2));
        mAlertParams.view = container;
        dialogBuilder.setPositiveButton("Kaydet", new ProfileEditClickListener(onSave, input, (byte) 0));
        dialogBuilder.setNegativeButton("Vazgeç", null);
        dialogBuilder.show();
    }

    /**
     * Sends a partial company-profile update as {"firma": code, "veri": json} to
     * "firma_profili_kaydet", and the success callback receives the same json object. Without a
     * stored company code it returns quietly and sends no request.
     */
    public final void saveCompanyProfile(JSONObject json) throws JSONException {
        String firmaKodu = this.getCompanyCode();
        if (firmaKodu == null) {
            return;
        }
        JSONObject jsonobject = new JSONObject().put("firma", firmaKodu).put("veri", json);
        jsonobject.getClass();
        Task2 task2 = ApiClient2.call("firma_profili_kaydet", jsonobject);
        task2.addSuccessListener(MainExecutor.MAIN_THREAD, new ActionCallback3(this, json, (byte) 15));
        task2.addFailureCallback(new ProfilActionCallback(this, (byte) 7));
    }

    /**
     * Reads the company code saved under "firmaKodu" in the private "patron" preferences; null
     * means no company, which hides the company and document sections and stops company saves.
     */
    public final String getCompanyCode() {
        return getSharedPreferences("patron", 0).getString("firmaKodu", null);
    }

    /**
     * Builds a white card with rounded corners and lets content fill it through apply2 before the
     * card is attached; it is then appended with a 16px bottom gap.
     */
    public final void addCard(ActionFunction content) {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = AppUtils.createPaddedDrawable(card, 32, 24, 32, 24);
        background.setCornerRadius(32.0F);
        background.setColor(-1);
        card.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = 16;
        card.setLayoutParams(params);
        content.apply2(card);
        ViewGroup container = this.container;
        if (container != null) {
            container.addView(card);
        } else {
            Checks.throwUninitialized("kutu");
            throw null;
        }
    }

    /**
     * Appends one label/value row to a card. The chevron and click handler appear only when task
     * is non-null, so read-only rows do nothing on tap; the hint line appears only when hint is
     * non-null.
     */
    public final void addInfoRow(LinearLayout container, String label, String value, String hint, Task task) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, 18, 0, 18);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        labelView.setTextSize(13.0f);
        labelView.setTextColor(-9735552);
        row.addView(labelView);
        LinearLayout valueLine = new LinearLayout(this);
        valueLine.setOrientation(LinearLayout.HORIZONTAL);
        valueLine.setGravity(16);
        TextView valueView = new TextView(this);
        valueView.setText(value);
        valueView.setTextSize(16.0f);
        valueView.setTextColor(-15656921);
        valueView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        valueLine.addView(valueView);
        if (task != null) {
            TextView arrow = new TextView(this);
            arrow.setText("›");
            arrow.setTextSize(22.0f);
            arrow.setTextColor(-9735552);
            valueLine.addView(arrow);
        }
        row.addView(valueLine);
        if (hint != null) {
            TextView hintView = new TextView(this);
            hintView.setText(hint);
            hintView.setTextSize(12.0f);
            hintView.setTextColor(-9735552);
            hintView.setPadding(0, 4, 0, 0);
            row.addView(hintView);
        }
        if (task != null) {
            row.setOnClickListener(new ClickDispatcher(task, (byte) 13));
        }
        // A 2px divider goes before every row that is not the container's first child, so a card
        // with three rows gets two dividers.
        if (container.getChildCount() > 0) {
            View divider = new View(this);
            divider.setBackgroundColor(-1710101);
            divider.setLayoutParams(new LinearLayout.LayoutParams(-1, 2));
            container.addView(divider);
        }
        container.addView(row);
    }

    /**
     * Lists the company devices in a dialog, one text line each, followed by a final "+ Şirket
     * cihazı ekle" entry. Line i is built from device i, so tap positions below devices.size()
     * match devices and the last position is the add entry.
     */
    public final void showDevices(String params, ArrayList devices) {
        RequestCallback requestCallback = new RequestCallback(this, params, (byte) 1);
        SectionBuilder sectionBuilder = new SectionBuilder(this, (byte) 9);
        ArrayList items = new ArrayList<>(CollectionUtils.sizeOrDefault((Iterable) devices));
        Iterator iterator = devices.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            Map device = (Map) item;
            String tur;
            // Any kind other than "depo", including a missing one, is shown as "sipariş".
            if (Checks.areEqual(device.get("tur"), "depo")) {
                tur = "depo";
            } else {
                tur = "sipariş";
            }

            StringBuilder details = new StringBuilder();
            // Only an explicit false marks the device; a missing "aktif" or "anonim" adds nothing.
            if (Checks.areEqual(device.get("aktif"), false)) {
                details.append(" · KAPALI");
            }

            String part;
            if (Checks.areEqual(device.get("anonim"), false)) {
                part = " · anonim kapalı";
                details.append(part);
            }

            Object sonKullanici = device.get("sonKullanici");
            // The last user is shown when known; otherwise "kimse girmedi" appears only if a
            // device is bound.
            if (sonKullanici != null) {
                part = " · çalışan: " + sonKullanici;
                details.append(part);
            } else if (device.get("cihazAdi") != null) {
                part = " · kimse girmedi";
                details.append(part);
            }

            Object cihazAdi = device.get("cihazAdi");
            if (cihazAdi != null) {
                part = "\nBağlı: " + cihazAdi;
            } else {
                part = "\nHenüz cihaz bağlanmadı";
            }

            details.append(part);
            Object kod = device.get("kod");
            if (kod != null) {
                // A pending pairing code is shown together with its "(10 dk)" note.
                part = " · kod: " + kod + " (10 dk)";
                details.append(part);
            }

            String detailText = details.toString();
            // Example: {ad:"Kasa", tur:"depo", aktif:false, cihazAdi:"T1"} gives "Kasa (depo) ·
            // KAPALI · kimse girmedi\nBağlı: T1".
            part = device.get("ad") + " (" + tur + ")" + detailText;
            items.add(part);
        }

        ArrayList options = ListUtils3.plus((Iterable<String>)items, "+ Şirket cihazı ekle");
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        ((DialogParams) dialogBuilder.params).title = "Şirket cihazları";
        // The listener receives the raw devices list, params and both callbacks so it can act on
        // the chosen position.
        dialogBuilder.setItems((CharSequence[]) options.toArray(new String[0]), new ActionClickListener(devices, this, params, sectionBuilder, requestCallback, (byte) 7));
        dialogBuilder.setNegativeButton("Kapat", null);
        dialogBuilder.show();
    }

    public final void loadProfile() {
        String firmaKodu = this.getCompanyCode();
        JSONObject profil = CacheHelper.readJson(this, "kurye_profilim");
        JSONObject firma = null;
        if (firmaKodu != null) {
            firma = CacheHelper.readJson(this, "firma_profili_" + firmaKodu);
        }

        // A cached company profile is applied only together with a cached personal one; without
        // the personal cache, the screen shows just "Yükleniyor..." until the fetch returns.
        if (profil != null) {
            this.profileJson = profil;
            if (firma != null) {
                this.companyJson = firma;
            }

            this.showProfileCard();
        } else {
            ViewGroup kutu = this.container;
            if (kutu == null) {
                Checks.throwUninitialized("kutu");
                throw null;
            }

            kutu.removeAllViews();
            ViewGroup kutu2 = this.container;
            if (kutu2 == null) {
                Checks.throwUninitialized("kutu");
                throw null;
            }

            TextView yukleniyor = new TextView(this);
            yukleniyor.setText("Yükleniyor...");
            yukleniyor.setTextSize(12.0F);
            yukleniyor.setTextColor(-9735552);
            yukleniyor.setPadding(0, 8, 0, 8);
            kutu2.addView(yukleniyor);
        }

        // The fetch always runs, even after a cache hit, and its callback gets the cached profil,
        // which is null on a cache miss.
        CacheHelper.fetch(this, "kurye_profilim", "kurye_profilim", null, new SectionBuilder(this, (byte) 0), new ActivityCallback2(this, profil, (byte) 29));
        if (firmaKodu != null) {
            // The company refresh runs only with a stored company code and is keyed per company as
            // "firma_profili_<code>".
            CacheHelper.fetch(this, "firma_profili_" + firmaKodu, "firma_profili", firmaKodu, new SectionBuilder(this, (byte) 3), new RowFormatter((byte) 20));
        }
    }
}
