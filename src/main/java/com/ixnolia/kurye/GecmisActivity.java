/*
 * Shows the courier's worked time and delivered packages for a date range and a firm filter.
 * onCreate builds the tabs, the date and firm buttons and an empty list, then sets the current
 * week through applyDateRange, which stores the range and calls load through ListAdapter.refresh.
 * load copies the range, view and firm set, queries paketler and mesai_oturumlari on a new thread
 * and groups the rows by day and firm. It then hands the maps to DispatchTask or MultiTaskRunnable
 * on the UI thread. loadCount lets only the newest of overlapping loads draw, and firmNames is
 * filled from the shift rows and read by firmName.
 */
package com.ixnolia.kurye;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.BaseActivity2;
import unnamed.DateFilterListener;
import unnamed.DispatchTask;
import unnamed.KeyValue;
import unnamed.MultiTaskRunnable;
import unnamed.ValueTriple;
import unnamed.ViewBuilder;

/**
 * "Geçmiş": the courier's own shifts (day by day, per firm, with overtime, packages and the
 * estimated earnings) and delivered packages (per firm), from the phone's records
 * (mesai_oturumlari, paketler), for a date range and the chosen firms.
 */
public final class GecmisActivity extends BaseActivity2 {
    public TextView txtBaslik;
    public ViewGroup container;
    public TextView btnFirmaFiltre;
    public Button btnTarih;
    // The chosen firm codes ("" = no firm); empty shows all.
    public Set selectedFirms = new LinkedHashSet();
    /**
     * Firm code -> firm name, written by the worker thread in load and read on the UI thread,
     * hence the synchronized wrapper; displayNames is the same map under a second name.
     */
    public final Map firmNames = Collections.synchronizedMap(new HashMap());
    public final Map displayNames = firmNames;
    public final ListAdapter adapter = new ListAdapter();
    /**
     * true shows the per-firm package lists, false the per-day shift summary; the tab buttons set
     * it before each refresh.
     */
    public boolean showPackages;
    /**
     * Inclusive bounds in epoch milliseconds, used by both queries in load and set by
     * applyDateRange.
     */
    public long rangeStart, rangeEnd;
    // The firms seen in the range, for the filter.
    public List firms = new ArrayList();
    // Counts the loads started; only the latest one draws the list.
    private int loadCount;

    /** Draws the list again for the chosen range, firms and view. */
    public final class ListAdapter {
        public void refresh() {
            load();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = ViewBuilder.createPageLayout(this, "Geçmiş");
        LinearLayout tabs = new LinearLayout(this);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        Button shifts = new Button(this);
        shifts.setText("Mesailer");
        shifts.setOnClickListener(v -> {
            showPackages = false;
            adapter.refresh();
        });
        Button packages = new Button(this);
        packages.setText("Paketler");
        packages.setOnClickListener(v -> {
            showPackages = true;
            adapter.refresh();
        });
        // Width 0 with weight 1 and height -2 (WRAP_CONTENT) splits the row into two equal halves.
        tabs.addView(shifts, new LinearLayout.LayoutParams(0, -2, 1.0f));
        tabs.addView(packages, new LinearLayout.LayoutParams(0, -2, 1.0f));
        page.addView(tabs);
        LinearLayout filters = new LinearLayout(this);
        filters.setOrientation(LinearLayout.HORIZONTAL);
        btnTarih = new Button(this);
        btnTarih.setAllCaps(false);
        btnTarih.setOnClickListener(v -> pickRange());
        Button firmFilter = new Button(this);
        firmFilter.setAllCaps(false);
        firmFilter.setText("Firma: Tümü");
        // Hands over a copy of firms as it stands at the tap, the firm codes seen by the last load
        // that drew.
        firmFilter.setOnClickListener(v -> new DispatchTask(new ArrayList(firms), this, (byte) 21).run());
        btnFirmaFiltre = firmFilter;
        filters.addView(btnTarih, new LinearLayout.LayoutParams(0, -2, 1.0f));
        filters.addView(firmFilter, new LinearLayout.LayoutParams(0, -2, 1.0f));
        page.addView(filters);
        txtBaslik = new TextView(this);
        txtBaslik.setTextSize(18.0f);
        txtBaslik.setPadding(0, 16, 0, 8);
        page.addView(txtBaslik);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        container = list;
        page.addView(list);
        // The week so far: from Monday 00:00 to the end of today.
        Calendar start = Calendar.getInstance();
        // With Monday as the first day of the week, setting DAY_OF_WEEK to MONDAY moves to the
        // Monday of the current Monday-to-Sunday week, so on a Sunday it goes six days back.
        start.setFirstDayOfWeek(Calendar.MONDAY);
        start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Calendar end = Calendar.getInstance();
        // Today at 23:59:59; set leaves the millisecond field at its current value, so the end
        // falls somewhere inside the last second of the day.
        end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        // The start day, month and year come from start, so the date button shows the Monday and
        // not today.
        applyDateRange(dayStart(start), end.getTimeInMillis(), start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.MONTH),
                start.get(Calendar.YEAR), end.get(Calendar.DAY_OF_MONTH), end.get(Calendar.MONTH), end.get(Calendar.YEAR));
    }

    // The start date is picked, then the end date (DateFilterListener checks their order).
    private void pickRange() {
        Calendar now = Calendar.getInstance();
        // The first dialog opens on today and its date becomes the start; choosing it opens a
        // second dialog on that same date for the end.
        new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar start = Calendar.getInstance();
            start.set(year, month, day);
            long startMillis = dayStart(start);
            new DatePickerDialog(this, new DateFilterListener(startMillis, this, day, month, year), year, month, day).show();
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void applyDateRange(long start, long end, int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear) {
        rangeStart = start;
        rangeEnd = end;
        // Calendar months are 0-based, hence the +1, so month 0 shows as 01; Locale.ROOT keeps the
        // digits ASCII whatever the device locale.
        btnTarih.setText(String.format(Locale.ROOT, "%02d.%02d.%d – %02d.%02d.%d", startDay, startMonth + 1, startYear, endDay, endMonth + 1, endYear));
        adapter.refresh();
    }

    private static long dayStart(Calendar calendar) {
        // Delegates to the manager app's GecmisActivity.millisOf; load keys its per-day maps with
        // the same function, so the range start and the day keys agree.
        return com.ixnolia.yonetici.GecmisActivity.millisOf(calendar);
    }

    // The records are read off the main thread; the list is drawn back on it.
    private void load() {
        // Clears the old list at once, so stale rows aren't seen while the query runs.
        container.removeAllViews();
        txtBaslik.setText("Yükleniyor...");
        // Each call takes a new generation number; the UI callback compares it with loadCount and
        // drops its result if a later load has started. After a quick tab switch from load 4 to
        // load 5, load 4's result is discarded.
        int generation = ++loadCount;
        // Range, view and firm set are copied on the UI thread before the thread starts, so
        // changes made while it runs only take effect in the next load.
        long start = rangeStart, end = rangeEnd;
        boolean packages = showPackages;
        Set chosen = new LinkedHashSet(selectedFirms);
        new Thread(() -> {
            AppDatabase db = AppDatabase.Companion.getDatabase(this);
            List seen = new ArrayList();
            // Delivered packages per day and firm code.
            Map packageCount = new HashMap();
            LinkedHashMap packagesByFirm = new LinkedHashMap();
            LinkedHashMap packagesByCode = new LinkedHashMap();
            try (Cursor c = db.query("SELECT adisyonNo, firmaKodu, teslimZamani FROM paketler WHERE teslimEdildi = 1 AND teslimZamani >= ? AND teslimZamani <= ? ORDER BY teslimZamani",
                    new Object[]{start, end})) {
                while (c.moveToNext()) {
                    String firm = c.isNull(1) ? "" : c.getString(1);
                    // seen records each firm met before the filter is applied, so the firm filter
                    // keeps offering firms that are currently filtered out.
                    if (!seen.contains(firm)) seen.add(firm);
                    if (!chosen.isEmpty() && !chosen.contains(firm)) continue;
                    Calendar day = Calendar.getInstance();
                    day.setTimeInMillis(c.getLong(2));
                    // KeyValue(day, firm code) is the join key shared with worked below; packages
                    // are counted per key and their adisyonNo values are listed per firm code.
                    KeyValue key = new KeyValue(dayStart(day), firm);
                    Integer count = (Integer) packageCount.get(key);
                    packageCount.put(key, count == null ? 1 : count + 1);
                    List list = (List) packagesByCode.get(firm);
                    if (list == null) packagesByCode.put(firm, list = new ArrayList());
                    list.add(c.getString(0));
                }
            }
            // Shifts per day and firm: time worked, of it the overtime (outside the programme).
            LinkedHashMap days = new LinkedHashMap();
            HashMap overtime = new HashMap();
            Map worked = new LinkedHashMap();
            try (Cursor c = db.query("SELECT baslangic, bitis, firmaKodu, firmaAdi, mesaiDisi FROM mesai_oturumlari WHERE baslangic >= ? AND baslangic <= ? ORDER BY baslangic",
                    new Object[]{start, end})) {
                while (c.moveToNext()) {
                    String firm = c.isNull(2) ? "" : c.getString(2);
                    // Names are learned from shift rows only, and only for non-empty codes; a
                    // later row for the same code overwrites the name.
                    if (!c.isNull(3) && firm.length() > 0) firmNames.put(firm, c.getString(3));
                    if (!seen.contains(firm)) seen.add(firm);
                    if (!chosen.isEmpty() && !chosen.contains(firm)) continue;
                    long begin = c.getLong(0);
                    // A shift with no end counts up to now; a negative span, an end before the
                    // start, counts as 0.
                    long finish = c.isNull(1) ? System.currentTimeMillis() : c.getLong(1);
                    long duration = Math.max(0L, finish - begin);
                    Calendar day = Calendar.getInstance();
                    day.setTimeInMillis(begin);
                    KeyValue key = new KeyValue(dayStart(day), firm);
                    Long sum = (Long) worked.get(key);
                    worked.put(key, sum == null ? duration : sum + duration);
                    if (c.getInt(4) != 0) {
                        // Overtime is keyed by firm name rather than code, unlike worked and
                        // packageCount, so two codes with the same name share one overtime total.
                        KeyValue named = new KeyValue(dayStart(day), firmName(firm));
                        Long extra = (Long) overtime.get(named);
                        overtime.put(named, extra == null ? duration : extra + duration);
                    }
                }
            }
            // Runs after the shift loop so firmName can use the names learned from shift rows;
            // codes with no named shift in the range keep the code itself, and codes with the same
            // name merge into one list.
            for (Object item : packagesByCode.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String name = firmName((String) entry.getKey());
                List list = (List) packagesByFirm.get(name);
                if (list == null) packagesByFirm.put(name, list = new ArrayList());
                list.addAll((List) entry.getValue());
            }
            // worked keeps the order of each key's first shift, so days come out in start order;
            // package counts join only where a shift exists for that day and firm, and counts for
            // other day-firm pairs are left out of days.
            for (Object item : worked.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                KeyValue key = (KeyValue) entry.getKey();
                List list = (List) days.get(key.first);
                if (list == null) days.put(key.first, list = new ArrayList());
                Integer count = (Integer) packageCount.get(key);
                // Each triple holds the display name, the worked milliseconds as a Long and the
                // package count, 0 when there is none.
                list.add(new ValueTriple(firmName((String) key.second), entry.getValue(), count == null ? 0 : count));
            }
            runOnUiThread(() -> {
                // Skips drawing when the screen is closing or a newer load has started; firms is
                // replaced only by the load that draws.
                if (isFinishing() || generation != loadCount) return;
                firms = seen;
                container.removeAllViews();
                if (packages) {
                    new DispatchTask(packagesByFirm, this, (byte) 22).run();
                } else {
                    new MultiTaskRunnable(this, days, new SimpleDateFormat("dd.MM.yyyy", new Locale("tr")), overtime, (byte) 0).run();
                }
            });
        }).start();
    }

    private String firmName(String code) {
        // An empty code is the no-firm case and shows as "Boşta"; an unknown code shows as itself.
        if (code.length() == 0) return "Boşta";
        Object name = firmNames.get(code);
        return name != null ? name.toString() : code;
    }

    /**
     * A white fill with a 24 px corner radius on a full-width (-1), wrap-height (-2) vertical
     * layout, with 16 px below each card.
     */
    public ViewGroup createCard() {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(32, 24, 32, 24);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(24);
        card.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = 16;
        card.setLayoutParams(params);
        return card;
    }

    public ViewGroup createRow() {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(8, 12, 8, 12);
        return row;
    }

    // "3 sa 25 dk", "40 dk".
    public static String formatDuration(long millis) {
        // Truncates rather than rounds: 12,300,000 ms is 205 minutes, which gives 3 hours and 205
        // % 60 = 25 minutes, while 59,999 ms gives "0 dk".
        long minutes = millis / 60000L;
        long hours = minutes / 60L;
        return hours > 0 ? hours + " sa " + (minutes % 60L) + " dk" : minutes + " dk";
    }
}
