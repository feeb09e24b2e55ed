package com.ixnolia.kurye;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.ActionFunction;
import unnamed.ActivityCallback3;
import unnamed.Adapter;
import unnamed.ApiClient2;
import unnamed.ApiError;
import unnamed.Assignment;
import unnamed.BaseActivity2;
import unnamed.CallbackDispatcher;
import unnamed.ClickHandler;
import unnamed.DataStore;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.DispatchingClickListener;
import unnamed.EmptyItems;
import unnamed.ErrorMessages;
import unnamed.EventListener;
import unnamed.FirmalarimResponseHandler;
import unnamed.JsonNode;
import unnamed.KeyValue;
import unnamed.KuryeTaskCallback;
import unnamed.MainExecutor;
import unnamed.NamePair;
import unnamed.PhoneStockSaveCallback;
import unnamed.QueryCallback;
import unnamed.RatingResultCallback;
import unnamed.ShiftApplyListener;
import unnamed.SupportClickListener;
import unnamed.Task;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.FirmaActionHandler;
import unnamed.DeleteAction;

/**
 * "Firmalarım": the courier's firms and tasks (kurye_gorevlerim, else the lines of
 * basvurular/&lt;tel&gt;), join requests sent to firms, the offers and requests waiting for an
 * answer, the self-employed courier registration and the firms worked for before.
 */
public final class FirmalarimActivity extends BaseActivity2 {
    /**
     * Both fields hold the same digits-only phone from "hesap_kurye"; it is "" when none is
     * stored, and then sendJoinRequest writes nothing.
     */
    public String phone;
    public String userId;
    // kurye_gorevlerim's answer: the tasks, the firms and the firm quota.
    public Map quota;
    // A firm just left: its rating is asked before the home screen opens again.
    public KeyValue pendingSelection;
    /**
     * Both names point to one LinearLayout; addCard appends the firm cards to it.
     */
    public ViewGroup firmalarContainer, containerFirmalar;
    public ViewGroup sectionMesai, sectionIlan, sectionYan, sectionApplications, sectionTeklif, sectionEski;
    public TextView quotaText;
    public LinearLayout pendingBox;
    // The last read of basvurular/<tel>, for the line of a firm.
    public Assignment lastSnapshot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stored = getSharedPreferences("hesap_kurye", 0).getString("telefon", "");
        // Every non-digit is removed; for example, "0 555 000 00 00" becomes "05550000000".
        phone = userId = stored == null ? "" : stored.replaceAll("\\D", "");
        LinearLayout page = unnamed.ViewBuilder.createPageLayout(this, "Firmalarım");
        sectionMesai = addSection(page);
        sectionIlan = addSection(page);
        sectionYan = addSection(page);
        sectionApplications = addSection(page);
        LinearLayout firms = new LinearLayout(this);
        firms.setOrientation(LinearLayout.VERTICAL);
        firmalarContainer = containerFirmalar = firms;
        page.addView(firms);
        pendingBox = new LinearLayout(this);
        pendingBox.setOrientation(LinearLayout.VERTICAL);
        page.addView(pendingBox);
        quotaText = new TextView(this);
        quotaText.setTextColor(0xFF6B7280);
        page.addView(quotaText);
        Button add = new Button(this);
        add.setText("Firma ekle");
        add.setOnClickListener(v -> showAddFirmDialog());
        page.addView(add);
        Button brokers = new Button(this);
        brokers.setText("Şehrimdeki aracı firmalar");
        brokers.setOnClickListener(v -> showBrokers());
        page.addView(brokers);
        sectionTeklif = addSection(page);
        sectionEski = addSection(page);
        // The other sections stay GONE, as addSection leaves them; only sectionEski is visible
        // from the start.
        sectionEski.setVisibility(View.VISIBLE);
        // The two loads do not wait on each other, so their results can arrive in either order.
        refreshFirmaList();
        loadSections();
    }

    private LinearLayout addSection(LinearLayout page) {
        LinearLayout section = new LinearLayout(this);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = 16;
        // The 16 px bottom margin spaces the sections apart.
        page.addView(section, params);
        return section;
    }

    private DataStore application() {
        // A fresh reference to basvurular/<phone> is built on each call, so it always uses the
        // current phone.
        return new DataStore(EmptyItems.INSTANCE, null).child("basvurular").child(phone);
    }

    // The firms: basvurular/<tel> is read, then the join requests, then kurye_gorevlerim.
    public void refreshFirmaList() {
        DataStore ref = application();
        // The callback also receives ref, so it can read further under the same record.
        ref.fetch(new KuryeTaskCallback(this, ref, (byte) 2));
    }

    // What waits for an answer, the self-employed section and the former firms.
    public void loadSections() {
        // Each call passes FirmalarimResponseHandler one byte for its success branch and another
        // for its failure branch; a byte must stay paired with its function name. All six requests
        // start together, and their answers can come back in any order.
        list("gorev_tekliflerim", 17, 2);
        list("kurye_mesai_teklifleri", 11, 3);
        list("ilan_kabullerim", 1, 6);
        list("gorev_degisikliklerim", 0, 5);
        list("eski_firmalarim", 15, 16);
        fetchSupportStatus();
    }

    private void list(String name, int kind, int failureKind) {
        ApiClient2.call(name, new JSONObject())
                .addOnSuccessListener(MainExecutor.INSTANCE, new FirmalarimResponseHandler(this, (byte) kind))
                .addOnFailureListener(new FirmalarimResponseHandler(this, (byte) failureKind));
    }

    public void fetchSupportStatus() {
        list("kurye_destek_durumu", 19, 16);
    }

    // Runs a step that needs the screen (KuryeTaskCallback 2: the list load), while it is open.
    public void runAction(Task action) {
        // Once the activity is finishing, steps that arrive late are dropped instead of touching
        // its views.
        if (!isFinishing()) action.execute();
    }

    // One of the actions offered for a firm (index into FIRM_ACTIONS).
    public void runAction(int index, String firmCode) {
        // The name falls back to the code when there is no snapshot yet, the firm is on no line,
        // or that line has no stored name.
        String name = firmCode;
        if (lastSnapshot != null) {
            Integer line = findHatIndex(lastSnapshot, firmCode);
            String stored = line != null ? (String) lastSnapshot.child(firmNameKey(line)).getValue(String.class) : null;
            if (stored != null) name = stored;
        }
        // Index 0 asks for a rating with a no-op onDone; any other index opens the firm.
        if (index == 0) {
            showRatingDialog(firmCode, name, () -> null);
        } else {
            openFirm(lastSnapshot, firmCode, name, false);
        }
    }

    /** The join requests this courier sent and that still wait (basvurular/&lt;tel&gt;/katilimTaleplerim). */
    public void fetchJoinRequests(ActionFunction onList) {
        application().child("katilimTaleplerim").fetch(new EventListener() {
            @Override
            public void onResult(Assignment snapshot) {
                List requests = new ArrayList();
                // Only map children count as requests. On a read error the list is empty, so
                // onList runs exactly once in either case.
                for (Assignment child : snapshot.getChildren()) {
                    if (child.value instanceof Map) requests.add(child.value);
                }
                onList.apply2(requests);
            }

            @Override
            public void handle(ApiError error) {
                onList.apply2(new ArrayList());
            }
        });
    }

    /** A join request to the firm: the firm sees it under katilimTalepleri and approves it. */
    public void sendJoinRequest(String code, String name, Assignment snapshot, List requests) {
        // An empty code or phone returns silently, with nothing written and no message shown.
        if (code.equals("") || phone.length() == 0) return;
        long now = System.currentTimeMillis();
        String adSoyad = getSharedPreferences("hesap_kurye", 0).getString("adSoyad", "");
        Map updates = new LinkedHashMap();
        // Both sides are written in one update with the same timestamp: the firm's
        // katilimTalepleri entry keyed by phone, and the courier's katilimTaleplerim entry keyed
        // by code. Asking the same firm again overwrites both entries rather than adding a second
        // one.
        updates.put("firmalar/" + code + "/katilimTalepleri/" + phone, unnamed.MapFactory.mapOf(new KeyValue("adSoyad", adSoyad),
                new KeyValue("telefon", phone), new KeyValue("zaman", now)));
        updates.put("basvurular/" + phone + "/katilimTaleplerim/" + code, unnamed.MapFactory.mapOf(new KeyValue("firma", code),
                new KeyValue("firmaAdi", name), new KeyValue("zaman", now)));
        new DataStore(EmptyItems.INSTANCE, null).update(updates)
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    ToastUtil.show(this, name + " firmasına katılım talebiniz gönderildi; firma onaylayınca listede görünür.", 1);
                    refreshFirmaList();
                })
                .addOnFailureListener(new FirmalarimResponseHandler(this, (byte) 14));
    }

    public void sendRequest(String code, String name, String type, List requests) {
        // A null list is replaced with an empty one before sending.
        sendJoinRequest(code, name, lastSnapshot, requests != null ? requests : new ArrayList());
    }

    public void renderList(List pending) {
        showPendingRequests(pending);
    }

    public void showPendingRequests(List pending) {
        pendingBox.removeAllViews();
        // density turns dp sizes into pixels inside createTextView.
        float density = getResources().getDisplayMetrics().density;
        for (Object item : pending) {
            Map request = (Map) item;
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(16);
            // flags 96 contain bit 32, so the row text gets no indent.
            TextView text = createTextView(this, density, "⏳ " + getDisplayName(request) + ": katılım talebiniz onay bekliyor", 14.0f, -4959479, 96);
            // Width 0 with weight 1 lets the text take the space left over, while the delete
            // button keeps its natural width.
            text.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            row.addView(text);
            Button delete = new Button(this);
            delete.setText("Talebi sil");
            delete.setAllCaps(false);
            delete.setOnClickListener(v -> new DeleteAction(this, request, (byte) 1).onClick(null, 0));
            row.addView(delete);
            pendingBox.addView(row);
        }
    }

    public String getRemainingQuotaText() {
        // Without quota, or when kalanHak is not a number, the text is "". For example, kalanHak 2
        // and sinir 3 give "Firma ekleme hakkınız: 2 / 3"; with no sinir the text is just "…: 2".
        Object left = quota != null ? quota.get("kalanHak") : null;
        Object limit = quota != null ? quota.get("sinir") : null;
        if (!(left instanceof Number)) return "";
        return "Firma ekleme hakkınız: " + ((Number) left).intValue() + (limit instanceof Number ? " / " + ((Number) limit).intValue() : "");
    }

    // "Firma ekle": the firm's number is looked up (isletme_bul, DispatchingClickListener 3).
    public void showAddFirmDialog() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(56, 16, 56, 0);
        TextView left = new TextView(this);
        // Filled from the quota already held, which may be empty; QueryCallback receives this view
        // when kurye_gorevlerim answers.
        left.setText(getRemainingQuotaText());
        form.addView(left);
        EditText number = new EditText(this);
        number.setHint("Firma numarası");
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        form.addView(number);
        Button find = new Button(this);
        find.setText("Bul ve katılım iste");
        form.addView(find);
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Firma ekle";
        params.view = form;
        builder.setNegativeButton("Vazgeç", null);
        // The Adapter holds the shown dialog so the find listener, attached after show(), can
        // reach it.
        Adapter window = new Adapter();
        window.value = builder.show();
        find.setOnClickListener(new DispatchingClickListener(number, this, window, (byte) 3));
        ApiClient2.call("kurye_gorevlerim", new JSONObject())
                .addOnSuccessListener(MainExecutor.INSTANCE, new QueryCallback(this, left, (byte) 14));
    }

    // The broker firms of the courier's city (CallbackDispatcher 9); one can be joined.
    public void showBrokers() {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(56, 16, 56, 0);
        // Size 0 and colour 0 take the defaults; flags 104 contain bit 32, so there is no indent.
        list.addView(createTextView(this, getResources().getDisplayMetrics().density, "Yükleniyor...", 0.0f, 0, 104));
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Aracı firmalar";
        params.view = list;
        builder.setNegativeButton("Kapat", null);
        Adapter window = new Adapter();
        window.value = builder.show();
        // Both outcomes run on the main executor and receive list, so either one can replace the
        // loading text.
        ApiClient2.call("araci_firmalar", new JSONObject())
                .addOnSuccessListener(MainExecutor.INSTANCE, new CallbackDispatcher(this, list, window, (byte) 9))
                .addOnFailureListener(MainExecutor.INSTANCE, new QueryCallback(this, list, (byte) 13));
    }

    // A firm of the list: leave it when it is one of the courier's, else ask to join (TaskCallback 4).
    public void openFirm(Assignment record, String code, String name, boolean broker) {
        // With no snapshot read yet, the list is reloaded instead of acting on the firm.
        if (record == null) {
            refreshFirmaList();
            return;
        }
        // TaskCallback is driven at once with the snapshot already held, rather than with a new
        // read.
        new TaskCallback((byte) 4, this, name, code).onResult(record);
    }

    // A firm or institution named in a task: its rating can be given.
    public void openTarget(String code, String type, String targetCode, NamePair target) {
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = target.name;
        // type "firma" gives the firm wording; any other type gives the institution wording.
        params.message = (type.equals("firma") ? "Görev verdiğiniz firma" : "Görev aldığınız kurum") + ": " + target.name;
        builder.setPositiveButton("Puan ver", (d, w) -> showRatingDialog(target.code, target.name, () -> null));
        builder.setNegativeButton("Kapat", null);
        builder.show();
    }

    public void confirmAction(Map data, FirmaActionHandler handler) {
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        Object name = data.get("grupAd");
        params.title = "Görevden çık";
        // grupAd is preferred; grup is used when grupAd is absent.
        params.message = (name != null ? name : data.get("grup")) + " görevinden çıkılsın mı? Kayıtlı mesaileriniz silinir, açık mesainiz kapanır.";
        builder.setPositiveButton("Çık", handler);
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
    }

    // A main firm (line 1 to 3) is left: its line is emptied and the firm no longer lists the courier.
    public void showLeaveDialog(int line, String code, String name) {
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Firmadan ayrıl";
        params.message = name + " firmasından ayrılmak istiyor musunuz? O firmadan artık paket ve mesai alamazsınız.";
        builder.setPositiveButton("Evet, ayrıl", (d, w) -> {
            Map updates = new LinkedHashMap();
            String base = "basvurular/" + phone + "/";
            // All four keys of the line are written as null, together with the firm's kuryeler
            // entry for this phone.
            for (String key : new String[]{firmIdKey(line), firmNameKey(line), firmTypeKey(line), linkedFirmsKey(line)}) {
                updates.put(base + key, null);
            }
            updates.put("firmalar/" + code + "/kuryeler/" + phone, null);
            // Set before the update starts, so it is already there when the success callback runs;
            // it also stays set if the write fails.
            pendingSelection = new KeyValue(code, name);
            new DataStore(EmptyItems.INSTANCE, null).update(updates)
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> new PhoneStockSaveCallback(line, this, getSharedPreferences("kurye", 0)).apply2(null))
                    .addOnFailureListener(MainExecutor.INSTANCE, new FirmalarimResponseHandler(this, (byte) 20));
        });
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
    }

    // 1 to 5 stars and a comment for the firm (ActionClickListener 5); onDone runs either way.
    public void showRatingDialog(String code, String name, Task onDone) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(56, 16, 56, 0);
        RatingBar stars = new RatingBar(this);
        stars.setNumStars(5);
        // A step of 1 allows only whole stars, from 0 to 5.
        stars.setStepSize(1.0f);
        stars.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        form.addView(stars);
        EditText comment = new EditText(this);
        comment.setHint("Yorumunuz (isteğe bağlı)");
        form.addView(comment);
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = name + " firmasını değerlendirin";
        params.view = form;
        // Not cancelable, so back or an outside tap cannot close it; only "Gönder" or "Atla"
        // leaves the dialog.
        params.cancelable = false;
        builder.setPositiveButton("Gönder", new ActionClickListener(stars, this, onDone, code, comment, (byte) 5));
        builder.setNegativeButton("Atla", (d, w) -> onDone.execute());
        builder.show();
    }

    // The firm on a line becomes the active one (line 1); the one there takes its place.
    public void selectFirm(int line, String name, String code) {
        Assignment s = lastSnapshot;
        if (s == null || line <= 1) return;
        Map updates = new LinkedHashMap();
        String base = "basvurular/" + phone + "/";
        String[][] keys = {{firmIdKey(1), firmIdKey(line)}, {firmNameKey(1), firmNameKey(line)},
                {firmTypeKey(1), firmTypeKey(line)}, {linkedFirmsKey(1), linkedFirmsKey(line)}};
        for (String[] pair : keys) {
            updates.put(base + pair[0], s.child(pair[1]).value);
            updates.put(base + pair[1], s.child(pair[0]).value);
        }
        String newCode = code != null ? code : (String) s.child(firmIdKey(line)).getValue(String.class);
        String newName = name != null ? name : (String) s.child(firmNameKey(line)).getValue(String.class);
        new DataStore(EmptyItems.INSTANCE, null).update(updates)
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    getSharedPreferences("kurye", 0).edit().putString("firmaKodu", newCode).putString("firmaAdi", newName).apply();
                    ToastUtil.show(this, (newName != null ? newName : newCode) + " artık aktif firmanız", 0);
                    refreshFirmaList();
                })
                .addOnFailureListener(new FirmalarimResponseHandler(this, (byte) 14));
    }

    // A firm whose join request was approved is put on the first free line.
    public void assignHat(String code, String name, Assignment snapshot, ArrayList remaining) {
        int line = 0;
        for (int i = 1; i < 4 && line == 0; i++) {
            if (snapshot.child(firmIdKey(i)).getValue(String.class) == null) line = i;
        }
        if (line == 0) {
            ToastUtil.show(this, "Üç firma hattınız da dolu; önce birinden ayrılın", 1);
            return;
        }
        Map updates = new LinkedHashMap();
        String base = "basvurular/" + phone + "/";
        // Only code and name are set on the line; the courier's own request entry is removed in
        // the same update.
        updates.put(base + firmIdKey(line), code);
        updates.put(base + firmNameKey(line), name);
        updates.put(base + "katilimTaleplerim/" + code, null);
        new DataStore(EmptyItems.INSTANCE, null).update(updates)
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    showPendingRequests(remaining);
                    refreshFirmaList();
                })
                .addOnFailureListener(new FirmalarimResponseHandler(this, (byte) 14));
    }

    // ── static helpers of the firm cards ─────────────────────────────────────

    public static String firmIdKey(int line) {
        return line == 1 ? "firmaKodu" : "hat" + line + "FirmaKodu";
    }

    public static String getKoduKey(int line) {
        return firmIdKey(line);
    }

    public static String firmNameKey(int line) {
        return line == 1 ? "firmaAdi" : "hat" + line + "FirmaAdi";
    }

    public static String firmTypeKey(int line) {
        return line == 1 ? "anaFirmaTuru" : "hat" + line + "FirmaTuru";
    }

    public static String linkedFirmsKey(int line) {
        return line == 1 ? "yanFirmalar" : "hat" + line + "YanFirmalar";
    }

    public static String getYanFirmalarPath(int line) {
        return linkedFirmsKey(line);
    }

    // The line (1 to 3) holding the firm, or null.
    public static Integer findHatIndex(JsonNode snapshot, String code) {
        for (int i = 1; i < 4; i++) {
            // code must be non-null and snapshot must be an Assignment; the lowest matching line
            // is returned.
            if (code.equals(((Assignment) snapshot).child(firmIdKey(i)).getValue(String.class))) return i;
        }
        return null;
    }

    public static String requestFirmCode(Map request) {
        // A missing firma yields the text "null".
        return String.valueOf(request.get("firma"));
    }

    public static String getDisplayName(Map request) {
        Object name = request.get("firmaAdi");
        return name != null ? name.toString() : requestFirmCode(request);
    }

    public static void showFailure(FirmalarimActivity activity, Exception e) {
        // Nothing is shown once the activity is finishing.
        if (!activity.isFinishing()) ToastUtil.show(activity, "Yapılamadı: " + ErrorMessages.messageOf(e), 1);
    }

    public static LinearLayout addCard(FirmalarimActivity activity, float density) {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        // Sizes scale with density; at density 2.0 this gives 24 px padding, radius 20, a 2 px
        // stroke and a 16 px margin.
        int pad = (int) (12 * density);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(10 * density);
        background.setStroke((int) density, 0xFFE5E7EB);
        card.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = (int) (8 * density);
        // Each card is appended at the end of the firm container.
        activity.firmalarContainer.addView(card, params);
        return card;
    }

    // A row with a coloured dot (grey without a colour) and the text; buttons are added after it.
    public static LinearLayout addDotRow(FirmalarimActivity activity, float density, LinearLayout card, Integer color, String text) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(16);
        TextView dot = new TextView(activity);
        dot.setText("●");
        // A null colour gives the grey dot.
        dot.setTextColor(color != null ? color : 0xFF9CA3AF);
        dot.setPadding(0, 0, (int) (8 * density), 0);
        row.addView(dot);
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextSize(15.0f);
        label.setTypeface(null, Typeface.BOLD);
        // Weight 1 lets the label fill the row, so buttons added later sit at its right end.
        label.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        row.addView(label);
        card.addView(row);
        return row;
    }

    public static void addButton(FirmalarimActivity activity, LinearLayout row, String text, Task action) {
        Button button = new Button(activity);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextSize(12.0f);
        // The action runs on every click; the button itself never disables.
        button.setOnClickListener(v -> action.execute());
        row.addView(button);
    }

    /**
     * A text of the firm cards. A size or colour of 0 takes the default (14 sp, dark grey); the
     * flags say which optional parts were left out: without 32 the text is an indented detail.
     */
    public static TextView createTextView(FirmalarimActivity activity, float density, String text, float size, int color, int flags) {
        TextView view = new TextView(activity);
        view.setText(text);
        // Because 0 means "use the default", neither size 0 nor colour 0 can be asked for
        // directly.
        view.setTextSize(size != 0.0f ? size : 14.0f);
        view.setTextColor(color != 0 ? color : 0xFF374151);
        // Calls in this file pass 96 or 104, both with bit 32 set and so unindented; flags without
        // bit 32, such as 0, indent the text by 18 dp.
        if ((flags & 32) == 0) view.setPadding((int) (18 * density), 0, 0, 0);
        return view;
    }
}
