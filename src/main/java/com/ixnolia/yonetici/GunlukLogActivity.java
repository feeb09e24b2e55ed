/*
 * Shows one day of the firm's log, merged from two sources. loadData picks the firm code, builds
 * the day picker and the previous/next buttons, then calls load. load reads the firm's olayLog
 * ordered by "zaman" and calls islem_gunlugu with the firm and the date. Both answers fill one
 * shared entries list and bump one Counter. showWhenAnswered draws the list only when both have
 * answered and that counter is still the newest one. show keeps the entries that fall inside the
 * day and sorts them newest first.
 */
package com.ixnolia.yonetici;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.ActionTask2;
import unnamed.ApiClient2;
import unnamed.Counter;
import unnamed.CourierTaskCallback;
import unnamed.DataStore;
import unnamed.GunlukLogCallback;
import unnamed.GunlukLogEntry;
import unnamed.KeyUtils;
import unnamed.MainExecutor;

/**
 * The day's log of the firm: the couriers' events (firmalar/&lt;firma&gt;/olayLog) and what was
 * done on the panel (islem_gunlugu), merged in time order, one day at a time.
 */
public final class GunlukLogActivity extends BaseActivity {
    /**
     * The number of answers load waits for: the olayLog read and the islem_gunlugu call.
     */
    private static final int SOURCES = 2;

    private final Calendar day = Calendar.getInstance();
    private String firm;
    private Button dayButton;
    private LinearLayout list;
    /**
     * The counter of the newest load; answers carrying an older counter belong to a day no longer
     * shown and are dropped.
     */
    private Counter current;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Hareketler";
    }

    @Override
    public String getPanelPath() {
        return "/panel/hareketler";
    }

    @Override
    public void loadData() {
        Object code = new ActionTask2(this, (byte) 5).execute();
        // The firm comes from ActionTask2 when that gives a value, otherwise from the screen's
        // company id.
        firm = code != null ? (String) code : getCompanyId();
        dayButton = createButton("", null, (Object) (android.view.View.OnClickListener) v -> new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            // The picked date replaces the day and the log is reloaded.
            day.set(year, month, dayOfMonth);
            load();
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show());
        Button previous = createButton("‹", null, (Object) (android.view.View.OnClickListener) v -> move(-1));
        Button next = createButton("›", null, (Object) (android.view.View.OnClickListener) v -> move(1));
        getContainer().addView(createRow(previous, dayButton, next));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(list);
        load();
    }

    private void move(int days) {
        // Calendar.add moves across month and year ends; for example, 31 January plus 1 gives 1
        // February.
        day.add(Calendar.DAY_OF_MONTH, days);
        load();
    }

    // Asks both sources for the day; the list is drawn once both have answered.
    private void load() {
        dayButton.setText(new SimpleDateFormat("dd.MM.yyyy EEEE", LOCALE).format(day.getTime()));
        list.removeAllViews();
        list.addView(createNote(0xFF6B7280, "Yükleniyor…"));
        ArrayList entries = new ArrayList();
        // A new counter for each load, so a slow answer from an earlier day cannot complete this
        // one.
        Counter answered = new Counter();
        current = answered;
        // The olayLog read has no date limit; show cuts the result down to the chosen day.
        new DataStore(KeyUtils.pathOf("firmalar/" + firm + "/olayLog"), null).query("zaman", "alan")
                .readOnce(new CourierTaskCallback(entries, answered, this, entries, (byte) 2));
        try {
            JSONObject body = new JSONObject().put("f", firm).put("gun", new SimpleDateFormat("yyyy-MM-dd", LOCALE).format(day.getTime()));
            // The same list is passed twice; the second != first check in showWhenAnswered keeps
            // entries from being added twice.
            GunlukLogCallback callback = new GunlukLogCallback(answered, this, entries, entries);
            ApiClient2.call("islem_gunlugu", body).addOnSuccessListener(MainExecutor.INSTANCE, callback).addOnFailureListener(MainExecutor.INSTANCE, callback);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onLogsFetched(Counter answered, GunlukLogActivity activity, ArrayList entries, ArrayList rows) {
        showWhenAnswered(answered, activity, entries, rows);
    }

    // Counts one answered source; once all have answered, shows the day's entries of both lists.
    public static void showWhenAnswered(Counter answered, GunlukLogActivity activity, ArrayList first, ArrayList second) {
        answered.value++;
        // Returns while the counter is stale, while fewer than two sources have answered, or when
        // the screen is closing.
        if (answered != activity.current || answered.value < SOURCES || activity.isFinishing()) return;
        ArrayList all = new ArrayList(first);
        if (second != first) all.addAll(second);
        activity.show(all);
    }

    private void show(ArrayList entries) {
        // The window is from the start of the day for 86,400,000 ms; an entry exactly at "to"
        // belongs to the next day.
        long from = GecmisActivity.millisOf(day), to = from + 86400000L;
        ArrayList shown = new ArrayList();
        for (Object item : entries) {
            GunlukLogEntry entry = (GunlukLogEntry) item;
            if (entry.zaman >= from && entry.zaman < to) shown.add(entry);
        }
        // b before a: the newest entry comes first.
        shown.sort((a, b) -> Long.compare(((GunlukLogEntry) b).zaman, ((GunlukLogEntry) a).zaman));
        list.removeAllViews();
        if (shown.isEmpty()) list.addView(createNote(0xFF888888, "Bu gün için kayıt yok."));
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", LOCALE);
        for (Object item : shown) {
            GunlukLogEntry entry = (GunlukLogEntry) item;
            int color = 0xFF374151;
            try {
                // A missing, empty or unparsable colour leaves the default grey.
                if (entry.renk != null && !entry.renk.isEmpty()) color = Color.parseColor(entry.renk);
            } catch (IllegalArgumentException ignored) {
            }
            // An empty category adds nothing, so the line reads "HH:mm  sentence".
            String category = entry.kategori.isEmpty() ? "" : entry.kategori + " · ";
            list.addView(createLabel(clock.format(new Date(entry.zaman)) + "  " + category + entry.cumle, 14.0f, color, false));
        }
    }
}
