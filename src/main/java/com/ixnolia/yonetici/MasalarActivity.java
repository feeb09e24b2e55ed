/*
 * Shows the business's tables grouped by area as coloured tiles, with waiter-call cards above and
 * filter chips for state or area, all redrawn by refreshList from the last masalarim reply held in
 * data. loadData builds the three containers, then loads the active products for bills, the
 * payment types from the database and the tables. onResume subscribes to live masa and siparis
 * changes that call reload, and onPause cancels that subscription. fillTableDialog fills a table's
 * dialog with its bill or reservation tab, chosen through a shared ValueRef; changes made there go
 * through send, which reloads data, redraws the list and refills the dialog while it is open.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionRunnable;
import unnamed.ActionTask;
import unnamed.ActionClickListener2;
import unnamed.ActivityCallback2;
import unnamed.Adapter;
import unnamed.AuthHelper;
import unnamed.BooleanHolder;
import unnamed.CancellationHandle;
import unnamed.ClickDispatcher3;
import unnamed.CollectionUtils;
import unnamed.Counter;
import unnamed.DispatchingClickListener;
import unnamed.OrderSheet;
import unnamed.ProductPicker;
import unnamed.RealtimeSync;
import unnamed.RowFormatter;
import unnamed.SetHelpers;
import unnamed.UnitValue;
import unnamed.ValueRef;

/**
 * The tables of the business by area: which are free, have an open bill or a reservation; the
 * customers' waiter calls; a table's bill (items added by count, payment that closes it) and its
 * reservations (day, hour, length); the shelves of an area with their stock. Follows the tables
 * live.
 */
public final class MasalarActivity extends BaseActivity {
    // The products that can be added to a bill (active ones of firma_urunleri).
    public List items = new ArrayList();
    // "" all, "dolu", "bos", "rezerve", or an area's name.
    public String filter = "";

    /**
     * The last masalarim reply; empty until the first one arrives. fillTableDialog reads it
     * through tableById.
     */
    private Map data = Collections.emptyMap();
    /**
     * Replaced by the database's payment type names when there is at least one.
     */
    private List payTypes = ManagerUtils.DEFAULT_PAYMENT_TYPES;
    /**
     * Calls, chips and list are stacked in that order; each is cleared and rebuilt on every
     * refreshList.
     */
    private LinearLayout calls;
    private LinearLayout chips;
    private LinearLayout list;
    /**
     * The live subscription exists only while the screen is resumed and is null otherwise.
     */
    private CancellationHandle live;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Masalar";
    }

    @Override
    public String getPanelPath() {
        return "/panel/masalar";
    }

    @Override
    public String getTypeKey() {
        return "masa";
    }

    @Override
    public void loadData() {
        LinearLayout page = getContainer();
        calls = new LinearLayout(this);
        calls.setOrientation(LinearLayout.VERTICAL);
        page.addView(calls);
        chips = new LinearLayout(this);
        page.addView(chips);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        callFunction("firma_urunleri", new JSONObject(), result -> {
            ArrayList products = new ArrayList();
            for (Object group : ManagerUtils.toMapList(result)) {
                for (Object product : ManagerUtils.toMapList(((Map) group).get("urunler"))) {
                    // Only an explicit false hides a product; a missing aktif field counts as
                    // active.
                    if (!Boolean.FALSE.equals(((Map) product).get("aktif"))) products.add(product);
                }
            }
            // Assigned after the loop; until this reply arrives items stays empty and the bill's
            // add button shows a message instead of a list.
            items = products;
            return UnitValue.INSTANCE;
        });
        // Each child key under odemeSekilleri is taken as a payment type name; the node is read
        // once, not followed.
        new unnamed.DataStore(unnamed.KeyUtils.pathOf("firmalar/" + getCompanyId() + "/odemeSekilleri"), null).readOnce(new unnamed.EventListener() {
            @Override
            public void onResult(unnamed.Assignment snapshot) {
                ArrayList names = new ArrayList();
                for (unnamed.Assignment child : snapshot.children()) names.add(child.getKey());
                // An empty node keeps the default pair, and read errors are ignored below, which
                // keeps it too.
                if (!names.isEmpty()) payTypes = names;
            }

            @Override
            public void handle(unnamed.ApiError error) {
            }
        });
        // The products, payment types and tables are requested independently, so their replies can
        // arrive in any order.
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check avoids a second subscription, and none is made without a company id.
        if (live == null && getCompanyId() != null) {
            live = RealtimeSync.subscribe(getCompanyId(), SetHelpers.setOf(new String[]{"masa", "siparis"}), () -> {
                if (!isFinishing()) reload();
                return UnitValue.INSTANCE;
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelled on every pause and rebuilt on resume, so no live reloads arrive while the
        // screen is hidden.
        if (live != null) live.cancel();
        live = null;
    }

    public void reload() {
        callFunction("masalarim", new JSONObject(), result -> {
            // A reply that is not a map clears the screen down to the empty-state note.
            data = result instanceof Map ? (Map) result : Collections.emptyMap();
            refreshList();
            return UnitValue.INSTANCE;
        });
    }

    private static Map tableById(Map data, long id) {
        for (Object item : ManagerUtils.toMapList(data.get("masalar"))) {
            if ((long) ManagerUtils.toDouble(((Map) item).get("id")) == id) return (Map) item;
        }
        return null;
    }

    public void refreshList() {
        if (isFinishing()) return;
        calls.removeAllViews();
        // One card per pending waiter call, shown above the chips.
        for (Object item : ManagerUtils.toMapList(data.get("cagrilar"))) {
            Map call = (Map) item;
            LinearLayout card = createCard(0xFFFEF3C7, 0xFFF59E0B);
            card.addView(createLabel("🔔 Masa " + call.get("ad") + " garson çağırıyor · " + ManagerUtils.formatTime(call.get("zaman")), 15.0f, 0xFF92400E, true));
            card.addView(createButton("Gidildi", 0xFFB45309, new ActionRunnable(this, call, (byte) 8)));
            calls.addView(card);
        }
        ArrayList areas = new ArrayList();
        // Declared areas first, then any area named only on a table, in first-seen order without
        // duplicates; a missing name becomes the text null.
        for (Object item : ManagerUtils.toMapList(data.get("alanlar"))) areas.add(String.valueOf(((Map) item).get("ad")));
        for (Object item : ManagerUtils.toMapList(data.get("masalar"))) {
            String area = String.valueOf(((Map) item).get("alan"));
            if (!areas.contains(area)) areas.add(area);
        }
        chips.removeAllViews();
        ArrayList chipViews = new ArrayList();
        // State chips first, then one per area; a chip is highlighted when filter equals its key,
        // and each chip's action is built from that key.
        String[][] states = {{"", "Tümü"}, {"dolu", "Dolu"}, {"bos", "Boş"}, {"rezerve", "Rezerve"}};
        for (String[] state : states) {
            chipViews.add(createChip(state[1], filter.equals(state[0]), new ActionRunnable(this, state[0], (byte) 9)));
        }
        for (Object area : areas) {
            chipViews.add(createChip((String) area, filter.equals(area), new ActionRunnable(this, area, (byte) 9)));
        }
        chips.addView(createChipGroup((TextView[]) chipViews.toArray(new TextView[0])));
        list.removeAllViews();
        for (Object areaName : areas) {
            // An area filter hides the other areas; a state filter, not being an area name, keeps
            // every area and filters table by table below.
            if (!filter.isEmpty() && areas.contains(filter) && !filter.equals(areaName)) continue;
            LinearLayout row = null;
            int inRow = 0;
            boolean header = false;
            for (Object item : ManagerUtils.toMapList(data.get("masalar"))) {
                Map table = (Map) item;
                if (!areaName.equals(String.valueOf(table.get("alan")))) continue;
                Map bill = table.get("hesap") instanceof Map ? (Map) table.get("hesap") : null;
                boolean reserved = !ManagerUtils.toList(table.get("rezervasyonlar")).isEmpty();
                // dolu keeps tables with an open bill, bos those with neither a bill nor a
                // reservation, rezerve those with any reservation; a billed table with a
                // reservation appears under dolu and rezerve but not bos.
                if (filter.equals("dolu") && bill == null || filter.equals("bos") && (bill != null || reserved)
                        || filter.equals("rezerve") && !reserved) continue;
                // The header and its Plan button are added only for an area with at least one
                // table passing the filter; the button opens the plan for that area.
                if (!header) {
                    header = true;
                    TextView title = createHeader(0xFF111827, (String) areaName);
                    Button planButton = createButton("Plan ›", null, (Runnable) () -> startActivity(new Intent(this, MasaPlaniActivity.class)
                            .putExtra("firmaKodu", getCompanyId()).putExtra("alan", (String) areaName)));
                    list.addView(createRow(title, planButton));
                }
                // Three tiles per row; a new row starts with the first tile and after every third.
                if (row == null || inRow == 3) {
                    row = new LinearLayout(this);
                    list.addView(row);
                    inRow = 0;
                }
                // A bill takes precedence: a billed table shows its total in orange even when
                // reserved; otherwise it is blue Rezerve or green Boş.
                String label = "Masa " + table.get("ad") + "\n" + (bill != null ? ManagerUtils.formatMoney(bill.get("toplam")) : reserved ? "Rezerve" : "Boş");
                TextView tile = createLabel(label, 15.0f, 0xFFFFFFFF, true);
                tile.setGravity(Gravity.CENTER);
                tile.setPadding(dp(6), dp(14), dp(6), dp(14));
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(bill != null ? 0xFFEA580C : reserved ? 0xFF2563EB : 0xFF047857);
                shape.setCornerRadius(dp(8));
                tile.setBackground(shape);
                tile.setOnClickListener(new DispatchingClickListener(this, table, bill, (byte) 23));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
                params.setMargins(dp(3), dp(3), dp(3), dp(3));
                row.addView(tile, params);
                inRow++;
            }
            while (row != null && inRow++ < 3) row.addView(new TextView(this), new LinearLayout.LayoutParams(0, -2, 1.0f));
            for (Object item : ManagerUtils.toMapList(data.get("raflar"))) {
                Map shelf = (Map) item;
                // Shelves show only under the all chip or their own area's chip, so any state
                // filter hides them; they show even when none of the area's tables passed.
                if (!areaName.equals(String.valueOf(shelf.get("alan"))) || !filter.isEmpty() && !filter.equals(areaName)) continue;
                list.addView(createButton("📦 Raf " + shelf.get("ad"), null, (Runnable) () -> {
                    try {
                        // raf_icerigi receives the shelf id as a whole number; the reply goes to a
                        // callback built from this activity and shelf.
                        callFunction("raf_icerigi", new JSONObject().put("raf", (long) ManagerUtils.toDouble(shelf.get("id"))),
                                new ActivityCallback2(this, shelf, (byte) 16));
                    } catch (JSONException e) {
                        showMessage(e.getMessage());
                    }
                }));
            }
        }
        // Nothing was added for any area; with no areas at all, the note points to the plan screen
        // and a button opens it without an area, leaving the plan to pick one.
        if (list.getChildCount() == 0) {
            list.addView(createNote(0xFF6B7280, areas.isEmpty() ? "Henüz masa yok. Bir alanın planından masa ekleyin."
                    : "Bu seçimde masa yok."));
            if (areas.isEmpty()) list.addView(createButton("Masa planı ›", null, (Runnable) () ->
                    startActivity(new Intent(this, MasaPlaniActivity.class).putExtra("firmaKodu", getCompanyId()))));
        }
    }

    /**
     * Fills a table's dialog with the tab in tabRef: "hesap" (the open bill, adding items by count,
     * taking the payment that closes it) or "rezervasyon" (its reservations and a new one).
     */
    public static void fillTableDialog(MasalarActivity activity, AlertDialog dialog, LinearLayout layout, ValueRef tabRef, long tableId) {
        // Rebuilt from scratch on each call; the chips below call back here after changing tabRef,
        // so switching tabs redraws the whole dialog.
        layout.removeAllViews();
        Map table = tableById(activity.data, tableId);
        // The table may have vanished in a reload; the dialog then closes.
        if (table == null) {
            dialog.dismiss();
            return;
        }
        // The seat count is shown only when kisi is present.
        dialog.setTitle("Masa " + table.get("ad") + (table.get("kisi") != null ? " · " + (int) ManagerUtils.toDouble(table.get("kisi")) + " kişilik" : ""));
        // Any value other than hesap shows the reservation tab.
        boolean billTab = "hesap".equals(tabRef.value);
        layout.addView(activity.createChipGroup(
                activity.createChip("Hesap", billTab, (Runnable) () -> {
                    tabRef.value = "hesap";
                    fillTableDialog(activity, dialog, layout, tabRef, tableId);
                }),
                activity.createChip("Rezervasyon", !billTab, (Runnable) () -> {
                    tabRef.value = "rezervasyon";
                    fillTableDialog(activity, dialog, layout, tabRef, tableId);
                })));
        if (billTab) activity.fillBill(dialog, layout, table);
        else activity.fillReservations(dialog, layout, table, tabRef);
    }

    private void fillBill(AlertDialog dialog, LinearLayout layout, Map table) {
        Map bill = table.get("hesap") instanceof Map ? (Map) table.get("hesap") : null;
        if (bill == null) {
            layout.addView(createNote(0xFF6B7280, "Açık hesap yok."));
        } else {
            layout.addView(createNote(0xFF6B7280, "Açılış " + ManagerUtils.formatTime(bill.get("acilis"))));
            ArrayList lines = new ArrayList();
            for (Object item : ManagerUtils.toMapList(bill.get("kalemler"))) {
                // Each bill line is copied into a new map, so the rows handed to the formatter are
                // separate from data.
                Map line = new HashMap((Map) item);
                lines.add(line);
            }
            layout.addView(createLabel(CollectionUtils.joinToString(lines, "\n", new RowFormatter((byte) 8), 30), 15.0f, 0xFF111827, false));
            layout.addView(createLabel("Toplam " + ManagerUtils.formatMoney(bill.get("toplam")), 16.0f, 0xFF111827, true));
        }
        // Items counted here go to the table's bill together.
        ArrayList counts = new ArrayList();
        // picked shows the chosen items; the picker is given counts and picked, and its send and
        // clear buttons are attached before execute.
        LinearLayout picked = new LinearLayout(this);
        picked.setOrientation(LinearLayout.VERTICAL);
        ProductPicker picker = new ProductPicker(this, counts, picked);
        OrderSheet sheet = new OrderSheet(this, dialog);
        layout.addView(picked);
        Button choose = createButton("＋ Ürün ekle", null, (Runnable) () -> {
            // items is empty until firma_urunleri has replied, or when no product is active.
            if (items.isEmpty()) {
                showMessage("Ürün listesi boş; Ürünler'den ürün ekleyin.");
                return;
            }
            ArrayList names = new ArrayList();
            // Names are listed in the order of items, each with its formatted price.
            for (Object product : items) names.add(((Map) product).get("ad") + "  " + ManagerUtils.formatMoney(((Map) product).get("fiyat")));
            new AlertDialog.Builder(this).setTitle("Ürün")
                    .setItems((CharSequence[]) names.toArray(new CharSequence[0]), new ActionClickListener2(this, counts, picker, (byte) 16)).show();
        });
        Button send = createButton("Siparişi gönder", 0xFF047857, new ActionTask(counts, this, sheet, table, (byte) 18));
        Button clear = createButton("Temizle", null, new ActionRunnable(counts, picker, (byte) 7));
        picker.send = send;
        picker.clear = clear;
        layout.addView(createRow(choose, clear));
        layout.addView(send);
        picker.execute();
        // Payment is offered only for an open bill.
        if (bill != null) {
            List orders = ManagerUtils.toList(bill.get("siparisler"));
            layout.addView(createButton("Ödeme al, hesabı kapat", 0xFF1D4ED8, (Runnable) () -> {
                // A bill without orders makes the button do nothing.
                if (orders.isEmpty()) return;
                new AlertDialog.Builder(this).setTitle("Ödeme · " + ManagerUtils.formatMoney(bill.get("toplam")))
                        .setItems((CharSequence[]) payTypes.toArray(new CharSequence[0]), (choice, which) -> {
                            try {
                                // Payment is taken on the bill's first order with masa_kapat set,
                                // and the chosen index picks the payment type name; on success the
                                // dialog closes and the tables reload.
                                JSONObject body = new JSONObject().put("siparis", (long) ManagerUtils.toDouble(orders.get(0)))
                                        .put("sekil", payTypes.get(which)).put("masa_kapat", true);
                                callFunction("siparis_odeme_al", body, "Hesap kapandı.", result -> {
                                    dialog.dismiss();
                                    reload();
                                    return UnitValue.INSTANCE;
                                });
                            } catch (JSONException e) {
                                showMessage(e.getMessage());
                            }
                        }).show();
            }));
        }
    }

    private void fillReservations(AlertDialog dialog, LinearLayout layout, Map table, ValueRef tabRef) {
        long tableId = (long) ManagerUtils.toDouble(table.get("id"));
        List reservations = ManagerUtils.toMapList(table.get("rezervasyonlar"));
        if (reservations.isEmpty()) layout.addView(createNote(0xFF6B7280, "Rezervasyon yok."));
        for (Object item : reservations) {
            Map reservation = (Map) item;
            // zaman at 19:30 with sure 90 and kisi 4 reads as the date, 19:30 · 90 dk · then ad ·
            // 4 kişi; kisi is left out when absent.
            String text = ManagerUtils.formatDateTime(reservation.get("zaman")) + " · " + (int) ManagerUtils.toDouble(reservation.get("sure")) + " dk · "
                    + reservation.get("ad") + (reservation.get("kisi") != null ? " · " + (int) ManagerUtils.toDouble(reservation.get("kisi")) + " kişi" : "");
            // Cancelling sends the reservation's id and refreshes this dialog through send.
            Button cancel = createButton("İptal", null, (Runnable) () -> send("masa_rezervasyonu_sil",
                    AuthHelper.body("rezervasyon", (long) ManagerUtils.toDouble(reservation.get("id"))), dialog, layout, tabRef, tableId));
            layout.addView(createRow(createLabel(text, 14.0f, 0xFF111827, false), cancel));
        }
        layout.addView(createHeader(0xFF111827, "Yeni rezervasyon"));
        EditText name = new EditText(this);
        name.setHint("Ad soyad");
        EditText phone = new EditText(this);
        phone.setHint("Telefon");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        EditText people = new EditText(this);
        people.setHint("Kişi");
        people.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(name);
        layout.addView(createRow(phone, people));
        // Defaults to the next whole hour: at 14:37 the minutes go to 0 and the hour forward,
        // giving 15:00; the day itself still has to be picked.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.MINUTE, 0);
        day.add(Calendar.HOUR_OF_DAY, 1);
        // Stays false until a day is picked; sending is refused before that.
        BooleanHolder dayChosen = new BooleanHolder();
        Button dayButton = createButton("Gün seçin", null, (Object) null);
        dayButton.setOnClickListener(new ClickDispatcher3(this, day, dayChosen, dayButton, (byte) 15));
        Button hourButton = createButton(new SimpleDateFormat("HH:mm", LOCALE).format(day.getTime()), null, (Object) null);
        // The time picker opens at day's current hour and minute and writes its choice back into
        // day, so the sent time is whatever day holds when Rezerve et is pressed.
        hourButton.setOnClickListener(v -> new TimePickerDialog(this, (picker, hour, minute) -> {
            day.set(Calendar.HOUR_OF_DAY, hour);
            day.set(Calendar.MINUTE, minute);
            hourButton.setText(new SimpleDateFormat("HH:mm", LOCALE).format(day.getTime()));
        }, day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE), true).show());
        Counter length = new Counter();
        // The length starts at 90 minutes, matching the button's label.
        length.value = 90;
        Button lengthButton = createButton("90 dk", null, (Object) null);
        lengthButton.setOnClickListener(new DispatchingClickListener(this, length, lengthButton, (byte) 24));
        layout.addView(createRow(dayButton, hourButton, lengthButton));
        layout.addView(createButton("Rezerve et", 0xFF2563EB, (Runnable) () -> {
            if (!dayChosen.value) {
                showMessage("Günü seçin.");
                return;
            }
            // The day check comes first, then the name; phone may be empty and an unreadable
            // person count is sent as 0.
            if (name.getText().toString().trim().isEmpty()) {
                showMessage("Adı yazın.");
                return;
            }
            // zaman is sent as local yyyy-MM-dd HH:mm text and sure in minutes.
            send("masa_rezervasyonu", AuthHelper.body("masa", tableId, "ad", name.getText().toString().trim(),
                    "telefon", phone.getText().toString().trim(), "kisi", (int) ManagerUtils.toDouble(people.getText().toString()),
                    "zaman", new SimpleDateFormat("yyyy-MM-dd HH:mm", LOCALE).format(day.getTime()), "sure", length.value), dialog, layout, tabRef, tableId);
        }));
    }

    // A change to the table: the tables are read again and its dialog filled anew.
    private void send(String function, JSONObject body, AlertDialog dialog, LinearLayout layout, ValueRef tabRef, long tableId) {
        // The tables are read again only after the change succeeds, and the dialog is refilled
        // only while it is open, with the same tabRef so the current tab stays.
        callFunction(function, body, result -> {
            callFunction("masalarim", new JSONObject(), fresh -> {
                data = fresh instanceof Map ? (Map) fresh : Collections.emptyMap();
                refreshList();
                if (dialog.isShowing()) fillTableDialog(this, dialog, layout, tabRef, tableId);
                return UnitValue.INSTANCE;
            });
            return UnitValue.INSTANCE;
        });
    }
}
