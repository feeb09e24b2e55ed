/*
 * Lists a company's rentals, filtered by state, and drives each rental through reservation,
 * handover, return, passed-on fines and contract printing, mostly through server functions. The
 * fields rentals, vehicles and models are replaced by refresh(), musteriler is replaced by
 * loadCustomers(), and refreshList() redraws the tabs and cards from them. In the reservation
 * form, onOptionChanged() asks for a price quote again whenever the vehicle or a date changes, and
 * the BooleanHolder it fills blocks saving. A handover collects km, fuel, photos and damages into
 * a copy of the rental under underscore keys, then askSignature(), and finally handleResult()
 * posts everything. chargeFines() must set chargeRental before showChargePicker() reads it, and
 * printContract() keeps its WebView in printView until the page has loaded.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.contract.ActivityResultContracts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ActionCallback4;
import unnamed.ActionRunnable;
import unnamed.ActionRunner;
import unnamed.ActionTask;
import unnamed.ActivityActionMapper;
import unnamed.ActivityCallback2;
import unnamed.ActivityLauncher;
import unnamed.ApiClient2;
import unnamed.BooleanHolder;
import unnamed.ButtonClickHandler;
import unnamed.CallbackDispatcher;
import unnamed.ChoiceField;
import unnamed.ClickDispatcher3;
import unnamed.DateHolder;
import unnamed.DialogBuilder;
import unnamed.DialogContext;
import unnamed.DialogParams;
import unnamed.DispatchingClickListener;
import unnamed.ImageUploader;
import unnamed.KeyValue;
import unnamed.KiralamaActionTask;
import unnamed.ListFactory;
import unnamed.LocationToggleListener;
import unnamed.MainExecutor;
import unnamed.PageAdapterTask;
import unnamed.QueryCallback;
import unnamed.SelectedOption;
import unnamed.ShownDialog;
import unnamed.SignatureCallback;
import unnamed.SignatureView;
import unnamed.SwitchTask;
import unnamed.Task;
import unnamed.UnitValue;

/**
 * The vehicle rental business: reservations with their price quote and date clash check,
 * customers, handing a vehicle over and taking it back (km, fuel, photos, damages and the
 * customer's signature), fines and tolls passed on to the renter, models' prices and the
 * printed contract.
 */
public final class KiralamaActivity extends BaseActivity {

    /**
     * Keys are compared with each rental's "durum": "aktif" also admits "rezerve" and "teslim",
     * and the empty key admits every rental. The list order is the order of the chips, and
     * stateLabel() uses the same pairs to turn a state into its label.
     */
    public static final List FILTERS = ListFactory.listOf(new KeyValue[]{new KeyValue("aktif", "Süren"),
            new KeyValue("rezerve", "Rezervasyon"), new KeyValue("teslim", "Kirada"), new KeyValue("bitti", "Biten"),
            new KeyValue("iptal", "İptal"), new KeyValue("", "Hepsi")});
    /**
     * Keys are percentages kept as text, and handleResult() parses the chosen one with
     * Integer.parseInt, so "75" is sent as 75. showHandover() preselects the last entry.
     */
    public static final List FUEL_LEVELS = ListFactory.listOf(new KeyValue[]{new KeyValue("0", "Boş"), new KeyValue("25", "1/4"),
            new KeyValue("50", "1/2"), new KeyValue("75", "3/4"), new KeyValue("100", "Dolu")});
    /**
     * A single shared formatter behind day(), used for the list cards, the details dialog and the
     * printed contract.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd.MM.yyyy", LOCALE);

    /** The rentals shown: one of FILTERS' keys. */
    public String filter = "aktif";
    /**
     * Replaced as a whole by loadCustomers(). The reservation form and the customer tab read it,
     * and the new-customer callback in showRentalForm() rebuilds its choices from it after a save.
     */
    public ArrayList musteriler = new ArrayList();
    /** The photo being taken, and the picker it waits for. */
    public ImageUploader imageUploader;
    /**
     * The uploader is read and cleared before it is applied, so a later result cannot reach the
     * same uploader twice. When the picker is cancelled, GetContent yields a null Uri, and that
     * null is still passed on.
     */
    public final ActivityLauncher imagePickerLauncher = registerForResult(uri -> {
        ImageUploader pending = imageUploader;
        imageUploader = null;
        if (pending != null) {
            pending.apply2((Uri) uri);
        }
    }, new ActivityResultContracts.GetContent());

    /**
     * Rental maps from the last refresh(); refreshList() filters them by state.
     */
    private ArrayList rentals = new ArrayList();
    /**
     * Fleet maps from the same answer, turned into choices by vehicleOptions().
     */
    private ArrayList vehicles = new ArrayList();
    /**
     * Model name mapped to its list of price maps. showModels() walks the entries in insertion
     * order, which LinkedHashMap keeps.
     */
    private Map models = new LinkedHashMap();
    /**
     * True while the customer tab is shown. Clicking any state chip sets it back to false.
     */
    private boolean showCustomers;
    /**
     * tabs and list are created in loadData(). refreshList() returns early while list is still
     * null.
     */
    private LinearLayout tabs;
    private LinearLayout list;
    /** The rental whose fines are being passed on. */
    private long chargeRental;
    /** The contract page being printed. */
    private WebView printView;

    @Override
    public String getScreenTitle() {
        String title = getIntent().getStringExtra("baslik");
        return title != null ? title : "Kiralama";
    }

    @Override
    public String getPath() {
        return "/panel/kiralama";
    }

    @Override
    public String getTypeKey() {
        return "kiralama";
    }

    @Override
    public void loadData() {
        // The containers are built before refresh() and loadCustomers(), because both answer
        // asynchronously and draw into them. Each answer redraws the whole list, so the list is
        // drawn twice: once per answer.
        getContainer().addView(createRow(createButton("+ Rezervasyon", 0xFF047857, (Runnable) () -> showRentalForm(null)),
                createButton("Fiyatlar", null, (Runnable) this::openModels)));
        tabs = new LinearLayout(this);
        tabs.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(tabs);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(list);
        refresh();
        loadCustomers();
    }

    /** Reads the rentals, the fleet and the prices again. */
    public final void refresh() {
        try {
            // One call returns rentals, vehicles and models together. An answer that is not a Map
            // is treated as an empty one.
            callFunction("kiralamalar", new JSONObject().put("f", getCompanyId()), result -> {
                Map answer = result instanceof Map ? (Map) result : new LinkedHashMap();
                rentals = toMapList(answer.get("kiralamalar"));
                vehicles = toMapList(answer.get("araclar"));
                models = answer.get("modeller") instanceof Map ? (Map) answer.get("modeller") : new LinkedHashMap();
                refreshList();
                return null;
            });
        } catch (JSONException e) {
            // JSONObject.put declares a checked exception, so it is rethrown as an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    private void loadCustomers() {
        // The request carries an empty "q". Searching happens locally, in the static reload().
        callApi("kiralama_musterileri", unnamed.AppUtils.queryParams("q", ""), result -> {
            musteriler = asMapList(result);
            reload();
            return null;
        });
    }

    /** The customers changed: what is shown is drawn again. */
    public final void reload() {
        refreshList();
    }

    /** Draws the tabs and the rentals of the filter (or the customers). */
    public final void refreshList() {
        // Guard for a redraw that comes before loadData() has built the containers.
        if (list == null) {
            return;
        }
        // The chips are rebuilt on every draw, so the highlighted one always follows filter and
        // showCustomers.
        tabs.removeAllViews();
        ArrayList chips = new ArrayList();
        for (Object f : FILTERS) {
            KeyValue option = (KeyValue) f;
            // A chip is highlighted only outside the customer tab, when its key equals filter. Its
            // click leaves the customer tab first, then hands the chosen key to ActionRunnable.
            chips.add(createChip((String) option.value, !showCustomers && option.key.equals(filter), (Runnable) () -> {
                showCustomers = false;
                new ActionRunnable(this, option.key, (byte) 0).execute();
            }));
        }
        chips.add(createChip("Müşteriler", showCustomers, (Runnable) () -> {
            showCustomers = true;
            refreshList();
        }));
        tabs.addView(createChipGroup((android.view.View[]) chips.toArray(new android.view.View[0])));
        list.removeAllViews();
        if (showCustomers) {
            drawCustomers();
            return;
        }
        // Counts the drawn cards, so the "Kayıt yok." note appears only when none matched.
        int shown = 0;
        for (Object item : rentals) {
            Map rental = (Map) item;
            String state = String.valueOf(rental.get("durum"));
            // For filter "aktif" and state "teslim", matches is true; for filter "bitti" and the
            // same state, it is false. A missing "durum" becomes the text "null", which only the
            // empty filter admits.
            boolean matches = filter.isEmpty() || filter.equals(state) || ("aktif".equals(filter) && ("rezerve".equals(state) || "teslim".equals(state)));
            if (!matches) {
                continue;
            }
            shown++;
            LinearLayout card = createCard(0xFFFFFFFF, "teslim".equals(state) ? 0xFF1D4ED8 : "rezerve".equals(state) ? 0xFF047857 : 0xFFD1D5DB);
            card.addView(createLabel(textOf(rental.get("plaka")) + " " + textOf(rental.get("model")) + " · " + textOf(rental.get("musteriAd")),
                    15.0f, 0xFF111827, true));
            card.addView(createLabel(day(rental.get("bas")) + " – " + day(rental.get("bit")) + " · " + stateLabel(state) + " · "
                    + formatPrice(rental.get("tutar")), 13.0f, 0xFF374151, false));
            long id = (long) toDouble(rental.get("id"));
            card.setOnClickListener(v -> new KiralamaActionTask(this, id, (byte) 1).execute());
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the card takes the full width and its
            // own height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMargins(0, dp(4), 0, dp(4));
            list.addView(card, params);
        }
        if (shown == 0) {
            list.addView(createNote(0xFF6B7280, "Kayıt yok."));
        }
    }

    private void drawCustomers() {
        // A search field, a "+ Müşteri" button and a results container. The first draw uses the
        // empty query, which shows every customer.
        EditText search = new EditText(this);
        search.setHint("Müşteri ara");
        search.setSingleLine();
        list.addView(createRow(search, createButton("+ Müşteri", 0xFF047857, (Runnable) () -> showCustomerForm(null, null))));
        LinearLayout results = new LinearLayout(this);
        results.setOrientation(LinearLayout.VERTICAL);
        list.addView(results);
        reload(this, musteriler, results, "", "");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // On every edit, ActionTask (code 15) receives the whole current text together
                // with the customer list and the results container.
                new ActionTask(s.toString(), KiralamaActivity.this, musteriler, results, (byte) 15).dispatch();
            }
        });
    }

    /** Draws the customers matching the query into the container; the selected one stands out. */
    public static void reload(KiralamaActivity activity, ArrayList customers, LinearLayout container, String query, String selected) {
        // Results are cleared first, so each call draws the full set for its query. The query is
        // trimmed and lowercased: " 555 " becomes "555" and keeps any customer whose "ad ·
        // telefon" line contains it.
        container.removeAllViews();
        String q = query.trim().toLowerCase(LOCALE);
        for (Object item : customers) {
            Map customer = (Map) item;
            String line = textOf(customer.get("ad")) + " · " + textOf(customer.get("telefon"));
            if (!q.isEmpty() && !line.toLowerCase(LOCALE).contains(q)) {
                continue;
            }
            // The licence date is appended only when present. A row is highlighted when
            // String.valueOf of the customer's id equals selected, and a tap opens that customer's
            // form.
            String licence = textOf(customer.get("ehliyetTarih"));
            TextView row = activity.createLabel(line + (licence.isEmpty() ? "" : " · ehliyet " + licence), 14.0f,
                    String.valueOf(customer.get("id")).equals(selected) ? 0xFF047857 : 0xFF111827, false);
            row.setPadding(0, activity.dp(6), 0, activity.dp(6));
            row.setOnClickListener(v -> activity.showCustomerForm(customer, null));
            container.addView(row);
        }
        // Runs after the loop, so the note appears both for an empty list and for a query with no
        // match.
        if (container.getChildCount() == 0) {
            container.addView(activity.createNote(0xFF6B7280, "Müşteri yok."));
        }
    }

    /**
     * A state with no entry in FILTERS is shown as its raw text.
     */
    private static String stateLabel(String state) {
        for (Object f : FILTERS) {
            if (((KeyValue) f).key.equals(state)) {
                return (String) ((KeyValue) f).value;
            }
        }
        return state;
    }

    private static String day(Object millis) {
        // A null value shows as "?". Otherwise the value is read as epoch milliseconds and
        // formatted as dd.MM.yyyy.
        return millis == null ? "?" : DAY.format(new Date((long) toDouble(millis)));
    }

    /** A value as text, "" for none. */
    public static String textOf(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The fleet as (vehicle id, "plate model") choices. */
    public static ArrayList vehicleOptions(KiralamaActivity activity) {
        // Each key is the vehicle id as the text of a long, and each label joins plaka, marka and
        // model with spaces.
        ArrayList options = new ArrayList();
        for (Object item : activity.vehicles) {
            Map vehicle = (Map) item;
            options.add(new KeyValue(String.valueOf((long) toDouble(vehicle.get("id"))),
                    textOf(vehicle.get("plaka")) + " " + textOf(vehicle.get("marka")) + " " + textOf(vehicle.get("model"))));
        }
        return options;
    }

    // ---- customers ----

    /** The customer's form; onSaved gets the saved customer's id once the list is read again. */
    private void showCustomerForm(Map customer, unnamed.ActionFunction onSaved) {
        // The fields map pairs each JSON key with its edit text, so PageAdapterTask (code 7) can
        // build the record from them. Only "telefon" gets the TELEFON input kind.
        DialogContext form = new DialogContext(this);
        LinkedHashMap fields = new LinkedHashMap();
        String[][] names = {{"ad", "Ad soyad"}, {"telefon", "Telefon"}, {"tc", "T.C. kimlik no"}, {"ehliyetNo", "Ehliyet no"}};
        for (String[] name : names) {
            fields.put(name[0], DialogContext.addEditText(form, name[1], customer != null ? textOf(customer.get(name[0])) : "",
                    "telefon".equals(name[0]) ? "TELEFON" : null, null, 8));
        }
        // The licence date lives in a SelectedOption that the date button from AraclarActivity
        // edits. It starts as the customer's "ehliyetTarih", or "" for a new customer.
        SelectedOption licence = new SelectedOption((byte) 0, false);
        licence.value = customer != null ? textOf(customer.get("ehliyetTarih")) : "";
        form.addView(AraclarActivity.dateButton(this, "Ehliyet tarihi", licence));
        EditText address = DialogContext.addEditText(form, "Adres", customer != null ? textOf(customer.get("adres")) : "", null, null, 12);
        // id stays null for a new customer, or when the map has no "id".
        Long id = customer != null && customer.get("id") != null ? Long.valueOf((long) toDouble(customer.get("id"))) : null;
        // Without an onSaved callback, a callback that does nothing and returns UnitValue.INSTANCE
        // is used, so PageAdapterTask always has one to call.
        unnamed.ActionFunction after = onSaved != null ? onSaved : saved -> UnitValue.INSTANCE;
        DialogContext.showDialog(form, customer == null ? "Yeni müşteri" : "Müşteri", "Kaydet", null,
                new PageAdapterTask(licence, address, fields, id, this, after, (byte) 7), 4);
    }

    // ---- reservations ----

    /** A new reservation (rental null) or a change of one. */
    private void showRentalForm(Map rental) {
        DialogContext form = new DialogContext(this);
        // Customer choices are taken from musteriler as it stands when the form opens.
        ArrayList customerOptions = new ArrayList();
        for (Object item : musteriler) {
            Map customer = (Map) item;
            customerOptions.add(new KeyValue(String.valueOf((long) toDouble(customer.get("id"))), textOf(customer.get("ad"))));
        }
        ChoiceField customer = form.addChoice("Müşteri", rental != null ? String.valueOf((long) toDouble(rental.get("musteri"))) : null, customerOptions);
        Button newCustomer = createButton("+ Yeni müşteri", null, (Object) null);
        // After a save, the choices are rebuilt from musteriler. The keys and labels lists are
        // filled in the same order, so spinner positions match items. The saved id is then
        // selected.
        newCustomer.setOnClickListener(v -> showCustomerForm(null, saved -> {
            ArrayList options = new ArrayList();
            for (Object item : musteriler) {
                Map c = (Map) item;
                options.add(new KeyValue(String.valueOf((long) toDouble(c.get("id"))), textOf(c.get("ad"))));
            }
            ArrayList keys = new ArrayList();
            ArrayList labels = new ArrayList();
            for (Object o : options) {
                keys.add(((KeyValue) o).key);
                labels.add(((KeyValue) o).value);
            }
            customer.items = keys;
            ((Spinner) customer.spinner).setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, labels));
            customer.select(String.valueOf(saved));
            return UnitValue.INSTANCE;
        }));
        form.addView(newCustomer);
        // The vehicle choice starts empty. ActivityCallback2 (code 5) receives the rental's "arac"
        // as text, or null for a new reservation.
        ChoiceField vehicle = form.addChoice("Araç", null, new ArrayList());
        new ActivityCallback2(vehicle, this, (byte) 5).apply2(rental != null ? String.valueOf((long) toDouble(rental.get("arac"))) : null);
        DateHolder start = new DateHolder();
        DateHolder end = new DateHolder();
        // Defaults: start is now, and end is the same moment one day later. For example, a form
        // opened at 10:00 gets start today at 10:00 and end tomorrow at 10:00. Start must be read
        // before add() moves the Calendar.
        Calendar today = Calendar.getInstance();
        start.millis = rental != null ? (long) toDouble(rental.get("bas")) : today.getTimeInMillis();
        today.add(Calendar.DAY_OF_MONTH, 1);
        end.millis = rental != null ? (long) toDouble(rental.get("bit")) : today.getTimeInMillis();
        form.addView(dateField(form, "Alış", start));
        form.addView(dateField(form, "Dönüş", end));
        TextView quote = createNote(0xFF6B7280, "");
        form.addView(quote);
        // Set by the quote answer and checked first when saving.
        BooleanHolder clash = new BooleanHolder();
        Long id = rental != null ? Long.valueOf((long) toDouble(rental.get("id"))) : null;
        // One requote callback serves the vehicle and both dates. It carries the rental id, so the
        // quote can leave the rental itself out ("haric").
        ActionCallback4 requote = new ActionCallback4(vehicle, quote, clash, this, start, end, id, (byte) 1);
        vehicle.onChange(requote);
        start.onChange = requote;
        end.onChange = requote;
        // The price field is filled only when the rental has "elleTutar". Left blank, number()
        // sends null, which the field's label ties to the price list.
        EditText price = DialogContext.addEditText(form, "Tutar (TL, boşsa fiyat listesinden)", rental != null && rental.get("elleTutar") != null ? textOf(rental.get("tutar")) : "", unnamed.InputKind.ONDALIK, null, 8);
        EditText deposit = DialogContext.addEditText(form, "Depozito (TL)", rental != null ? textOf(rental.get("depozito")) : "", unnamed.InputKind.ONDALIK, null, 8);
        EditText note = DialogContext.addEditText(form, "Not", rental != null ? textOf(rental.get("notu")) : "", null, null, 12);
        // The checks run in order: clash, then both choices, then end after start. Each failure
        // shows a message and leaves the dialog open. Only a successful save closes it and reloads
        // the list.
        DialogContext.showDialog(form, rental == null ? "Rezervasyon" : "Rezervasyonu değiştir", "Kaydet", null, input -> {
            Task close = (Task) input;
            if (clash.value) {
                showMessage("Araç bu tarihlerde dolu.");
                return null;
            }
            String customerId = customer.getSelected();
            String vehicleId = vehicle.getSelected();
            if (customerId == null || vehicleId == null) {
                showMessage("Müşteri ve aracı seçin.");
                return null;
            }
            if (end.millis <= start.millis) {
                showMessage("Dönüş alıştan sonra olmalı.");
                return null;
            }
            try {
                // id is JSONObject.NULL for a new reservation, so the key is still sent.
                JSONObject body = new JSONObject().put("id", id == null ? JSONObject.NULL : (Object) id).put("musteri", Long.parseLong(customerId))
                        .put("arac", Long.parseLong(vehicleId)).put("bas", start.millis).put("bit", end.millis)
                        .put("tutar", number(price)).put("depozito", number(deposit)).put("notu", note.getText().toString().trim());
                callFunction("kiralama_kaydet", body, "Rezervasyon kaydedildi.", result -> {
                    close.dismiss();
                    refresh();
                    return null;
                });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return null;
        }, 4);
        // Asks for the first quote as soon as the dialog is shown, before the user changes
        // anything.
        onOptionChanged(vehicle, quote, clash, this, start, end, id);
    }

    private Button dateField(DialogContext form, String label, DateHolder holder) {
        // The button shows the holder's current date. ButtonClickHandler (code 8) receives the
        // form, the holder and the button itself.
        Button button = createButton(label + ": " + DialogContext.dateFormat.format(new Date(holder.millis)), null, (Object) null);
        button.setOnClickListener(new ButtonClickHandler(form, holder, button, (byte) 8));
        return button;
    }

    private static Object number(EditText field) {
        // A decimal comma is turned into a dot, so "12,5" becomes 12.5. "1.234,5" becomes
        // "1.234.5", which fails to parse and yields JSONObject.NULL, as an empty field does.
        String text = field.getText().toString().trim().replace(',', '.');
        try {
            return text.isEmpty() ? JSONObject.NULL : (Object) Double.valueOf(text);
        } catch (NumberFormatException e) {
            return JSONObject.NULL;
        }
    }

    /** The vehicle or a date changed: the price and the date clash are asked for again. */
    public static void onOptionChanged(SelectedOption vehicle, TextView quote, BooleanHolder clash, KiralamaActivity activity,
                                       DateHolder start, DateHolder end, Long rentalId) {
        String vehicleId = vehicle.getSelected();
        // With no vehicle chosen, no request is made and clash keeps its last value.
        if (vehicleId == null) {
            quote.setText("Araç seçin.");
            return;
        }
        try {
            JSONObject body = new JSONObject().put("arac", Long.parseLong(vehicleId)).put("bas", start.millis).put("bit", end.millis)
                    .put("haric", rentalId == null ? JSONObject.NULL : (Object) rentalId);
            // This text stays until CallbackDispatcher or the failure listener replaces it. Each
            // change sends a new request.
            quote.setText("Fiyat hesaplanıyor…");
            ApiClient2.call("kiralama_teklif", body).addOnSuccessListener(MainExecutor.INSTANCE, new CallbackDispatcher(activity, clash, quote))
                    .addOnFailureListener(MainExecutor.INSTANCE, error -> quote.setText(errorText(error)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- one rental ----

    /** The rental's details and what can be done with it. */
    public final void showRental(Map rental) {
        long id = (long) toDouble(rental.get("id"));
        String state = textOf(rental.get("durum"));
        StringBuilder text = new StringBuilder();
        text.append(textOf(rental.get("musteriAd"))).append(" · ").append(textOf(rental.get("musteriTelefon"))).append('\n');
        text.append(textOf(rental.get("plaka"))).append(' ').append(textOf(rental.get("model"))).append('\n');
        text.append(day(rental.get("bas"))).append(" – ").append(day(rental.get("bit"))).append(" · ").append(stateLabel(state)).append('\n');
        text.append("Tutar ").append(formatPrice(rental.get("tutar")));
        if (toDouble(rental.get("depozito")) > 0) {
            text.append(" · depozito ").append(formatPrice(rental.get("depozito")));
        }
        ArrayList extras = toMapList(rental.get("ekler"));
        if (!extras.isEmpty()) {
            // The rental's extra charges are joined with ", ", each turned into text by the mapper
            // with code 11.
            text.append("\nEk ücretler: ").append(unnamed.ListUtils3.joinToString(extras, ", ", new ActivityActionMapper(this, (byte) 11), 30));
        }
        LinearLayout actions = new LinearLayout(this);
        actions.setOrientation(LinearLayout.VERTICAL);
        actions.setPadding(dp(20), 0, dp(20), 0);
        // The dialog is created before the buttons, so their lambdas can dismiss it before opening
        // the next screen. "Sözleşmeyi yazdır" does not dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Kiralama #" + id).setMessage(text).setView(actions)
                .setNegativeButton("Kapat", null).create();
        // "rezerve" allows handover, change and cancel, and "teslim" allows taking the vehicle
        // back. Fines can be passed on in any state except "iptal" and "rezerve".
        if ("rezerve".equals(state)) {
            actions.addView(createButton("Aracı teslim et", 0xFF047857, (Runnable) () -> {
                dialog.dismiss();
                showHandover(rental, false);
            }));
            actions.addView(createButton("Değiştir", null, (Runnable) () -> {
                dialog.dismiss();
                showRentalForm(rental);
            }));
        }
        if ("teslim".equals(state)) {
            actions.addView(createButton("Aracı teslim al", 0xFF1D4ED8, (Runnable) () -> {
                dialog.dismiss();
                showHandover(rental, true);
            }));
        }
        if (!"iptal".equals(state) && !"rezerve".equals(state)) {
            actions.addView(createButton("Ceza / HGS yansıt", null, (Runnable) () -> {
                dialog.dismiss();
                chargeFines(rental);
            }));
        }
        actions.addView(createButton("Sözleşmeyi yazdır", null, (Runnable) () -> printContract(rental)));
        if ("rezerve".equals(state)) {
            actions.addView(createButton("İptal et", 0xFFB91C1C, (Runnable) () -> {
                dialog.dismiss();
                // Cancelling goes through KiralamaActionTask with code 0, while a card tap in the
                // list uses code 1.
                new KiralamaActionTask(this, id, (byte) 0).execute();
            }));
        }
        dialog.show();
    }

    /** Handing the vehicle over (returned false) or taking it back: km, fuel, photos, damages, then the signature. */
    private void showHandover(Map rental, boolean returned) {
        long id = (long) toDouble(rental.get("id"));
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(20), dp(8), dp(20), 0);
        EditText km = new EditText(this);
        km.setHint("Km");
        km.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        form.addView(km);
        ArrayList fuelLabels = new ArrayList();
        for (Object level : FUEL_LEVELS) {
            fuelLabels.add(((KeyValue) level).value);
        }
        Spinner fuel = new Spinner(this);
        fuel.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, fuelLabels));
        // The fuel level starts at the last entry of FUEL_LEVELS.
        fuel.setSelection(FUEL_LEVELS.size() - 1);
        form.addView(createLabel("Yakıt", 12.0f, 0xFF6B7280, false));
        form.addView(fuel);
        ArrayList photos = new ArrayList();
        Button photo = createButton("📷 Fotoğraf (0)", null, (Object) null);
        // LocationToggleListener receives "iade" or "teslim", depending on returned, together with
        // the photos list that "_fotograflar" later carries.
        photo.setOnClickListener(new LocationToggleListener(id, photo, this, returned ? "iade" : "teslim", photos));
        form.addView(photo);
        form.addView(createLabel(returned ? "Yeni hasarlar" : "Var olan hasarlar", 12.0f, 0xFF6B7280, false));
        LinearLayout damages = new LinearLayout(this);
        damages.setOrientation(LinearLayout.VERTICAL);
        form.addView(damages);
        // Rows added by DispatchingClickListener (code 12) are read back below as KeyValue pairs:
        // the key is the description edit text and the value is the amount edit text.
        ArrayList damageRows = new ArrayList();
        Button addDamage = createButton("+ Hasar", null, (Object) null);
        addDamage.setOnClickListener(new DispatchingClickListener(this, damageRows, damages, (byte) 12));
        form.addView(addDamage);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        new AlertDialog.Builder(this).setTitle(returned ? "Teslim al" : "Teslim et").setView(scroll)
                .setPositiveButton("İmzaya geç", (d, which) -> {
                    // The rental is copied into a new map, so the underscore keys never reach the
                    // map held in rentals.
                    Map data = new LinkedHashMap(rental);
                    data.put("_iade", returned);
                    data.put("_km", km.getText().toString().trim());
                    // getSelectedItemPosition gives -1 when nothing is selected, so Math.max falls
                    // back to the first level.
                    data.put("_yakit", ((KeyValue) FUEL_LEVELS.get(Math.max(0, fuel.getSelectedItemPosition()))).key);
                    data.put("_fotograflar", photos);
                    ArrayList list = new ArrayList();
                    for (Object row : damageRows) {
                        String what = ((EditText) ((KeyValue) row).key).getText().toString().trim();
                        // A row with an empty description is dropped, even if it has an amount.
                        if (!what.isEmpty()) {
                            Map damage = new LinkedHashMap();
                            damage.put("aciklama", what);
                            damage.put("tutar", number((EditText) ((KeyValue) row).value));
                            list.add(damage);
                        }
                    }
                    data.put("_hasarlar", list);
                    askSignature(data);
                }).setNegativeButton("Vazgeç", null).show();
    }

    private void askSignature(Map data) {
        SignatureView pad = new SignatureView(this);
        // The pad takes the full width and a fixed height of 220 dp.
        pad.setLayoutParams(new LinearLayout.LayoutParams(-1, dp(220)));
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Müşterinin imzası";
        params.view = pad;
        builder.setPositiveButton("Kaydet", null);
        builder.setNegativeButton("Vazgeç", null);
        ShownDialog dialog = builder.create();
        SignatureCallback signed = signature -> new ActivityCallback2(this, data, (byte) 6).apply2(signature);
        // The positive button's click is replaced only once the dialog is shown, so
        // ClickDispatcher3 (code 11) decides when it closes.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new ClickDispatcher3(pad, this, dialog, signed, (byte) 11)));
        dialog.show();
    }

    /** The signature is there: the handover (or return) is sent with its record. */
    public static void handleResult(Map data, KiralamaActivity activity, String signature) {
        // busy is set to true before the request, passed to ActionRunner, and set back to false on
        // failure. The waiting dialog cannot be cancelled, and every path dismisses it.
        boolean returned = Boolean.TRUE.equals(data.get("_iade"));
        BooleanHolder busy = new BooleanHolder();
        busy.value = true;
        AlertDialog waiting = new AlertDialog.Builder(activity).setMessage("Kaydediliyor…").setCancelable(false).show();
        try {
            JSONArray damages = new JSONArray();
            for (Object damage : (List) data.get("_hasarlar")) {
                damages.put(new JSONObject((Map) damage));
            }
            String km = textOf(data.get("_km"));
            // An empty km is sent as null. Text such as "12a" throws NumberFormatException and
            // ends in the "Km sayı olmalı." message. The fuel key "75" is sent as 75.
            JSONObject body = new JSONObject().put("id", (long) toDouble(data.get("id")))
                    .put("km", km.isEmpty() ? JSONObject.NULL : (Object) Long.valueOf(km)).put("yakit", Integer.parseInt(textOf(data.get("_yakit"))))
                    .put("fotograflar", new JSONArray((List) data.get("_fotograflar"))).put("hasarlar", damages).put("imza", signature);
            // returned picks the function: "kiralama_iade" or "kiralama_teslim".
            ApiClient2.call(returned ? "kiralama_iade" : "kiralama_teslim", body)
                    .addOnSuccessListener(MainExecutor.INSTANCE, new ActionRunner(activity, busy, (Task) () -> {
                        waiting.dismiss();
                        return UnitValue.INSTANCE;
                    }, returned))
                    .addOnFailureListener(MainExecutor.INSTANCE, error -> {
                        busy.value = false;
                        waiting.dismiss();
                        activity.showMessage(errorText(error));
                    });
        } catch (JSONException | NumberFormatException e) {
            waiting.dismiss();
            activity.showMessage("Km sayı olmalı.");
        }
    }

    // ---- fines and tolls ----

    private void chargeFines(Map rental) {
        // Stored in the field because showChargePicker() reads it later, from another call. It
        // must be set before the request goes out.
        chargeRental = (long) toDouble(rental.get("id"));
        // Record ids already present under "ekler" as "kayit". ActivityCallback2 (code 4) receives
        // them along with the vehicle's records between "bas" and "bit".
        Set charged = new HashSet();
        for (Object extra : toMapList(rental.get("ekler"))) {
            if (((Map) extra).get("kayit") != null) {
                charged.add(Long.valueOf((long) toDouble(((Map) extra).get("kayit"))));
            }
        }
        try {
            callFunction("arac_kayitlari", new JSONObject().put("arac", (long) toDouble(rental.get("arac")))
                    .put("bas", rental.get("bas")).put("bit", rental.get("bit")), new ActivityCallback2(this, charged, (byte) 4));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks which of the vehicle's fines and tolls go to the renter; the first `checked` are marked. */
    public static void showChargePicker(int checked, KiralamaActivity activity, ArrayList charges) {
        String[] lines = new String[charges.size()];
        boolean[] picked = new boolean[charges.size()];
        ActivityActionMapper line = new ActivityActionMapper(activity, (byte) 11);
        for (int i = 0; i < lines.length; i++) {
            Map charge = (Map) charges.get(i);
            lines[i] = textOf(charge.get("tarih")) + " " + line.apply2(charge);
            // Only the first `checked` lines start ticked. The listener writes each later tick
            // into picked, and the confirm button reads it.
            picked[i] = i < checked;
        }
        new AlertDialog.Builder(activity).setTitle("Kiracıya yansıt").setMultiChoiceItems(lines, picked, (d, which, on) -> picked[which] = on)
                .setPositiveButton("Yansıt", (d, which) -> {
                    JSONArray ids = new JSONArray();
                    for (int i = 0; i < picked.length; i++) {
                        if (picked[i]) {
                            ids.put((long) toDouble(((Map) charges.get(i)).get("id")));
                        }
                    }
                    // Nothing is sent when no line is ticked.
                    if (ids.length() == 0) {
                        return;
                    }
                    try {
                        // The rental id comes from chargeRental, which chargeFines() set.
                        activity.callFunction("kiralama_ek_ucret", new JSONObject().put("kiralama", activity.chargeRental).put("kayitlar", ids),
                                "Kiracıya yansıtıldı.", result -> {
                                    activity.refresh();
                                    return null;
                                });
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }).setNegativeButton("Vazgeç", null).show();
    }

    // ---- prices ----

    private void openModels() {
        // Free counts are asked for the seven days from now.
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_MONTH, 7);
        // The models map is captured before the request, so the dialog shows the prices as they
        // were when it was opened, even if refresh() replaces models meanwhile.
        Map current = models;
        try {
            ApiClient2.call("kiralama_musaitlik", new JSONObject().put("bas", from.getTimeInMillis()).put("bit", to.getTimeInMillis()))
                    .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                        if (!isFinishing()) {
                            // Nothing is shown if the activity is finishing. An answer that is not
                            // a Map gives null, and the models then appear without free counts.
                            showModels(current, this, result instanceof Map ? (Map) result : null);
                        }
                    })
                    .addOnFailureListener(MainExecutor.INSTANCE, new QueryCallback(this, current, (byte) 25));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The models with their prices, and how many of each are free this week when known. */
    public static void showModels(Map models, KiralamaActivity activity, Map free) {
        StringBuilder text = new StringBuilder();
        ActivityActionMapper line = new ActivityActionMapper(activity, (byte) 10);
        for (Object entry : models.entrySet()) {
            Map.Entry model = (Map.Entry) entry;
            text.append(model.getKey());
            // " (N boş)" is added only when the answer has a value for that model's name.
            if (free != null && free.get(model.getKey()) != null) {
                text.append(" (").append(textOf(free.get(model.getKey()))).append(" boş)");
            }
            text.append('\n');
            for (Object price : toMapList(model.getValue())) {
                // Each price line is indented by two spaces and built by the mapper with code 10.
                text.append("  ").append(line.apply2(price)).append('\n');
            }
        }
        new AlertDialog.Builder(activity).setTitle("Fiyatlar").setMessage(text.length() == 0 ? "Fiyat listesi yok." : text)
                .setPositiveButton("Tamam", null).show();
    }

    // ---- contract ----

    private void printContract(Map rental) {
        StringBuilder html = new StringBuilder("<html><head><meta charset='utf-8'><style>body{font-family:sans-serif;font-size:12pt}"
                + "td{padding:4px;border-bottom:1px solid #ccc}</style></head><body>");
        html.append("<h2>Araç kiralama sözleşmesi #").append(escape(rental.get("id"))).append("</h2><table>");
        String[][] rows = {{"Kiracı", "musteriAd"}, {"Telefon", "musteriTelefon"}, {"T.C. kimlik no", "musteriTc"}, {"Ehliyet no", "musteriEhliyet"},
                {"Araç", "plaka"}, {"Model", "model"}, {"Tutar", "tutar"}, {"Depozito", "depozito"}, {"Km sınırı", "kmLimit"}, {"Not", "notu"}};
        for (String[] row : rows) {
            // Only "tutar" and "depozito" go through formatPrice. Every other value is escaped as
            // it stands.
            Object value = "tutar".equals(row[1]) || "depozito".equals(row[1]) ? formatPrice(rental.get(row[1])) : rental.get(row[1]);
            html.append("<tr><td>").append(row[0]).append("</td><td>").append(escape(value)).append("</td></tr>");
        }
        html.append("<tr><td>Alış</td><td>").append(day(rental.get("bas"))).append("</td></tr>");
        html.append("<tr><td>Dönüş</td><td>").append(day(rental.get("bit"))).append("</td></tr></table>");
        // One paragraph per damage in "hasarlar", using each damage's "aciklama".
        for (Object damage : toMapList(rental.get("hasarlar"))) {
            html.append("<p>Hasar: ").append(escape(((Map) damage).get("aciklama"))).append("</p>");
        }
        html.append("<p><br>Kiraya veren ________________ &nbsp;&nbsp; Kiracı ________________</p></body></html>");
        // The WebView is kept in printView so it stays referenced while the page loads. SwitchTask
        // (code 9) receives it only after onPageFinished.
        printView = new WebView(this);
        printView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                new SwitchTask(KiralamaActivity.this, rental, view, (byte) 9).run();
            }
        });
        printView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    private static String escape(Object value) {
        // "&" is replaced first, so the entities added next are not escaped again: "A<B & C"
        // becomes "A&lt;B &amp; C". Quotes are left as they are, since the values only ever go
        // between tags.
        return textOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
