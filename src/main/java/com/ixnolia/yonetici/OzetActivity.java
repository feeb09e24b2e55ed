/*
 * loadData builds the status line, the figures area, the search box with the group button and the
 * record list, then calls reload. reload posts the firm id to isletme_gostergesi and keeps the
 * answer in summary and records; render draws the status and figures and ends with renderList for
 * the records. loading, errorPair, notice, searchQuery and selectedFilter are the state render
 * reads, so a change to them shows after refresh or renderList. A tapped record can open
 * showEntry, whose cancel action calls siparis_iptal and then reloads everything.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionListener;
import unnamed.ActionRunnable;
import unnamed.ActivityCallback;
import unnamed.ApiClient2;
import unnamed.ClickDispatcher;
import unnamed.ConfigurableTextWatcher;
import unnamed.MainExecutor;
import unnamed.MessagePair;
import unnamed.RowFormatter;
import unnamed.SearchRunnable;
import unnamed.TaskRunner3;
import unnamed.c51;

/**
 * The panel's home page ("/panel"): the day's figures of the firm (isletme_gostergesi), its
 * counts by state and by firm, and the day's records, searchable and filtered by group; a record
 * opens with its details and can be cancelled (the stock goes back).
 */
public final class OzetActivity extends BaseActivity {

    /** Names of the record states, shown in the counts. */
    public static final Map LABELS = new LinkedHashMap();
    /**
     * The six static names all refer to the one LinkedHashMap, so a change through any of them is
     * seen through all, and the insertion order below is kept.
     */
    public static final Map labels = LABELS;
    public static final Map fieldLabels = LABELS;
    public static final Map cache = LABELS;
    public static final Map CACHE = LABELS;
    public static final Map SHARED_STATE = LABELS;

    static {
        LABELS.put("bekliyor", "Bekleyen");
        LABELS.put("hazirlaniyor", "Hazırlanan");
        LABELS.put("hazir", "Hazır");
        LABELS.put("yolda", "Yolda");
        LABELS.put("teslim", "Teslim edilen");
        LABELS.put("iptal", "İptal");
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty rather than null because applyFilter and renderList call trim() on it.
     */
    public String searchQuery = "";
    public SearchRunnable pendingSearch;
    /** The day's records as the server gave them. */
    public ArrayList records;
    /** Entries picked for a step, and the one of them in use. */
    public List items = new ArrayList();
    public Object selectedItem;
    /** Amounts entered for the lines of a record. */
    public List entries = new ArrayList();
    /** The group whose records are shown; null shows all. */
    public String selectedFilter;
    public boolean loading;
    /** The last step's message (text, error). */
    public c51 notice;
    /** Why the last load failed (text, error). */
    public MessagePair errorPair;
    /** The record whose cancellation is under way. */
    public Map pending;

    private Map summary;
    private TextView statusView;
    private LinearLayout figures;
    private Button groupsButton;
    private LinearLayout list;

    @Override
    public String getScreenTitle() {
        String title = getIntent().getStringExtra("baslik");
        return title != null ? title : "Ana sayfa";
    }

    @Override
    public String getPath() {
        return "/panel";
    }

    @Override
    public void loadData() {
        LinearLayout container = getContainer();
        statusView = createLabel("", 13.0F, 0xFF6B7280, false);
        container.addView(statusView);
        figures = new LinearLayout(this);
        figures.setOrientation(LinearLayout.VERTICAL);
        container.addView(figures);
        EditText search = new EditText(this);
        search.setHint("Kayıtlarda ara");
        search.setSingleLine(true);
        search.addTextChangedListener(new ConfigurableTextWatcher(this, (byte) 4));
        groupsButton = createButton("Gruplar", null, null);
        // records is still null here, so groups() yields an empty list for this first listener;
        // render builds a new listener with the current groups on every draw.
        groupsButton.setOnClickListener(new ClickDispatcher(new ActionRunnable(groups(), this, (byte) 14), (byte) 9));
        container.addView(createRow(search, groupsButton));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        container.addView(list);
        reload();
    }

    /** Loads the day's figures and records again. */
    public final void reload() {
        loading = true;
        errorPair = null;
        // Drawing before the request shows the loading text at once and removes any earlier error.
        refresh();
        JSONObject body;
        try {
            body = new JSONObject().put("f", getCompanyId());
        } catch (JSONException e) {
            // put declares JSONException, so it is rethrown unchecked and reload needs no throws
            // clause.
            throw new IllegalStateException(e);
        }
        ApiClient2.call("isletme_gostergesi", body).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
            if (isFinishing()) {
                return;
            }
            loading = false;
            // A non-map answer becomes an empty map, so summary is never null after a success and
            // the figures block is still drawn.
            summary = result instanceof Map ? (Map) result : new LinkedHashMap();
            records = toMapList(summary.get("kayitlar"));
            refresh();
        }).addOnFailureListener(error -> runOnUiThread(new TaskRunner3(this, error, (byte) 11)));
    }

    public final void refresh() {
        render();
    }

    /** Draws the whole page from what is known. */
    public final void render() {
        // statusView is null until loadData has built the views; a call before then draws nothing.
        if (statusView == null) {
            return;
        }
        String status = loading ? "Yükleniyor…" : "";
        int color = 0xFF6B7280;
        // An error wins over a notice, and either wins over the loading text; a notice whose
        // second value is TRUE is shown red, otherwise green.
        if (errorPair != null) {
            status = errorPair.text;
            color = 0xFFB91C1C;
        } else if (notice != null) {
            status = String.valueOf(notice.c);
            color = Boolean.TRUE.equals(notice.d) ? 0xFFB91C1C : 0xFF047857;
        }
        statusView.setText(status);
        statusView.setTextColor(color);
        figures.removeAllViews();
        if (summary != null) {
            figures.addView(createLabel(formatMoney(summary.get("ciro")), 26.0F, 0xFF111827, true));
            // The inner parentheses add the two counts as numbers before concatenation: bekleyen 3
            // and hazirlanan 2 show "bekleyen iş: 5", not "32".
            figures.addView(createLabel((int) toNumber(summary.get("adet")) + " satış · bekleyen iş: "
                    + ((int) toNumber(summary.get("bekleyen")) + (int) toNumber(summary.get("hazirlanan"))), 14.0F, 0xFF374151, false));
            Object counts = summary.get("sayilar");
            if (counts instanceof Map && !((Map) counts).isEmpty()) {
                StringBuilder line = new StringBuilder();
                RowFormatter countText = new RowFormatter((byte) 22);
                for (Object entry : ((Map) counts).entrySet()) {
                    line.append(line.length() == 0 ? "" : " · ").append(countText.apply2(entry));
                }
                figures.addView(createLabel(line.toString(), 14.0F, 0xFF374151, false));
            }
            ArrayList firms = toMapList(summary.get("firmalar"));
            // Per-firm lines appear only when the answer lists two or more firms.
            if (firms.size() > 1) {
                RowFormatter firmText = new RowFormatter((byte) 21);
                for (Object firm : firms) {
                    figures.addView(createLabel(String.valueOf(firmText.apply2(firm)), 13.0F, 0xFF374151, false));
                }
            }
        }
        groupsButton.setText(selectedFilter == null ? "Gruplar" : selectedFilter);
        groupsButton.setOnClickListener(new ClickDispatcher(new ActionRunnable(groups(), this, (byte) 14), (byte) 9));
        renderList();
    }

    /** The search changed: the list follows at once unless it is long (then SearchRunnable draws it). */
    public final void applyFilter() {
        // Only a long list with a real query is left out here: 2000 records with the query "ab"
        // are not drawn by this method, while 2000 records with "a", or 100 records with any
        // query, are drawn at once.
        if (records == null || records.size() < 1500 || searchQuery.trim().length() < 2) {
            renderList();
        }
    }

    /** Draws the records of the chosen group that match the search. */
    public final void renderList() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        if (records == null) {
            return;
        }
        // The query is lowercased once and each record text in the same LOCALE, so the match
        // ignores case.
        String query = searchQuery.trim().toLowerCase(LOCALE);
        int shown = 0;
        for (Object item : records) {
            Map row = (Map) item;
            // With a group chosen, records without a grup value are hidden too.
            if (selectedFilter != null && !selectedFilter.equals(toStringOrNull(row.get("grup")))) {
                continue;
            }
            // The search runs on the displayed text, so it matches the time, the description or
            // id, the amount and the state name.
            String text = describe(row);
            if (query.length() != 0 && !text.toLowerCase(LOCALE).contains(query)) {
                continue;
            }
            TextView view = createLabel(text, 14.0F, "iptal".equals(row.get("durum")) ? 0xFF9CA3AF : 0xFF111827, false);
            view.setPadding(0, dp(8), 0, dp(8));
            view.setOnClickListener(new ActionListener(this, row, (byte) 0));
            list.addView(view);
            shown++;
        }
        if (shown == 0) {
            // A non-empty day with nothing drawn gets the search message, also when only the group
            // choice hides every record.
            list.addView(createNote(0xFF6B7280, records.isEmpty() ? "Bugün kayıt yok." : "Aramaya uyan kayıt yok."));
        }
    }

    /** The groups of the day's records, in order of appearance. */
    private List groups() {
        ArrayList groups = new ArrayList();
        if (records != null) {
            for (Object item : records) {
                String group = toStringOrNull(((Map) item).get("grup"));
                // Null groups are skipped and contains() keeps each name once, in the order of its
                // first record.
                if (group != null && !groups.contains(group)) {
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    private static String describe(Map row) {
        StringBuilder text = new StringBuilder();
        String time = formatTime(row.get("zaman"));
        if (time != null && time.length() != 0) {
            text.append(time).append("  ");
        }
        Object description = row.get("aciklama");
        // Example: a row with time text "14:05", no aciklama, id 17 and durum bekliyor gives
        // "14:05  #17 · " plus the formatted amount and " · Bekleyen"; an unknown durum adds no
        // state.
        text.append(description != null ? description : "#" + row.get("id"));
        text.append(" · ").append(formatMoney(row.get("tutar")));
        Object state = LABELS.get(row.get("durum"));
        if (state != null) {
            text.append(" · ").append(state);
        }
        return text.toString();
    }

    /** The details of a record, with its cancellation while it is not cancelled. */
    public final void showEntry(Map row, Object unused) {
        StringBuilder message = new StringBuilder(describe(row));
        Object group = row.get("grup");
        if (group != null) {
            message.append("\nGrup: ").append(group);
        }
        Object firm = row.get("firmaAd");
        if (firm != null) {
            message.append("\nFirma: ").append(firm);
        }
        for (Object line : toMapList(row.get("kalemler"))) {
            Map item = (Map) line;
            message.append("\n• ").append((int) toNumber(item.get("adet"))).append(" × ").append(item.get("ad"))
                    .append("  ").append(formatMoney(item.get("fiyat")));
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("Kayıt #" + row.get("id")).setMessage(message)
                .setNegativeButton("Kapat", null);
        // Cancellation is offered only for records not yet cancelled and with an id, since the
        // request is built from that id.
        if (!"iptal".equals(row.get("durum")) && row.get("id") != null) {
            dialog.setPositiveButton("İptal et", (d, which) -> cancel(row));
        }
        dialog.show();
    }

    private void cancel(Map row) {
        // The id goes through toNumber and a long cast, so a fractional value is truncated.
        long id = (long) toNumber(row.get("id"));
        JSONObject body;
        try {
            body = new JSONObject().put("f", getCompanyId()).put("siparis", id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        pending = row;
        // pending is set before the call and notice is cleared, so the status line no longer shows
        // the previous step's message.
        notice = null;
        callFunction("siparis_iptal", body, result -> {
            new ActivityCallback(this, id, (byte) 2).a(result);
            // After the callback handles the result, the page is loaded again so the new state and
            // the figures come from the server.
            reload();
            return null;
        });
    }
}
