/*
 * Shows the business's history for a chosen date range in two tabs: closed bills and package
 * history. reload draws the tabs, builds a filter key from the tab, range and page, and then
 * either reads the firm's package history from DataStore or calls kapanan_hesaplar. Package
 * records kept in records are narrowed by applyFilter into shown, and renderList draws them;
 * refreshList runs both in that order. Changing the range or the tab resets the page to 0, and the
 * names of source firms are read once each into resolvedNames.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Assignment;
import unnamed.ConfigurableTextWatcher;
import unnamed.DataStore;
import unnamed.DateRangeSetListener;
import unnamed.HistoryActionTask;
import unnamed.KeyUtils;
import unnamed.KuryeTaskCallback;
import unnamed.NavClickListener;
import unnamed.PendingKey;
import unnamed.ReloadTask;
import unnamed.ResultHandler2;

/**
 * The business's history for a date range (at most 31 days): the closed bills with their totals
 * per payment type, deleted orders and pages of 50 (kapanan_hesaplar); and the delivered packages
 * of the firm (firmalar/&lt;firma&gt;/paketGecmisi) with search, a courier filter and the names of
 * the firms the packages came from.
 */
public final class GecmisActivity extends BaseActivity {
    /**
     * Day limit passed to both range pickers.
     */
    private static final int MAX_DAYS = 31;

    // What the shown list was asked for; an answer for anything else is dropped.
    public String filter = "";
    public String searchQuery = "";
    /**
     * Page of closed bills asked for. It is reset to 0 whenever the range or the tab changes.
     */
    public int page;
    // Package records by "id|source".
    public Map records = new LinkedHashMap();
    /**
     * Source firm code mapped to its name. Each code is first stored as its own name.
     */
    public final Map resolvedNames = new LinkedHashMap();
    /**
     * Phone of the chosen courier, or null for all couriers.
     */
    public String selectedCourier;

    /**
     * true shows the package tab, false the closed bills tab.
     */
    private boolean packages;
    /**
     * Both start as now; loadData moves start back six days, so the default range is seven days
     * ending today.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private LinearLayout list;
    private LinearLayout tabs;
    private EditText search;
    private Button courierButton;
    /**
     * The records that pass applyFilter, in display order.
     */
    private final ArrayList shown = new ArrayList();

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Geçmiş";
    }

    @Override
    public String getPanelPath() {
        return "/panel/gecmis";
    }

    @Override
    public void loadData() {
        // Only the intent extra "paket" opens the package tab; any other value, or none, opens
        // closed bills.
        packages = "paket".equals(getIntent().getStringExtra("sekme"));
        start.add(Calendar.DAY_OF_MONTH, -6);
        LinearLayout page = getContainer();
        tabs = new LinearLayout(this);
        page.addView(tabs);
        Button from = createButton("", null, (Object) null);
        Button to = createButton("", null, (Object) null);
        // Any range change goes back to the first page before reloading.
        ReloadTask reloadTask = () -> {
            this.page = 0;
            reload();
        };
        from.setOnClickListener(v -> new DatePickerDialog(this,
                new DateRangeSetListener(reloadTask, from, to, this, MAX_DAYS, start, end, end, start, true),
                start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show());
        to.setOnClickListener(v -> new DatePickerDialog(this,
                new DateRangeSetListener(reloadTask, from, to, this, MAX_DAYS, end, start, end, start, false),
                end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH)).show());
        // Gives the buttons their initial date labels.
        updateRangeButtons(from, this, start, to, end);
        page.addView(createRow(from, to));
        search = new EditText(this);
        search.setHint("Ara (adisyon, adres, kurye)");
        search.setInputType(InputType.TYPE_CLASS_TEXT);
        search.addTextChangedListener(new ConfigurableTextWatcher(this, (byte) 2));
        courierButton = createButton("Kurye: hepsi", null, (Object) null);
        courierButton.setOnClickListener(v -> chooseCourier());
        page.addView(createRow(search, courierButton));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        // Must come after search and courierButton exist, because reload calls drawTabs, which
        // sets their visibility.
        reload();
    }

    public LinearLayout listContainer() {
        return list;
    }

    // Start of the calendar's day, in millis.
    public static long millisOf(Calendar calendar) {
        // Works on a clone so the field calendar keeps its time of day.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    public static void updateRangeButtons(Button from, GecmisActivity activity, Calendar start, Button to, Calendar end) {
        // Labels use the day.month.year pattern, for example "Başlangıç: 05.03.2024".
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", LOCALE);
        from.setText("Başlangıç: " + format.format(start.getTime()));
        to.setText("Bitiş: " + format.format(end.getTime()));
    }

    private void drawTabs() {
        tabs.removeAllViews();
        tabs.addView(createChipGroup(
                createChip("Kapanan hesaplar", !packages, (View.OnClickListener) v -> switchTab(false)),
                createChip("Paket geçmişi", packages, (View.OnClickListener) v -> switchTab(true))));
        // Search and the courier filter apply only to packages, so they are hidden on the closed
        // bills tab.
        search.setVisibility(packages ? View.VISIBLE : View.GONE);
        courierButton.setVisibility(packages ? View.VISIBLE : View.GONE);
    }

    private void switchTab(boolean toPackages) {
        // Choosing the tab already shown does nothing.
        if (packages == toPackages) return;
        packages = toPackages;
        page = 0;
        reload();
    }

    // Asks for what the tab shows, for the range and page.
    public void reload() {
        drawTabs();
        long from = millisOf(start);
        // Inclusive end of the end day: the end day's midnight plus 86,399,999 ms.
        long to = millisOf(end) + 86400000L - 1;
        // For example "paket|<from>|<to>|0"; an answer is kept only if it matches this key.
        filter = (packages ? "paket|" : "hesap|") + from + "|" + to + "|" + page;
        list.removeAllViews();
        list.addView(createNote(0xFF6B7280, "Yükleniyor…"));
        if (packages) {
            LinkedHashMap current = new LinkedHashMap();
            String firm = getCompanyId();
            // The package tab reads the history from DataStore instead of calling a function, and
            // the return skips the closed-bills call.
            new DataStore(KeyUtils.pathOf("firmalar/" + firm + "/paketGecmisi"), null)
                    .query("zaman", "alan").query(1000, "sonN").readOnce(new ResultHandler2(this, new LinkedHashMap(), current, current, firm, (byte) 0));
            return;
        }
        try {
            JSONObject body = new JSONObject().put("f", getCompanyId()).put("bas", from).put("bit", to).put("sayfa", page);
            // The response handler gets the filter key and the list it draws into.
            callFunction("kapanan_hesaplar", body, new PendingKey(this, filter, list, (byte) 13));
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    // Names of the firms the packages came from, read once each.
    public void loadSourceInstitutions(ArrayList codes) {
        for (Object code : codes) {
            if (resolvedNames.containsKey(code)) continue;
            // The code is stored before the read, so later calls skip it and cards show the code
            // until the name arrives.
            resolvedNames.put(code, code);
            new DataStore(KeyUtils.pathOf("firmalar/" + code + "/firmaAdi"), null)
                    .readOnce(new KuryeTaskCallback(this, code, (byte) 3));
        }
    }

    public void refreshList() {
        applyFilter();
        renderList();
    }

    // The package records inside the range, for the search and the chosen courier, newest first.
    public void applyFilter() {
        shown.clear();
        // On the closed bills tab, shown stays empty.
        if (!packages) return;
        long from = millisOf(start);
        // Exclusive bound at the next midnight, tested with time >= to; it covers the same days as
        // reload's inclusive bound.
        long to = millisOf(end) + 86400000L;
        String query = searchQuery.trim().toLowerCase(LOCALE);
        for (Object value : records.values()) {
            Assignment record = (Assignment) value;
            Object data = record.getValue(Map.class);
            if (!(data instanceof Map)) continue;
            Map fields = (Map) data;
            long time = (long) TumPaketGecmisiActivity.time(fields);
            if (time < from || time >= to) continue;
            // Couriers are matched by phone text.
            if (selectedCourier != null && !selectedCourier.equals(String.valueOf(fields.get("kuryeTel")))) continue;
            if (!query.isEmpty()) {
                // The search looks at the key, address, courier name, phone and customer, all
                // lower-cased with LOCALE.
                String text = (record.getKey() + " " + fields.get("adres") + " " + fields.get("kuryeAd") + " "
                        + fields.get("kuryeTel") + " " + fields.get("musteri")).toLowerCase(LOCALE);
                if (!text.contains(query)) continue;
            }
            shown.add(record);
        }
        // b is compared before a, so larger times sort first.
        shown.sort((a, b) -> Double.compare(TumPaketGecmisiActivity.time((Map) ((Assignment) b).getValue(Map.class)),
                TumPaketGecmisiActivity.time((Map) ((Assignment) a).getValue(Map.class))));
    }

    public void renderList() {
        // Nothing is drawn while finishing or on the closed bills tab.
        if (isFinishing() || !packages) return;
        list.removeAllViews();
        courierButton.setText(selectedCourier != null ? "Kurye: " + courierName(selectedCourier) : "Kurye: hepsi");
        double total = 0;
        // The header total sums genelToplam over the shown records only.
        for (Object item : shown) total += ManagerUtils.toDouble(((Map) ((Assignment) item).getValue(Map.class)).get("genelToplam"));
        list.addView(createText(this, shown.size() + " paket · toplam " + formatMoney(total), 15.0f, 0, true, 4));
        if (shown.isEmpty()) list.addView(createText(this, "Bu tarihlerde paket yok.", 0f, 0xFF888888, false, 10));
        for (Object item : shown) {
            Assignment record = (Assignment) item;
            Map fields = (Map) record.getValue(Map.class);
            LinearLayout card = createCard(this, 0, 3);
            String source = ManagerUtils.toStringOrNull(fields.get("kaynakKurumKodu"));
            // Shows the source firm's name, or its code until the name is read.
            String from = source != null ? " · " + resolvedNames.get(source) : "";
            card.addView(createHeader(formatDateTime(TumPaketGecmisiActivity.time(fields)) + " · Adisyon " + record.getKey() + from, 13f, 0xFF047857, true));
            Object address = fields.get("adres");
            card.addView(createText(this, address != null ? address.toString() : "—", 13f, 0, false, 12));
            card.addView(createText(this, String.valueOf(fields.get("odemeTuru") != null ? fields.get("odemeTuru") : "—")
                    + " · " + formatMoney(fields.get("genelToplam")), 14f, 0, true, 4));
            String phone = ManagerUtils.toStringOrNull(fields.get("kuryeTel"));
            if (phone != null) {
                Button courier = createButton("Kurye: " + courierName(phone) + " ›", null, new HistoryActionTask(this, phone, (byte) 0));
                card.addView(courier);
            }
            list.addView(card);
        }
    }

    private String courierName(String phone) {
        // Uses the first record with this phone and a non-null kuryeAd, and falls back to the
        // phone itself.
        for (Object value : records.values()) {
            Object data = ((Assignment) value).getValue(Map.class);
            if (data instanceof Map && phone.equals(String.valueOf(((Map) data).get("kuryeTel")))) {
                Object name = ((Map) data).get("kuryeAd");
                if (name != null) return name.toString();
            }
        }
        return phone;
    }

    private void chooseCourier() {
        // Distinct phones from all loaded records, not just those in the range, in record order.
        ArrayList phones = new ArrayList();
        for (Object value : records.values()) {
            Object data = ((Assignment) value).getValue(Map.class);
            Object phone = data instanceof Map ? ((Map) data).get("kuryeTel") : null;
            if (phone != null && !phones.contains(phone.toString())) phones.add(phone.toString());
        }
        ArrayList labels = new ArrayList();
        labels.add("Hepsi");
        for (Object phone : phones) labels.add(courierName((String) phone));
        // Position 0 is "Hepsi" and clears the filter; the other positions are offset by one into
        // phones.
        new AlertDialog.Builder(this).setTitle("Kurye").setItems((CharSequence[]) labels.toArray(new CharSequence[0]),
                (dialog, which) -> new HistoryActionTask(this, which == 0 ? null : (String) phones.get(which - 1), (byte) 1).execute()).show();
    }

    // A courier's own history and earnings.
    public void showCourier(String phone) {
        // Opens the courier's history screen with the firm code, phone and resolved name.
        startActivity(new Intent(this, KuryeGecmisHakedisActivity.class).putExtra("firmaKodu", getCompanyId())
                .putExtra("kuryeTel", phone).putExtra("kuryeAd", courierName(phone)));
    }

    /**
     * Exposes createButton to the navigation helpers.
     */
    public Button createNavButton(String text, Integer color, NavClickListener listener) {
        return createButton(text, color, listener);
    }

    /**
     * Exposes createRow to the navigation helpers.
     */
    public LinearLayout createNavRow(View previous, View next) {
        return createRow(previous, next);
    }
}
