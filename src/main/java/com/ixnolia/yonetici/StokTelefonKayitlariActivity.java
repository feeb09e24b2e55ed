/*
 * Lists a firm's phone stock records, each split by the server into lines, and lets the user fix a
 * line's amount, unit or linked stock item, solve the record again, or take it into stock.
 * onResume calls refreshList, which fetches "stok_telefon_kayitlari" and renders cards into the
 * list that loadData builds; loadData must therefore run before the first refresh. Every edit goes
 * through updateRecord, and processing goes through process. Both send the record id as "kayit"
 * and refresh the list afterwards, so the cards always reflect the server state. filterEnabled
 * hides records whose state is "islendi".
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActionListener;
import unnamed.ActionTask2;
import unnamed.DialogClickHandler;
import unnamed.PhoneStockSaveCallback;
import unnamed.TaggedCheckedListener;

/**
 * Stock records made by phone, split into lines: each line's amount, unit and stock item to set
 * or correct, the record solved again from its edited text, the lines taken into stock; a new
 * record opens its own screen.
 */
public class StokTelefonKayitlariActivity extends BaseActivity {
    /**
     * Offered as the choices of the unit dialog, in this order.
     */
    public static final List UNITS = StokActivity.units;
    // States of a record and what the list calls them.
    public static final List statusOptions = List.of("bekliyor", "islendi");
    // Read by the handlers when they first touch the class.
    public static final List entries = statusOptions;

    // Only the records still waiting.
    public boolean filterEnabled = true;
    /**
     * Holds one card per shown record; render rebuilds it from scratch each time.
     */
    private LinearLayout list;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        // Falls back to the fixed title when the base class gives none.
        return title != null ? title : "Telefonla stok kayıtları";
    }

    @Override
    public String getPanelPath() {
        return "/panel/stok";
    }

    @Override
    public void loadData() {
        getContainer().addView(createButton("Yeni kayıt", 0xFF047857, new ActionTask2(this, (byte) 20)));
        CheckBox waiting = new CheckBox(this);
        waiting.setText("Sadece bekleyenler");
        // The box starts in step with filterEnabled, so the first list hides processed records.
        waiting.setChecked(filterEnabled);
        waiting.setOnCheckedChangeListener(new TaggedCheckedListener(this, (byte) 12));
        getContainer().addView(waiting);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a record just saved on the new-record screen once
        // the user comes back.
        refreshList();
    }

    public void refreshList() {
        try {
            // The whole list is fetched each time; filtering by state happens locally in render.
            callFunction("stok_telefon_kayitlari", new JSONObject().put("f", getCompanyId()), result -> {
                render(toMapList(result));
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    private void render(ArrayList records) {
        // Old cards are cleared first so that a refresh never duplicates records.
        list.removeAllViews();
        for (Object item : records) {
            Map record = (Map) item;
            String status = String.valueOf(record.get("durum"));
            // When filtering, only records whose "durum" equals "islendi" are skipped; any other
            // value, including a missing one, is shown.
            if (filterEnabled && status.equals(statusOptions.get(1))) continue;
            LinearLayout card = createCard(0xFFFFFFFF, 0xFFE5E7EB);
            // Any state other than "islendi" is labelled "bekliyor".
            card.addView(createLabel(formatDateTime(record.get("zaman")) + " · " + (status.equals("islendi") ? "işlendi" : "bekliyor"), 13.0f, 0xFF6B7280, false));
            for (Object l : toMapList(record.get("satirlar"))) card.addView(line(record, (Map) l));
            android.widget.Button again = createButton("Yeniden çöz", null, (Object) null);
            again.setOnClickListener(new ActionListener(this, record, (byte) 20));
            card.addView(createRow(again, createButton("Stoğa işle", 0xFF047857, (View.OnClickListener) v -> process(record))));
            list.addView(card);
        }
        // The empty note is checked after the loop, so it also appears when every record was
        // filtered out.
        if (list.getChildCount() == 0) list.addView(createNote(0xFF6B7280, "Kayıt yok."));
    }

    // A line: what was heard, and its amount, unit and stock item to correct until it is processed.
    private View line(Map record, Map line) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        // "sira" identifies the line in later edits; it is read as a number and truncated, so 3.0
        // becomes 3.
        int position = (int) toDouble(line.get("sira"));
        boolean done = Boolean.TRUE.equals(line.get("islendi"));
        // Reads as name: amount unit → stock item. A line with no linked item shows "eşleşmedi",
        // and a processed line is shown green with a tick.
        box.addView(createLabel(line.get("ad") + ": " + StokActivity.formatQuantity(line.get("miktar")) + " " + line.get("birim")
                + " → " + (line.get("stokAd") != null ? line.get("stokAd") : "eşleşmedi") + (done ? " ✓" : ""), 14.0f, done ? 0xFF047857 : 0xFF111827, false));
        // Processed lines get no edit buttons, so they can no longer be changed from here.
        if (done) return box;
        box.addView(createRow(
                createButton("Miktar", null, (View.OnClickListener) v -> showInputDialog(this, "Miktar", "ör. 2,5",
                        StokActivity.formatQuantity(line.get("miktar")), "Kaydet", new PhoneStockSaveCallback(this, record, position, (byte) 0), 0)),
                createButton("Birim", null, (View.OnClickListener) v -> new AlertDialog.Builder(this)
                        .setItems((CharSequence[]) UNITS.toArray(new String[0]), new DialogClickHandler((byte) 3, position, this, record)).show()),
                createButton("Ürün", null, (View.OnClickListener) v -> chooseItem(record, line, position))));
        return box;
    }

    // The stock items named like the line, one to link it to.
    private void chooseItem(Map record, Map line, int position) {
        try {
            // Searches the stock by the line's name, first page only and at most 30 items, with
            // shelf and category unset and not restricted to critical items.
            JSONObject body = new JSONObject().put("sayfa", 0).put("adet", 30).put("q", String.valueOf(line.get("ad")))
                    .put("raf", JSONObject.NULL).put("kategori", JSONObject.NULL).put("kritik", false);
            callFunction("stok_listesi", body, result -> {
                // Accepts either a map holding the items under "urunler" or a bare list.
                ArrayList items = toMapList(result instanceof Map ? ((Map) result).get("urunler") : result);
                if (items.isEmpty()) {
                    showMessage("Bu adla stok kalemi yok; Stok'ta ekleyin.");
                    return null;
                }
                String[] names = new String[items.size()];
                for (int i = 0; i < names.length; i++) names[i] = String.valueOf(((Map) items.get(i)).get("ad"));
                PhoneStockSaveCallback link = new PhoneStockSaveCallback(this, record, position, (byte) 1);
                // The dialog's position indexes straight into items, because names was filled in
                // the same order.
                new AlertDialog.Builder(this).setTitle("Stok kalemi").setItems(names, (d, which) -> link.apply2(items.get(which))).show();
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    // Sends a change of the record (a line's field by "sira", or its text) and lists again.
    public void updateRecord(Map record, JSONObject patch) {
        try {
            // Puts the record id into the caller's patch as a whole number, so 42.0 is sent as 42.
            // The list is refreshed only after a successful call.
            callFunction("stok_telefon_kaydi_guncelle", patch.put("kayit", (long) toDouble(record.get("id"))), result -> {
                refreshList();
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    public void submitForm(Map record, JSONObject patch) {
        // Kept as another entry point to updateRecord.
        updateRecord(record, patch);
    }

    // Takes the record's complete lines into stock.
    private void process(Map record) {
        try {
            // The success message is shown and the list is re-read afterwards, so processed lines
            // then appear with a tick or the record drops out under the filter.
            callFunction("stok_telefon_kaydi_isle", new JSONObject().put("kayit", (long) toDouble(record.get("id"))), "Stoğa işlendi.", result -> {
                refreshList();
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }
}
