/*
 * Shows the reserved orders as a list of cards, each with its time, order number, customer, total
 * and firm, and a button to change its date. loadData builds the page and fires the same task the
 * "Yenile" button uses. showReservations redraws the cards from the list it is given. reschedule
 * posts the new time to siparis_rezerve and, on success, fires that task once more.
 */
package com.ixnolia.yonetici;

import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import unnamed.ActionTask;
import unnamed.ActionTask2;
import unnamed.DataRecord;

/**
 * Reserved (future-dated) orders: the list the server gives (rezerve_listesi), each with its time,
 * and a date and time picker that moves it (siparis_rezerve).
 */
public final class RezerveActivity extends BaseActivity {
    private LinearLayout list;
    /**
     * One task object serves both the "Yenile" button and the calls in loadData and reschedule.
     */
    private final ActionTask2 reloadTask = new ActionTask2(this, (byte) 15);

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Rezerve";
    }

    @Override
    public String getPanelPath() {
        return "/panel/rezerve";
    }

    @Override
    public String getTypeKey() {
        return "siparisler";
    }

    @Override
    public void loadData() {
        // The note and the refresh button are added once, above the list container. Only that
        // container is cleared on each redraw.
        LinearLayout page = getContainer();
        page.addView(createNote(0xFF6B7280, "İleri bir saate alınan siparişler; saati gelince mutfağa ve kasaya düşer."));
        page.addView(createButton("Yenile", null, reloadTask));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        // The list container must exist before this call, because showReservations writes into it.
        reloadTask.b();
    }

    // A field of a listed record as text, null when it is not there.
    public static String fieldOf(DataRecord record, String name) {
        Object value = record.get(name);
        // Whole numbers lose their decimal part, so 1042.0 becomes "1042" while 12.5 stays "12.5".
        // This keeps order numbers free of ".0", which Long.parseLong in reschedule could not
        // read.
        if (value instanceof Number && ((Number) value).doubleValue() == Math.floor(((Number) value).doubleValue())) {
            return String.valueOf(((Number) value).longValue());
        }
        return value == null ? null : value.toString();
    }

    public void showReservations(List reservations) {
        if (isFinishing()) return;
        // The isFinishing check above skips the redraw once the screen is closing. Otherwise the
        // old cards are dropped and the list is built again.
        list.removeAllViews();
        if (reservations.isEmpty()) {
            list.addView(createNote(0xFF6B7280, "Rezerve sipariş yok."));
            return;
        }
        for (Object item : reservations) {
            Map row = (Map) item;
            DataRecord record = new DataRecord(row);
            LinearLayout card = createCard(0xFFFFFFFF, 0xFFE5E7EB);
            // A zero or negative timestamp is passed on as null, not as a time.
            long time = (long) toTimestamp(row.get("zaman"));
            String number = fieldOf(record, "adisyonNo");
            card.addView(createLabel(formatDateTime(row.get("zaman")) + "  ·  Sipariş #" + number, 15.0f, 0xFF1E3A8A, true));
            String customer = toStringOrNull(row.get("musteri"));
            String firm = toStringOrNull(row.get("firmaAdi"));
            StringBuilder detail = new StringBuilder();
            if (customer != null) detail.append(customer).append("  ·  ");
            detail.append(formatMoney(row.get("toplam")));
            if (firm != null) detail.append("  ·  ").append(firm);
            card.addView(createLabel(detail.toString(), 14.0f, 0xFF374151, false));
            // The order's own firm is used when the row has one; otherwise the session's company
            // id is used.
            String target = toStringOrNull(row.get("f"));
            card.addView(createButton("Tarihi değiştir", null,
                    new ActionTask(this, target != null ? target : getCompanyId(), time > 0 ? Long.valueOf(time) : null, record, (byte) 27)));
            list.addView(card);
        }
    }

    // Moves the order to the picked time; the list is read again.
    public void reschedule(String firm, String orderNo, Calendar time) {
        try {
            // A missing or non-integer order number makes Long.parseLong throw
            // NumberFormatException. That is caught below and shown as a message.
            JSONObject body = new JSONObject().put("f", firm).put("siparis", Long.parseLong(orderNo))
                    .put("zaman", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", LOCALE).format(time.getTime()));
            sendRequest("siparis_rezerve", body, "Sipariş " + ManagerUtils.formatDateTime(time.getTimeInMillis()) + " saatine alındı.", result -> reloadTask.b());
        } catch (JSONException | NumberFormatException e) {
            showMessage("Sipariş numarası okunamadı.");
        }
    }
}
