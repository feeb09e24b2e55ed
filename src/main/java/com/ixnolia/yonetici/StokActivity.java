/*
 * Lists, filters and edits the firm's stock through server calls, rebuilding its views from the
 * answers each time. loadData builds the controls and then asks for the shelves; the first page of
 * products is requested only from the task passed with that shelf call. loadPage sends the search
 * text, the chosen shelf and category and the critical flag, and its answer replaces or extends
 * products before refresh redraws the list. Tapping a product opens the movement dialog, whose
 * selected holder is shared by updateDialog, submitItem and the listeners built there; the product
 * form is edited through a LinkedHashMap that its inputs keep in step with their text.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionCallback4;
import unnamed.ActionClickListener2;
import unnamed.Adapter;
import unnamed.ClickDispatcher2;
import unnamed.ConfigurableTextWatcher;
import unnamed.DisplayFormatter2;
import unnamed.ShowDialogListener;
import unnamed.StockDialogClickListener;
import unnamed.StockHandler;
import unnamed.StockSearchRunnable;
import unnamed.TaggedCheckedListener;
import unnamed.UiActionRunnable;
import unnamed.UiTask;
import unnamed.pe1;

/**
 * The firm's stock: products page by page with a search, a shelf and a category filter and the
 * critical ones only; a product to add or edit (name, barcode, unit, critical level, category,
 * shelf, pack size, prices, opening stock); a product's movement (in, out, to another shelf); the
 * latest movements.
 */
public class StokActivity extends BaseActivity {
    /**
     * Page size, sent as "adet"; a page that returns at least this many products is taken to mean
     * another may follow, so 30 products in all still show "Daha fazla" once, and that next page
     * comes back empty.
     */
    public static final int PAGE = 30;
    // Kinds of stock movement ("durum") in the order they are listed, with their names.
    public static final List statusOrder = List.of("giris", "cikis", "satis", "raf", "sayim", "fire", "iade");
    /**
     * Keyed by the same codes as statusOrder, so each listed kind has a name.
     */
    public static final Map statusLabels = Map.of("giris", "Giriş", "cikis", "Çıkış", "satis", "Satış", "raf", "Raf değişti",
            "sayim", "Sayım", "fire", "Fire", "iade", "İade");
    /**
     * The choices of the unit dialog in the product form; a new product starts as "adet".
     */
    public static final List units = List.of("adet", "kg", "g", "lt", "ml", "paket", "koli");
    // The list the handlers read when they first touch the class, under each of their names.
    public static final List DEFAULTS = units, ITEMS = units, ROWS = units, itemList = units, items = units;

    /**
     * Bound to the main looper, so whatever is posted to it runs on the UI thread, where views may
     * be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sent as "q" with every page request.
     */
    public String searchQuery = "";
    public StockSearchRunnable pendingSearch;
    // The shelves (id, ad) as read, under both names the handlers use.
    public List rows = new ArrayList();
    /**
     * Starts as the same list object as rows; refresh points it at rows again, so a replaced rows
     * list reaches the shelf dialogs after the next refresh.
     */
    public List shelves = rows;
    /**
     * Null means every shelf and is sent as JSON null.
     */
    public Long selectedShelfId;
    /**
     * Replaced only when an answer carries "kategoriler", so a page without them keeps the earlier
     * list.
     */
    public List categories = new ArrayList();
    // Only the products at or under their critical level.
    public boolean filterEnabled;
    // The open product form (ad, barkod, birim, ...).
    public LinkedHashMap formValues = new LinkedHashMap();
    /**
     * The products of every page loaded since the last page 0, in order.
     */
    public List products = new ArrayList();
    /**
     * Shown under "Son hareketler" at the end of the list when not empty.
     */
    public List movements = new ArrayList();
    /**
     * Shown in blue on the list and in the movement dialog; refresh does not clear it.
     */
    public String lastAction;
    /**
     * Shown once by refresh and cleared there.
     */
    public String statusMessage;
    /**
     * Its value is the chosen category id as a Long, or null for all; loadPage and
     * updateFilterButton read it.
     */
    private final Adapter category = new Adapter();
    /**
     * The number of the last page loaded; "Daha fazla" asks for the one after.
     */
    private int page;
    private boolean more;
    private Button shelfButton;
    private Button categoryButton;
    private LinearLayout list;

    @Override
    public String getScreenTitle() {
        // Falls back to "Stok" when the base class gives no title.
        String title = super.getScreenTitle();
        return title != null ? title : "Stok";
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
        // Controls are added top to bottom, with the product list last so notices and cards appear
        // under the filters.
        LinearLayout top = getContainer();
        top.addView(createButton("Ürün ekle", 0xFF047857, (View.OnClickListener) v -> editItem(null)));
        top.addView(createRow(createButton("Satın alma", null, (View.OnClickListener) v -> openActivity(StokSatinAlmaActivity.class, "Satın alma")),
                createButton("Telefonla kayıtlar", null, (View.OnClickListener) v -> openActivity(StokTelefonKayitlariActivity.class, "Telefonla stok kayıtları"))));
        EditText search = new EditText(this);
        search.setHint("Ara (ad, barkod)");
        search.addTextChangedListener(new ConfigurableTextWatcher(this, (byte) 7));
        top.addView(search);
        shelfButton = createButton("Bütün raflar", null, (View.OnClickListener) v -> chooseShelf());
        categoryButton = createButton("Kategori: hepsi", null, (View.OnClickListener) v -> chooseCategory());
        top.addView(createRow(shelfButton, categoryButton));
        CheckBox critical = new CheckBox(this);
        critical.setText("Sadece kritik stoktakiler");
        critical.setOnCheckedChangeListener(new TaggedCheckedListener(this, (byte) 11));
        top.addView(critical);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        top.addView(list);
        // Products are loaded only from the task given with the shelf request, so the first page
        // is asked for after that call rather than in parallel with it.
        post("stok_raflari", new JSONObject(), new UiTask(this, (unnamed.Task) () -> {
            loadPage(0);
            return null;
        }, (byte) 15));
    }

    // A page of products for the search and the filters; page 0 starts the list again.
    public void loadPage(int number) {
        try {
            // Empty filters go as JSONObject.NULL, so the key is always sent; with no shelf, no
            // category and the box unticked, page 2 sends sayfa 2, adet 30, raf null, kategori
            // null, kritik false.
            JSONObject body = new JSONObject().put("sayfa", number).put("adet", PAGE).put("q", searchQuery)
                    .put("raf", selectedShelfId != null ? selectedShelfId : JSONObject.NULL)
                    .put("kategori", category.value != null ? category.value : JSONObject.NULL).put("kritik", filterEnabled);
            post("stok_listesi", body, result -> {
                // An answer that is not a map counts as empty, so page 0 then clears the list.
                Map answer = result instanceof Map ? (Map) result : new LinkedHashMap();
                ArrayList found = toMapList(answer.get("urunler"));
                // Page 0 replaces the list; later pages are appended into a new list rather than
                // into the one already held.
                if (number == 0) products = found;
                else {
                    ArrayList all = new ArrayList(products);
                    all.addAll(found);
                    products = all;
                }
                if (answer.get("kategoriler") != null) categories = toMapList(answer.get("kategoriler"));
                page = number;
                // For example 30 found gives more true; 12 found gives false and the button is not
                // shown.
                more = found.size() >= PAGE;
                refresh();
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    // Shows the notices, the products and the latest movements.
    public void refresh() {
        shelves = rows;
        // The list is rebuilt from scratch on each call, so it must come after every change to
        // products, movements or the notices.
        list.removeAllViews();
        if (statusMessage != null) list.addView(createNote(0xFF047857, statusMessage));
        if (lastAction != null) list.addView(createNote(0xFF1D4ED8, lastAction));
        statusMessage = null;
        for (Object item : products) {
            Map product = (Map) item;
            // Low means a critical level is given and the quantity is at or under it: miktar 3 and
            // kritik 5 give a red card and " · kritik", miktar 6 does not.
            boolean low = toDouble(product.get("miktar")) <= toDouble(product.get("kritik")) && product.get("kritik") != null;
            LinearLayout row = createCard(low ? 0xFFFEF2F2 : 0xFFFFFFFF, 0xFFE5E7EB);
            row.addView(createLabel(String.valueOf(product.get("ad")), 15.0f, 0xFF111827, true));
            row.addView(createLabel(formatQuantity(product.get("miktar")) + " " + product.get("birim")
                    + (product.get("raf") != null ? " · " + product.get("raf") : "") + (low ? " · kritik" : ""), 13.0f, low ? 0xFFB91C1C : 0xFF6B7280, false));
            row.setOnClickListener(v -> openMovement(product));
            list.addView(row);
        }
        if (products.isEmpty()) list.addView(createNote(0xFF6B7280, "Ürün yok."));
        // Asks for page + 1, whose products are appended by loadPage.
        if (more) list.addView(createButton("Daha fazla", null, (View.OnClickListener) v -> loadPage(page + 1)));
        if (!movements.isEmpty()) {
            list.addView(createHeader(0xFF374151, "Son hareketler"));
            DisplayFormatter2 line = new DisplayFormatter2((byte) 9);
            for (Object move : movements) {
                Map m = (Map) move;
                list.addView(createLabel(formatDateTime(m.get("zaman")) + "  " + line.apply2(m), 13.0f, 0xFF374151, false));
            }
        }
    }

    private void chooseShelf() {
        // "Bütün raflar" takes index 0, so the shelf at position i in shelves is choice i + 1.
        ArrayList labels = new ArrayList(List.of("Bütün raflar"));
        for (Object shelf : shelves) labels.add(shelfLabel((Map) shelf));
        new AlertDialog.Builder(this).setItems((CharSequence[]) labels.toArray(new String[0]),
                new StockDialogClickListener(this, shelfButton, (byte) 0)).show();
    }

    private void chooseCategory() {
        // "Bütün kategoriler" takes index 0, so each category sits one place after its position in
        // categories.
        ArrayList labels = new ArrayList(List.of("Bütün kategoriler"));
        for (Object c : categories) labels.add(String.valueOf(((Map) c).get("ad")));
        // Kinds without a case of their own pick a stock category.
        new AlertDialog.Builder(this).setItems((CharSequence[]) labels.toArray(new String[0]),
                new ActionClickListener2(category, this, categoryButton, (byte) 40)).show();
    }

    /**
     * Looks for the category whose id, read as a long, equals the chosen value; when several
     * match, the last one wins, and with none or a null value the button reads "hepsi". The value
     * must be a Long when set. The list then reloads from page 0 with the new filter.
     */
    public static void updateFilterButton(Button button, Adapter category, StokActivity activity) {
        String name = "hepsi";
        for (Object c : activity.categories) {
            if (category.value != null && (long) toDouble(((Map) c).get("id")) == (Long) category.value) name = String.valueOf(((Map) c).get("ad"));
        }
        button.setText("Kategori: " + name);
        activity.loadPage(0);
    }

    public static String shelfLabel(Map shelf) {
        Object place = shelf.get("yer");
        // A shelf named A1 at Depo gives "A1 (Depo)"; without a place only the name is shown.
        return shelf.get("ad") + (place != null ? " (" + place + ")" : "");
    }

    // 2.0 shows as 2, 2.5 as 2.5.
    public static String formatQuantity(Object value) {
        double amount = toDouble(value);
        // A whole amount is cast to long to drop ".0"; any other goes through Double.toString, so
        // a large fraction such as 12345678.5 comes out as 1.23456785E7.
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    // A number of the form, or JSON null when it is empty or not a number.
    public static Object numberField(String key, LinkedHashMap form) {
        Object text = form.get(key);
        if (text == null) return JSONObject.NULL;
        // Spaces are trimmed and a decimal comma read as a point: " 2,5 " gives 2.5, "" or "abc"
        // give JSON null.
        String value = text.toString().trim().replace(',', '.');
        try {
            return value.isEmpty() ? JSONObject.NULL : (Object) Double.valueOf(value);
        } catch (NumberFormatException e) {
            return JSONObject.NULL;
        }
    }

    // The add (existing null) or edit form of a product.
    public void editItem(Map existing) {
        LinkedHashMap form = new LinkedHashMap();
        // Each form gets a fresh map, and formValues then points at it.
        formValues = form;
        form.put("birim", existing != null && existing.get("birim") != null ? existing.get("birim") : "adet");
        Adapter shelf = new Adapter();
        // The holder keeps the product's shelf id as a long, or null when there is none; the shelf
        // dialog below changes it.
        if (existing != null && existing.get("rafId") != null) shelf.value = (long) toDouble(existing.get("rafId"));
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(16), dp(8), dp(16), 0);
        field(box, form, "ad", "Ürün adı", existing, "ad", InputType.TYPE_CLASS_TEXT);
        field(box, form, "barkod", "Barkod", existing, "barkod", InputType.TYPE_CLASS_TEXT);
        // Its label starts from the form's unit; the unit dialog built on click is given this
        // button.
        Button unit = createButton("Birim: " + form.get("birim"), null, (Object) null);
        unit.setOnClickListener(v -> new AlertDialog.Builder(this).setItems((CharSequence[]) units.toArray(new String[0]),
                new StockDialogClickListener(this, unit, (byte) 1)).show());
        box.addView(unit);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        field(box, form, "kritik", "Kritik seviye", existing, "kritik", number);
        field(box, form, "kategori", "Kategori", existing, "kategori", InputType.TYPE_CLASS_TEXT);
        // Starts with the product's shelf name, or "yok" for a new product or one without a shelf.
        Button shelfChoice = createButton("Raf: " + (existing != null && existing.get("raf") != null ? existing.get("raf") : "yok"), null, (Object) null);
        shelfChoice.setOnClickListener(v -> {
            ArrayList labels = new ArrayList(List.of("Rafsız"));
            for (Object s : shelves) labels.add(shelfLabel((Map) s));
            new AlertDialog.Builder(this).setItems((CharSequence[]) labels.toArray(new String[0]), (d, which) -> {
                // Choice 0 is "Rafsız" and clears the shelf; choice 2 takes the second shelf in
                // shelves, so the labels are offset by one.
                shelf.value = which == 0 ? null : (Object) (long) toDouble(((Map) shelves.get(which - 1)).get("id"));
                shelfChoice.setText("Raf: " + labels.get(which));
            }).show();
        });
        box.addView(shelfChoice);
        // Form keys differ from the product's keys here: "koli" is filled from "koliIci", "alis"
        // from "alisFiyati", "satis" from "satisFiyati".
        field(box, form, "koli", "Koli içi adet", existing, "koliIci", number);
        field(box, form, "alis", "Alış fiyatı", existing, "alisFiyati", number);
        field(box, form, "satis", "Satış fiyatı", existing, "satisFiyati", number);
        // Opening stock is asked for only when adding a product.
        if (existing == null) field(box, form, "baslangic", "Başlangıç stoğu", null, null, number);
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        scroll.addView(box);
        // Save gets no listener here; the dialog, the form, the product and the shelf holder go to
        // ShowDialogListener once the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(existing == null ? "Yeni ürün" : "Ürünü düzenle").setView(scroll)
                .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).create();
        dialog.setOnShowListener(new ShowDialogListener(dialog, form, this, existing, shelf, (byte) 2));
        dialog.show();
    }

    // An input of the form that keeps its text under key.
    private void field(LinearLayout box, LinkedHashMap form, String key, String hint, Map existing, String sourceKey, int type) {
        EditText text = new EditText(this);
        text.setHint(hint);
        text.setInputType(type);
        // With no product or no source key the input starts empty and puts nothing in the form.
        Object value = existing != null && sourceKey != null ? existing.get(sourceKey) : null;
        if (value != null) {
            // Numbers go through formatQuantity, so a critical level of 5.0 shows as 5.
            text.setText(value instanceof Number ? formatQuantity(value) : String.valueOf(value));
            // Stores the starting text at once, so a field left untouched still appears in the
            // form.
            form.put(key, text.getText().toString());
        }
        text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            // Keeps the form in step with every edit; a cleared input leaves an empty string,
            // which numberField turns into JSON null.
            public void afterTextChanged(Editable s) { form.put(key, s.toString()); }
        });
        box.addView(text);
    }

    // A product's movement: an amount in or out, another shelf, or its form.
    private void openMovement(Map product) {
        // Holds the product map shown by the dialog; updateDialog, submitItem and the listeners
        // built here all read it.
        Adapter selected = new Adapter();
        selected.value = product;
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(16), dp(8), dp(16), 0);
        LinearLayout info = new LinearLayout(this);
        info.setOrientation(LinearLayout.VERTICAL);
        box.addView(info);
        EditText amount = new EditText(this);
        amount.setHint("Miktar");
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        box.addView(amount);
        CheckBox out = new CheckBox(this);
        out.setText("Stoktan düş (çıkış)");
        box.addView(out);
        // Created before the buttons below so their listeners can hold it.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Stok hareketi").setView(box).setNegativeButton("Kapat", null).create();
        box.addView(createRow(
                createButton("Kaydet", 0xFF047857, (View.OnClickListener) v -> submitItem(amount, this, selected, out, info, dialog, "miktar", 0L)),
                createButton("Rafa taşı", null, (View.OnClickListener) v -> {
                    ArrayList labels = new ArrayList();
                    // No "all" entry here, so each choice index matches the shelf's position in
                    // rows.
                    for (Object s : rows) labels.add(shelfLabel((Map) s));
                    new AlertDialog.Builder(this).setItems((CharSequence[]) labels.toArray(new String[0]),
                            new ClickDispatcher2(this, amount, selected, out, info, dialog, (byte) 8)).show();
                }),
                createButton("Düzenle", null, new UiActionRunnable(dialog, this, selected, (byte) 16))));
        // Fills the product details before the dialog first shows.
        updateDialog(selected, dialog, out, amount, info, this);
        dialog.show();
    }

    // What the movement dialog shows of its product.
    public static void updateDialog(Adapter selected, AlertDialog dialog, CheckBox out, EditText amount, LinearLayout info, StokActivity activity) {
        Map product = (Map) selected.value;
        // Clears the panel first, so it can be called again after the product changes.
        info.removeAllViews();
        info.addView(activity.createLabel(String.valueOf(product.get("ad")), 16.0f, 0xFF111827, true));
        info.addView(activity.createLabel("Stok: " + formatQuantity(product.get("miktar")) + " " + product.get("birim")
                + (product.get("raf") != null ? " · Raf: " + product.get("raf") : ""), 13.0f, 0xFF374151, false));
        if (activity.lastAction != null) info.addView(activity.createNote(0xFF1D4ED8, activity.lastAction));
        // With a stock of 0 or less the out box is disabled, so only an amount in can be sent.
        out.setEnabled(toDouble(product.get("miktar")) > 0);
    }

    /**
     * Sends a movement of the dialog's product: "raf" moves it to the shelf, anything else adds the
     * amount written, or takes it out when the box is ticked.
     */
    public static void submitItem(EditText amount, StokActivity activity, pe1 selected, CheckBox out, LinearLayout info, AlertDialog dialog, String type, long shelf) {
        // selected must be an Adapter, since it is cast to one when the call is sent.
        Map product = (Map) selected.value;
        try {
            JSONObject body = new JSONObject().put("id", (long) toDouble(product.get("id")));
            if (type.equals("raf")) {
                body.put("tur", "raf").put("raf", shelf);
            } else {
                // The amount is read through numberField by wrapping it in a one-key form, so
                // "2,5" gives 2.5.
                Object quantity = numberField("m", new LinkedHashMap(Map.of("m", amount.getText().toString())));
                // An empty, non-numeric, zero or negative amount stops here with a message and
                // nothing is sent.
                if (quantity == JSONObject.NULL || (Double) quantity <= 0) {
                    activity.showMessage("Miktar yazın.");
                    return;
                }
                body.put("tur", out.isChecked() ? "cikis" : "giris").put("miktar", quantity);
            }
            // The answer goes to ActionCallback4 together with the dialog's views and the movement
            // type.
            activity.post("stok_hareket", body, new ActionCallback4((Adapter) selected, amount, out, activity, type, info, dialog));
        } catch (JSONException e) {
            activity.showMessage(e.getMessage());
        }
    }
}
