/*
 * Manages this firm's couriers placed with a partner firm. The partner code and name come from the
 * intent extras h and ad or from pickPartner, and reload fetches firma_kurye_durumu for that
 * partner. reload keeps the answer in data, rebuilds the price bands in rows and passes the shares
 * to a callback object. The firm's own couriers are read once from the store into checkboxes,
 * whose ticks fill selectedKuryeler and pass the shares again. The band dialog edits rows, and
 * layout() turns them into JSON for saving or proposing.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import unnamed.ActionDispatcher2;
import unnamed.ActionFunction;
import unnamed.ActivityCallback3;
import unnamed.ApiError;
import unnamed.Assignment;
import unnamed.ClickHandler;
import unnamed.ContainerHolder;
import unnamed.DataStore;
import unnamed.DateHolder;
import unnamed.DispatchingClickListener;
import unnamed.EventListener;
import unnamed.FilterRow;
import unnamed.KeyUtils;
import unnamed.KeyValue;
import unnamed.ListItemUpdater;
import unnamed.PageAdapterTask;
import unnamed.PendingKey;
import unnamed.Task;

/**
 * The firm's couriers working for a partner firm ("h", the partner's code, and "ad"): today's
 * deliveries and lateness there, each courier's state, place and packages, couriers shared until a
 * time and calling them back; sending couriers (or asking them first), the price per package by
 * time band and the payment calendar proposed to the partner.
 */
public final class FirmaKuryeActivity extends BaseActivity {
    /**
     * Holds the area view that reload empties and refills.
     */
    public final ContainerHolder container = new ContainerHolder();
    /**
     * The price bands, each holding start, end and price as strings. An edit replaces the whole
     * FilterRow at its index.
     */
    public final ArrayList<FilterRow> rows = new ArrayList<>();
    /**
     * The phone numbers of the ticked couriers, kept in the order they were ticked.
     */
    public final LinkedHashSet selectedKuryeler = new LinkedHashSet();

    /**
     * partner stays null until an intent extra or pickPartner sets it. reload and both dialogs
     * check for null.
     */
    private String partner, partnerName;
    /**
     * The last status answer. It is null until the first answer arrives, which is why the checkbox
     * handler checks it.
     */
    private Map data;
    private Button partnerButton;
    private LinearLayout own;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Firmadaki kuryelerim";
    }

    @Override
    public String getPanelPath() {
        return "/panel/ortak-havuz";
    }

    @Override
    public void loadData() {
        partner = getIntent().getStringExtra("h");
        partnerName = getIntent().getStringExtra("ad");
        LinearLayout page = getContainer();
        partnerButton = createButton("", null, (Object) (View.OnClickListener) v -> pickPartner());
        page.addView(partnerButton);
        LinearLayout area = new LinearLayout(this);
        area.setOrientation(LinearLayout.VERTICAL);
        container.value = area;
        page.addView(area);
        page.addView(createRow(createButton("Ücret düzeni", null, (Object) (View.OnClickListener) v -> showLayoutDialog()),
                createButton("Ödeme takvimi öner", null, (Object) (View.OnClickListener) v -> showCalendarDialog())));
        page.addView(createHeader(0xFF374151, "Gönderilecek kuryelerim"));
        own = new LinearLayout(this);
        own.setOrientation(LinearLayout.VERTICAL);
        page.addView(own);
        // Reads "firmalar/<companyId>/kuryeler" once. Each child key is a phone number, and the
        // label falls back to the phone alone when adSoyad is missing.
        new DataStore(KeyUtils.pathOf("firmalar/" + getCompanyId() + "/kuryeler"), null).readOnce(new EventListener() {
            @Override
            public void onResult(Assignment snapshot) {
                for (Assignment courier : snapshot.children()) {
                    String phone = courier.getKey();
                    String name = (String) courier.child("adSoyad").getValue(String.class);
                    CheckBox box = new CheckBox(FirmaKuryeActivity.this);
                    box.setText(name != null ? name + " · " + phone : phone);
                    box.setOnCheckedChangeListener((button, checked) -> {
                        if (checked) selectedKuryeler.add(phone);
                        else selectedKuryeler.remove(phone);
                        // When a status answer is already loaded, the shares are passed again with
                        // the same callback reload uses, so they reflect the new selection.
                        if (data != null) new ActivityCallback3(FirmaKuryeActivity.this, data, (byte) 19).apply2(data.get("paylasimlar"));
                    });
                    own.addView(box);
                }
            }

            @Override
            public void handle(ApiError error) {
                // A read error is shown as a note in the list of own couriers.
                own.addView(createNote(0xFFB91C1C, "Kuryeler okunamadı: " + error.message));
            }
        });
        // Starts the status request without waiting for the courier read to finish.
        reload();
    }

    // The partner firm, under the names the handlers use.
    public String selectedFirm() {
        // selectedFirm, requestKey, authHash and currentHeader all return the partner code.
        return partner;
    }

    public String requestKey() {
        return partner;
    }

    public String authHash() {
        return partner;
    }

    public String currentHeader() {
        return partner;
    }

    // Chooses the partner among the firms worked with (firmalarim).
    private void pickPartner() {
        try {
            // The list is taken from the answer's "firmalar" entry or from the answer itself. Each
            // label uses "ad" and falls back to "kod".
            callFunction("firmalarim", new JSONObject().put("tedarikci", false), result -> {
                ArrayList firms = ManagerUtils.toMapList(result instanceof Map ? ((Map) result).get("firmalar") : result);
                String[] names = new String[firms.size()];
                for (int i = 0; i < names.length; i++) {
                    Map firm = (Map) firms.get(i);
                    names[i] = String.valueOf(firm.get("ad") != null ? firm.get("ad") : firm.get("kod"));
                }
                if (names.length == 0) {
                    showMessage("Birlikte çalıştığınız firma yok.");
                    return null;
                }
                new AlertDialog.Builder(this).setTitle("Firma").setItems(names, (dialog, which) -> {
                    Map firm = (Map) firms.get(which);
                    // The chosen firm's kod becomes partner and its shown label becomes
                    // partnerName, then reload runs for that partner.
                    partner = String.valueOf(firm.get("kod"));
                    partnerName = names[which];
                    reload();
                }).show();
                return null;
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // Reads what the firm's couriers do for the partner (firma_kurye_durumu) and shows it.
    public void reload() {
        // Sets the button text and clears the area before the null check, so the previous
        // partner's view is removed even when no partner is chosen.
        partnerButton.setText(partner == null ? "Firma seçin" : "Firma: " + (partnerName != null ? partnerName : partner));
        container.get().removeAllViews();
        if (partner == null) return;
        try {
            callFunction("firma_kurye_durumu", new JSONObject().put("h", partner), result -> {
                // An answer that is not a map counts as empty. rows is rebuilt from
                // duzen.dilimler, and String.valueOf turns missing values into "null".
                data = result instanceof Map ? (Map) result : new LinkedHashMap();
                rows.clear();
                Object layout = data.get("duzen");
                for (Object band : ManagerUtils.toMapList(layout instanceof Map ? ((Map) layout).get("dilimler") : null)) {
                    Map row = (Map) band;
                    rows.add(new FilterRow(String.valueOf(row.get("bas")), String.valueOf(row.get("bit")), String.valueOf(row.get("fiyat"))));
                }
                // Shares are passed first, and the price summary comes after them. For example,
                // one band 09:00–17:00 at 40 shows "Ücret: 09:00–17:00 40 ₺".
                new ActivityCallback3(this, data, (byte) 19).apply2(data.get("paylasimlar"));
                if (!rows.isEmpty()) {
                    StringBuilder bands = new StringBuilder("Ücret: ");
                    for (FilterRow row : rows) bands.append(row.bas).append('–').append(row.bit).append(' ').append(row.fiyat).append(" ₺  ");
                    container.get().addView(createNote(0xFF6B7280, bands.toString().trim()));
                }
                return null;
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // Sends the chosen couriers to the partner until a time (or without end), or asks them first.
    public void showSendDialog() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        form.addView(createLabel(selectedKuryeler.size() + " kurye", 14.0f, 0xFF212121, true));
        DateHolder until = new DateHolder();
        // Defaults to four hours from now (4 × 3,600,000 ms).
        until.millis = System.currentTimeMillis() + 4 * 3600000L;
        Button time = createButton(formatTime(until.millis), null, (Object) null);
        time.setOnClickListener(new DispatchingClickListener(time, this, (ActionFunction) text -> {
            String[] parts = ((String) text).split(":");
            java.util.Calendar at = java.util.Calendar.getInstance();
            at.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            at.set(java.util.Calendar.MINUTE, Integer.parseInt(parts[1]));
            // A picked time already past today moves to tomorrow, so at 22:00 a pick of 08:30
            // means tomorrow's 08:30.
            if (at.getTimeInMillis() < System.currentTimeMillis()) at.add(java.util.Calendar.DAY_OF_MONTH, 1);
            until.millis = at.getTimeInMillis();
            return null;
        }, (byte) 2));
        CheckBox openEnded = check("Süresiz");
        CheckBox askFirst = check("Önce kuryelere sor");
        CheckBox cutShift = check("Süre bitince mesaisini bitir");
        form.addView(createRow(createLabel("Bitiş saati", 14.0f, 0xFF212121, false), time));
        form.addView(openEnded);
        form.addView(askFirst);
        form.addView(cutShift);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Kurye gönder").setView(form).setNegativeButton("Vazgeç", null)
                .setPositiveButton("Gönder", null).show();
        // Send is wired after show, so the dialog stays open until the task runs the Task it was
        // given, which dismisses it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> new PageAdapterTask(selectedKuryeler, this, openEnded, until, askFirst, cutShift, (byte) 3)
                .apply2((Task) () -> {
                    dialog.dismiss();
                    return null;
                }));
    }

    /**
     * Only creates the checkbox; the caller adds it to the form.
     */
    private CheckBox check(String text) {
        CheckBox box = new CheckBox(this);
        box.setText(text);
        return box;
    }

    // Calls back a courier shared with the partner.
    public void withdraw(Object share) {
        try {
            // Sends the partner code and the share as given, then reloads after the answer.
            callFunction("kurye_geri_cek", new JSONObject().put("h", partner).put("paylasim", share), "Geri çekildi.", result -> {
                reload();
                return null;
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // The price per package by time band: saved as the firm's share, or proposed to the partner.
    private void showLayoutDialog() {
        if (partner == null) {
            showMessage("Önce firma seçin.");
            return;
        }
        // An empty band list gets a default 09:00–23:59 band with no price. It stays in rows even
        // if the dialog is cancelled.
        if (rows.isEmpty()) rows.add(new FilterRow("09:00", "23:59", ""));
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        LinearLayout bands = new LinearLayout(this);
        bands.setOrientation(LinearLayout.VERTICAL);
        form.addView(bands);
        drawBands(bands);
        // Appends a default band and redraws every row.
        form.addView(createButton("+ Dilim", null, (Object) (View.OnClickListener) v -> {
            rows.add(new FilterRow("09:00", "23:59", ""));
            drawBands(bands);
        }));
        CheckBox selfEmployed = check("Esnaf kuryeler için");
        form.addView(selfEmployed);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Ücret düzeni").setView(form)
                .setNegativeButton("Vazgeç", null).setNeutralButton("Firmaya öner", null).setPositiveButton("Kaydet", null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Passes the layout JSON and the esnaf checkbox's state to the handler, then closes
            // the dialog.
            new ActionDispatcher2(this, selfEmployed.isChecked(), (byte) 3).apply2(layout());
            dialog.dismiss();
        });
        // The proposal carries a null "kurye" and benVeren true. The dialog is handed to the
        // handler and is not dismissed here.
        Map offer = new LinkedHashMap();
        offer.put("kurye", null);
        offer.put("benVeren", Boolean.TRUE);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> new PendingKey(this, offer, dialog, (byte) 6).apply2(layout()));
    }

    private void drawBands(LinearLayout bands) {
        // Rebuilds every row. index is copied into an effectively final local so the text watcher
        // can use it.
        bands.removeAllViews();
        for (int i = 0; i < rows.size(); i++) {
            FilterRow row = rows.get(i);
            int index = i;
            Button from = createButton(row.bas, null, (Object) null);
            // Each time button opens a picker whose result goes to a ListItemUpdater for that
            // row's index.
            from.setOnClickListener(new DispatchingClickListener(from, this, new ListItemUpdater(this, i, (byte) 0), (byte) 2));
            Button to = createButton(row.bit, null, (Object) null);
            to.setOnClickListener(new DispatchingClickListener(to, this, new ListItemUpdater(this, i, (byte) 1), (byte) 2));
            EditText price = new EditText(this);
            price.setHint("₺ / paket");
            price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            price.setText(row.fiyat);
            price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    FilterRow current = rows.get(index);
                    // Keeps the row's start and end and stores the trimmed price text, so the
                    // band's times are not lost when the price is typed.
                    rows.set(index, new FilterRow(current.bas, current.bit, s.toString().trim()));
                }
            });
            bands.addView(createRow(from, to, price));
        }
    }

    private JSONObject layout() {
        try {
            JSONArray bands = new JSONArray();
            for (FilterRow row : rows) {
                bands.put(new JSONObject().put("bas", row.bas).put("bit", row.bit).put("fiyat", ManagerUtils.toDouble(row.fiyat)));
            }
            return new JSONObject().put("dilimler", bands);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void showCalendarDialog() {
        if (partner == null) {
            showMessage("Önce firma seçin.");
            return;
        }
        ArrayList options = new ArrayList();
        String[] days = {"Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi", "Pazar"};
        // Weekdays get keys haftalik:1 to haftalik:7, Monday to Sunday. Monthly options follow, so
        // labels[i] always matches options[i] for the click handler.
        for (int i = 0; i < days.length; i++) options.add(new KeyValue("haftalik:" + (i + 1), "Her hafta " + days[i]));
        options.add(new KeyValue("aylik:1", "Her ayın 1'i"));
        options.add(new KeyValue("aylik:15", "Her ayın 15'i"));
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = (String) ((KeyValue) options.get(i)).value;
        new AlertDialog.Builder(this).setTitle("Ödeme takvimi").setItems(labels, new ClickHandler(options, this, (byte) 6)).show();
    }

    // ---- the views and calls the sharing handlers use ----

    public LinearLayout createContainer() {
        // A row with its content centred vertically and 4 dp of top and bottom padding. It is
        // returned without being added to any view.
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dp(4), 0, dp(4));
        return row;
    }

    public TextView createSectionTitle(String text) {
        return createLabel(text, 15.0f, 0xFF212121, true);
    }

    public TextView createText(String text, float size, int color, boolean bold) {
        return createLabel(text, size, color, bold);
    }

    public void sendRequest(String name, JSONObject body, String okMessage, Task then) {
        // Adapts a Task to the callback type by running then.execute and returning its result.
        callFunction(name, body, okMessage, result -> then.execute());
    }

    public void callFunctionWithMessage(String name, JSONObject body, String okMessage, ActionFunction then) {
        // Hands all four arguments straight to callFunction.
        callFunction(name, body, okMessage, then);
    }
}
