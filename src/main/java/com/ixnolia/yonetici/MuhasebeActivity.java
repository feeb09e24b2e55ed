/*
 * Shows a tabbed accounting screen whose sections come from SECTIONS. loadData adds a tab
 * container and a content container, then refreshAll asks the backend for every section over the
 * chosen date range. Each reply stores its part in a field (summary, results, incoming,
 * eDocuments, accounts, activeEmployees) and calls render. render rebuilds the tab chips and draws
 * only the current section from those cached fields, so a section whose data hasn't arrived yet
 * shows a loading note. The date buttons change startDate/endDate and reload everything. Three
 * launchers take picked or created documents: two read a chosen file for a waiting action, and one
 * writes the summary entries as CSV.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Action;
import unnamed.ActionDispatcher2;
import unnamed.ActionRunnable;
import unnamed.ActionTask;
import unnamed.ActivityCallback2;
import unnamed.ActivityLauncher;
import unnamed.ActivityTask2;
import unnamed.ApiClient2;
import unnamed.ChoiceField;
import unnamed.DialogBuilder;
import unnamed.DocumentCallback;
import unnamed.ExpenseTask;
import unnamed.FilePickCallback;
import unnamed.FormDialog;
import unnamed.FormSubmitAction;
import unnamed.InputKind;
import unnamed.KeyValue;
import unnamed.LabelStyle;
import unnamed.ListFactory;
import unnamed.MainExecutor;
import unnamed.MuhasebeCallback;
import unnamed.RowFormatter;
import unnamed.SelectedOption;
import unnamed.StreamUtils;
import unnamed.SwitchTask2;
import unnamed.Task;
import unnamed.UiActionRunnable;
import unnamed.UnitValue;

/**
 * The firm's accounting: income and expenses of a date range with a CSV export, what is owed to
 * employees and tradesman couriers with their payments, advances, incoming invoices and progress
 * documents, incoming documents and e-invoices, the firm's accounts, wages, and the shift report.
 */
public final class MuhasebeActivity extends BaseActivity {

    /**
     * Order matters twice: it is the order of the tab chips in render and the order of requests in
     * refreshAll. key is compared with section, and value is the chip label.
     */
    public static final List SECTIONS = ListFactory.listOf(new KeyValue[]{new KeyValue("ozet", "Gelir / gider"),
            new KeyValue("odemeler", "Hakediş ve ödemeler"), new KeyValue("belgeler", "Belgeler"),
            new KeyValue("cariler", "Cariler"), new KeyValue("ucretler", "Ücretler"), new KeyValue("mesai", "Mesai raporu")});

    /**
     * Maps e-document type and status codes to display labels; the instance initializer below
     * fills both, and LinkedHashMap keeps insertion order.
     */
    public final Map typeLabels = new LinkedHashMap();
    public final Map statusLabels = new LinkedHashMap();
    /** The people owed by group: "sigortali" employees and "esnaf" couriers. */
    public final Map results = new LinkedHashMap();
    /**
     * Holds only employees whose "ayrilma" is null. The "ucretler" load replaces the whole list
     * rather than editing it.
     */
    public ArrayList activeEmployees = new ArrayList();
    public final DateTimeFormatter dateFormatter = DateTimeFormatter.ISO_LOCAL_DATE;
    /**
     * Evaluated once, when the activity is built: the range starts on the first day of the current
     * month and ends today. Nothing checks that start is not after end.
     */
    public LocalDate startDate = LocalDate.now().withDayOfMonth(1);
    public LocalDate endDate = LocalDate.now();

    /** The document upload waiting for its file. */
    public FilePickCallback pendingFile;
    /** The progress document waiting for its file. */
    public FormSubmitAction pendingExport;
    /**
     * pendingFile is cleared before reading so a later pick can never re-run an older callback. A
     * cancelled picker delivers a null uri, so readFile returns null and the waiting callback is
     * dropped without running.
     */
    public final ActivityLauncher fileLauncher = registerForResult(uri -> {
        FilePickCallback pending = pendingFile;
        pendingFile = null;
        List files = readFile((Uri) uri);
        if (pending != null && files != null) {
            pending.apply2(files);
        }
    }, new ActivityResultContracts.GetContent());
    /**
     * Same pattern as fileLauncher, but for the pendingExport action.
     */
    public final ActivityLauncher exportLauncher = registerForResult(uri -> {
        FormSubmitAction pending = pendingExport;
        pendingExport = null;
        List files = readFile((Uri) uri);
        if (pending != null && files != null) {
            pending.apply2(files);
        }
    }, new ActivityResultContracts.GetContent());
    /**
     * CreateDocument receives the suggested file name at launch; a cancelled save gives a null
     * uri, which writeCsv ignores.
     */
    private final ActivityLauncher csvLauncher = registerForResult(uri -> writeCsv((Uri) uri),
            new ActivityResultContracts.CreateDocument());

    /**
     * Any key that render doesn't recognise falls to its default branch and draws the summary.
     */
    private String section = "ozet";
    /**
     * null means the summary reply hasn't arrived; renderSummary shows a loading note until then.
     */
    private Map summary;
    private ArrayList accounts = new ArrayList();
    private ArrayList incoming = new ArrayList();
    /**
     * null until the "e_belgelerim" reply arrives; renderDocuments stops after the loading note
     * while it is null.
     */
    private Map eDocuments;
    private LinearLayout tabs;
    private LinearLayout content;

    {
        typeLabels.put("e_fatura", "e-Fatura");
        typeLabels.put("e_arsiv", "e-Arşiv");
        typeLabels.put("e_irsaliye", "e-İrsaliye");
        statusLabels.put("taslak", "Taslak");
        statusLabels.put("gonderildi", "Gönderildi");
        statusLabels.put("onaylandi", "Onaylandı");
        statusLabels.put("reddedildi", "Reddedildi");
        statusLabels.put("iptal", "İptal edildi");
        statusLabels.put("hata", "Hata");
    }

    @Override
    public String getScreenTitle() {
        String title = getIntent().getStringExtra("baslik");
        return title != null ? title : "Muhasebe";
    }

    @Override
    public String getPath() {
        return "/panel/muhasebe";
    }

    @Override
    public String getTypeKey() {
        return "muhasebe";
    }

    @Override
    public void loadData() {
        // The optional "sekme" extra picks the starting tab. An unknown value is kept: load just
        // redraws for it, and render shows the summary.
        String tab = getIntent().getStringExtra("sekme");
        if (tab != null) {
            section = tab;
        }
        // Both containers must exist before refreshAll, because every reply calls render, and
        // render does nothing while content is null.
        tabs = new LinearLayout(this);
        tabs.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(tabs);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(content);
        refreshAll();
    }

    // ---- loading ----

    private JSONObject range() {
        try {
            // Every request body starts from this object: company id under "f" and the range as
            // ISO dates under "ilk" and "son". A fresh object is built on each call, so adding
            // keys to one body never leaks into another request. The checked JSONException is
            // rethrown unchecked.
            return new JSONObject().put("f", getCompanyId()).put("ilk", startDate.format(dateFormatter)).put("son", endDate.format(dateFormatter));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads every section again. */
    public final void refreshAll() {
        // Six keys produce seven requests: "odemeler" expands into two groups, and "mesai" loads
        // nothing and only redraws.
        for (Object s : SECTIONS) {
            load((String) ((KeyValue) s).key);
        }
        // Draws at once with whatever is cached; every reply that arrives later redraws again.
        render();
    }

    /** Reads what is shown again (the wage list is drawn from what the last save gave). */
    public final void refresh() {
        // Other sections reload only their own key; for "odemeler" that means both groups.
        if ("ucretler".equals(section)) {
            render();
        } else {
            load(section);
        }
    }

    /** Reads one section ("esnaf" / "sigortali": one group of the people owed) again. */
    public final void refresh(String key) {
        load(key);
    }

    /**
     * Every case sends its requests and returns at once. Replies can arrive in any order and each
     * one redraws, so the screen may be drawn several times per load.
     */
    private void load(String key) {
        JSONObject body = range();
        switch (key) {
            case "ozet":
                callFunction("muhasebe_ozeti", body, result -> {
                    // A reply that is not a map becomes an empty map. summary is then no longer
                    // null, and the screen shows zeros and "no entries" instead of staying on the
                    // loading note.
                    summary = result instanceof Map ? (Map) result : new LinkedHashMap();
                    render();
                    return null;
                });
                return;
            case "odemeler":
                // Each recursive call builds its own range body, so the "sifat" key added below
                // goes only into that group's request.
                load("sigortali");
                load("esnaf");
                return;
            case "sigortali":
            case "esnaf":
                try {
                    body.put("sifat", key);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                // Unlike the other cases, this calls ApiClient2 directly. The success listener
                // runs on MainExecutor.INSTANCE and is given the group key; failures go to a
                // separate listener.
                ApiClient2.call("muhasebe_hakedisleri", body).addOnSuccessListener(MainExecutor.INSTANCE, new MuhasebeCallback(this, key, (byte) 1))
                        .addOnFailureListener(new DocumentCallback(this, (byte) 0));
                return;
            case "belgeler":
                // Two independent requests. renderDocuments draws the incoming list even while
                // eDocuments is still null, so either reply may come first.
                callFunction("e_belgelerim", body, result -> {
                    eDocuments = result instanceof Map ? (Map) result : new LinkedHashMap();
                    render();
                    return null;
                });
                callFunction("gelen_belgeler", body, result -> {
                    incoming = toMapList(result);
                    render();
                    return null;
                });
                return;
            case "cariler":
                callFunction("carilerim", body, result -> {
                    accounts = toMapList(result);
                    render();
                    return null;
                });
                return;
            case "ucretler":
                callFunction("calisanlarim", body, result -> {
                    ArrayList active = new ArrayList();
                    // Accepts either a map holding the list under "calisanlar" or a bare list. A
                    // missing "ayrilma" key also reads as null, so that employee counts as active.
                    for (Object employee : toMapList(result instanceof Map ? ((Map) result).get("calisanlar") : result)) {
                        if (((Map) employee).get("ayrilma") == null) {
                            active.add(employee);
                        }
                    }
                    activeEmployees = active;
                    render();
                    return null;
                });
                return;
            // For example "mesai" has nothing to fetch here; its report is requested from a
            // button.
            default:
                render();
        }
    }

    // ---- drawing ----

    /** Draws the tabs and the section shown. */
    public final void render() {
        // Replies can arrive before loadData has built the views; returning early here avoids
        // drawing into missing containers.
        if (content == null) {
            return;
        }
        // The chips are rebuilt on every render so that the selected one matches section. Tapping
        // a chip only switches section and redraws from the cache; it does not reload.
        tabs.removeAllViews();
        ArrayList chips = new ArrayList();
        for (Object s : SECTIONS) {
            KeyValue option = (KeyValue) s;
            chips.add(createChip((String) option.value, option.key.equals(section), (Runnable) () -> {
                section = (String) option.key;
                render();
            }));
        }
        tabs.addView(createChipGroup((android.view.View[]) chips.toArray(new android.view.View[0])));
        content.removeAllViews();
        switch (section) {
            case "odemeler":
                renderPayments();
                break;
            case "belgeler":
                renderDocuments();
                break;
            case "cariler":
                renderAccounts();
                break;
            case "ucretler":
                renderWages();
                break;
            case "mesai":
                renderShiftReport();
                break;
            default:
                renderSummary();
        }
    }

    private void rangeRow() {
        // Shared by the summary, payments and shift report sections, so changing a date from any
        // of them reloads all sections.
        content.addView(createRow(dateButton(true), dateButton(false)));
    }

    private Button dateButton(boolean start) {
        LocalDate value = start ? startDate : endDate;
        // The click listener is set below, because it needs value and start.
        Button button = createButton((start ? "Başlangıç " : "Bitiş ") + dayLabel(value.format(dateFormatter)), null, (Object) null);
        button.setOnClickListener(v -> new DatePickerDialog(this, (picker, year, month, day) -> {
            // DatePickerDialog months are zero-based, so a picker month of 4 becomes month 5 here.
            // The dialog is opened below with getMonthValue() - 1 for the same reason.
            LocalDate picked = LocalDate.of(year, month + 1, day);
            if (start) {
                startDate = picked;
            } else {
                endDate = picked;
            }
            // A new range changes every section's data, so everything is reloaded, not only the
            // visible tab.
            refreshAll();
        }, value.getYear(), value.getMonthValue() - 1, value.getDayOfMonth()).show());
        return button;
    }

    private void renderSummary() {
        rangeRow();
        if (summary == null) {
            content.addView(infoText(0xFF6B7280, "Yükleniyor…"));
            return;
        }
        // Net is green when income is at least expense, so equal amounts count as green. For
        // example, income 1500 and expense 2000 give a red "Net" of −500.
        double income = toDouble(summary.get("gelir"));
        double expense = toDouble(summary.get("gider"));
        content.addView(createLabel("Gelir " + formatMoney(income) + " · Gider " + formatMoney(expense), 16.0f, 0xFF111827, true));
        content.addView(createLabel("Net " + formatMoney(income - expense), 15.0f, income >= expense ? 0xFF047857 : 0xFFB91C1C, true));
        RowFormatter platformLine = new RowFormatter((byte) 14);
        for (Object platform : toMapList(summary.get("platformlar"))) {
            content.addView(createLabel(String.valueOf(platformLine.apply2(platform)), 13.0f, 0xFF374151, false));
        }
        content.addView(createRow(createButton("+ Kayıt", 0xFF047857, (Runnable) this::showEntryForm),
                createButton("CSV indir", null, (Runnable) () -> csvLauncher.launch("muhasebe-" + startDate + "-" + endDate + ".csv"))));
        ArrayList entries = toMapList(summary.get("kayitlar"));
        // On an empty list only this note is added; the loop below then draws nothing.
        if (entries.isEmpty()) {
            content.addView(infoText(0xFF6B7280, "Bu aralıkta kayıt yok."));
        }
        for (Object item : entries) {
            Map entry = (Map) item;
            // Any type other than "gelir" counts as outgoing, including a missing one. For
            // example, "avans" is shown red with a leading "−".
            boolean out = !"gelir".equals(entry.get("tur"));
            // Category, person and note are appended only when present, each after a " · "
            // separator.
            StringBuilder line = new StringBuilder().append(entry.get("tarih")).append(" · ").append(entryType(entry));
            String category = toStringOrNull(entry.get("kategori"));
            if (category != null) {
                line.append(" · ").append(category);
            }
            String person = toStringOrNull(entry.get("kisiAd"));
            if (person != null) {
                line.append(" · ").append(person);
            }
            String note = toStringOrNull(entry.get("notu"));
            if (note != null) {
                line.append(" · ").append(note);
            }
            line.append("  ").append(out ? "−" : "+").append(formatMoney(entry.get("tutar")));
            TextView row = createLabel(line.toString(), 13.0f, out ? 0xFFB91C1C : 0xFF047857, false);
            row.setPadding(0, dp(4), 0, dp(4));
            content.addView(row);
        }
    }

    /**
     * A missing "tur" becomes the string "null" through String.valueOf. It matches no case and is
     * shown as "null".
     */
    private static String entryType(Map entry) {
        String type = String.valueOf(entry.get("tur"));
        switch (type) {
            case "gelir":
                return "Gelir";
            case "gider":
                return "Gider";
            case "odeme":
                return "Ödeme";
            case "avans":
                return "Avans";
            case "fatura":
                return "Gelen fatura";
            default:
                return type;
        }
    }

    /** An income or expense entry. */
    private void showEntryForm() {
        FormDialog form = new FormDialog(this);
        // The form starts on "gider".
        ChoiceField type = form.tur("Tür", "gider", ListFactory.listOf(new KeyValue[]{new KeyValue("gider", "Gider"), new KeyValue("gelir", "Gelir")}));
        EditText category = DialogBuilder.addField(form, "Kategori", "", null, null, 12);
        // Offers the categories already used in the loaded entries, with no duplicates and in
        // first-seen order. The picker button appears only when at least one exists.
        ArrayList known = new ArrayList();
        if (summary != null) {
            for (Object e : toMapList(summary.get("kayitlar"))) {
                String c = toStringOrNull(((Map) e).get("kategori"));
                if (c != null && !known.contains(c)) {
                    known.add(c);
                }
            }
        }
        if (!known.isEmpty()) {
            Button pick = createButton("Kategori seç", null, (Object) null);
            pick.setOnClickListener(v -> new AlertDialog.Builder(this).setItems((CharSequence[]) known.toArray(new String[0]),
                    (d, which) -> new ActionRunnable(category, known.get(which), (byte) 10).execute()).show());
            form.addView(pick);
        }
        EditText amount = DialogBuilder.addField(form, "Tutar (TL)", "", InputKind.ONDALIK, null, 8);
        // An empty value means no date was chosen; the request then sends JSON null for "tarih".
        SelectedOption date = new SelectedOption((byte) 0, false);
        date.value = "";
        form.addView(AraclarActivity.dateButton(this, "Tarih", date));
        EditText note = DialogBuilder.addField(form, "Not", "", null, null, 12);
        DialogBuilder.show(form, "Kayıt ekle", "Kaydet", null, input -> {
            Task close = (Task) input;
            // Zero, negative, blank or unparsable amounts keep the dialog open with a message,
            // because the handler returns without dismissing it.
            Double value = parseAmount(amount.getText().toString());
            if (value == null || value <= 0) {
                showMessage("Tutarı yazın.");
                return null;
            }
            try {
                String day = (String) date.value;
                String text = note.getText().toString().trim();
                String categoryText = category.getText().toString().trim();
                // "id" and the person, account, document-number and VAT fields this form doesn't
                // fill are sent explicitly as JSON null. Blank category and note are sent as null
                // too.
                JSONObject body = new JSONObject().put("id", JSONObject.NULL).put("tur", type.getSelected())
                        .put("kategori", categoryText.isEmpty() ? JSONObject.NULL : categoryText).put("tutar", value.doubleValue())
                        .put("tarih", day.isEmpty() ? JSONObject.NULL : day).put("kisi_tur", JSONObject.NULL).put("kisi", JSONObject.NULL)
                        .put("notu", text.isEmpty() ? JSONObject.NULL : text).put("cari", JSONObject.NULL)
                        .put("belge_no", JSONObject.NULL).put("kdv", JSONObject.NULL);
                // After a successful save the dialog closes and only the summary is reloaded.
                submit("muhasebe_kaydi", body, "Kaydedildi.", result -> {
                    close.dismiss();
                    load("ozet");
                    return null;
                });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return null;
        }, 4);
    }

    /**
     * Only commas become dots. "12,5" parses as 12.5, but "1.234,5" becomes "1.234.5" and yields
     * null, just like blank text.
     */
    private static Double parseAmount(String text) {
        try {
            return Double.valueOf(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void renderPayments() {
        rangeRow();
        // refresh("odemeler") reloads both groups.
        content.addView(createRow(createButton("Yenile", null, (Runnable) () -> refresh("odemeler"))));
        for (String group : new String[]{"sigortali", "esnaf"}) {
            content.addView(createHeader(0xFF374151, "esnaf".equals(group) ? "Esnaf kuryeler" : "Sigortalı çalışanlar"));
            // No entry yet means that group's reply hasn't arrived. An empty list means it arrived
            // with nobody owed.
            Object list = results.get(group);
            if (list == null) {
                content.addView(infoText(0xFF6B7280, "Yükleniyor…"));
                continue;
            }
            if (((List) list).isEmpty()) {
                content.addView(infoText(0xFF6B7280, "Bu aralıkta hakediş yok."));
            }
            for (Object item : (List) list) {
                Map person = (Map) item;
                double owed = toDouble(person.get("hakedis"));
                double paid = toDouble(person.get("odenen"));
                // Uses the server's "kalan" when present, otherwise owed minus paid. For example,
                // owed 1000 and paid 400 give 600, shown amber; zero or overpaid (negative)
                // amounts are shown green.
                Double left = person.get("kalan") != null ? Double.valueOf(toDouble(person.get("kalan"))) : Double.valueOf(owed - paid);
                LinearLayout card = createCard(0xFFFFFFFF, 0xFFE5E7EB);
                card.addView(createLabel(String.valueOf(person.get("ad")), 14.0f, 0xFF111827, true));
                card.addView(createLabel("Hakediş " + formatMoney(owed) + " · ödenen " + formatMoney(paid) + " · kalan " + formatMoney(left),
                        13.0f, left > 0 ? 0xFFB45309 : 0xFF047857, false));
                ArrayList buttons = new ArrayList();
                buttons.add(createButton("Ödeme / avans", 0xFF047857, new UiActionRunnable(this, person, left, (byte) 0)));
                // Only couriers in the "esnaf" group get a document button. Its owner body carries
                // the company id, the person's "tur" as kisi_tur and the "kisi" id.
                if ("esnaf".equals(group)) {
                    JSONObject owner;
                    try {
                        owner = new JSONObject().put("f", getCompanyId()).put("kisi_tur", person.get("tur")).put("kisi", person.get("kisi"));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    buttons.add(createButton("Belge ekle", null,
                            new ActivityTask2(this, new ExpenseTask(owner), startDate, endDate, group, (byte) 4)));
                }
                card.addView(createRow((android.view.View[]) buttons.toArray(new android.view.View[0])));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: a full-width card that is as tall
                // as its content.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.setMargins(0, dp(4), 0, dp(4));
                content.addView(card, params);
            }
        }
    }

    private void renderDocuments() {
        content.addView(createHeader(0xFF374151, "Gelen belgeler"));
        // The incoming list is drawn inside this container, which both upload actions also
        // receive. refreshDocuments can therefore redraw the list in place without rebuilding the
        // whole screen.
        LinearLayout status = new LinearLayout(this);
        status.setOrientation(LinearLayout.VERTICAL);
        content.addView(createRow(createButton("Fatura yükle", null, new ActionTask(this, "fatura", "gelen_fatura", status, (byte) 19)),
                createButton("Fiş / makbuz yükle", null, new ActionTask(this, "fis", "fis", status, (byte) 19))));
        content.addView(status);
        // A null processed id means no row is highlighted.
        drawIncoming(status, this, incoming, null);
        content.addView(createHeader(0xFF374151, "e-Fatura / e-Arşiv"));
        if (eDocuments == null) {
            content.addView(infoText(0xFF6B7280, "Yükleniyor…"));
            return;
        }
        // Only a real Boolean true counts as active; a missing value or the string "true" does
        // not. Documents are still listed when inactive, and the flag is passed on to the card
        // builder.
        boolean active = Boolean.TRUE.equals(eDocuments.get("aktif"));
        if (!active) {
            content.addView(infoText(0xFF6B7280, "e-Belge bağlantısı kurulmadı (Ayarlar › e-Belge)."));
        }
        ArrayList documents = toMapList(eDocuments.get("belgeler"));
        if (documents.isEmpty()) {
            content.addView(infoText(0xFF6B7280, "Belge yok."));
        }
        // One builder instance turns each document map into its card view.
        ActionDispatcher2 card = new ActionDispatcher2(this, active, (byte) 4);
        for (Object document : documents) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMargins(0, dp(4), 0, dp(4));
            content.addView((android.view.View) card.apply2(document), params);
        }
    }

    /** Reads the incoming documents again into the container; the processed one is named. */
    public static void refreshDocuments(LinearLayout container, MuhasebeActivity activity, String documentId, String category) {
        // Reloads only the incoming documents for the current range. A non-null category is saved
        // under "sonKategori", which processDocument later prefills. The list is then redrawn into
        // the given container with documentId highlighted.
        activity.callFunction("gelen_belgeler", activity.range(), result -> {
            activity.incoming = toMapList(result);
            if (category != null) {
                activity.getSharedPreferences("muhasebe", 0).edit().putString("sonKategori", category).apply();
            }
            drawIncoming(container, activity, activity.incoming, documentId);
            return null;
        });
    }

    /**
     * Clears and refills only the given container. Ids are compared as strings, so a numeric id 7
     * matches the processed value "7"; the matching row is drawn green and bold.
     */
    private static void drawIncoming(LinearLayout container, MuhasebeActivity activity, ArrayList documents, String processed) {
        container.removeAllViews();
        if (documents.isEmpty()) {
            container.addView(activity.infoText(0xFF6B7280, "Gelen belge yok."));
        }
        for (Object item : documents) {
            Map document = (Map) item;
            String id = String.valueOf(document.get("id"));
            boolean done = Boolean.TRUE.equals(document.get("islendi"));
            StringBuilder line = new StringBuilder().append(formatDate(document.get("zaman"))).append(" · ").append(document.get("ad"));
            String from = toStringOrNull(document.get("gonderen"));
            if (from != null) {
                line.append(" · ").append(from);
            }
            if (done) {
                // Processed documents show their category in parentheses, and only when one is
                // set.
                line.append(" · işlendi").append(document.get("kategori") != null ? " (" + document.get("kategori") + ")" : "");
            }
            TextView row = activity.createLabel(line.toString(), 13.0f, id.equals(processed) ? 0xFF047857 : 0xFF111827, id.equals(processed));
            if (done) {
                container.addView(row);
                continue;
            }
            // Unprocessed documents get a button, and processDocument receives this same container
            // so the result can be redrawn in place.
            container.addView(activity.createRow(row, activity.createButton("İşle", null, (Runnable) () -> activity.processDocument(document, container))));
        }
    }

    /** Writes an incoming document to accounting as an incoming invoice. */
    private void processDocument(Map document, LinearLayout container) {
        FormDialog form = new FormDialog(this);
        // Prefills the last category saved by refreshDocuments, or empty text.
        String last = getSharedPreferences("muhasebe", 0).getString("sonKategori", "");
        EditText category = DialogBuilder.addField(form, "Kategori", last, null, null, 12);
        // The amount is prefilled from the document's own "tutar" when the server sent one.
        EditText amount = DialogBuilder.addField(form, "Tutar (TL)", document.get("tutar") != null ? String.valueOf(document.get("tutar")) : "", InputKind.ONDALIK, null, 8);
        EditText vat = DialogBuilder.addField(form, "KDV (TL)", "", InputKind.ONDALIK, null, 8);
        DialogBuilder.show(form, String.valueOf(document.get("ad")), "İşle", null, input -> {
            Double value = parseAmount(amount.getText().toString());
            if (value == null || value <= 0) {
                showMessage("Tutarı yazın.");
                return null;
            }
            String categoryText = category.getText().toString().trim();
            // VAT is optional: blank or unparsable text becomes JSON null. Unlike the amount, it
            // is not checked for sign.
            Double tax = parseAmount(vat.getText().toString());
            try {
                // An empty category is sent as "Gelen fatura". The handler below still receives
                // the raw typed text, which may be empty.
                JSONObject body = new JSONObject().put("belge", document.get("id")).put("kategori", categoryText.isEmpty() ? "Gelen fatura" : categoryText)
                        .put("tutar", value.doubleValue()).put("kdv", tax == null ? JSONObject.NULL : (Object) tax);
                callFunction("gelen_belge_isle", body,
                        new FormSubmitAction(input, this, String.valueOf(document.get("id")), categoryText, container, (byte) 9));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return null;
        }, 4);
    }

    private void renderAccounts() {
        // The dismiss listener reloads the account list whenever the dialog closes, even after a
        // cancel.
        content.addView(createButton("+ Firma ekle", 0xFF047857, (Runnable) () -> {
            FormDialog form = new FormDialog(this);
            EditText name = DialogBuilder.addField(form, "Firma adı", "", null, null, 12);
            ChoiceField type = form.tur("Tür", "tedarikci", ListFactory.listOf(new KeyValue[]{new KeyValue("tedarikci", "Tedarikçi"),
                    new KeyValue("musteri", "Müşteri"), new KeyValue("diger", "Diğer")}));
            EditText taxNo = DialogBuilder.addField(form, "Vergi no", "", null, null, 12);
            EditText phone = DialogBuilder.addField(form, "Telefon", "", "TELEFON", null, 8);
            DialogBuilder.show(form, "Cari ekle", "Ekle", null, new FormSubmitAction(name, this, type, taxNo, phone, (byte) 10), 4)
                    .setOnDismissListener(dialog -> load("cariler"));
        }));
        if (accounts.isEmpty()) {
            content.addView(infoText(0xFF6B7280, "Cari yok."));
        }
        for (Object item : accounts) {
            Map account = (Map) item;
            StringBuilder line = new StringBuilder(String.valueOf(account.get("ad")));
            String taxNo = toStringOrNull(account.get("vergi_no"));
            if (taxNo != null) {
                line.append(" · VKN ").append(taxNo);
            }
            String phone = toStringOrNull(account.get("telefon"));
            if (phone != null) {
                line.append(" · ").append(phone);
            }
            // A negative balance, such as −250, draws the whole row red.
            double balance = toDouble(account.get("bakiye"));
            line.append(" · bakiye ").append(formatMoney(balance));
            TextView row = createLabel(line.toString(), 13.0f, balance < 0 ? 0xFFB91C1C : 0xFF111827, false);
            row.setPadding(0, dp(4), 0, dp(4));
            content.addView(row);
        }
    }

    private void renderWages() {
        // Filled only by the "ucretler" load; refresh on this tab just redraws from it.
        if (activeEmployees.isEmpty()) {
            content.addView(infoText(0xFF6B7280, "Çalışan yok."));
        }
        for (Object item : activeEmployees) {
            Map employee = (Map) item;
            // Only "saatlik" shows "/ saat"; any other or missing type is labelled monthly. A
            // missing wage shows "ücret yok".
            String wage = employee.get("ucret") != null
                    ? formatMoney(employee.get("ucret")) + ("saatlik".equals(employee.get("ucretTuru")) ? " / saat" : " / ay") : "ücret yok";
            TextView name = createLabel(employee.get("adSoyad") + " · " + wage, 14.0f, 0xFF111827, false);
            content.addView(createRow(name, createButton("Ücret", null, (Runnable) () -> showWageForm(employee))));
        }
    }

    private void showWageForm(Map employee) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(20), dp(8), dp(20), 0);
        EditText wage = new EditText(this);
        wage.setHint("Ücret (TL)");
        wage.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (employee.get("ucret") != null) {
            wage.setText(String.valueOf(employee.get("ucret")));
        }
        form.addView(wage);
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, Arrays.asList("Aylık", "Saatlik")));
        form.addView(spinner);
        // Labels and codes share one order, so spinner position i maps to code i.
        SelectedOption type = new SelectedOption(spinner, Arrays.asList("aylik", "saatlik"));
        // Any stored type other than "saatlik" preselects the monthly option.
        type.select("saatlik".equals(employee.get("ucretTuru")) ? "saatlik" : "aylik");
        // The positive button gets a null listener here and a real one in the show listener. A
        // listener attached to the button itself doesn't auto-dismiss the dialog, so a failed save
        // leaves it open. getButton only returns the button after the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(String.valueOf(employee.get("adSoyad"))).setView(form)
                .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).create();
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                new SwitchTask2(wage, this, employee, type, (byte) 13).apply2((Action) () -> {
                    // The dialog closes only when the save task runs this action.
                    dialog.dismiss();
                    return UnitValue.INSTANCE;
                })));
        dialog.show();
    }

    private void renderShiftReport() {
        rangeRow();
        content.addView(infoText(0xFF6B7280, "Bölümün çalışanları: mesaileri, geç kalmaları ve hakedişleri."));
        // One button per section. The body is built at click time, so it carries the range current
        // at that moment plus "bolum".
        for (String part : new String[]{"mutfak", "salon"}) {
            content.addView(createButton("mutfak".equals(part) ? "Mutfak raporu" : "Salon raporu", null, (Runnable) () -> {
                JSONObject body = range();
                try {
                    body.put("bolum", part);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callFunction("mesai_raporu", body, new ActivityCallback2(this, part, (byte) 20));
            }));
        }
    }

    // ---- helpers the handlers use ----

    public final TextView infoText(int color, String text) {
        // Thin wrappers over the base class helpers, made public for handler classes that receive
        // this activity.
        return createNote(color, text);
    }

    public final TextView createText(String text, float size, int color, boolean bold) {
        return createLabel(text, size, color, bold);
    }

    /** "12.05 Pzt" for 2024-05-12. */
    public final String dayLabel(String isoDate) {
        // getDayOfWeek values run from 1 (Monday) to 7 (Sunday), hence the index minus one. Text
        // that is not an ISO date makes parse throw.
        LocalDate day = LocalDate.parse(isoDate, dateFormatter);
        String[] names = {"Pzt", "Sal", "Çar", "Per", "Cum", "Cmt", "Paz"};
        return String.format(LOCALE, "%02d.%02d %s", day.getDayOfMonth(), day.getMonthValue(), names[day.getDayOfWeek().getValue() - 1]);
    }

    /** "7 sa 5 dk" for 425 minutes. */
    public static String formatMinutes(double minutes) {
        // Rounds first: 59.6 becomes 60 and gives "1 sa 0 dk", while 45 gives "45 dk". A negative
        // value, for example -30, has zero hours and prints as "-30 dk".
        long total = Math.round(minutes);
        long hours = total / 60;
        return hours > 0 ? hours + " sa " + (total % 60) + " dk" : total + " dk";
    }

    /** The picked file as [(name, type, bytes)], or null when it can't be read. */
    private List readFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Both the stream and the cursor are closed by try-with-resources. The whole file is held
        // in memory. Name and type fall back to "belge" and application/octet-stream. Any
        // exception shows a message and returns null, so the waiting callback never runs.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            byte[] bytes = StreamUtils.readBytes(in);
            String name = "belge";
            try (Cursor cursor = getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
            }
            String type = getContentResolver().getType(uri);
            ArrayList files = new ArrayList();
            files.add(new LabelStyle(name, type != null ? type : "application/octet-stream", bytes));
            return files;
        } catch (Exception e) {
            showMessage("Dosya okunamadı.");
            return null;
        }
    }

    private void writeCsv(Uri uri) {
        // Nothing is written when the save was cancelled or the summary hasn't loaded yet.
        if (uri == null || summary == null) {
            return;
        }
        // Writes a header row and then one row per loaded summary entry, with CRLF line ends. null
        // fields become empty text, and the type column uses the same labels as the screen.
        RowFormatter row = new RowFormatter((byte) 13);
        StringBuilder csv = new StringBuilder();
        csv.append(row.apply2(Arrays.asList("Tarih", "Tür", "Kategori", "Tutar", "Kişi", "Belge no", "KDV", "Not"))).append("\r\n");
        for (Object item : toMapList(summary.get("kayitlar"))) {
            Map entry = (Map) item;
            csv.append(row.apply2(Arrays.asList(text(entry.get("tarih")), entryType(entry), text(entry.get("kategori")),
                    text(entry.get("tutar")), text(entry.get("kisiAd")), text(entry.get("belge_no")), text(entry.get("kdv")),
                    text(entry.get("notu"))))).append("\r\n");
        }
        // Any failure, including a null stream from the resolver, ends in the "CSV yazılamadı."
        // message instead of a crash.
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            out.write(csv.toString().getBytes(StandardCharsets.UTF_8));
            showMessage("CSV kaydedildi.");
        } catch (Exception e) {
            showMessage("CSV yazılamadı.");
        }
    }

    /**
     * Keeps a missing value from printing as "null" in the CSV.
     */
    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
