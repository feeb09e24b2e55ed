/*
 * Builds the kitchen page in loadData, asks the server for mutfak_paneli through callPanel, and
 * keeps the answer in panel so refreshList can redraw the cards without another request. The view
 * state is the chosen station in selectedFilter, also kept per firm in ITEMS, and the tapped order
 * id in selection; a card tap changes selection and redraws. While the screen is resumed, a live
 * subscription to the firm's order events calls callPanel again. Marking an order ready sends
 * siparis_hazir and then reloads the panel the same way.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionRunnable;
import unnamed.CancellationHandle;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler;
import unnamed.CollectionUtils;
import unnamed.Comparators;
import unnamed.PanelLink;
import unnamed.RealtimeSync;
import unnamed.RowFormatter;
import unnamed.SetHelpers;
import unnamed.UnitValue;

/**
 * The kitchen display: the open orders of the firm (mutfak_paneli), not-ready ones first and
 * oldest first, cancelled ones last; a kitchen station filter; marking an order ready; links to
 * the web panel. It follows the firm's orders live.
 */
public final class MutfakActivity extends BaseActivity {
    // The station last chosen on this device, per firm.
    public static final Map ITEMS = new HashMap();
    /**
     * Both names point to the same static map object, so an entry written through one is read
     * through the other, and it outlives this activity instance.
     */
    public static final Map cache = ITEMS;

    public String baseUrl;
    public String selectedFilter;
    // The order picked on the screen (its id); only it shows its actions.
    public Object selection;

    private Map panel;
    private LinearLayout list;
    private Button stationButton;
    private CancellationHandle live;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Mutfak";
    }

    @Override
    public String getPanelPath() {
        return "/panel/mutfak";
    }

    @Override
    public String getTypeKey() {
        return "siparisler";
    }

    @Override
    public void loadData() {
        baseUrl = "https://panel.example";
        // Restores the station last chosen for this firm; null means all stations.
        selectedFilter = (String) ITEMS.get(getCompanyId());
        LinearLayout page = getContainer();
        stationButton = createButton("İstasyon: Tümü", null, (Object) null);
        stationButton.setOnClickListener(v -> chooseStation());
        Button refresh = createButton("Yenile", null, (Object) null);
        refresh.setOnClickListener(new ClickDispatcher(() -> {
            callPanel("mutfak_paneli", new JSONObject());
            return UnitValue.INSTANCE;
        }, (byte) 8));
        page.addView(createRow(stationButton, refresh));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        LinearLayout links = new LinearLayout(this);
        for (PanelLink link : new PanelLink[]{new PanelLink("urunler", "Ürünler"), new PanelLink("siparisler", "Siparişler")}) {
            links.addView(createButton(link.title + " (web) ›", null, new ActionRunnable(this, link, (byte) 12)));
        }
        page.addView(links);
        callPanel("mutfak_paneli", new JSONObject());
    }

    @Override
    protected void onResume() {
        super.onResume();
        String firm = getCompanyId();
        // Subscribes only when no subscription is held and a firm is known; onPause cancels and
        // clears live, so each resume starts exactly one fresh subscription.
        if (live == null && firm != null) {
            live = RealtimeSync.subscribe(firm, SetHelpers.setOf(new String[]{"siparis"}), () -> {
                // An event may arrive after the screen has started closing, so the panel is
                // reloaded only while the activity is not finishing.
                if (!isFinishing()) callPanel("mutfak_paneli", new JSONObject());
                return UnitValue.INSTANCE;
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (live != null) live.cancel();
        live = null;
    }

    // Reads the kitchen panel from the server and shows it.
    public void callPanel(String name, JSONObject body) {
        callFunction(name, body, result -> {
            // An answer that is not a map leaves panel null, which refreshList shows as the
            // loading note, the same as before the first answer.
            panel = result instanceof Map ? (Map) result : null;
            refreshList();
            return UnitValue.INSTANCE;
        });
    }

    private void chooseStation() {
        ArrayList stations = new ArrayList();
        // Index 0 is "all", so the stations start at 1.
        stations.add("Tümü");
        for (Object station : ManagerUtils.toList(panel != null ? panel.get("istasyonlar") : null)) {
            stations.add(String.valueOf(station));
        }
        new AlertDialog.Builder(this).setTitle("İstasyon")
                .setItems((CharSequence[]) stations.toArray(new CharSequence[0]), new ClickHandler(this, stations, (byte) 19))
                .show();
    }

    // Draws the orders again from the last panel, for the chosen station.
    public void refreshList() {
        if (isFinishing() || list == null) return;
        // The choice is saved for the firm on every redraw, so reopening the screen keeps the
        // station; choosing all removes the entry instead of storing null.
        if (selectedFilter == null) ITEMS.remove(getCompanyId());
        else ITEMS.put(getCompanyId(), selectedFilter);
        stationButton.setText("İstasyon: " + (selectedFilter != null ? selectedFilter : "Tümü"));
        list.removeAllViews();
        if (panel == null) {
            list.addView(createNote(0xFF6B7280, "Yükleniyor…"));
            return;
        }
        List orders = CollectionUtils.sortedWith(ManagerUtils.toMapList(panel.get("siparisler")),
                Comparators.compareBy(new RowFormatter((byte) 16), new RowFormatter((byte) 17)));
        int shown = 0;
        for (Object item : orders) {
            Map order = (Map) item;
            ArrayList lines = new ArrayList();
            for (Object entry : ManagerUtils.toMapList(order.get("kalemler"))) {
                Map line = (Map) entry;
                // With a station chosen, lines of other stations are dropped, and an order whose
                // lines all belong elsewhere is skipped by the isEmpty check below.
                if (selectedFilter != null && !selectedFilter.equals(line.get("istasyon"))) continue;
                // The amount is truncated to an int, so adet 2.0 gives "2 × " followed by the
                // line's name, and 2.7 also shows 2.
                String text = (int) ManagerUtils.toDouble(line.get("adet")) + " × " + line.get("ad");
                String note = ManagerUtils.toStringOrNull(line.get("not"));
                lines.add(note != null ? text + " (" + note + ")" : text);
            }
            if (lines.isEmpty()) continue;
            shown++;
            list.addView(orderCard(order, lines));
        }
        // shown counts only drawn cards, so the empty note appears both when there are no orders
        // and when the station filter hides them all.
        if (shown == 0) list.addView(createNote(0xFF6B7280, "Bekleyen sipariş yok."));
    }

    private LinearLayout orderCard(Map order, List lines) {
        Object id = order.get("id");
        boolean cancelled = "iptal".equals(order.get("durum"));
        boolean ready = order.get("hazir") != null;
        boolean selected = id != null && id.equals(selection);
        // Colour precedence is cancelled, then ready, then selected, then white, so a selected
        // ready order keeps the ready colour and only its border marks the selection.
        int background = cancelled ? 0xFFF3F4F6 : ready ? 0xFFECFDF5 : selected ? 0xFFFFF7ED : 0xFFFFFFFF;
        LinearLayout card = createCard(background, selected ? 0xFFF97316 : 0xFFE5E7EB);
        String table = ManagerUtils.toStringOrNull(order.get("masa"));
        String where = table != null ? "Masa " + table : "gelal".equals(order.get("tur")) ? "Gel-al" : "Paket";
        // Whole minutes since the order time, never negative: an order placed 125 seconds ago
        // gives 125000 / 60000 = 2, and a time in the future gives 0.
        long minutes = Math.max(0, (System.currentTimeMillis() - (long) ManagerUtils.toTimestamp(order.get("zaman"))) / 60000L);
        String state = cancelled ? "  ·  İPTAL" : ready ? "  ·  hazır" : "  ·  " + minutes + " dk";
        card.addView(createLabel("#" + ManagerUtils.toStringOrNull(id) + "  ·  " + where + "  ·  "
                + ManagerUtils.formatTime(order.get("zaman")) + state, 15.0f, cancelled ? 0xFF9CA3AF : 0xFF111827, true));
        // Cards are built only for orders with at least one line, so there is text to join before
        // substring(1) drops its first character.
        card.addView(createLabel(CollectionUtils.joinToString(lines, "", new RowFormatter((byte) 18), 30).substring(1), 16.0f,
                cancelled ? 0xFF9CA3AF : 0xFF111827, false));
        String note = ManagerUtils.toStringOrNull(order.get("not"));
        if (note != null) card.addView(createNote(0xFFB45309, "Not: " + note));
        card.setOnClickListener(v -> {
            // selected was fixed when the card was drawn: tapping the selected card clears the
            // selection, tapping any other selects it, and the redraw moves the highlight and the
            // button.
            selection = selected ? null : id;
            refreshList();
        });
        if (selected && !cancelled) {
            card.addView(createButton(ready ? "Hazır değil" : "Hazır ✓", ready ? null : 0xFF047857, (Object) null));
            // The button was added last, so the last child is that button; its click sends the
            // opposite of the current ready state, so the same button marks and unmarks.
            card.getChildAt(card.getChildCount() - 1).setOnClickListener(v -> markReady(order, !ready));
        }
        return card;
    }

    private void markReady(Map order, boolean ready) {
        try {
            JSONObject body = SiparislerActivity.toOrderJson(order).put("hazir", ready);
            // On success the selection is cleared and the whole panel is read again, so the card
            // shows what the server now holds.
            callFunction("siparis_hazir", body, result -> {
                selection = null;
                callPanel("mutfak_paneli", new JSONObject());
                return UnitValue.INSTANCE;
            });
        } catch (JSONException e) {
            // A JSONException while building the body is shown to the user and no request is sent.
            showMessage(e.getMessage());
        }
    }
}
