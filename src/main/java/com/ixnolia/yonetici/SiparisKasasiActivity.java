/*
 * A point-of-sale screen that builds an order. It loads products, tables and payment types, then
 * collects cart lines and the order's source, customer and checkout details, and sends them to the
 * server. Nearly every change to state goes through refreshCart, which redraws the cart bar, the
 * lines and (on step 3) the checkout, and saves the cart of a new order without a table into
 * shared preferences. The "Devam" button moves from the product step to the delivery form or
 * checkout, and on step 3 calls placeOrder. Editing an existing order (intent extra "duzenle")
 * sends only its items and skips the fee, payment, loyalty and receipt parts.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionCallback3;
import unnamed.ActionDispatcher2;
import unnamed.ActionListener;
import unnamed.ActionRunnable;
import unnamed.ActionTask;
import unnamed.ActivityLauncher;
import unnamed.Adapter;
import unnamed.ApiClient2;
import unnamed.ApiResultHandler;
import unnamed.BooleanHolder;
import unnamed.CashRegisterPanel;
import unnamed.CollectionUtils;
import unnamed.DisplayFormatter2;
import unnamed.DocumentActions;
import unnamed.FormClickListener;
import unnamed.Ingredient;
import unnamed.LabelStyle;
import unnamed.LineItem;
import unnamed.MainExecutor;
import unnamed.OrderCashClickListener;
import unnamed.PreferenceHelper;
import unnamed.RecordComparator;
import unnamed.ScheduledItem;
import unnamed.SelectedItem;
import unnamed.SelectionHolder;
import unnamed.StateHolder;
import unnamed.TextChangeWatcher;
import unnamed.UiTask;
import unnamed.UnitValue;

/**
 * The till: products by group (the best sellers first if wished), a cart whose lines take a count,
 * a level or option per content and extras, an order by voice, the table or a takeaway / delivery
 * with the customer's details, a later hour, the customer's loyalty and discount; placing the
 * order (or saving an existing order's items), then its receipt. The cart of a new order without a
 * table is kept on the device until it is placed.
 */
public final class SiparisKasasiActivity extends BaseActivity {
    // Labels of the order kinds.
    public static final Map sourceLabels = new LinkedHashMap();
    /**
     * These three names point to the same map as sourceLabels, so an entry put through any of them
     * is seen through all four.
     */
    public static final Map DEFAULTS = sourceLabels;
    public static final Map cache = sourceLabels;
    public static final Map sharedState = sourceLabels;

    static {
        sourceLabels.put("kasa", "Kasa (masasız)");
        sourceLabels.put("masa", "Masa");
        sourceLabels.put("dis", "Paket (adrese)");
        sourceLabels.put("gelal", "Gel-al");
    }

    /**
     * Holds SelectionHolder lines in the order they were added. Its quantities and totals feed the
     * cart bar, the checkout and the receipt.
     */
    public final ArrayList cartLines = new ArrayList();
    /**
     * Not read or changed by the code below.
     */
    public int nextLineId;
    /**
     * The lineId of the line shown with its edit controls, or null. Tapping a selected card clears
     * it.
     */
    public Integer selectedLineId;
    /**
     * Stays null until the catalogue arrives. renderProducts shows a loading note while it is
     * null, and listen does nothing then.
     */
    public List products;
    public boolean cartExpanded;
    public List editingItems;
    public Long editingOrderId;
    public String errorMessage = "";
    public String statusText = "";
    public String customerName = "";
    public String customerPhone = "";
    public String customerAddress = "";
    public String kitchenNote = "";
    public double extraFee;
    public String orderType = "kasa";
    public String paymentMethod;
    public boolean reservation;
    /**
     * Together with unmatchedItems, this shows the "Anlaşılamayan" note under the cart.
     */
    public boolean parsed;
    public List unmatchedItems = new ArrayList();
    public LabelStyle pendingInvoice;
    public String selectedGroup;
    public boolean busy;

    /**
     * Only 1 (products) and 3 (checkout) are set by the code below. goToStep changes it and also
     * switches the panels.
     */
    private int step = 1;
    private Long tableId;
    private String tableName;
    /**
     * Holds the picked future time. The reservation flag decides whether it is shown, and
     * resetOrder clears only that flag, not this value.
     */
    private final Calendar reservedAt = Calendar.getInstance();
    private List tables = new ArrayList();
    /**
     * Replaced by the names read from the store in loadData, but only when at least one enabled
     * name is found.
     */
    private List payTypes = ManagerUtils.DEFAULT_PAYMENT_TYPES;
    private CashRegisterPanel register;
    private StateHolder checkout;
    private TextView flash;
    private Button tableButton;
    private LinearLayout invoiceBox;
    private LinearLayout productsBox;
    private Button cartBar;
    private LinearLayout cartBox;
    private LinearLayout checkoutBox;
    private Button next;
    private final ActivityLauncher voice;

    public SiparisKasasiActivity() {
        // The result callback is registered in the constructor. The activity-result API needs
        // registration before the activity is started, so doing it in loadData could be too late.
        // Only the first recognised phrase, the most likely one, is used.
        voice = registerForResult(result -> {
            Intent data = ((ActivityResult) result).getData();
            ArrayList heard = data != null ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
            if (heard != null && !heard.isEmpty()) orderByVoice((String) heard.get(0));
        }, new ActivityResultContracts.StartActivityForResult());
    }

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Sipariş kasası";
    }

    @Override
    public String getPanelPath() {
        return "/panel/siparisler";
    }

    @Override
    public String getTypeKey() {
        return "siparisler";
    }

    public String getSessionId() {
        return getCompanyId();
    }

    public String getSessionKey() {
        // String.valueOf turns a null company id into "null", so the saved cart key always has a
        // value.
        return String.valueOf(getCompanyId());
    }

    public boolean isTakeaway() {
        return "gelal".equals(orderType);
    }

    @Override
    public void loadData() {
        // A non-zero "duzenle" extra puts the screen into edit mode for that order. Its current
        // items come from the "kalemler" extra, and unreadable JSON gives an empty list.
        long edited = getIntent().getLongExtra("duzenle", 0L);
        if (edited != 0) {
            editingOrderId = edited;
            editingItems = ManagerUtils.toMapList(unnamed.JSONUtil.convert(parseArray(getIntent().getStringExtra("kalemler"))));
        }
        long table = getIntent().getLongExtra("masaId", 0L);
        // Opening from a table fixes the source to "masa". resetOrder also reads this extra, so
        // the table is kept between orders.
        if (table != 0) {
            tableId = table;
            orderType = "masa";
        }
        LinearLayout page = getContainer();
        LinearLayout registerBar = new LinearLayout(this);
        page.addView(registerBar);
        register = new CashRegisterPanel(this, getCompanyId(), registerBar);
        flash = createNote(0xFF047857, "");
        page.addView(flash);
        invoiceBox = new LinearLayout(this);
        invoiceBox.setOrientation(LinearLayout.VERTICAL);
        page.addView(invoiceBox);
        tableButton = createButton("", null, (Object) null);
        // The table button opens the source menu through the listener tag 14. Its text is set
        // later by refreshCart.
        tableButton.setOnClickListener(new ActionListener(this, tableButton, (byte) 14));
        Button groups = createButton("Gruplar", null, (Runnable) this::chooseGroup);
        Button speak = createButton("🎤 Sesle", null, (Runnable) this::listen);
        Button catalogue = createButton("Ürünler ›", null, (Object) null);
        catalogue.setOnClickListener(new OrderCashClickListener(this, (byte) 0));
        page.addView(createRow(tableButton, groups, speak, catalogue));
        productsBox = new LinearLayout(this);
        productsBox.setOrientation(LinearLayout.VERTICAL);
        page.addView(productsBox);
        cartBar = createButton("", 0xFF1F2937, (Object) null);
        cartBar.setOnClickListener(new OrderCashClickListener(this, (byte) 1));
        page.addView(cartBar);
        cartBox = new LinearLayout(this);
        cartBox.setOrientation(LinearLayout.VERTICAL);
        page.addView(cartBox);
        checkoutBox = new LinearLayout(this);
        checkoutBox.setOrientation(LinearLayout.VERTICAL);
        page.addView(checkoutBox);
        // On step 3 this places the order. Delivery and takeaway first open the customer form.
        // Table and till orders go straight to checkout.
        next = createButton("Devam ›", 0xFF047857, (Runnable) () -> {
            if (step == 3) placeOrder();
            else if ("dis".equals(orderType) || "gelal".equals(orderType)) deliveryForm(isTakeaway());
            else goToStep(this, 3);
        });
        page.addView(next);
        // The payment types are read once. A child counts as enabled unless its value is exactly
        // false, so a missing or true value keeps it. Read errors are ignored and the current list
        // stays.
        new unnamed.DataStore(unnamed.KeyUtils.pathOf("firmalar/" + getCompanyId() + "/odemeSekilleri"), null).readOnce(new unnamed.EventListener() {
            @Override
            public void onResult(unnamed.Assignment snapshot) {
                ArrayList names = new ArrayList();
                for (unnamed.Assignment child : snapshot.children()) {
                    if (!Boolean.FALSE.equals(child.getValue(Boolean.class))) names.add(child.getKey());
                }
                if (!names.isEmpty()) payTypes = names;
            }

            @Override
            public void handle(unnamed.ApiError error) {
            }
        });
        loadProducts();
        loadTables();
        // The first draw happens here, before products load. products is still null, so the cart
        // is not saved yet.
        refreshCart();
    }

    private static JSONArray parseArray(String text) {
        try {
            // A missing extra is treated as an empty array, and malformed JSON also gives an empty
            // array instead of an exception.
            return new JSONArray(text != null ? text : "[]");
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cash register panel is loaded on resume and stopped on pause, so it only runs while
        // the screen is in the foreground. The null checks cover a resume or pause that comes
        // before loadData has built it.
        if (register != null) register.load();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (register != null) register.stop();
    }

    // The catalogue (groups with products) and the recent sales per product.
    private void loadProducts() {
        // The sales request starts only after the catalogue answers, so both results are handed on
        // together.
        callFunction("firma_urunleri", new JSONObject(), groups -> {
            callFunction("urun_satislari", new JSONObject(), sales -> new UiTask(this, ManagerUtils.toMapList(groups), (byte) 11).apply2(sales));
            return UnitValue.INSTANCE;
        });
    }

    public void loadTables() {
        callFunction("masalarim", new JSONObject(), result -> {
            tables = ManagerUtils.toMapList(result instanceof Map ? ((Map) result).get("masalar") : null);
            for (Object item : tables) {
                if (tableId != null && (long) ManagerUtils.toDouble(((Map) item).get("id")) == tableId) tableName = String.valueOf(((Map) item).get("ad"));
            }
            refreshCart();
            return UnitValue.INSTANCE;
        });
    }

    // ---- products ----

    private void chooseGroup() {
        ArrayList groups = new ArrayList();
        groups.add("★ Çok satanlar");
        // Categories appear in the order first seen, each once, after the fixed "★ Çok satanlar"
        // entry.
        for (Object item : products != null ? products : Collections.emptyList()) {
            String category = ((ScheduledItem) item).category;
            if (!groups.contains(category)) groups.add(category);
        }
        new ActionRunnable(this, groups, (byte) 26).run();
    }

    public void renderProducts() {
        if (isFinishing()) return;
        productsBox.removeAllViews();
        if (products == null) {
            productsBox.addView(createNote(0xFF6B7280, "Ürünler yükleniyor…"));
            return;
        }
        if (products.isEmpty()) {
            productsBox.addView(createNote(0xFF6B7280, "Satışta ürün yok. Ürünler'den ekleyin."));
            return;
        }
        List shown = new ArrayList();
        boolean popular = "★ Çok satanlar".equals(selectedGroup);
        for (Object item : products) {
            // A null group shows everything. The best-sellers pseudo-group also takes every
            // product and then trims the list below.
            if (selectedGroup == null || popular || selectedGroup.equals(((ScheduledItem) item).category)) shown.add(item);
        }
        if (popular) {
            // The sort order comes from RecordComparator. Then only the first 12 are kept; for
            // example, 30 products become 12 and 5 stay 5.
            shown = CollectionUtils.sortedWith(shown, new RecordComparator((byte) 1));
            shown = new ArrayList(shown.subList(0, Math.min(12, shown.size())));
        }
        productsBox.addView(createNote(0xFF6B7280, selectedGroup != null ? selectedGroup : "Tüm ürünler"));
        LinearLayout row = null;
        int inRow = 0;
        for (Object item : shown) {
            ScheduledItem product = (ScheduledItem) item;
            // Tiles are laid out three to a row, with a new row opened every third tile.
            if (row == null || inRow == 3) {
                row = new LinearLayout(this);
                productsBox.addView(row);
                inRow = 0;
            }
            TextView tile = createLabel(product.name + "\n" + (product.price != null ? ManagerUtils.formatMoney(product.price) : "—"), 14.0f, 0xFF111827, true);
            tile.setGravity(Gravity.CENTER);
            tile.setPadding(dp(4), dp(12), dp(4), dp(12));
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(0xFFF3F4F6);
            shape.setStroke(dp(1), 0xFFD1D5DB);
            shape.setCornerRadius(dp(8));
            tile.setBackground(shape);
            tile.setOnClickListener(new ActionListener(this, product, (byte) 16));
            // Zero width with weight 1 gives the three cells in a row equal widths.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
            params.setMargins(dp(3), dp(3), dp(3), dp(3));
            row.addView(tile, params);
            inRow++;
        }
        while (row != null && inRow++ < 3) row.addView(new TextView(this), new LinearLayout.LayoutParams(0, -2, 1.0f));
    }

    // ---- the cart ----

    public void placeCartPanel() {
        // Toggling collapses or expands the cart lines. The bar and notes above them always stay
        // visible.
        cartExpanded = !cartExpanded;
        refreshCart();
    }

    private double cartTotal() {
        // The extra fee is the starting value, so an empty cart with a fee of 15 totals 15. Each
        // line adds its own total.
        double total = extraFee;
        for (Object line : cartLines) total += ((SelectionHolder) line).total();
        return total;
    }

    private JSONArray cartJson() {
        JSONArray lines = new JSONArray();
        try {
            for (Object item : cartLines) {
                SelectionHolder line = (SelectionHolder) item;
                // Each line is sent as product id, count, its choices per content (secim) and its
                // extra ids (ekstra).
                lines.put(new JSONObject().put("urunId", line.item.id).put("adet", line.quantity)
                        .put("secim", new JSONObject(line.selections)).put("ekstra", new JSONArray(line.extras)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return lines;
    }

    // The cart's bar and lines drawn again, and the cart of a new order kept on the device.
    public void refreshCart() {
        // Returns early while the screen is closing, or before loadData has created the cart bar.
        if (isFinishing() || cartBar == null) return;
        int count = 0;
        for (Object line : cartLines) count += ((SelectionHolder) line).quantity;
        cartBar.setText((cartExpanded ? "▾ " : "▸ ") + "Sepet: " + count + " ürün · " + ManagerUtils.formatMoney(cartTotal()));
        // For a table order with no resolved name, "Masa ?" is shown. Other sources use their
        // label from sourceLabels.
        String where = "masa".equals(orderType) ? "Masa " + (tableName != null ? tableName : "?") : (String) sourceLabels.get(orderType);
        tableButton.setText(where + (reservation ? " · " + new SimpleDateFormat("dd.MM HH:mm", LOCALE).format(reservedAt.getTime()) : "") + " ▾");
        // Kept once the catalogue (and with it any kept cart) is loaded.
        if (products != null && editingOrderId == null && tableId == null) {
            try {
                getSharedPreferences("kasa", 0).edit().putString("sepet_" + getSessionKey(),
                        new JSONObject().put("kalemler", cartJson()).put("ekUcret", extraFee).toString()).apply();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        renderLines();
        updateButtons();
        // The checkout is rebuilt only when it is visible, so any change to the cart on step 3
        // also refreshes the totals there.
        if (step == 3) renderCheckout();
    }

    public void renderLines() {
        cartBox.removeAllViews();
        if (!statusText.isEmpty()) cartBox.addView(createNote(0xFF047857, statusText));
        // Unmatched voice items are listed up to the limit passed to joinToString.
        if (parsed && !unmatchedItems.isEmpty()) {
            cartBox.addView(createNote(0xFFB45309, "Anlaşılamayan: " + CollectionUtils.joinToString(unmatchedItems, ", ", new DisplayFormatter2((byte) 3), 30)));
        }
        if (!errorMessage.isEmpty()) cartBox.addView(createNote(0xFFB91C1C, errorMessage));
        if (!cartExpanded) return;
        if (cartLines.isEmpty()) cartBox.addView(createNote(0xFF6B7280, "Sepet boş: ürüne dokunun."));
        // The loop walks a copy of the list, so lines removed by the buttons below do not disturb
        // the cards being built.
        for (Object item : new ArrayList(cartLines)) {
            SelectionHolder line = (SelectionHolder) item;
            boolean selected = selectedLineId != null && selectedLineId == line.lineId;
            LinearLayout card = createCard(selected ? 0xFFFFF7ED : 0xFFFFFFFF, 0xFFE5E7EB);
            StringBuilder text = new StringBuilder().append(line.quantity).append(" × ").append(line.item.name);
            for (Object entry : line.selections.entrySet()) {
                Map.Entry choice = (Map.Entry) entry;
                text.append("\n   ").append(choice.getKey()).append(": ").append(choice.getValue());
            }
            for (Object extra : line.extras) text.append("\n   + ").append(extra);
            card.addView(createLabel(text + "   " + ManagerUtils.formatMoney(line.total()), 15.0f, 0xFF111827, false));
            card.setOnClickListener(v -> {
                // Tapping the selected card clears the selection, and tapping any other card
                // selects that one.
                selectedLineId = selected ? null : Integer.valueOf(line.lineId);
                refreshCart();
            });
            if (selected) {
                card.addView(createRow(
                        createButton("−", null, (Runnable) () -> {
                            // At a count of 1 the minus button removes the line. The count never
                            // drops to zero.
                            if (line.quantity > 1) line.quantity--;
                            else cartLines.remove(line);
                            refreshCart();
                        }),
                        createButton("+", null, (Runnable) () -> {
                            // The count is capped at 99.
                            line.quantity = Math.min(99, line.quantity + 1);
                            refreshCart();
                        }),
                        createButton("Sil", 0xFFB91C1C, (Runnable) () -> {
                            cartLines.remove(line);
                            selectedLineId = null;
                            refreshCart();
                        })));
                for (Object content : line.item.ingredients) {
                    Ingredient ingredient = (Ingredient) content;
                    String current = (String) line.selections.get(ingredient.name);
                    // A content with no options gets one button showing its current level, or
                    // "normal" when none is stored.
                    if (ingredient.options.isEmpty()) {
                        card.addView(createButton(ingredient.name + ": " + (current != null ? current : "normal"), null,
                                new ActionTask(current, ingredient, line, this, (byte) 28)));
                    } else {
                        ArrayList chips = new ArrayList();
                        for (Object option : ingredient.options) {
                            SelectedItem choice = (SelectedItem) option;
                            String label = choice.name + (choice.price > 0 ? " +" + ManagerUtils.formatMoney(choice.price) : "");
                            chips.add(createChip(label, choice.name.equals(current), (Runnable) () ->
                                    updateSelection(line, this, new UiTask(choice.name.equals(current) ? null : choice.name, ingredient, (byte) 10))));
                        }
                        card.addView(createNote(0xFF374151, ingredient.name));
                        card.addView(createChipGroup((TextView[]) chips.toArray(new TextView[0])));
                    }
                }
                if (!line.item.extras.isEmpty()) {
                    ArrayList chips = new ArrayList();
                    for (Object option : line.item.extras) {
                        SelectedItem extra = (SelectedItem) option;
                        // An extra counts as chosen when the line's extras hold its id, not its
                        // name.
                        boolean chosen = line.extras.contains(extra.id);
                        chips.add(createChip("+ " + extra.name + (extra.price > 0 ? " " + ManagerUtils.formatMoney(extra.price) : ""), chosen, (Runnable) () -> {
                            new ActionDispatcher2(chosen, extra).apply2(line);
                            refreshCart();
                        }));
                    }
                    card.addView(createChipGroup((TextView[]) chips.toArray(new TextView[0])));
                }
            }
            cartBox.addView(card);
        }
    }

    /** A change to one cart line (its level or option), then the cart again. */
    public static void updateSelection(SelectionHolder line, SiparisKasasiActivity activity, UiTask change) {
        change.apply2(line);
        activity.refreshCart();
    }

    public void updateButtons() {
        boolean empty = cartLines.isEmpty();
        // Continue is disabled while the cart is empty or a request is running, which together
        // with the busy check in placeOrder stops a double submit.
        next.setEnabled(!empty && !busy);
        next.setText(step == 3 ? (editingOrderId != null ? "Kalemleri kaydet" : "Siparişi ver · " + ManagerUtils.formatMoney(payable())) : "Devam ›");
    }

    private double payable() {
        // The discount only applies on step 3 once a checkout exists, and the result never goes
        // below zero. For example, a total of 120 with a discount of 150 gives 0.
        return checkout != null && step == 3 ? Math.max(0, cartTotal() - checkout.discount) : cartTotal();
    }

    // ---- table, takeaway, delivery ----

    public void showTableMenu(View anchor) {
        ArrayList choices = new ArrayList();
        for (Object item : tables) {
            Map table = (Map) item;
            // Each menu value carries the table id after "masa:", so the click handler can read it
            // back.
            choices.add(new LineItem("Masa " + table.get("ad") + (table.get("alan") != null ? " · " + table.get("alan") : ""),
                    "masa:" + (long) ManagerUtils.toDouble(table.get("id"))));
        }
        choices.add(new LineItem((String) sourceLabels.get("kasa"), "kasa"));
        choices.add(new LineItem((String) sourceLabels.get("gelal"), "gelal"));
        choices.add(new LineItem((String) sourceLabels.get("dis"), "dis"));
        choices.add(new LineItem(reservation ? "İleri saati kaldır" : "İleri bir saate al…", "rezerve"));
        PopupMenu menu = new PopupMenu(this, anchor);
        // Each item's id is its index in choices, which the click handler uses to find the picked
        // choice again.
        for (int i = 0; i < choices.size(); i++) menu.getMenu().add(0, i, i, (String) new DisplayFormatter2((byte) 4).apply2(choices.get(i)));
        menu.setOnMenuItemClickListener(item -> {
            String value = (String) new DisplayFormatter2((byte) 5).apply2(choices.get(item.getItemId()));
            if (value.startsWith("masa:")) {
                orderType = "masa";
                tableId = Long.parseLong(value.substring(5));
                // The label is cut after "Masa " (5 characters) and at the first " · ", so "Masa 4
                // · Bahçe" gives the name "4".
                tableName = ((LineItem) choices.get(item.getItemId())).label.substring(5).split(" · ")[0];
                refreshCart();
            } else if (value.equals("kasa")) {
                orderType = "kasa";
                tableId = null;
                refreshCart();
            } else if (value.equals("rezerve")) {
                if (reservation) {
                    reservation = false;
                    refreshCart();
                } else {
                    pickReservation();
                }
            } else {
                // Takeaway and delivery drop the table, then open the customer form for that kind.
                tableId = null;
                deliveryForm(value.equals("gelal"));
            }
            return true;
        });
        menu.show();
    }

    private void pickReservation() {
        new DatePickerDialog(this, (picker, year, month, day) -> {
            // Picking a date keeps the stored hour and minute until a time is picked. The
            // reservation flag is set only after the time is chosen, so cancelling either dialog
            // leaves it as it was.
            reservedAt.set(year, month, day);
            new TimePickerDialog(this, (clock, hour, minute) -> {
                reservedAt.set(Calendar.HOUR_OF_DAY, hour);
                reservedAt.set(Calendar.MINUTE, minute);
                reservation = true;
                refreshCart();
            }, reservedAt.get(Calendar.HOUR_OF_DAY), reservedAt.get(Calendar.MINUTE), true).show();
        }, reservedAt.get(Calendar.YEAR), reservedAt.get(Calendar.MONTH), reservedAt.get(Calendar.DAY_OF_MONTH)).show();
    }

    // The customer's details for a delivery or a takeaway; then the checkout.
    private void deliveryForm(boolean takeaway) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(20), dp(8), dp(20), 0);
        BooleanHolder pickup = new BooleanHolder();
        pickup.value = takeaway;
        EditText name = field("Ad soyad", customerName, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        EditText phone = field("Telefon", customerPhone, InputType.TYPE_CLASS_PHONE);
        EditText address = field("Adres", customerAddress, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        EditText note = field("Mutfak notu", kitchenNote, InputType.TYPE_CLASS_TEXT);
        form.addView(name);
        form.addView(phone);
        // A takeaway form has no address field, so only a delivery asks for one.
        if (!takeaway) form.addView(address);
        form.addView(note);
        Adapter payment = new Adapter();
        // Defaults to the chosen payment method, or else the first known payment type.
        payment.value = paymentMethod != null ? paymentMethod : String.valueOf(payTypes.get(0));
        LinearLayout methods = new LinearLayout(this);
        form.addView(methods);
        drawChoiceChips(methods, () -> payTypes, payment);
        TextView error = createNote(0xFFB91C1C, "");
        form.addView(error);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle((String) sourceLabels.get(takeaway ? "gelal" : "dis")).setView(form)
                .setPositiveButton("Devam", null).setNegativeButton("Vazgeç", null).create();
        // The positive button's listener is replaced after the dialog is shown, because getButton
        // returns a button only then. With the replaced listener the dialog does not close by
        // itself, so the form can report errors in its error line.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new FormClickListener(pickup, address, error, this, name, phone, note, payment, dialog)));
        dialog.show();
    }

    private EditText field(String hint, String text, int type) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setText(text);
        field.setInputType(type);
        return field;
    }

    // ---- steps and checkout ----

    public static void goToStep(SiparisKasasiActivity activity, int step) {
        activity.step = step;
        // Entering checkout collapses the cart and swaps the products panel for the checkout
        // panel.
        if (step == 3) activity.cartExpanded = false;
        activity.productsBox.setVisibility(step == 3 ? View.GONE : View.VISIBLE);
        activity.checkoutBox.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        activity.refreshCart();
    }

    private void renderCheckout() {
        checkoutBox.removeAllViews();
        checkoutBox.addView(createHeader(0xFF111827, editingOrderId != null ? "Sipariş #" + editingOrderId + " kalemleri" : "Siparişi onayla"));
        if (!customerName.isEmpty() || !customerAddress.isEmpty()) {
            checkoutBox.addView(createNote(0xFF374151, customerName + (customerPhone.isEmpty() ? "" : " · " + customerPhone)
                    + (customerAddress.isEmpty() ? "" : "\n" + customerAddress) + (kitchenNote.isEmpty() ? "" : "\nNot: " + kitchenNote)));
        }
        // An order being edited skips the fee, payment, loyalty and receipt sections. Only the
        // header, the customer note and the back button are shown.
        if (editingOrderId == null) {
            EditText fee = field("Ek ücret (servis, paket)", extraFee > 0 ? String.valueOf(extraFee) : "", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Leaving the fee field commits the value and redraws everything. Comma decimals are
            // accepted, so "12,5" becomes 12.5, and empty, unreadable or non-positive text becomes
            // 0.
            fee.setOnFocusChangeListener((view, focused) -> {
                if (focused) return;
                Double value = unnamed.NumberParser.toDoubleOrNull(fee.getText().toString().replace(',', '.'));
                extraFee = value != null && value > 0 ? value : 0;
                refreshCart();
            });
            // While typing, only the buttons are updated. A full refreshCart would rebuild
            // checkoutBox and with it this field, which would interrupt the typing.
            fee.addTextChangedListener(new TextChangeWatcher(text -> {
                Double value = unnamed.NumberParser.toDoubleOrNull(((String) text).replace(',', '.'));
                extraFee = value != null && value > 0 ? value : 0;
                updateButtons();
                return UnitValue.INSTANCE;
            }, (byte) 0));
            checkoutBox.addView(fee);
            ArrayList chips = new ArrayList();
            for (Object method : payTypes) {
                chips.add(createChip(String.valueOf(method), method.equals(paymentMethod), (Runnable) () -> {
                    // Tapping the active payment chip clears it, which leaves the payment to be
                    // taken later.
                    paymentMethod = method.equals(paymentMethod) ? null : String.valueOf(method);
                    refreshCart();
                }));
            }
            checkoutBox.addView(createNote(0xFF374151, "Ödeme (boş bırakılırsa sonra alınır)"));
            checkoutBox.addView(createChipGroup((TextView[]) chips.toArray(new TextView[0])));
            // The checkout state is created once, with the register number from the register's
            // status. After that it keeps its entries, such as the phone, coupon and points, and
            // only its items and total are updated.
            if (checkout == null) {
                Map status = register != null ? register.statusData : null;
                checkout = new StateHolder(this, getCompanyId(), (int) ManagerUtils.toDouble(status != null ? status.get("kasaNo") : null), cartJson(), cartTotal());
            } else {
                checkout.items = cartJson();
                checkout.total = cartTotal();
                // A view can have only one parent, and addView throws if it is still attached
                // elsewhere, so it is detached before being added again.
                if (checkout.view.getParent() != null) ((LinearLayout) checkout.view.getParent()).removeView(checkout.view);
                checkout.refresh();
            }
            checkoutBox.addView(checkout.view);
            CheckBox receipt = new CheckBox(this);
            receipt.setText("Fiş yazdır");
            receipt.setChecked(PreferenceHelper.isEnabled(this, "sFis"));
            receipt.setOnCheckedChangeListener((button, checked) -> PreferenceHelper.setEnabled(this, "sFis", checked));
            checkoutBox.addView(receipt);
        }
        checkoutBox.addView(createButton("‹ Ürünlere dön", null, (Runnable) () -> goToStep(this, 1)));
    }

    private void placeOrder() {
        // The busy flag blocks a second submission while a request is still running.
        if (cartLines.isEmpty() || busy) return;
        busy = true;
        errorMessage = "";
        updateButtons();
        try {
            if (editingOrderId != null) {
                // Editing sends only the order id and its items, and the screen closes once the
                // server confirms.
                JSONObject body = new JSONObject().put("siparis", editingOrderId.longValue()).put("kalemler", cartJson());
                callFunction("siparis_kalemleri_guncelle", body, "Sipariş güncellendi.", result -> {
                    finish();
                    return UnitValue.INSTANCE;
                });
                return;
            }
            JSONObject customer = new JSONObject().put("ad", customerName).put("telefon", customerPhone).put("adres", customerAddress);
            // A missing table or payment method is sent as JSON null, not left out.
            JSONObject body = new JSONObject().put("f", getSessionId()).put("kalemler", cartJson()).put("tur", orderType)
                    .put("masa", tableId != null ? tableId : JSONObject.NULL).put("musteri", customer)
                    .put("not", kitchenNote).put("odeme", paymentMethod != null ? paymentMethod : JSONObject.NULL).put("ekUcret", extraFee);
            // The loyalty fields are added only once the checkout has been opened. An empty coupon
            // is sent as null.
            if (checkout != null) {
                body.put("telefon", checkout.hasPhone() ? checkout.phone : JSONObject.NULL)
                        .put("kupon", checkout.coupon.isEmpty() ? JSONObject.NULL : checkout.coupon)
                        .put("puan", checkout.points).put("hediye", checkout.gift).put("kasa", checkout.cashBox);
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", LOCALE).format(reservedAt.getTime());
            // The handler is told whether the order had no table, together with the picked time
            // formatted as "yyyy-MM-dd HH:mm".
            ApiClient2.call("siparis_olustur", body)
                    .addOnSuccessListener(MainExecutor.INSTANCE, new ApiResultHandler(this, tableId == null, time))
                    .addOnFailureListener(MainExecutor.INSTANCE, error -> {
                        // On failure the busy flag is cleared so the order can be sent again, and
                        // the error is shown under the cart.
                        busy = false;
                        errorMessage = errorText(error);
                        refreshCart();
                    });
        } catch (JSONException e) {
            // A JSON build error is reported in the same way as a server error.
            busy = false;
            errorMessage = e.getMessage();
            refreshCart();
        }
    }

    public void setFlashMessage(String message) {
        flash.setText(message);
        flash.postDelayed(() -> {
            // A message is cleared after 8 seconds only if it is still the one shown, so a newer
            // message is not wiped by an older timer.
            if (message.equals(flash.getText().toString())) flash.setText("");
        }, 8000L);
    }

    // The placed order's receipt, when receipts are printed.
    public void printReceipt(Map order) {
        // The invoice button is shown even when receipt printing is off.
        if (pendingInvoice != null) showInvoice();
        if (!PreferenceHelper.isEnabled(this, "sFis")) return;
        Map receipt = new LinkedHashMap(order);
        // Fields the server's answer lacks are filled from the cart, so this must run while
        // cartLines and payable() still describe the placed order. The unit price is the line
        // total divided by the count, so 3 items with a line total of 90 give 30.
        if (!receipt.containsKey("kalemler")) {
            ArrayList lines = new ArrayList();
            for (Object item : cartLines) {
                SelectionHolder line = (SelectionHolder) item;
                Map entry = new LinkedHashMap();
                entry.put("ad", line.item.name);
                entry.put("adet", line.quantity);
                entry.put("fiyat", line.total() / line.quantity);
                lines.add(entry);
            }
            receipt.put("kalemler", lines);
        }
        if (!receipt.containsKey("toplam")) receipt.put("toplam", payable());
        if (!receipt.containsKey("odeme") && paymentMethod != null) receipt.put("odeme", paymentMethod);
        SiparislerActivity.printReceipt(this, receipt);
    }

    // The last order's receipt can be sent to the customer.
    private void showInvoice() {
        invoiceBox.removeAllViews();
        // The type and id are read here, when the button is built, so later changes to
        // pendingInvoice do not affect this button.
        LabelStyle invoice = pendingInvoice;
        String type = String.valueOf(invoice.first);
        String id = String.valueOf(invoice.second);
        invoiceBox.addView(createButton("Sipariş #" + id + " · fişi gönder", null, (Runnable) () ->
                DocumentActions.send(this, getSessionId(), type, id, answer -> {
                    // A non-map answer is treated as empty. The shared text is "metin" followed by
                    // the url on a new line when there is one.
                    Map link = answer instanceof Map ? (Map) answer : Collections.emptyMap();
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, link.get("metin") + (link.get("url") != null ? "\n" + link.get("url") : "")), "Fişi gönder"));
                    pendingInvoice = null;
                    invoiceBox.removeAllViews();
                    return UnitValue.INSTANCE;
                })));
    }

    // Starts a new order: the cart, the customer and the kept cart are cleared.
    public void resetOrder() {
        cartLines.clear();
        selectedLineId = null;
        customerName = "";
        customerPhone = "";
        customerAddress = "";
        kitchenNote = "";
        extraFee = 0;
        paymentMethod = null;
        reservation = false;
        parsed = false;
        unmatchedItems = new ArrayList();
        statusText = "";
        errorMessage = "";
        busy = false;
        checkout = null;
        // A screen opened for a fixed table keeps that table and its source between orders.
        // Otherwise it goes back to the till.
        if (getIntent().getLongExtra("masaId", 0L) == 0) {
            tableId = null;
            orderType = "kasa";
        }
        // The saved cart is removed here. The values cleared above make the next refreshCart,
        // called from goToStep, save an empty cart.
        getSharedPreferences("kasa", 0).edit().remove("sepet_" + getSessionKey()).apply();
        goToStep(this, 1);
    }

    // ---- voice ----

    private void listen() {
        // Nothing happens until the catalogue has loaded.
        if (products == null) return;
        try {
            voice.launch(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tr-TR").putExtra(RecognizerIntent.EXTRA_PROMPT, "Siparişi söyleyin"));
        } catch (RuntimeException e) {
            showMessage("Bu cihazda ses tanıma yok.");
        }
    }

    // The server matches what was said to the products; the matched lines join the cart.
    private void orderByVoice(String spoken) {
        // The status and the expanded cart are shown before the request, so the spoken text is
        // visible while the server matches it.
        statusText = "Anlaşılıyor: \"" + spoken + "\"";
        errorMessage = "";
        cartExpanded = true;
        refreshCart();
        try {
            ApiClient2.call("sesli_siparis", new JSONObject().put("f", getSessionId()).put("metin", spoken))
                    .addOnSuccessListener(MainExecutor.INSTANCE, new ActionCallback3((byte) 21, this, spoken))
                    .addOnFailureListener(MainExecutor.INSTANCE, error -> {
                        statusText = "";
                        // On failure the status is dropped and the error quotes what was heard.
                        errorMessage = errorText(error) + " (Söylenen: \"" + spoken + "\")";
                        refreshCart();
                    });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
