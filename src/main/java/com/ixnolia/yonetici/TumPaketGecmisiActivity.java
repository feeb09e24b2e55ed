/*
 * Shows a firm's whole package history from the data-store path "firmalar/<firma>/paketGecmisi",
 * filtered on the device and split into pages of 50. reload reads every record once, keeps those
 * that pass the date range, courier list and status set, newest first, and then calls loadPage.
 * loadPage slices out the current page and hands it to showList, which hides unmarked cards when
 * filterEnabled is on; render then draws the cards, the summary and the pager. Filter changes
 * reset pageIndex to 0 before reloading. The selected set persists across pages and is cleared
 * when the courier choice changes or resetFilters runs.
 */
package com.ixnolia.yonetici;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ActionListener;
import unnamed.ActionTask2;
import unnamed.ActivityLauncher;
import unnamed.ApiError;
import unnamed.Assignment;
import unnamed.ButtonClickHandler;
import unnamed.DataStore;
import unnamed.EventListener;
import unnamed.KeyUtils;
import unnamed.TaggedCheckedListener;

/**
 * Every package the firm delivered or closed (firmalar/&lt;firma&gt;/paketGecmisi), newest first, in
 * pages: a date range, the couriers chosen on the courier filter and status chips narrow the list;
 * tapped packages are marked and summed, and the marked ones alone can be shown.
 */
public final class TumPaketGecmisiActivity extends BaseActivity {
    /**
     * Page size used both for slicing in loadPage and for the page count in render.
     */
    private static final int PAGE = 50;
    /**
     * Pairs of stored "durum" value and label; the order here is the chip order and the label
     * lookup in status.
     */
    private static final String[][] STATUSES = {{"teslimEdildi", "Teslim"}, {"iptalEdildi", "İptal"}, {"kuryeBirakti", "Bırakılan"}, {"yolda", "Yolda"}};

    /**
     * Range bounds in epoch milliseconds. A null rangeStart means no date filter, and rangeEnd is
     * the last millisecond of the end day.
     */
    public Long rangeStart, rangeEnd;
    public boolean filterEnabled;
    public List currentItems = new ArrayList();
    /**
     * Keys ("$key") of marked packages, kept across pages and reloads so that the summary total
     * covers them all.
     */
    public final Set selected = new LinkedHashSet();
    public int pageIndex;

    /**
     * Stored status values to keep; when the set is empty, every status passes.
     */
    private final Set statuses = new LinkedHashSet();
    /**
     * Courier phone numbers to keep, compared with each record's "kuryeTel"; when the list is
     * empty, every courier passes.
     */
    private final ArrayList couriers = new ArrayList();
    /**
     * All records that passed the filters on the last read, newest first; pages are cut from this
     * list.
     */
    private final ArrayList records = new ArrayList();
    private ActivityLauncher courierPicker;
    private Button rangeButton, courierButton;
    private LinearLayout chips, list;
    private TextView summary;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Tüm paket geçmişi";
    }

    @Override
    public String getPanelPath() {
        return "/panel/gecmis";
    }

    @Override
    public void loadData() {
        // A courier choice passed in by the opener applies from the first read.
        ArrayList given = getIntent().getStringArrayListExtra("seciliKuryeler");
        if (given != null) couriers.addAll(given);
        courierPicker = registerForResult(result -> {
            androidx.activity.result.ActivityResult answer = (androidx.activity.result.ActivityResult) result;
            // A cancelled picker leaves the filter unchanged. A result with no list clears the
            // couriers, which means all of them.
            if (answer.getResultCode() != RESULT_OK || answer.getData() == null) return;
            ArrayList chosen = answer.getData().getStringArrayListExtra("seciliKuryeler");
            couriers.clear();
            if (chosen != null) couriers.addAll(chosen);
            // Marks are dropped and paging restarts, because the old page and marks may not exist
            // under the new courier set.
            clearSelection();
            pageIndex = 0;
            reload();
        }, new ActivityResultContracts.StartActivityForResult());
        LinearLayout page = getContainer();
        rangeButton = createButton("", null, (Object) (android.view.View.OnClickListener) v -> pickDate(true));
        Button clearRange = createButton("Tarihi temizle", null, new ActionTask2(this, (byte) 21));
        page.addView(createRow(rangeButton, clearRange));
        // The current choice is sent along so the picker opens with it already ticked.
        courierButton = createButton("", null, (Object) (android.view.View.OnClickListener) v -> courierPicker.launch(
                new Intent(this, KuryeFiltreActivity.class).putStringArrayListExtra("seciliKuryeler", new ArrayList(couriers))));
        Button reset = createButton("Filtreleri temizle", null, new ActionListener((unnamed.Task) () -> {
            couriers.clear();
            return null;
        }, this, (byte) 21));
        page.addView(createRow(courierButton, reset));
        chips = new LinearLayout(this);
        page.addView(chips);
        CheckBox onlySelected = new CheckBox(this);
        onlySelected.setText("Yalnızca işaretlenenleri göster");
        onlySelected.setOnCheckedChangeListener(new TaggedCheckedListener(this, (byte) 13));
        page.addView(onlySelected);
        summary = createLabel("", 14.0f, 0xFF047857, true);
        page.addView(summary);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        // The first read happens here, after rangeButton, courierButton, chips, summary and list
        // exist, because reload writes to all of them.
        reload();
    }

    /**
     * Choosing the start day opens a second picker for the end day, and the list is reloaded only
     * after the end is chosen.
     */
    private void pickDate(boolean first) {
        Calendar day = Calendar.getInstance();
        Long current = first ? rangeStart : rangeEnd;
        // Each picker opens on the bound already set, or on today when there is none.
        if (current != null) day.setTimeInMillis(current);
        new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            // Uses local midnight of the picked day, with milliseconds zeroed too, so that the
            // bound is exact.
            chosen.set(year, month, dayOfMonth, 0, 0, 0);
            chosen.set(Calendar.MILLISECOND, 0);
            if (first) {
                rangeStart = chosen.getTimeInMillis();
                pickDate(false);
            } else {
                // Ends at the last millisecond of that day. Picking the 5th gives 5th 00:00:00.000
                // plus 86,399,999 ms, that is 23:59:59.999.
                rangeEnd = chosen.getTimeInMillis() + 86400000L - 1;
                // A start after the end is moved to the end's day: a start on the 10th with an end
                // on the 5th becomes the 5th to the 5th.
                if (rangeStart == null || rangeStart > rangeEnd) rangeStart = chosen.getTimeInMillis();
                pageIndex = 0;
                reload();
            }
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    // Reads the firm's package history again and shows the current page of what passes the filters.
    public void reload() {
        // Button labels and chips are redrawn from the current filter state on every reload.
        rangeButton.setText(rangeStart == null ? "Tarih: hepsi" : "Tarih: " + formatDate(rangeStart) + " – " + formatDate(rangeEnd));
        courierButton.setText(couriers.isEmpty() ? "Kuryeler: hepsi" : "Kuryeler: " + couriers.size() + " seçili");
        chips.removeAllViews();
        ArrayList views = new ArrayList();
        for (String[] status : STATUSES) {
            views.add(createChip(status[1], statuses.contains(status[0]), new ButtonClickHandler(statuses, status[0], this, (byte) 3)));
        }
        chips.addView(createChipGroup((TextView[]) views.toArray(new TextView[0])));
        list.removeAllViews();
        // The loading note stays until the read answers; the listener then replaces it with the
        // page or an error.
        list.addView(createNote(0xFF6B7280, "Yükleniyor…"));
        new DataStore(KeyUtils.pathOf("firmalar/" + getCompanyId() + "/paketGecmisi"), null).query("zaman", "alan").readOnce(new EventListener() {
            @Override
            public void onResult(Assignment snapshot) {
                // Records are rebuilt from scratch on each read, so filter changes never leave
                // stale entries.
                records.clear();
                for (Assignment child : snapshot.children()) {
                    Object value = child.getValue(Map.class);
                    if (value instanceof Map && passes((Map) value)) {
                        // Copies the stored values and adds the child key as "$key", which is what
                        // marks, card taps and the receipt fallback use.
                        java.util.LinkedHashMap record = new java.util.LinkedHashMap((Map) value);
                        record.put("$key", child.getKey());
                        // Inserting at index 0 reverses the order of the read, which puts the
                        // newest first.
                        records.add(0, record);
                    }
                }
                loadPage();
            }

            @Override
            public void handle(ApiError error) {
                list.removeAllViews();
                list.addView(createNote(0xFFB91C1C, "Geçmiş okunamadı: " + error.message));
            }
        });
    }

    /**
     * Takes the first non-zero timestamp in the order "zaman", "teslimZamani", "alinmaZamani"; 0
     * counts as missing. It drives both date filtering and the time shown on a card.
     */
    static double time(Map record) {
        double time = ManagerUtils.toTimestamp(record.get("zaman"));
        if (time == 0) time = ManagerUtils.toTimestamp(record.get("teslimZamani"));
        return time != 0 ? time : ManagerUtils.toTimestamp(record.get("alinmaZamani"));
    }

    private boolean passes(Map record) {
        double time = time(record);
        // A record with no timestamp at all gets 0, so it fails any date range.
        if (rangeStart != null && (time < rangeStart || time > rangeEnd)) return false;
        // Compares as text, so a numeric "kuryeTel" still matches its string form.
        if (!couriers.isEmpty() && !couriers.contains(String.valueOf(record.get("kuryeTel")))) return false;
        return statuses.isEmpty() || statuses.contains(String.valueOf(record.get("durum")));
    }

    // The page pageIndex of the records read.
    public void loadPage() {
        // Start and end are clamped to the list size. With 120 records and pageIndex 2, the page
        // is records 100 to 119; a page past the end gives an empty list.
        int from = Math.min(pageIndex * PAGE, records.size());
        currentItems = new ArrayList(records.subList(from, Math.min(from + PAGE, records.size())));
        showList(currentItems);
    }

    // Shows the items, only the marked ones when that filter is on.
    public void showList(List items) {
        if (!filterEnabled) {
            render(items);
            return;
        }
        ArrayList marked = new ArrayList();
        for (Object item : items) {
            // Only marked items on the current page are kept; marks on other pages stay in
            // selected but are not shown here.
            if (selected.contains(((Map) item).get("$key"))) marked.add(item);
        }
        render(marked);
    }

    public void render(List items) {
        double total = 0;
        // The total sums "genelToplam" over every read record that is marked, not just the page
        // shown.
        for (Object record : records) {
            if (selected.contains(((Map) record).get("$key"))) total += ManagerUtils.toDouble(((Map) record).get("genelToplam"));
        }
        // The count is of every record that passed the filters, across all pages. The marked part
        // appears only when something is marked.
        summary.setText(records.size() + " paket" + (selected.isEmpty() ? "" : " · " + selected.size() + " işaretli · " + formatMoney(total)));
        list.removeAllViews();
        if (items.isEmpty()) list.addView(createNote(0xFF888888, "Bu seçimde paket yok."));
        for (Object item : items) {
            Map record = (Map) item;
            String key = String.valueOf(record.get("$key"));
            boolean marked = selected.contains(key);
            LinearLayout card = createCard(marked ? 0xFFDCFCE7 : 0xFFFFFFFF, marked ? 0xFF047857 : 0xFFE5E7EB);
            // Falls back to the data-store key when the package has no receipt number.
            Object receipt = record.get("adisyonNo") != null ? record.get("adisyonNo") : key;
            card.addView(createLabel(formatDateTime(time(record)) + " · Adisyon " + receipt + " · " + status(record.get("durum")), 13.0f, 0xFF047857, true));
            card.addView(createLabel(String.valueOf(record.get("adres") != null ? record.get("adres") : "—"), 13.0f, 0xFF212121, false));
            // Shows the courier's name, or the phone number when there is no name; the courier
            // part is left out when both are missing.
            Object courier = record.get("kuryeAd") != null ? record.get("kuryeAd") : record.get("kuryeTel");
            card.addView(createLabel((courier != null ? "Kurye: " + courier + " · " : "") + (record.get("odemeTuru") != null ? record.get("odemeTuru") + " · " : "")
                    + formatMoney(record.get("genelToplam")), 13.0f, 0xFF212121, false));
            card.setOnClickListener(new ButtonClickHandler(this, key, items, (byte) 2));
            list.addView(card);
        }
        // Rounds up: 101 records give (101 + 49) / 50 = 3 pages. The pager only appears when there
        // is more than one page.
        int pages = (records.size() + PAGE - 1) / PAGE;
        if (pages > 1) {
            Button previous = createButton("‹ Önceki", null, (Object) (android.view.View.OnClickListener) v -> turn(-1));
            Button next = createButton("Sonraki ›", null, (Object) (android.view.View.OnClickListener) v -> turn(1));
            // Disabling the buttons at the ends keeps turn from moving pageIndex out of range.
            previous.setEnabled(pageIndex > 0);
            next.setEnabled(pageIndex < pages - 1);
            list.addView(createRow(previous, createLabel((pageIndex + 1) + " / " + pages, 13.0f, 0xFF212121, false), next));
        }
    }

    private static String status(Object status) {
        for (String[] known : STATUSES) {
            if (known[0].equals(status)) return known[1];
        }
        // An unknown status is shown as stored, and a missing one as "—".
        return status != null ? status.toString() : "—";
    }

    private void turn(int step) {
        pageIndex += step;
        // Re-slices the records already read, with no new read from the data store.
        loadPage();
    }

    /**
     * Clears the date range, the statuses and the marks, then reads again; the courier list is
     * left as it is.
     */
    public void resetFilters() {
        rangeStart = null;
        rangeEnd = null;
        statuses.clear();
        clearSelection();
        reload();
    }

    public void clearSelection() {
        selected.clear();
    }
}
