/*
 * Imports a CSV file into the firm's records in steps held in shared fields. The file picked
 * through picker is read and split by parse into header and rows. Column buttons offer the type's
 * field options for columnMapping (column index -> field). For package imports, toMatch names the
 * status, payment and platform fields that still lack valueMappings and passes them to ImportTask.
 * updateView redraws everything from this state, uploadBatch sends the records in chained batches,
 * and earlier imports come from ice_aktarimlar and can be taken back with ice_aktarim_geri_al.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.Adapter;
import unnamed.ApiClient2;
import unnamed.ClickHandler;
import unnamed.Counter;
import unnamed.DialogClickHandler;
import unnamed.ImportTask;
import unnamed.KeyValue;
import unnamed.MainExecutor;
import unnamed.TaggedCheckedListener;

/**
 * Import from another system: a CSV file of packages, shops, customers or products; each column
 * given a field of ours, the package values (status, payment, platform) matched to the firm's by
 * the assistant, then uploaded in batches (ice_aktar). Earlier imports are listed to take back.
 */
public class AktarimActivity extends BaseActivity {
    // What can be imported, and the fields of each.
    public static final Map TYPES = new LinkedHashMap();
    /**
     * Type -> list of KeyValue(field, label); every list starts with ("", "Aktarma"), the choice
     * to leave a column out.
     */
    public static final Map FIELDS = new LinkedHashMap();

    static {
        TYPES.put("paketler", "Paket geçmişi");
        TYPES.put("dukkanlar", "Dükkanlar (müşteri işletmeler)");
        TYPES.put("musteriler", "Müşteriler");
        TYPES.put("urunler", "Ürünler");
        FIELDS.put("paketler", fields("adisyonNo", "Adisyon no", "zaman", "Tarih", "musteri", "Müşteri", "telefon", "Telefon", "adres", "Adres",
                "tutar", "Tutar", "odemeTuru", "Ödeme türü", "platform", "Platform", "durum", "Durum", "kuryeAd", "Kurye"));
        FIELDS.put("dukkanlar", fields("ad", "Ad", "telefon", "Telefon", "adres", "Adres", "il", "İl", "ilce", "İlçe", "vergiNo", "Vergi no"));
        FIELDS.put("musteriler", fields("adSoyad", "Ad soyad", "telefon", "Telefon", "adres", "Adres", "notu", "Not"));
        FIELDS.put("urunler", fields("ad", "Ad", "kategori", "Kategori", "fiyat", "Fiyat", "barkod", "Barkod"));
    }

    // The file's rows below its header, each a list of cells.
    public List rows = new ArrayList();
    // Column index -> field, under both names the handlers use.
    public final Map columnMapping = new LinkedHashMap();
    /**
     * Keys are Integer column indexes: updateView looks them up with get(i) and valuesForField
     * reads them as Number.
     */
    public final Map selections = columnMapping;
    // Field -> (value in the file -> value here).
    public final Map valueMappings = new LinkedHashMap();
    public String importType = "paketler";
    /**
     * The pending type choice; updateView adopts it into importType and clears both mapping maps
     * when the two differ.
     */
    public String selectedKey = importType;
    public boolean importing;
    public String lastMessage = "";
    // Earlier imports of the firm.
    public List entries = new ArrayList();
    // Also make customer records of the imported rows.
    public boolean optionEnabled;
    private List header = new ArrayList();
    private String fileName = "";
    private final ActivityLauncher picker;
    private Button typeButton;
    private LinearLayout body;

    public AktarimActivity() {
        // Registered at construction, so it exists before the activity starts; a cancelled pick
        // gives null and is ignored.
        picker = registerForResult(result -> {
            if (result != null) read((Uri) result);
        }, new ActivityResultContracts.GetContent());
    }

    private static ArrayList fields(String... pairs) {
        ArrayList options = new ArrayList();
        // The skip option comes first, then one KeyValue(field, label) per pair: fields("ad",
        // "Ad") gives [("", "Aktarma"), ("ad", "Ad")].
        options.add(new KeyValue("", "Aktarma"));
        for (int i = 0; i < pairs.length; i += 2) options.add(new KeyValue(pairs[i], pairs[i + 1]));
        return options;
    }

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Başka sistemden aktar";
    }

    @Override
    public String getPanelPath() {
        return "/panel/ayarlar";
    }

    public String firmaId() {
        return getCompanyId();
    }

    @Override
    public void loadData() {
        LinearLayout page = getContainer();
        typeButton = createButton("", null, (View.OnClickListener) v -> {
            ArrayList types = new ArrayList(TYPES.entrySet());
            ArrayList labels = new ArrayList(TYPES.values());
            // Labels and types come from the same LinkedHashMap in the same order, so the tapped
            // index picks the matching entry in types.
            new AlertDialog.Builder(this).setItems((CharSequence[]) labels.toArray(new String[0]), new ClickHandler(this, types, (byte) 0)).show();
        });
        page.addView(typeButton);
        page.addView(createButton("CSV dosyası seç", 0xFF047857, (View.OnClickListener) v -> picker.launch("*/*")));
        CheckBox customers = new CheckBox(this);
        customers.setText("Müşteri kayıtlarını da oluştur");
        customers.setOnCheckedChangeListener(new TaggedCheckedListener(this, (byte) 0));
        page.addView(customers);
        body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        page.addView(body);
        updateView();
        reloadEntries();
    }

    // Reads the file: its first line is the header; ';', tab or ',' separates, "..." quotes.
    private void read(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The whole file is buffered in memory before parsing.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            // Decoded as UTF-8 and stripped of the byte-order mark U+FEFF, so the first header
            // name doesn't carry it.
            String text = bytes.toString(StandardCharsets.UTF_8.name()).replace("\uFEFF", "");
            String first = text.split("\n", 2)[0];
            // Chosen from the first line: ';' wins if it outnumbers ',', else tab if it outnumbers
            // ',', else ','. "ad;telefon;adres" has 2 ';' and 0 ',', so ';' is used; separators
            // inside quoted header cells are counted too.
            char separator = count(first, ';') > count(first, ',') ? ';' : count(first, '\t') > count(first, ',') ? '\t' : ',';
            List parsed = parse(text, separator);
            if (parsed.isEmpty()) {
                showMessage("Dosya boş.");
                return;
            }
            header = (List) parsed.get(0);
            // A file with only a header gives zero rows, and updateView then shows no column
            // buttons.
            rows = new ArrayList(parsed.subList(1, parsed.size()));
            String path = uri.getLastPathSegment();
            fileName = path != null ? path : "dosya.csv";
            // A new file drops the old mappings, since the column indexes and values belonged to
            // the previous file.
            columnMapping.clear();
            valueMappings.clear();
            lastMessage = "";
            refreshList();
        } catch (Exception e) {
            showMessage("Dosya okunamadı: " + e.getMessage());
        }
    }

    private static int count(String text, char c) {
        int n = 0;
        for (int i = 0; i < text.length(); i++) if (text.charAt(i) == c) n++;
        return n;
    }

    public static List parse(String text, char separator) {
        ArrayList lines = new ArrayList();
        ArrayList cells = new ArrayList();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Outside quotes, a quote starts quoting anywhere in a cell, so ab"c" reads as abc.
            if (quoted) {
                // Inside quotes, a doubled quote is a literal quote and a single one ends quoting,
                // and separators and line breaks are kept as text. The line a,"b,""c""" gives the
                // cells a and b,"c".
                if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
                    cell.append('"');
                    i++;
                } else if (c == '"') quoted = false;
                else cell.append(c);
            } else if (c == '"') quoted = true;
            else if (c == separator) {
                cells.add(cell.toString());
                cell.setLength(0);
            } else if (c == '\n' || c == '\r') {
                // \r\n counts as one line break, and a lone \r or \n counts as one too.
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') i++;
                cells.add(cell.toString());
                cell.setLength(0);
                // A line of one empty cell, that is a blank line, is skipped; a line made only of
                // separators is kept.
                if (!(cells.size() == 1 && ((String) cells.get(0)).isEmpty())) lines.add(cells);
                cells = new ArrayList();
            } else cell.append(c);
        }
        // Flushes the last line when the text doesn't end in a line break; after a final break
        // this is the empty case and is dropped.
        cells.add(cell.toString());
        if (!(cells.size() == 1 && ((String) cells.get(0)).isEmpty())) lines.add(cells);
        return lines;
    }

    public void refreshList() {
        updateView();
    }

    // The distinct values in the column given the field.
    public List valuesForField(String field) {
        LinkedHashSet values = new LinkedHashSet();
        for (Object column : columnMapping.entrySet()) {
            Map.Entry e = (Map.Entry) column;
            if (!field.equals(e.getValue())) continue;
            // Several columns may map to the same field; their values are merged in first-seen
            // order.
            int index = ((Number) e.getKey()).intValue();
            for (Object row : rows) {
                List cells = (List) row;
                if (index < cells.size() && !((String) cells.get(index)).trim().isEmpty()) values.add(((String) cells.get(index)).trim());
                // Stops scanning this column once 100 distinct values are collected.
                if (values.size() >= 100) break;
            }
        }
        return new ArrayList(values);
    }

    // The package fields mapped whose values still need matching.
    private ArrayList toMatch() {
        ArrayList fields = new ArrayList();
        // Value matching applies only to package imports; for other types the list is empty and
        // nothing holds back Aktar.
        if (!"paketler".equals(importType)) return fields;
        for (String field : new String[]{"durum", "odemeTuru", "platform"}) {
            // A field needs matching while a column is mapped to it and valueMappings has no entry
            // for it yet.
            if (columnMapping.containsValue(field) && !valueMappings.containsKey(field)) fields.add(field);
        }
        return fields;
    }

    public void updateView() {
        // A different type has other field names, so both mapping maps are cleared before
        // selectedKey is adopted.
        if (!importType.equals(selectedKey)) {
            columnMapping.clear();
            valueMappings.clear();
        }
        importType = selectedKey;
        typeButton.setText("Aktarılacak: " + TYPES.get(importType));
        body.removeAllViews();
        if (!rows.isEmpty()) {
            body.addView(createHeader(0xFF374151, fileName + " · " + rows.size() + " satır"));
            ArrayList options = (ArrayList) FIELDS.get(importType);
            // The first data row is the example shown beside each header cell; rows is known to be
            // non-empty here.
            List sample = (List) rows.get(0);
            for (int i = 0; i < header.size(); i++) {
                Object field = columnMapping.get(i);
                String label = "Aktarma";
                // Takes the label of the option whose key equals the mapped field; an unmapped
                // column gives null, nothing matches and "Aktarma" stays. A column Tutar with
                // sample 125,50 mapped to tutar reads "Tutar (ör. 125,50) → Tutar".
                for (Object o : options) if (((KeyValue) o).first.equals(field)) label = (String) ((KeyValue) o).second;
                Button column = createButton(header.get(i) + (i < sample.size() ? " (ör. " + sample.get(i) + ")" : "") + " → " + label,
                        field != null ? 0xFF1D4ED8 : null, (Object) null);
                // Copied to an effectively final local for the click lambda.
                int index = i;
                column.setOnClickListener(v -> {
                    ArrayList names = new ArrayList();
                    for (Object o : options) names.add(((KeyValue) o).second);
                    new AlertDialog.Builder(this).setTitle((String) header.get(index))
                            .setItems((CharSequence[]) names.toArray(new String[0]), new DialogClickHandler((byte) 0, index, options, this)).show();
                });
                body.addView(column);
            }
            for (Object field : valueMappings.entrySet()) {
                Map.Entry e = (Map.Entry) field;
                StringBuilder pairs = new StringBuilder();
                for (Object pair : ((Map) e.getValue()).entrySet()) {
                    pairs.append("\n").append(((Map.Entry) pair).getKey()).append(" → ").append(((Map.Entry) pair).getValue());
                }
                body.addView(createNote(0xFF374151, e.getKey() + ":" + pairs));
            }
            ArrayList pending = toMatch();
            if (!pending.isEmpty()) {
                body.addView(createButton("Değerleri eşleştir (" + String.join(", ", pending) + ")", null,
                        (View.OnClickListener) v -> {
                            lastMessage = "Eşleştiriliyor…";
                            updateView();
                            // toMatch is computed again at tap time, since the mappings may have
                            // changed after the button was drawn.
                            new ImportTask(this, toMatch(), (byte) 1).run();
                        }));
            }
            body.addView(createButton(importing ? "Aktarılıyor…" : "Aktar", 0xFF047857, (View.OnClickListener) v -> {
                // Upload is refused until a column is mapped and, for packages, every mapped value
                // field is matched.
                if (columnMapping.isEmpty()) showMessage("Önce sütunları eşleştirin.");
                else if (!toMatch().isEmpty()) showMessage("Önce değerleri eşleştirin.");
                else new ImportTask(this, toMatch(), (byte) 0).run();
            }));
        }
        if (!lastMessage.isEmpty()) body.addView(createNote(0xFF1D4ED8, lastMessage));
        ArrayList earlier = new ArrayList();
        // Only earlier imports of the current type are listed, matched on their tur field.
        for (Object entry : entries) if (importType.equals(((Map) entry).get("tur"))) earlier.add(entry);
        if (!earlier.isEmpty()) body.addView(createHeader(0xFF374151, "Önceki aktarımlar"));
        for (Object item : earlier) {
            Map entry = (Map) item;
            boolean undone = Boolean.TRUE.equals(entry.get("geriAlindi"));
            TextView line = createLabel(formatDateTime(entry.get("zaman")) + " · " + entry.get("dosya") + " · " + StokActivity.formatQuantity(entry.get("eklenen"))
                    + " satır" + (undone ? " · geri alındı" : ""), 13.0f, 0xFF374151, false);
            // Taken-back imports show as a plain line; the others get Geri al behind a
            // confirmation.
            body.addView(undone ? line : createRow(line, createButton("Geri al", null, (View.OnClickListener) v -> confirm("Bu aktarımla eklenen satırlar silinsin mi?", "Geri al",
                    (View.OnClickListener) x -> undo(entry)))));
        }
    }

    public void reloadEntries() {
        callFunction("ice_aktarimlar", new JSONObject(), result -> {
            entries = toMapList(result);
            updateView();
            return null;
        });
    }

    private void undo(Map entry) {
        try {
            // Sends the import's id; on success the list is fetched again, so the entry shows as
            // taken back.
            callFunction("ice_aktarim_geri_al", new JSONObject().put("aktarim", entry.get("id")), "Geri alındı.", result -> {
                reloadEntries();
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    /**
     * Uploads the records from offset on, a batch at a time; the first batch's answer names the
     * import (cursor) that the next ones join. added / skipped / failed count what the server did.
     */
    public static void uploadBatch(int size, int offset, Counter added, Counter skipped, Counter failed, Adapter cursor, AktarimActivity activity,
            ArrayList records, boolean shops) {
        // The chain stops quietly once the screen is closing, and no further batch is sent.
        if (activity.isFinishing()) return;
        // When all records are sent, the totals become the message and the list of earlier imports
        // is refreshed.
        if (offset >= records.size()) {
            activity.importing = false;
            activity.lastMessage = "Bitti: " + added.value + (shops ? " dükkan" : " satır") + " eklendi, " + skipped.value + " zaten vardı, "
                    + failed.value + " hatalı.";
            activity.reloadEntries();
            activity.updateView();
            return;
        }
        // Batches cover [offset, end): with 250 records and size 100 the calls send 0–99, 100–199
        // and 200–249, and the call with offset 250 finishes.
        int end = Math.min(records.size(), offset + size);
        JSONArray batch = new JSONArray();
        for (Object record : records.subList(offset, end)) batch.put(new JSONObject((Map) record));
        try {
            // cursor.value is null on the first batch, and org.json's put with a null value
            // removes the key, so aktarim is sent only once the server has named the import.
            JSONObject body = new JSONObject().put("tur", activity.importType).put("satirlar", batch).put("aktarim", cursor.value)
                    .put("dosya", activity.fileName).put("musteri", activity.optionEnabled);
            ApiClient2.call("ice_aktar", body).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                Map answer = result instanceof Map ? (Map) result : new LinkedHashMap();
                // The import id from the answer is kept, so later batches join the same import.
                if (answer.get("aktarim") != null) cursor.value = answer.get("aktarim");
                added.value += (int) toDouble(answer.get("eklenen"));
                skipped.value += (int) toDouble(answer.get("atlanan"));
                failed.value += (int) toDouble(answer.get("hatali"));
                activity.lastMessage = "Aktarılıyor: " + end + " / " + records.size();
                activity.updateView();
                // The next batch starts only after this one succeeds, so batches reach the server
                // one at a time and in order.
                uploadBatch(size, end, added, skipped, failed, cursor, activity, records, shops);
            }).addOnFailureListener(MainExecutor.INSTANCE, e -> {
                activity.importing = false;
                // offset is the first record of the failed batch, and the counters keep what
                // earlier batches added.
                activity.lastMessage = "Aktarım " + offset + ". satırda durdu: " + errorText(e);
                activity.updateView();
            });
        } catch (JSONException e) {
            activity.importing = false;
            activity.showMessage(e.getMessage());
        }
    }
}
