/*
 * Builds the courier profile screen in code: a hero card with photo, name and contact, followed by
 * headed cards for job types, personal data, vehicle and licence, emergency contact, payment,
 * business details, documents, company ratings, devices and account actions. onCreate puts a
 * loading placeholder into the scrollable container kutu and calls loadProfile, which shows a
 * cached profile at once when one exists and also requests a fresh copy through CacheHelper.
 * render rebuilds every view from the shared profile JSON, so it can be called again whenever that
 * object changes. Editors are shown with showEditDialog and saved with saveProfile, while company
 * ratings are fetched on their own into firmaKutusu.
 */
package com.ixnolia.kurye;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IntRanges;
import unnamed.DialogHelper;
import unnamed.ListFactory;
import unnamed.ContentPickContract;
import unnamed.IntIterator;
import unnamed.ActionRunnable;
import unnamed.ClickAction;
import unnamed.StringReplacer;
import unnamed.ActivityLauncher;
import unnamed.KeyValue;
import unnamed.DialogParams;
import unnamed.DateSelectListener;
import unnamed.AppUtils;
import unnamed.ColorUtils;
import unnamed.ClickListener;
import unnamed.Checks;
import unnamed.DialogBuilder;
import unnamed.ButtonClickHandler;
import unnamed.ActionFunction;
import unnamed.CacheHelper;
import unnamed.DialogButtonListener;
import unnamed.ImageVersionListener;
import unnamed.ImageViewBinder;
import unnamed.ActionCallback3;
import unnamed.VehicleType;
import unnamed.ActionListener;
import unnamed.Adapter;
import unnamed.BaseActivity2;
import unnamed.JobTypeManager;
import unnamed.StringUtils;
import unnamed.MainExecutor;
import unnamed.ActionListener3;
import unnamed.ApiClient2;
import unnamed.SaveListener;
import unnamed.DispatchingClickListener;
import unnamed.Task;
import unnamed.ApiCallback;
import unnamed.UiTask;
import unnamed.Task2;
import unnamed.ListUtils3;

/**
 * Kurye profili — bölüm başlıklı kartlar; her alan bir satır, dokununca
 * düzenleme penceresiyle değiştirilir.
 */
public final class ProfilActivity extends BaseActivity2 {

    /**
     * Latest profile JSON that every row reads. It starts empty, so a render before any load shows
     * the defaults, such as "Kurye" for the name.
     */
    public JSONObject profile = new JSONObject();
    /**
     * Vertical container inside the ScrollView. render clears it and adds every header and card to
     * it, so it must be set in onCreate before any load or render runs.
     */
    public LinearLayout kutu;
    /**
     * Holder for the company rating cards. render creates a new one on each pass, and
     * renderCompanyRatings fills whichever holder is current.
     */
    public LinearLayout firmaKutusu;

    /**
     * Day.month.year format with a Turkish locale, used to show the licence expiry date in the
     * vehicle dialog.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr"));
    public String pendingName;
    /**
     * Document types as key and label pairs: "src" for the SRC certificate and "ikametgah" for
     * proof of residence.
     */
    public static final List DOCUMENT_TYPES = ListFactory.listOf(new KeyValue[]{
        new KeyValue("src", "SRC belgesi"), new KeyValue("ikametgah", "İkametgah")});
    // The same list under the names the screen's handlers read when they first touch the class.
    public static final List cachedItems = DOCUMENT_TYPES, initList = DOCUMENT_TYPES, OPTIONS = DOCUMENT_TYPES, FIELDS = DOCUMENT_TYPES;

    /**
     * Launcher for picking content. It is registered while the activity is constructed, because
     * androidx activity-result registration has to happen before the activity reaches the STARTED
     * state.
     */
    public final ActivityLauncher imagePicker;

    public ProfilActivity() {
        ContentPickContract contract = new ContentPickContract((byte) 0);
        // The registration is done in the constructor rather than when the avatar is tapped, which
        // would be too late for the activity-result API.
        imagePicker = registerForActivityResult(new ApiCallback(this, (byte) 2), contract);
    }

    /**
     * Turns a failed call into a message for the user. Server errors that carry a "PROFIL:" marker
     * are cut down to the text after it. Every other error, including one with no message, gets
     * the generic connection hint.
     */
    public static String errorMessage(Exception e) {
        String m = e.getMessage() != null ? e.getMessage() : "";
        // For a message such as `... PROFIL: Plaka geçersiz"}`, the text after the marker is cut
        // at the next double quote and trimmed, giving "Plaka geçersiz".
        if (StringUtils.contains(m, "PROFIL:", false))
            return StringUtils.trim(StringUtils.substringBefore(StringUtils.substringAfter(m, "PROFIL:"), "\"")).toString();
        return "Yapılamadı. İnternet bağlantısını kontrol edin.";
    }

    // Bitiş tarihi geçmişse ya da 30 gün içindeyse uyarı metni, değilse null döner.
    public static String expiryWarning(long expiresAt) {
        // Whole days left, using integer division that truncates toward zero. For example, 10.9
        // days gives 10, and 12 hours in the past gives 0, not -1.
        long daysLeft = (expiresAt - System.currentTimeMillis()) / 86400000L;
        // Only a gap of at least one full day in the past makes the division negative, and that is
        // what picks the expired message.
        if (daysLeft < 0L) {
            return "⚠ Süresi dolmuş, yenileyin.";
        }
        // Values from 0 to 30 produce the countdown, for example 7 gives "⚠ 7 gün içinde
        // doluyor.". Both messages start with ⚠, and addRow uses that prefix to colour them red.
        if (daysLeft <= 30L) {
            return "⚠ " + daysLeft + " gün içinde doluyor.";
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 48);
        root.setBackgroundColor(0xFFF4F6F5);
        // kutu points at this root for the life of the activity. Any rebuild only clears its
        // children.
        kutu = root;
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(0xFFF4F6F5);
        scroll.addView(kutu);
        setContentView(scroll);
        setTitle("Profil");

        // Gives kutu exactly one child. loadProfile uses this child count to tell whether anything
        // real has been drawn yet.
        kutu.addView(createText("Yükleniyor..."));
        loadProfile();
    }

    // ── veri yükle ────────────────────────────────────────────────────────────

    public final void loadProfile() {
        // Reads the last cached copy of the profile under the "kurye_profilim" key, so the screen
        // can show content before the network answers.
        JSONObject cached = CacheHelper.readCachedJson(this, "kurye_profilim");
        // Shows the cached profile only while kutu still holds just the placeholder. A later call,
        // after a full render, does not overwrite the visible profile with cached data.
        if (cached != null && kutu.getChildCount() <= 1) {
            profile = cached;
            render();
        }
        // Requests the profile summary whatever the cache held. The cached object is handed to the
        // UiTask so the response handler can work with it.
        CacheHelper.postProfileSummary(this, "kurye_profilim", "kurye_profilim", null,
            new ActionListener3(this, (byte) 6),
            new UiTask(this, cached, (byte) 2));
    }

    // ── çizim ─────────────────────────────────────────────────────────────────

    public final void render() {
        // Each render starts from an empty container, so calling it repeatedly does not pile up
        // duplicate sections.
        kutu.removeAllViews();

        // Profil kartı — foto + ad + iletişim
        LinearLayout hero = new LinearLayout(this);
        hero.setOrientation(LinearLayout.HORIZONTAL);
        hero.setGravity(Gravity.CENTER_VERTICAL);
        hero.setPadding(32, 32, 32, 32);
        GradientDrawable heroBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
            ColorUtils.gradientColors(this));
        heroBg.setCornerRadius(40);
        hero.setBackground(heroBg);

        ImageView avatar = new ImageView(this);
        LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(170, 170);
        avatarLp.rightMargin = 32;
        avatar.setLayoutParams(avatarLp);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(0x33FFFFFF);
        avatar.setBackground(ring);
        avatar.setClipToOutline(true);
        // The camera icon is the default. It is replaced only when the profile lists a "foto"
        // image, checked just below.
        avatar.setImageResource(android.R.drawable.ic_menu_camera);
        avatar.setOnClickListener(new ClickListener(this, (byte) 21));
        hero.addView(avatar);
        // hasImage scans the profile's "gorseller" names. loadImage then fetches by name and
        // version and hands the result to a binder holding this avatar.
        if (hasImage("foto"))
            loadImage(new ImageViewBinder(avatar, (byte) 2), "foto");

        LinearLayout heroInfo = new LinearLayout(this);
        heroInfo.setOrientation(LinearLayout.VERTICAL);
        heroInfo.setLayoutParams(new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView ad = new TextView(this);
        String adSoyad = profile.optString("adSoyad");
        // An empty or missing "adSoyad" falls back to the label "Kurye".
        ad.setText(adSoyad.length() == 0 ? "Kurye" : adSoyad);
        ad.setTextSize(22);
        ad.setTypeface(null, Typeface.BOLD);
        ad.setTextColor(0xFFFFFFFF);
        heroInfo.addView(ad);
        String kisiNo = profile.optString("kisiNo");
        TextView sub = new TextView(this);
        // An empty courier number counts as absent, so the subtitle does not show a bare "Kurye No
        // " prefix.
        if (kisiNo.length() <= 0) {
            kisiNo = null;
        }
        String kisiNoText = kisiNo != null ? "Kurye No ".concat(kisiNo) : null;
        String telefon = profile.optString("telefon");
        // Blank values become null here and are filtered out below. For example, number "12" with
        // phone "555" gives "Kurye No 12 · 555", and a profile with only a phone gives just the
        // phone.
        List parts = ListFactory.listOf(new String[]{kisiNoText, telefon.length() <= 0 ? null : telefon});
        ArrayList nonEmpty = new ArrayList<>();
        for (Object part : parts) {
            if (part != null) {
                nonEmpty.add(part);
            }
        }
        sub.setText(ListUtils3.joinToString(nonEmpty, " · ", null, 62));
        sub.setTextSize(14);
        sub.setTextColor(0xDDFFFFFF);
        heroInfo.addView(sub);
        TextView hint = new TextView(this);
        hint.setText("Fotoğrafı değiştirmek için dokunun");
        hint.setTextSize(12);
        hint.setTextColor(0xAAFFFFFF);
        hint.setPadding(0, 8, 0, 0);
        heroInfo.addView(hint);
        hero.addView(heroInfo);
        kutu.addView(hero);

        // İş türleri
        addHeader("İş türlerim");
        ViewGroup jtCard = createCard();
        kutu.addView(jtCard);
        // Placeholder for the job types card. Both callbacks passed to loadJobTypes receive this
        // same card, so either one can replace the placeholder.
        jtCard.addView(createText("Yükleniyor..."));
        Map jobTypeCache = JobTypeManager.cache;
        JobTypeManager.loadJobTypes(this,
            new ActionCallback3(this, jtCard, (byte) 14),
            new ActionRunnable(this, jtCard, (byte) 19));

        // Bölüm kartları
        addHeader("Kişisel bilgiler");
        // Each section card is filled by the listener passed to addCard. addCard creates the card,
        // lets the listener add rows to it, and only then attaches it to kutu.
        addCard(new ActionListener3(this, (byte) 18));
        addHeader("Araç ve ehliyet");
        addCard(new ActionListener3(this, (byte) 19));
        addHeader("Acil durum kişisi");
        addCard(new ActionListener3(this, (byte) 20));
        addHeader("Ödeme bilgisi");
        addCard(new ActionListener3(this, (byte) 21));
        addHeader("Esnaf (firma) bilgileri");
        addCard(new ActionListener3(this, (byte) 22));
        addHeader("Belgeler");
        addCard(new ActionListener3(this, (byte) 0));
        addHeader("Firma puanlarım");
        LinearLayout ratingsBox = new LinearLayout(this);
        ratingsBox.setOrientation(LinearLayout.VERTICAL);
        firmaKutusu = ratingsBox;
        kutu.addView(ratingsBox);

        // firmaKutusu was created empty just above. It gets its loading text before the ratings
        // call starts, so the placeholder is in place when the call finishes.
        firmaKutusu.removeAllViews();
        firmaKutusu.addView(createText("Yükleniyor..."));
        // Fetches the courier's company ratings with an empty request. Success is delivered on
        // MainExecutor, but the failure listener is added without an executor.
        Task2 ratingsTask = ApiClient2.call("kurye_degerlendirmelerim", new JSONObject());
        ratingsTask.addOnSuccessListener(MainExecutor.EXECUTOR, new ApiCallback(this, (byte) 0));
        ratingsTask.addOnFailureListener(new ApiCallback(this, (byte) 1));

        addHeader("Cihazlarım");
        addCard(new ActionListener3(this, (byte) 1));

        addHeader("Hesap");
        LinearLayout acct = createCard();
        addRow(acct, "Gizlilik ve KVKK aydınlatma metni", "Oku", null, new ActionListener3(this, (byte) 13));
        // The account deletion row passes the retention notice as its warning text. It has no ⚠
        // prefix, so addRow shows it in grey.
        addRow(acct, "Hesabımı sil", "Sil",
            "Hesabınız ve kişisel bilgileriniz hemen silinir. Mesai, paket ve hakediş kayıtları yasal süre (10 yıl) saklanır.",
            new ActionListener3(this, (byte) 14));
        kutu.addView(acct);
    }

    public final void addHeader(String text) {
        TextView header = new TextView(this);
        header.setText(text);
        header.setTextSize(17);
        header.setTypeface(null, Typeface.BOLD);
        header.setPadding(8, 40, 0, 12);
        kutu.addView(header);
    }

    /**
     * Returns a rounded white card that fills the width and has a bottom margin. The caller
     * decides where to attach it, which lets addCard fill it before it goes into kutu.
     */
    public final LinearLayout createCard() {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable cardBg = AppUtils.createPaddedDrawable(card, 32, 24, 32, 24);
        cardBg.setCornerRadius(32);
        cardBg.setColor(0xFFFFFFFF);
        card.setBackground(cardBg);
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(-1, -2);
        cardLp.bottomMargin = 16;
        card.setLayoutParams(cardLp);
        return card;
    }

    /**
     * Fills the card before adding it, so the card enters the layout with all its rows already in
     * place.
     */
    public final void addCard(ActionFunction fill) {
        LinearLayout card = createCard();
        fill.invoke(card);
        kutu.addView(card);
    }

    /**
     * Adds one tappable label and value row to the card and returns the value view. The same view
     * is handed to the click listener together with onEdit, so an editor can refresh the shown
     * value without a full render.
     */
    public final TextView addRow(LinearLayout card, String label, String value, String warning,
                                 ActionFunction onEdit) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, 18, 0, 18);
        TextView l = new TextView(this);
        l.setText(label);
        l.setTextSize(13);
        l.setTextColor(0xFF6B7280);
        row.addView(l);
        TextView v = new TextView(this);
        v.setText(value);
        v.setTextSize(16);
        v.setTextColor(0xFF111827);
        LinearLayout line = new LinearLayout(this);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        v.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
        line.addView(v);
        TextView arrow = new TextView(this);
        arrow.setText("\u203A");
        arrow.setTextSize(22);
        arrow.setTextColor(0xFF6B7280);
        line.addView(arrow);
        row.addView(line);
        if (warning != null) {
            TextView wv = new TextView(this);
            wv.setText(warning);
            wv.setTextSize(12);
            // Warnings that start with ⚠, as returned by expiryWarning, are shown in red. Any
            // other note is grey.
            wv.setTextColor(StringReplacer.startsWith(warning, "\u26a0", false) ? 0xFFB91C1C : 0xFF6B7280);
            wv.setPadding(0, 4, 0, 0);
            row.addView(wv);
        }
        row.setOnClickListener(new ActionListener(onEdit, v, (byte) 10));
        // A divider goes in only when the card already has a child, so the first row has no line
        // above it and each later row has one.
        if (card.getChildCount() > 0) {
            View sep = new View(this);
            sep.setBackgroundColor(0xFFE5E7EB);
            sep.setLayoutParams(new LinearLayout.LayoutParams(-1, 2));
            card.addView(sep);
        }
        card.addView(row);
        return v;
    }

    // ── bölüm düzenleyiciler ──────────────────────────────────────────────────

    public final void saveProfile(JSONObject fields, ActionRunnable onSaved) throws JSONException {
        // Wraps the changed fields under "veri" for "kurye_profil_kaydet". onSaved reaches the
        // success listener, and failures go to a separate ApiCallback.
        JSONObject request = new JSONObject().put("veri", fields);
        Task2 task = ApiClient2.call("kurye_profil_kaydet", request);
        task.addOnSuccessListener(MainExecutor.EXECUTOR, new ActionCallback3(this, onSaved, (byte) 16));
        task.addOnFailureListener(new ApiCallback(this, (byte) 10));
    }

    public final void pickDate(Long initial, ActionFunction onPicked) {
        Calendar calendar = Calendar.getInstance();
        if (initial != null) {
            // A stored zero or negative time counts as "not set", so the picker opens on today
            // instead of a date near 1970.
            if (initial.longValue() <= 0L) {
                initial = null;
            }
            if (initial != null) {
                calendar.setTimeInMillis(initial.longValue());
            }
        }
        // Calendar months are zero-based, and DatePickerDialog expects the same, so the values are
        // passed through unchanged.
        new DatePickerDialog(this, new DateSelectListener(onPicked, (byte) 1),
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public final void showVehicleDialog() {
        // Missing vehicle data is replaced by an empty object, so every optString below returns ""
        // and every spinner falls back to "Seçilmedi".
        JSONObject arac = profile.optJSONObject("arac");
        if (arac == null) {
            arac = new JSONObject();
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        TextView turLabel = new TextView(this);
        turLabel.setText("Araç türü");
        turLabel.setTextSize(13);
        turLabel.setTextColor(0xFF6B7280);
        turLabel.setPadding(0, 16, 0, 0);
        form.addView(turLabel);
        Collection noneOption = (Collection) ListFactory.listOfOne("Seçilmedi");
        VehicleType[] types = VehicleType.values();
        ArrayList typeLabels = new ArrayList<>(types.length);
        for (VehicleType type : types) {
            typeLabels.add(type.label);
        }
        // "Seçilmedi" sits at position 0, which shifts every vehicle type one place down in the
        // spinner.
        ArrayList turOptions = ListUtils3.plus(noneOption, typeLabels);
        Spinner turSpinner = new Spinner(this);
        turSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, turOptions));
        VehicleType[] allTypes = VehicleType.values();
        int selected = -1;
        for (int i = 0; i < allTypes.length; i++) {
            if (allTypes[i].key.equals(arac.optString("tur"))) {
                selected = i;
                break;
            }
        }
        // The +1 undoes that shift. For example, a stored type matching index 2 selects position
        // 3, and no match (-1) selects position 0, "Seçilmedi".
        turSpinner.setSelection(selected + 1);
        form.addView(turSpinner);
        EditText plaka = createEditText(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, "Plaka (ör. 34ABC123)",
            arac.optString("plaka"));
        form.addView(plaka);
        TextView sinifLabel = new TextView(this);
        sinifLabel.setText("Ehliyet sınıfı");
        sinifLabel.setTextSize(13);
        sinifLabel.setTextColor(0xFF6B7280);
        sinifLabel.setPadding(0, 16, 0, 0);
        form.addView(sinifLabel);
        List sinifOptions = ListFactory.listOf(new String[]{"Seçilmedi", "M", "A1", "A2", "A", "B1", "B", "BE", "C1", "C", "CE"});
        Spinner sinifSpinner = new Spinner(this);
        sinifSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sinifOptions));
        // A missing or unknown licence class gives -1, which is mapped to position 0.
        int sinifIndex = sinifOptions.indexOf(arac.optString("ehliyetSinifi"));
        sinifSpinner.setSelection(sinifIndex < 0 ? 0 : sinifIndex);
        form.addView(sinifSpinner);
        // The capacity field is filled only when the key exists, so an unset capacity shows as
        // empty instead of "0".
        EditText kapasite = createEditText(InputType.TYPE_CLASS_NUMBER, "Taşıma kapasitesi kg (kamyonet / kamyon)",
            arac.has("kapasiteKg") ? String.valueOf(arac.optInt("kapasiteKg")) : "");
        form.addView(kapasite);
        // Mutable holder for the chosen expiry date. The date button's handler and the
        // SaveListener both get this same holder, so a date picked after the dialog opens is the
        // one that gets saved.
        Adapter expiry = new Adapter();
        expiry.value = arac.has("ehliyetBitis") ? Long.valueOf(arac.optLong("ehliyetBitis")) : null;
        Button expiryButton = new Button(this);
        StringBuilder expiryText = new StringBuilder("Ehliyet geçerlilik: ");
        Long expiryValue = (Long) expiry.value;
        String formatted;
        // Shows "seçilmedi" both when no date is stored and when formatting returns null.
        if (expiryValue == null || (formatted = AppUtils.formatDate(expiryValue.longValue(), dateFormat)) == null) {
            formatted = "seçilmedi";
        }
        expiryButton.setText(expiryText.append(formatted).toString());
        expiryButton.setOnClickListener(new ButtonClickHandler(this, expiry, expiryButton, (byte) 0));
        form.addView(expiryButton);
        // This dialog has no delete action. The SaveListener receives the widgets and the option
        // list so it can read the selections when Kaydet is pressed.
        showEditDialog("Araç ve ehliyet", form, null,
            new SaveListener(turSpinner, plaka, sinifSpinner, sinifOptions, expiry, kapasite, this));
    }

    /**
     * Replaces the rating holder's contents with one card per company, or a single message when
     * the list is empty.
     */
    public final void renderCompanyRatings(JSONArray ratings) {
        try {
            firmaKutusu.removeAllViews();
            if (ratings.length() == 0) {
                firmaKutusu.addView(createText("Henüz bir firmada çalışmıyorsunuz."));
                return;
            }
            firmaKutusu.addView(createText("Çalıştığınız firmaya 1-5 yıldız ve yorum verebilirsiniz. Firma kimin verdiğini görmez."));

            int count = ratings.length();
            for (int i = 0; i < count; i++) {
                JSONObject item = ratings.getJSONObject(i);
                String kod = item.optString("kod");
                String firmaAdi = item.optString("ad");
                // Companies without a name are shown by their code.
                if (firmaAdi.length() == 0) firmaAdi = kod;
                // A score of 0, or a missing score, means the courier has not rated this company
                // yet.
                int puan = item.optInt("yildiz", 0);
                ViewGroup card = createCard();
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                TextView ad = new TextView(this);
                ad.setText(firmaAdi);
                ad.setTextSize(16);
                ad.setTypeface(null, Typeface.BOLD);
                ad.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
                row.addView(ad);
                TextView durum = new TextView(this);
                durum.setText(item.optBoolean("calisiyor") ? "Çalışıyorum" : "Ayrıldım");
                durum.setTextSize(12);
                durum.setTextColor(0xFF6B7280);
                row.addView(durum);
                card.addView(row);

                if (puan > 0) {
                    TextView yld = new TextView(this);
                    // Filled and empty stars always add up to five. For example, a score of 3
                    // gives "★★★☆☆".
                    yld.setText(StringReplacer.repeat(puan, "★") + StringReplacer.repeat(5 - puan, "☆"));
                    yld.setTextSize(20);
                    yld.setTextColor(0xFFF59E0B);
                    yld.setPadding(0, 6, 0, 0);
                    card.addView(yld);
                    String yorum = item.optString("yorum");
                    if (yorum.length() <= 0) {
                        yorum = null;
                    }
                    if (yorum != null) {
                        TextView yr = new TextView(this);
                        yr.setText("“" + yorum + "”");
                        yr.setTextSize(14);
                        yr.setPadding(0, 4, 0, 0);
                        card.addView(yr);
                    }
                }

                LinearLayout actions = new LinearLayout(this);
                actions.setOrientation(LinearLayout.HORIZONTAL);
                actions.setPadding(0, 12, 0, 0);
                // Edit/rate button shows when a rating exists or the courier still works there. A
                // former company with no rating gets no buttons. Delete appears only when a rating
                // exists.
                if (puan > 0 || item.optBoolean("calisiyor")) {
                    Button btn = new Button(this);
                    btn.setText(puan > 0 ? "Düzelt" : "Puan ver");
                    btn.setOnClickListener(new ClickAction(this, kod, firmaAdi, puan, item));
                    actions.addView(btn);
                }
                if (puan > 0) {
                    Button del = new Button(this);
                    del.setText("Sil");
                    del.setOnClickListener(new DispatchingClickListener(this, firmaAdi, kod, (byte) 29));
                    actions.addView(del);
                }
                card.addView(actions);
                firmaKutusu.addView(card);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Puts the content view in a padded wrapper inside a styled dialog. Kaydet runs onSave, Vazgeç
     * only closes the dialog, and Sil is added only when onDelete is not null.
     */
    public final void showEditDialog(String title, View content, Task onDelete, Task onSave) {
        LinearLayout wrapper = new LinearLayout(this);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setPadding(56, 16, 56, 0);
        wrapper.addView(content);

        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = title;
        params.view = wrapper;
        builder.setPositiveButton("Kaydet", new DialogButtonListener(onSave, (byte) 11));
        builder.setNegativeButton("Vazgeç", null);
        if (onDelete != null) {
            builder.setNeutralButton("Sil", new DialogButtonListener(onDelete, (byte) 12));
        }
        Dialog createdDialog = builder.create();
        DialogHelper dialogHelper = DialogHelper.INSTANCE;
        // The style is applied to the created dialog before show.
        DialogHelper.applyStyle(this, createdDialog);
        createdDialog.show();
    }

    public final EditText createEditText(int inputType, String hint, String value) {
        EditText et = new EditText(this);
        et.setHint(hint);
        // A flags-only type has no input class, so TYPE_CLASS_TEXT is added. For example,
        // CAP_CHARACTERS 0x1000 becomes 0x1001, while TYPE_CLASS_NUMBER (2) is kept as it is.
        et.setInputType((inputType & InputType.TYPE_MASK_CLASS) != 0 ? inputType : InputType.TYPE_CLASS_TEXT | inputType);
        et.setText(value);
        return et;
    }

    // ── ortak ─────────────────────────────────────────────────────────────────

    public final TextView createText(String text) {
        TextView info = new TextView(this);
        info.setText(text);
        info.setTextSize(12);
        info.setTextColor(0xFF6B7280);
        info.setPadding(0, 8, 0, 8);
        return info;
    }

    /**
     * Returns only the digits of the phone number stored in the "hesap_kurye" preferences. For
     * example, "+1 (23) 45" gives "12345", and a missing value gives "".
     */
    public final String getPhoneDigits() {
        SharedPreferences prefs = getSharedPreferences("hesap_kurye", 0);
        CharSequence phone = "";
        CharSequence stored = prefs.getString("telefon", "");
        if (stored != null) {
            phone = stored;
        }
        StringBuilder digits = new StringBuilder();
        int length = phone.length();
        for (int i = 0; i < length; i++) {
            char c = phone.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * Calls "kurye_gorsel_kaydet" with the image name. Each outcome goes to its own ApiCallback.
     */
    public final void uploadImage(String isim) {
        try {
            JSONObject req = new JSONObject().put("ad", isim).put("gorsel", "");
            Task2 task = ApiClient2.call("kurye_gorsel_kaydet", req);
            task.addOnSuccessListener(MainExecutor.EXECUTOR, new ApiCallback(this, (byte) 6));
            task.addOnFailureListener(new ApiCallback(this, (byte) 7));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reports whether the profile's "gorseller" array contains this exact name. A missing or empty
     * array gives false.
     */
    public final boolean hasImage(String ad) {
        JSONArray list = profile.optJSONArray("gorseller");
        if (list == null) return false;
        Iterable indices = IntRanges.range(0, list.length());
        if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
            return false;
        }
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            if (Checks.areEqual(list.optString(((IntIterator) iterator).nextInt()), ad)) return true;
        }
        return false;
    }

    /**
     * The version comes from "gorselSurumleri" and defaults to 0 when the map or the name is
     * missing. The cache key combines the stored phone digits with the image name, so cached
     * images are kept apart for each phone number.
     */
    public final void loadImage(ActionFunction onLoaded, String isim) {
        JSONObject versions = profile.optJSONObject("gorselSurumleri");
        long v = versions != null ? versions.optLong(isim, 0L) : 0L;
        CacheHelper.loadOrFetch(this, "kurye_" + getPhoneDigits() + "_" + isim, v,
            new ImageVersionListener(this, isim, (byte) 0),
            new UiTask(this, onLoaded, (byte) 5));
    }

    // İşaretli istisnaları sarmadan olduğu gibi yeniden fırlatır.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original exception is thrown
        // unchanged. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(t)".
        throw (T) thrown;
    }

}
