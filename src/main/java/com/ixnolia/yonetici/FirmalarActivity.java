/*
 * Lists the firms the business works with, or the firms a search finds, and opens one firm's page
 * with dialogs for product requests, rentals, supplier links, stock transfers and employee
 * assignments. loadAll and search fill the shared list container through callFunction. openFirm
 * records which firm page is open, and each asynchronous answer checks it (search answers also
 * check the query) so that a late reply cannot overwrite a newer view. loadFirma sets openFirm,
 * clears companyLocation, starts a read of the firm's centre and asks for firma_detayi, and
 * renderFirma builds the page from that answer. reload re-runs whichever of the three views is
 * current.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionTask;
import unnamed.ActivityTask;
import unnamed.Adapter;
import unnamed.AmountSubmitter;
import unnamed.CallbackDispatcher;
import unnamed.ClickDispatcher3;
import unnamed.DataStore;
import unnamed.DateHolder;
import unnamed.DisplayFormatter;
import unnamed.FormSubmitAction;
import unnamed.KeyUtils;
import unnamed.KeyValue;
import unnamed.MutableRef;
import unnamed.PageAdapterTask;
import unnamed.PendingKey;
import unnamed.ProductEntry;
import unnamed.QueryCallback;
import unnamed.RentalDecisionTask;
import unnamed.ResponseDispatcher;
import unnamed.SelectedOption;
import unnamed.TaggedCheckedListener;
import unnamed.Task;
import unnamed.ValueHolder;
import unnamed.ValuePair;
import unnamed.VardiyaTask;

/**
 * Other businesses: the firm's own other profiles and the partner firms it works with, and a search
 * of the platform. A firm's page: ask for its products (they land in its Siparişler and in our
 * purchasing), rent one of its vehicles for dates, answer or withdraw vehicle requests, link stock
 * items to it as supplier, approve its rotating shifts; for an own profile also take over its
 * vehicles, transfer stock to it and assign employees to it. The supply settings say how the firm
 * takes orders from others.
 */
public class FirmalarActivity extends BaseActivity {
    // The firms worked with (id of their account, kod, ad, ...).
    public List firmalar = new ArrayList();
    /**
     * Raw text of the search field. When its trimmed length is at least two, the list shows search
     * results, which decides what reload re-runs and which note an empty list shows.
     */
    public String searchQuery = "";
    // Only the suppliers.
    public boolean filterEnabled;
    // The open firm's centre, once read.
    public ValuePair companyLocation;
    /**
     * Code of the firm whose page is shown, or null while a list is shown. Callbacks compare
     * against it and drop answers that no longer match.
     */
    private String openFirm;
    /**
     * Cleared and refilled by show and renderFirma, so loadData must have created it before either
     * runs.
     */
    private LinearLayout list;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        // Falls back to the fixed title only when the base class returns null.
        return title != null ? title : "Firmalar";
    }

    @Override
    public String getPanelPath() {
        return "/panel/ortak-havuz";
    }

    @Override
    public void loadData() {
        LinearLayout page = getContainer();
        // Added to the page rather than to list, so it stays visible on both the firm list and a
        // firm's page.
        page.addView(createButton("Tedarik ayarlarım", null, (View.OnClickListener) v -> supplySettings()));
        EditText search = new EditText(this);
        search.setHint("Firma ara (ad ya da kod)");
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                // before keeps the previous trimmed query. Typing "a" does nothing, "ab" searches,
                // and deleting back to "a" reloads the full list because the old query had two
                // characters. Going from empty to "a" triggers no call.
                String before = searchQuery.trim();
                searchQuery = s.toString();
                if (searchQuery.trim().length() >= 2) search();
                else if (before.length() >= 2) loadAll();
            }
        });
        page.addView(search);
        CheckBox suppliers = new CheckBox(this);
        suppliers.setText("Sadece tedarikçiler");
        suppliers.setOnCheckedChangeListener(new TaggedCheckedListener(this, (byte) 5));
        page.addView(suppliers);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        // First fill of the list, done after list exists.
        loadAll();
    }

    public void loadAll() {
        // Cleared before the call. If a firm page is opened while the call is pending, the answer
        // is still stored in firmalar but is not drawn over the page.
        openFirm = null;
        try {
            callFunction("firmalarim", new JSONObject().put("tedarikci", filterEnabled), result -> {
                // Stored even when not drawn, because linkSupplier builds its supplier choices
                // from this list.
                firmalar = toMapList(result);
                if (openFirm == null) show(firmalar);
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    public void search() {
        openFirm = null;
        // The query is captured so the callback can compare it with the current text. An answer
        // for an older query is dropped, and search results are never stored in firmalar.
        String query = searchQuery.trim();
        try {
            callFunction("firma_ara", new JSONObject().put("q", query).put("tedarikci", filterEnabled), result -> {
                if (openFirm == null && query.equals(searchQuery.trim())) show(toMapList(result));
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    private void show(List firms) {
        list.removeAllViews();
        for (Object item : firms) {
            Map firm = (Map) item;
            LinearLayout card = createCard(0xFFFFFFFF, 0xFFE5E7EB);
            card.addView(createLabel(String.valueOf(firm.get("ad")), 15.0f, 0xFF111827, true));
            // Joins kod with the optional type, own-profile and supplier tags. For example, kod
            // "F1", tur "Kafe" and kendi true give "F1 · Kafe · kendi profiliniz".
            String tags = firm.get("kod") + (firm.get("tur") != null ? " · " + firm.get("tur") : "")
                    + (Boolean.TRUE.equals(firm.get("kendi")) ? " · kendi profiliniz" : "") + (Boolean.TRUE.equals(firm.get("tedarikci")) ? " · tedarikçi" : "");
            card.addView(createLabel(tags, 12.0f, 0xFF6B7280, false));
            // Each card opens its firm's page by kod.
            card.setOnClickListener(v -> loadFirma(String.valueOf(firm.get("kod"))));
            list.addView(card);
        }
        // The note depends on whether a search of at least two characters is active.
        if (firms.isEmpty()) list.addView(createNote(0xFF6B7280, searchQuery.trim().length() >= 2 ? "Bulunamadı." : "Henüz birlikte çalıştığınız firma yok; arayıp bulun."));
    }

    // What is shown, read again.
    public void reload() {
        // An open firm page takes precedence over a search, and a search takes precedence over the
        // full list.
        if (openFirm != null) loadFirma(openFirm);
        else if (searchQuery.trim().length() >= 2) search();
        else loadAll();
    }

    public void refresh() {
        reload();
    }

    // A firm's page.
    public void loadFirma(String code) {
        // openFirm is set first so answers for a previously opened firm are ignored.
        // companyLocation is cleared so the map button cannot use the previous firm's centre
        // before this firm's read answers.
        openFirm = code;
        companyLocation = null;
        new DataStore(KeyUtils.pathOf("firmalar/" + code + "/merkez"), null).readOnce(new ResponseDispatcher(this, (byte) 1));
        try {
            callFunction("firma_detayi", new JSONObject().put("h", code), result -> {
                // Drawn only if this firm is still the open one and the answer is a map.
                if (code.equals(openFirm) && result instanceof Map) renderFirma(code, (Map) result);
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    private void renderFirma(String code, Map firm) {
        list.removeAllViews();
        // Clearing openFirm before reload makes reload return to the search results or the full
        // list.
        list.addView(createButton("‹ Firmalar", null, (View.OnClickListener) v -> {
            openFirm = null;
            reload();
        }));
        list.addView(createLabel(String.valueOf(firm.get("ad")), 18.0f, 0xFF111827, true));
        list.addView(createLabel(code + (firm.get("tur") != null ? " · " + firm.get("tur") : ""), 13.0f, 0xFF6B7280, false));
        list.addView(createButton("Haritada aç", null, (View.OnClickListener) v -> {
            // With no location read yet, a message is shown. Otherwise a geo URI is opened; a
            // centre of (41.0, 29.0) gives "geo:41.0,29.0".
            if (companyLocation == null) showMessage("Firmanın konumu yok.");
            else startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + companyLocation.first + "," + companyLocation.second)));
        }));
        boolean own = Boolean.TRUE.equals(firm.get("kendi"));
        list.addView(createRow(createButton("Ürün iste", 0xFF047857, (View.OnClickListener) v -> requestProducts(code)),
                createButton("Araç kirala", null, (View.OnClickListener) v -> rent(code))));
        list.addView(createButton("Stok kalemlerini bu tedarikçiye bağla", null, (View.OnClickListener) v -> linkSupplier(firm)));
        // The button appears only when the answer carries the key. true means already approved, so
        // the button offers withdrawal and passes mode 1; otherwise it offers approval with mode
        // 0.
        if (firm.containsKey("donusumluVardiya")) {
            boolean approved = Boolean.TRUE.equals(firm.get("donusumluVardiya"));
            list.addView(createButton(approved ? "Dönüşümlü vardiya onayını kaldır" : "Dönüşümlü vardiyayı onayla", null,
                    new VardiyaTask(this, code, approved ? (byte) 1 : (byte) 0)));
        }
        ArrayList requests = toMapList(firm.get("aracTalepleri"));
        if (!requests.isEmpty()) list.addView(createHeader(0xFF374151, "Araç talepleri"));
        for (Object item : requests) {
            Map request = (Map) item;
            long id = (long) toDouble(request.get("tid"));
            String key = String.valueOf(id);
            // "gelen" marks an incoming request; any other direction is treated as outgoing.
            boolean incoming = "gelen".equals(request.get("yon"));
            list.addView(createLabel((incoming ? "Gelen: " : "Giden: ") + request.get("arac") + " · " + formatDate(request.get("bas")) + " – "
                    + formatDate(request.get("bit")) + " · " + request.get("durum"), 13.0f, 0xFF374151, false));
            // Only requests whose durum is "bekliyor" get action buttons; others show just their
            // line.
            if (!"bekliyor".equals(request.get("durum"))) continue;
            // Incoming requests can be approved (mode 0) or rejected (mode 1); outgoing ones can
            // only be withdrawn (mode 2).
            if (incoming) list.addView(createRow(createButton("Onayla", 0xFF047857, new RentalDecisionTask(this, id, key, (byte) 0)),
                    createButton("Reddet", null, new RentalDecisionTask(this, id, key, (byte) 1))));
            else list.addView(createButton("Geri al", null, new RentalDecisionTask(this, id, key, (byte) 2)));
        }
        // Everything after this point is built only for the business's own profiles.
        if (!own) return;
        list.addView(createHeader(0xFF374151, "Kendi profiliniz"));
        list.addView(createRow(createButton("Stok aktar", null, (View.OnClickListener) v -> transferStock(code, firm)),
                createButton("Çalışan görevlendir", null, (View.OnClickListener) v -> assignEmployees(code, firm))));
        ArrayList vehicles = toMapList(firm.get("araclar"));
        for (Object item : vehicles) {
            Map vehicle = (Map) item;
            // Each vehicle's ActionTask gets an Adapter holding a Task that reopens this firm's
            // page.
            Adapter built = new Adapter();
            built.value = (Task) () -> {
                loadFirma(code);
                return null;
            };
            list.addView(createRow(createLabel(vehicle.get("plaka") + " " + vehicle.get("marka") + " " + vehicle.get("model"), 13.0f, 0xFF374151, false),
                    createButton("Bu profile al", null, new ActionTask(this, code, vehicle, built))));
        }
    }

    // A dialog of amounts for items; the submitter sends what is written.
    private void amountForm(String title, List items, DisplayFormatter label, AmountSubmitter submitter, String emptyText) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        // Pairs each item's id and name with its amount field, so the submit handler can read what
        // was written per item.
        ArrayList rows = new ArrayList();
        for (Object item : items) {
            Map line = (Map) item;
            form.addView(createLabel(String.valueOf(label.apply2(line)), 13.0f, 0xFF374151, false));
            EditText amount = new EditText(this);
            amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Prefilled only with a positive miktar. A null or zero miktar leaves the field empty.
            if (line.get("miktar") != null && toDouble(line.get("miktar")) > 0) amount.setText(StokActivity.formatQuantity(line.get("miktar")));
            form.addView(amount);
            rows.add(new KeyValue(new ProductEntry(line.get("id"), String.valueOf(line.get("ad"))), amount));
        }
        if (items.isEmpty()) form.addView(createNote(0xFF6B7280, emptyText));
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        scroll.addView(form);
        // The positive button is given no listener here and is wired in the show listener instead.
        // That click then replaces the default one, so the dialog does not close by itself on
        // Gönder.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(scroll)
                .setPositiveButton("Gönder", null).setNegativeButton("Vazgeç", null).create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher3(rows, this, submitter, dialog, (byte) 4)));
        dialog.show();
    }

    // The firm's products, asked for with a confirmation of the total.
    private void requestProducts(String code) {
        try {
            callFunction("firma_urunleri", new JSONObject().put("f", code), result -> {
                ArrayList products = new ArrayList();
                // Products arrive grouped. Each group's "urunler" list is appended into one flat
                // list.
                for (Object group : toMapList(result)) products.addAll(toMapList(((Map) group).get("urunler")));
                LinkedHashMap prices = new LinkedHashMap();
                // Prices keyed by product id. If an id appears twice, the later price wins.
                for (Object p : products) prices.put(((Map) p).get("id"), toDouble(((Map) p).get("fiyat")));
                CallbackDispatcher confirm = new CallbackDispatcher(this, prices, code, (byte) 30);
                // The submitter forwards the written amounts and the done callback to confirm,
                // which holds the price map and firm code.
                amountForm("Ürün iste", products, new DisplayFormatter((byte) 21), (amounts, done) -> confirm.invoke(amounts, done), "Firmanın ürünü yok.");
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    // Our stock to move to the own profile, with what it is short of suggested.
    private void transferStock(String code, Map firm) {
        QueryCallback send = new QueryCallback(this, code, (byte) 40);
        // Uses the "stok" list already in the firm's detail answer; no further call is made.
        amountForm("Stok aktar", toMapList(firm.get("stok")), new DisplayFormatter((byte) 23), (amounts, done) -> send.invoke(amounts, done), "Aktarılacak stok yok.");
    }

    private void assignEmployees(String code, Map firm) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        ArrayList checks = new ArrayList();
        for (Object item : toMapList(firm.get("calisanlar"))) {
            Map employee = (Map) item;
            CheckBox box = new CheckBox(this);
            // Already-assigned employees are shown checked and disabled, so only new assignments
            // can be ticked.
            boolean assigned = Boolean.TRUE.equals(employee.get("gorevli"));
            box.setText(employee.get("adSoyad") + (assigned ? " (görevli)" : ""));
            box.setChecked(assigned);
            box.setEnabled(!assigned);
            form.addView(box);
            checks.add(new KeyValue(toDouble(employee.get("id")), box));
        }
        if (checks.isEmpty()) form.addView(createNote(0xFF6B7280, "Çalışanınız yok."));
        picker("Çalışan görevlendir", form, new PendingKey(checks, code, this, (byte) 10));
    }

    private void linkSupplier(Map firm) {
        try {
            // Asks for the first page of at most 500 stock items with no search, shelf, category
            // or critical filter, so items past 500 are not offered.
            JSONObject body = new JSONObject().put("sayfa", 0).put("adet", 500).put("q", "").put("raf", JSONObject.NULL)
                    .put("kategori", JSONObject.NULL).put("kritik", false);
            callFunction("stok_listesi", body, result -> {
                LinearLayout form = new LinearLayout(this);
                form.setOrientation(LinearLayout.VERTICAL);
                form.setPadding(dp(16), dp(8), dp(16), 0);
                ArrayList ids = new ArrayList();
                ArrayList names = new ArrayList();
                // The choices come from firmalar, the last loadAll result, with ids turned into
                // whole-number text such as "12".
                for (Object f : firmalar) {
                    ids.add(String.valueOf((long) toDouble(((Map) f).get("id"))));
                    names.add(String.valueOf(((Map) f).get("ad")));
                }
                // A firm not among them, such as one opened from a search, is put first so it can
                // still be chosen.
                if (!ids.contains(String.valueOf((long) toDouble(firm.get("id"))))) {
                    ids.add(0, String.valueOf((long) toDouble(firm.get("id"))));
                    names.add(0, String.valueOf(firm.get("ad")));
                }
                Spinner spinner = new Spinner(this);
                spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names));
                SelectedOption supplier = new SelectedOption(spinner, ids);
                // Preselects the open firm.
                supplier.select(String.valueOf((long) toDouble(firm.get("id"))));
                form.addView(spinner);
                ArrayList items = new ArrayList();
                // The answer may be a map carrying "urunler" or the list itself; both are handled.
                for (Object item : toMapList(result instanceof Map ? ((Map) result).get("urunler") : result)) {
                    Map stock = (Map) item;
                    CheckBox box = new CheckBox(this);
                    // An item's current supplier, if any, is shown in parentheses after its name.
                    box.setText(stock.get("ad") + (stock.get("tedarikci") != null ? " (" + stock.get("tedarikci") + ")" : ""));
                    form.addView(box);
                    items.add(new KeyValue(toDouble(stock.get("id")), box));
                }
                picker("Tedarikçiye bağla", form, new PendingKey(items, this, supplier, (byte) 11));
                return null;
            });
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    // A dialog whose Kaydet hands the step a task that closes it.
    private void picker(String title, LinearLayout form, PendingKey step) {
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        scroll.addView(form);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(scroll)
                .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).create();
        // Kaydet passes a Task that dismisses the dialog, so the dialog stays open unless the step
        // runs it.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> step.apply2((Task) () -> {
            dialog.dismiss();
            return null;
        })));
        dialog.show();
    }

    // How the firm takes orders from other firms.
    private void supplySettings() {
        callFunction("tedarik_ayarim", new JSONObject(), result -> {
            // A non-map answer is treated as empty settings, leaving the fields blank and the
            // spinner on its first choice.
            Map current = result instanceof Map ? (Map) result : new LinkedHashMap();
            LinearLayout form = new LinearLayout(this);
            form.setOrientation(LinearLayout.VERTICAL);
            form.setPadding(dp(16), dp(8), dp(16), 0);
            Spinner mode = new Spinner(this);
            mode.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
                    List.of("Siparişleri otomatik kabul et", "Her siparişi onaylarım", "Sipariş almıyorum")));
            // Codes are in the same order as the labels, so a spinner position maps to its mode
            // code.
            SelectedOption kip = new SelectedOption(mode, List.of("otomatik", "onayli", "kapali"));
            if (current.get("kip") != null) kip.select(String.valueOf(current.get("kip")));
            form.addView(createNote(0xFF374151, "Başka firmalardan gelen siparişler"));
            form.addView(mode);
            // Each field is prefilled from the current setting through the same quantity
            // formatting as stock amounts.
            EditText orderCap = number(form, "Sipariş başına üst tutar (0: sınırsız)", current.get("siparisTavani"));
            EditText dailyCap = number(form, "Günlük üst tutar (0: sınırsız)", current.get("gunlukTavan"));
            EditText approvedFirst = number(form, "İlk kaç siparişi onaylarım", current.get("onayliIlk"));
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Tedarik ayarları").setView(form)
                    .setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).create();
            // Gets the mode choice and the three fields. It is run with a Task that closes the
            // dialog, as in picker.
            FormSubmitAction save = new FormSubmitAction(this, kip, orderCap, dailyCap, approvedFirst, (byte) 4);
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> save.apply2((Task) () -> {
                dialog.dismiss();
                return null;
            })));
            dialog.show();
            return null;
        });
    }

    private EditText number(LinearLayout form, String hint, Object value) {
        EditText text = new EditText(this);
        text.setHint(hint);
        text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A null value leaves the field empty, showing only its hint.
        if (value != null) text.setText(StokActivity.formatQuantity(value));
        // The hint is repeated as a note above the field, because an EditText hides its hint once
        // it has text.
        form.addView(createNote(0xFF6B7280, hint));
        form.addView(text);
        return text;
    }

    // The rental form of the firm: dates and its vehicles to ask for.
    private void rent(String code) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        Adapter holder = new Adapter();
        // The dialog is created before the form is filled so that holder can carry it to
        // ActivityTask; it is shown after.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Araç kirala").setView(form).setNegativeButton("Kapat", null).create();
        holder.value = dialog;
        new ActivityTask(form, new Adapter(), new Adapter(), this, code, holder).run();
        dialog.show();
    }

    /** Date buttons for the rental and the firm's vehicles to rent for them, in layout. */
    public static void showRequestForm(LinearLayout layout, MutableRef start, MutableRef end, FirmalarActivity activity, String firmaId, ValueHolder holder) {
        // pickDate treats millis of zero or less as not yet picked and opens on today.
        DateHolder from = new DateHolder();
        DateHolder to = new DateHolder();
        LinearLayout vehicles = new LinearLayout(activity);
        vehicles.setOrientation(LinearLayout.VERTICAL);
        PageAdapterTask render = new PageAdapterTask(vehicles, activity, firmaId, from, to, holder, (byte) 4);
        // Read again once dates are picked: the price for them and whether a vehicle is taken come with the dates.
        Runnable load = () -> {
            try {
                // Both dates are sent on every load, including one not yet picked.
                activity.callFunction("kiralik_araclar", new JSONObject().put("h", firmaId).put("bas", from.millis).put("bit", to.millis), render::apply2);
            } catch (JSONException e) {
                activity.showMessage(e.getMessage());
            }
        };
        // Listeners are set after creation because each handler updates its own button's text.
        Button fromButton = activity.createButton("Başlangıç: seçin", null, (Object) null);
        Button toButton = activity.createButton("Bitiş: seçin", null, (Object) null);
        fromButton.setOnClickListener(v -> pickDate(activity, from, start, fromButton, "Başlangıç: ", load));
        toButton.setOnClickListener(v -> pickDate(activity, to, end, toButton, "Bitiş: ", load));
        layout.addView(activity.createRow(fromButton, toButton));
        layout.addView(vehicles);
        // First load, run before any date is chosen.
        load.run();
    }

    private static void pickDate(FirmalarActivity activity, DateHolder date, MutableRef ref, Button button, String label, Runnable then) {
        Calendar day = Calendar.getInstance();
        // The picker opens on the previously chosen day, or on today.
        if (date.millis > 0) day.setTimeInMillis(date.millis);
        new DatePickerDialog(activity, (p, y, m, d) -> {
            Calendar chosen = Calendar.getInstance();
            // The chosen day is set to local midnight; picking 5 March gives 00:00:00.000 of that
            // day.
            chosen.set(y, m, d, 0, 0, 0);
            chosen.set(Calendar.MILLISECOND, 0);
            date.millis = chosen.getTimeInMillis();
            // Also written to the caller's ref so the chosen start or end can be read outside this
            // form.
            ref.value = date.millis;
            button.setText(label + formatDate(date.millis));
            // The vehicles are reloaded after every pick, since prices and availability depend on
            // the dates.
            then.run();
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Exposes createButton to helpers outside this class.
     */
    public Button actionButton(String text, Integer color, Object action) {
        return createButton(text, color, action);
    }

    // The rotating shifts of the firm may be written into our couriers' programs.
    public void applyShift(String code) {
        try {
            // Always sends onay true. The response handler gets the "Onaylandı." message and the
            // firm code.
            callFunction("donusumlu_vardiya_onayi", new JSONObject().put("h", code).put("onay", true), new PendingKey(this, "Onaylandı.", code, (byte) 8));
        } catch (JSONException e) {
            showMessage(e.getMessage());
        }
    }

    /**
     * Forwards the call together with the message to show on success.
     */
    public void callFunctionWithToast(String name, JSONObject body, String okMessage, unnamed.ActionFunction callback) {
        callFunction(name, body, okMessage, callback);
    }

    /**
     * Same forwarding as callFunctionWithToast.
     */
    public void postRequest(String name, JSONObject body, String okMessage, unnamed.ActionFunction callback) {
        callFunction(name, body, okMessage, callback);
    }
}
