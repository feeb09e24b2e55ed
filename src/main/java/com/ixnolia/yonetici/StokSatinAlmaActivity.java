/*
 * Manages suppliers and purchase orders on one screen through server calls. A shared JSON query
 * holds the mode, "tedarikciler" or "siparisler"; refresh sends it and render draws the returned
 * rows, filtered locally by the search text. Supplier cards lead to editSupplier and to an order
 * flow in which openPurchase fetches the suggested amounts, shows them as editable inputs, and
 * send posts the lines whose amount is positive. Messages pass from selection into notice in
 * refreshList and are drawn by showNotice.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionListener;
import unnamed.ConfigurableTextWatcher;
import unnamed.FormClickListener;
import unnamed.KeyValue;
import unnamed.UiActionRunnable;
import unnamed.UiTask;

/**
 * Purchasing: the suppliers (to add, edit, search) and the purchase orders sent to them; an order
 * for a supplier starts from the stock items linked to it that are short, and goes to the
 * supplier's Siparişler when the supplier is a firm on the platform, else by WhatsApp or the
 * clipboard.
 */
public class StokSatinAlmaActivity extends BaseActivity {
    // Unit names by unit, under every name the handlers read.
    public static final Map unitLabels = Map.of("adet", "adet", "kg", "kg", "g", "gram", "lt", "litre", "ml", "ml", "paket", "paket", "koli", "koli");
    /**
     * Every one of these names is the same map as unitLabels.
     */
    public static final Map DEFAULTS = unitLabels, CHANNELS = unitLabels, cache = unitLabels, CACHE = unitLabels;

    /**
     * Used only by render to filter the loaded rows; it is not sent with the request.
     */
    public String searchQuery = "";
    // A message to show (text, whether it is an error); selection is one waiting to be shown.
    public KeyValue notice;
    public KeyValue selection;
    // What the list shows: "tedarikciler" or "siparisler".
    private final JSONObject query = new JSONObject();
    /**
     * The rows of the last answer, replaced on each refresh.
     */
    private ArrayList rows = new ArrayList();
    private TextView noticeView;
    private LinearLayout list;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        // Falls back to "Satın alma" when the base class gives no title.
        return title != null ? title : "Satın alma";
    }

    @Override
    public String getPanelPath() {
        return "/panel/stok";
    }

    @Override
    public String getTypeKey() {
        return "stok";
    }

    @Override
    public void loadData() {
        try {
            // put declares a checked JSONException; with a fixed key and value it is rethrown
            // unchecked rather than handled.
            query.put("kip", "tedarikciler");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        LinearLayout page = getContainer();
        // Both buttons share the one query object, each given its own mode name.
        page.addView(createRow(createButton("Tedarikçiler", null, new UiActionRunnable(query, "tedarikciler", this, (byte) 17)),
                createButton("Siparişler", null, new UiActionRunnable(query, "siparisler", this, (byte) 17))));
        page.addView(createButton("Tedarikçi ekle", 0xFF047857, (View.OnClickListener) v -> editSupplier(null)));
        EditText search = new EditText(this);
        search.setHint("Ara");
        search.addTextChangedListener(new ConfigurableTextWatcher(this, (byte) 8));
        search.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            // Redraws the loaded rows on every edit, without a new request.
            public void afterTextChanged(android.text.Editable s) { render(); }
        });
        page.addView(search);
        noticeView = createLabel("", 13.0f, 0xFF047857, false);
        // Hidden until showNotice has a message to show.
        noticeView.setVisibility(View.GONE);
        page.addView(noticeView);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        refresh();
    }

    // Reads what the mode lists.
    public void refresh() {
        // The query is sent as it stands, so the mode last set decides what comes back.
        postRequest("satin_alma", query, result -> {
            rows = toMapList(result);
            render();
            return null;
        });
    }

    // After a save: its message, then the list read again.
    public void refreshList() {
        // A waiting message moves into notice once and is cleared; with none waiting, the earlier
        // notice is shown again.
        if (selection != null) {
            notice = selection;
            selection = null;
        }
        showNotice();
        refresh();
    }

    public void showNotice() {
        if (notice == null) {
            noticeView.setVisibility(View.GONE);
            return;
        }
        noticeView.setText((String) notice.key);
        // A value of TRUE shows the text in red as an error; anything else, null included, shows
        // it in green.
        noticeView.setTextColor(Boolean.TRUE.equals(notice.value) ? 0xFFB91C1C : 0xFF047857);
        noticeView.setVisibility(View.VISIBLE);
    }

    private void render() {
        list.removeAllViews();
        // Supplier rows are named by "ad", order rows by the supplier's "cariAd".
        boolean suppliers = "tedarikciler".equals(query.optString("kip"));
        String q = searchQuery.trim().toLowerCase(LOCALE);
        for (Object item : rows) {
            Map row = (Map) item;
            String name = String.valueOf(suppliers ? row.get("ad") : row.get("cariAd"));
            // The match ignores case and looks at the name and phone together, so "gıda" finds
            // "Ali Gıda"; an empty search shows every row.
            if (!q.isEmpty() && !(name + " " + row.get("telefon")).toLowerCase(LOCALE).contains(q)) continue;
            LinearLayout card = createCard(0xFFFFFFFF, 0xFFE5E7EB);
            card.addView(createLabel(name, 15.0f, 0xFF111827, true));
            if (suppliers) {
                card.addView(createLabel(row.get("telefon") + " · teslim " + row.get("teslimGun") + " gün"
                        + (row.get("enAzTutar") != null ? " · en az " + formatMoney(row.get("enAzTutar")) : "")
                        + (row.get("bagliFirma") != null ? " · platformda" : ""), 13.0f, 0xFF6B7280, false));
                // Read as an int, so 3 short items add "3 kalem kritik seviyede" and 0 adds
                // nothing.
                int short_ = (int) toDouble(row.get("eksikKalem"));
                if (short_ > 0) card.addView(createNote(0xFFB91C1C, short_ + " kalem kritik seviyede"));
                android.widget.Button order = createButton("Sipariş ver", 0xFF047857, (Object) null);
                order.setOnClickListener(new ActionListener(this, row, (byte) 19));
                card.addView(createRow(order, createButton("Düzenle", null, (View.OnClickListener) v -> editSupplier(row))));
            } else {
                // The time and status come first, then one line per item with its amount and unit.
                StringBuilder lines = new StringBuilder(formatDateTime(row.get("zaman")) + " · " + row.get("durum"));
                for (Object line : toMapList(row.get("kalemler"))) {
                    Map l = (Map) line;
                    lines.append("\n").append(l.get("ad")).append(": ").append(StokActivity.formatQuantity(l.get("miktar"))).append(' ')
                            .append(unitLabels.getOrDefault(l.get("birim"), String.valueOf(l.get("birim"))));
                }
                card.addView(createLabel(lines.toString(), 13.0f, 0xFF374151, false));
            }
            list.addView(card);
        }
        // A child count of 0 covers both an empty answer and every row being filtered out.
        if (list.getChildCount() == 0) list.addView(createNote(0xFF6B7280, suppliers ? "Tedarikçi yok." : "Sipariş yok."));
    }

    private void editSupplier(Map supplier) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        // With a null supplier every input starts empty and the title reads "Yeni tedarikçi".
        EditText name = input(form, "Ad", supplier, "ad", InputType.TYPE_CLASS_TEXT);
        EditText phone = input(form, "Telefon", supplier, "telefon", InputType.TYPE_CLASS_PHONE);
        EditText email = input(form, "E-posta", supplier, "eposta", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        EditText days = input(form, "Teslim süresi (gün)", supplier, "teslimGun", InputType.TYPE_CLASS_NUMBER);
        EditText minimum = input(form, "En az sipariş tutarı", supplier, "enAzTutar", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditText linked = input(form, "Platformdaki firma kodu (varsa)", supplier, "bagliFirma", InputType.TYPE_CLASS_TEXT);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(supplier == null ? "Yeni tedarikçi" : "Tedarikçi").setView(form)
                .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).create();
        // The save listener is set only once the dialog is shown, since AlertDialog buttons exist
        // only after show; it gets every input and the supplier.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new FormClickListener(dialog, name, phone, email, days, minimum, linked, this, supplier)));
        dialog.show();
    }

    private EditText input(LinearLayout form, String hint, Map source, String key, int type) {
        EditText text = new EditText(this);
        text.setHint(hint);
        text.setInputType(type);
        Object value = source == null ? null : source.get(key);
        // Numbers go through formatQuantity, so a delivery time of 3.0 shows as 3.
        if (value != null) text.setText(value instanceof Number ? StokActivity.formatQuantity(value) : String.valueOf(value));
        form.addView(text);
        return text;
    }

    // An order for the supplier: its short items with the amounts suggested, to change and send.
    public void openPurchase(Map supplier) {
        try {
            // The supplier id is sent as a whole number in "cari".
            long id = (long) toDouble(supplier.get("id"));
            postRequest("satin_alma_onerisi", new JSONObject().put("cari", id), result -> {
                List items = toMapList(result);
                LinearLayout form = new LinearLayout(this);
                form.setOrientation(LinearLayout.VERTICAL);
                form.setPadding(dp(16), dp(8), dp(16), 0);
                // The dialog still opens with Gönder when no items come back, and send then
                // reports that no amount was given.
                if (items.isEmpty()) form.addView(createNote(0xFF6B7280, "Bu tedarikçiye bağlı stok kalemi yok."));
                LinkedHashMap amounts = new LinkedHashMap();
                for (Object item : items) {
                    Map line = (Map) item;
                    form.addView(createLabel(line.get("ad") + " (elde " + StokActivity.formatQuantity(line.get("mevcut")) + " " + line.get("birim") + ")", 13.0f, 0xFF374151, false));
                    EditText amount = new EditText(this);
                    amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    amount.setText(StokActivity.formatQuantity(line.get("miktar")));
                    form.addView(amount);
                    // Inputs are kept by item id in the order received, and each starts at the
                    // suggested amount.
                    amounts.put(line.get("id"), amount);
                }
                android.widget.ScrollView scroll = new android.widget.ScrollView(this);
                scroll.addView(form);
                new AlertDialog.Builder(this).setTitle(supplier.get("ad") + " siparişi").setView(scroll)
                        .setPositiveButton("Gönder", (d, w) -> send(supplier, id, amounts)).setNegativeButton("Vazgeç", null).show();
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    private void send(Map supplier, long id, LinkedHashMap amounts) {
        try {
            JSONArray lines = new JSONArray();
            for (Object entry : amounts.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // A decimal comma is read as a point: "2,5" sends 2.5, while "0" or an empty input
                // is left out.
                double amount = toDouble(((EditText) e.getValue()).getText().toString().replace(',', '.'));
                if (amount > 0) lines.put(new JSONObject().put("stokId", (long) toDouble(e.getKey())).put("miktar", amount));
            }
            // When no line has a positive amount, nothing is sent.
            if (lines.length() == 0) {
                showMessage("Miktar girin.");
                return;
            }
            // Fills cariAd from the name on the supplier map itself before it is handed to the
            // task.
            if (supplier.get("cariAd") == null) supplier.put("cariAd", supplier.get("ad"));
            postRequest("satin_alma_siparisi", new JSONObject().put("cari", id).put("kalemler", lines), new UiTask(this, supplier, (byte) 16));
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }
}
