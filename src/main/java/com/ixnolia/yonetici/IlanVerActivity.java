/*
 * Builds a job-posting form: the profession, the province and its districts or neighbourhoods,
 * days and hours, pay, vehicles, conditions, a note and a phone. Below it are a live preview and
 * the firm's own postings. refreshPreview rebuilds the posting text from the same widgets whenever
 * a day, vehicle, schedule, payment, owner or fee input changes, and after each district choice.
 * The province and districts are chained: a province goes into city.value, and chooseDistricts
 * first asks for districts, then for neighbourhoods when those districts have any. Publishing
 * remembers the chosen profession and passes every widget to SubmitAdListener, which also receives
 * the listings column.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import unnamed.ActivityCallback3;
import unnamed.Adapter;
import unnamed.ApiClient2;
import unnamed.AppDialog;
import unnamed.ClickDispatcher3;
import unnamed.DataStore;
import unnamed.DispatchingClickListener;
import unnamed.DistrictData;
import unnamed.KeyUtils;
import unnamed.MainExecutor;
import unnamed.PostAdTask;
import unnamed.ScreenTaskCallback;
import unnamed.SelectionCallback;
import unnamed.StringUtils;
import unnamed.SubmitAdListener;
import unnamed.SwitchTask;
import unnamed.TaskCallback;
import unnamed.TimePickerClickListener;

/**
 * Job postings of the firm ("ilanlar"): a posting for a job (a courier, or one of the business's
 * jobs) in a province and chosen districts / neighbourhoods, on days or continuously with hours,
 * paid hourly, per package or monthly, with the vehicles it needs, the work type and a note; the
 * firm's postings below it, each to close or open again and with its applicants to search.
 */
public class IlanVerActivity extends BaseActivity {
    /**
     * Set to the company id in loadData, and used as the key of the profile call and of the
     * postings query; ownerId takes the same value.
     */
    public String kod;
    public String ownerId;
    public final List dayNames = CalisanlarActivity.DAYS;
    /**
     * CheckBoxes keyed by day name; refreshPreview looks every entry of dayNames up here, so both
     * must hold the same days.
     */
    public final Map dayCheckBoxes = new LinkedHashMap();
    public final List vehicleTypes = List.of("Yaya", "Bisiklet", "Motor", "Araba", "Kamyonet", "Kamyon");
    /**
     * CheckBoxes keyed by vehicle type, filled from vehicleTypes in the same order.
     */
    public final Map vehicleCheckBoxes = new LinkedHashMap();
    // The districts of the chosen province, and what is chosen of them.
    public final ArrayList districtNames = new ArrayList();
    /**
     * Both lists are replaced only when the multi-select dialog's "Tamam" is pressed, so "Vazgeç"
     * leaves them as they were.
     */
    public final ArrayList selectedDistricts = new ArrayList();
    public final ArrayList selectedNeighborhoods = new ArrayList();
    /**
     * These defaults appear on the time buttons and in the preview until a time is picked.
     */
    public String startTime = "09:00";
    public String endTime = "18:00";
    /**
     * Its value holds the chosen province name; an empty string or null both mean no province.
     */
    private final Adapter city = new Adapter();
    /**
     * Starts with "Kurye" only; this list and its adapter are given to ScreenTaskCallback along
     * with the profile answer.
     */
    private final ArrayList professions = new ArrayList(List.of("Kurye"));
    private Spinner profession;
    private Button districtButton;
    private LinearLayout districtRow;
    private EditText fee;
    private EditText phone;
    private Switch continuous;
    private RadioGroup payment;
    private TextView preview;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "İlan ver";
    }

    @Override
    public String getPanelPath() {
        return "/panel/ilan";
    }

    @Override
    public void loadData() {
        kod = getCompanyId();
        ownerId = kod;
        // An empty province makes refreshPreview show "—" and makes chooseDistricts do nothing.
        city.value = "";
        LinearLayout page = getContainer();
        page.addView(createHeader(0xFF374151, "Aranan"));
        profession = new Spinner(this);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, professions);
        profession.setAdapter(adapter);
        page.addView(profession);
        // The last published profession, saved under "meslek" when publishing, defaults to
        // "Kurye".
        String last = getSharedPreferences("ilan_ver", 0).getString("meslek", "Kurye");
        ScreenTaskCallback fill = new ScreenTaskCallback(this, professions, adapter, profession, (byte) 4);
        try {
            ApiClient2.call("isletme_profilim", new JSONObject().put("f", kod)).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                fill.onSuccess(result);
                // After the profile answer fills the list, SwitchTask is posted to the spinner's
                // queue with the adapter and the remembered profession.
                profession.post(new SwitchTask(adapter, last, profession, (byte) 7));
            });
        } catch (JSONException e) {
            // A JSON error here is shown as a message, and the rest of the form is still built.
            showMessage(e.getMessage());
        }

        page.addView(createHeader(0xFF374151, "Bölge"));
        Button cityButton = createButton("İl Seç", null, (Object) null);
        districtButton = createButton("İlçe Seç", null, (Object) null);
        // The district button stays disabled until ClickDispatcher3, which holds both buttons and
        // the city, gets a province.
        districtButton.setEnabled(false);
        cityButton.setOnClickListener(new ClickDispatcher3(this, city, cityButton, districtButton));
        districtRow = new LinearLayout(this);
        districtRow.setOrientation(LinearLayout.VERTICAL);
        districtButton.setOnClickListener(v -> chooseDistricts());
        page.addView(createRow(cityButton, districtButton));
        page.addView(districtRow);

        page.addView(createHeader(0xFF374151, "Günler ve saatler"));
        continuous = new Switch(this);
        continuous.setText("Sürekli (her gün)");
        page.addView(continuous);
        LinearLayout dayRow = new LinearLayout(this);
        dayRow.setOrientation(LinearLayout.VERTICAL);
        // This list holds both the day and the vehicle boxes; it gets the preview listener and is
        // passed to SubmitAdListener.
        ArrayList boxes = new ArrayList();
        for (Object day : dayNames) {
            CheckBox box = new CheckBox(this);
            box.setText((String) day);
            dayCheckBoxes.put(day, box);
            boxes.add(box);
            dayRow.addView(box);
        }
        page.addView(dayRow);
        Button start = createButton("Başlangıç: " + startTime, null, (Object) null);
        Button end = createButton("Bitiş: " + endTime, null, (Object) null);
        start.setOnClickListener(new TimePickerClickListener(this, start, (byte) 0));
        end.setOnClickListener(new TimePickerClickListener(this, end, (byte) 1));
        page.addView(createRow(start, end));

        page.addView(createHeader(0xFF374151, "Ücret"));
        // Ids 1001 to 1003 are "Paket başı", "Saatlik" and "Maaş"; refreshPreview turns 1002 into
        // "Saatlik", 1003 into an empty pay word and any other id into "Paket Başı".
        payment = radioGroup(page, new String[]{"Paket başı", "Saatlik", "Maaş"}, 1001);
        payment.check(1001);
        fee = input(page, "Ücret (ör. 150 TL)", InputType.TYPE_CLASS_TEXT);
        EditText hourly = input(page, "Saatlik ücret", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditText perPackage = input(page, "Paket başı ücret", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditText km = input(page, "Kaç km bir paket sayılır", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        page.addView(createHeader(0xFF374151, "Araç"));
        for (Object type : vehicleTypes) {
            CheckBox box = new CheckBox(this);
            box.setText((String) type);
            vehicleCheckBoxes.put(type, box);
            boxes.add(box);
            page.addView(box);
        }
        // Ids 3001 to 3003, with no default selection, unlike the payment and work-type groups.
        RadioGroup owner = radioGroup(page, new String[]{"Şirket aracı", "Kendi aracı", "Farketmez"}, 3001);

        page.addView(createHeader(0xFF374151, "Koşullar"));
        Switch daily = new Switch(this);
        daily.setText("Günlük iş");
        Switch fullTime = new Switch(this);
        fullTime.setText("Tam zamanlı");
        Switch experience = new Switch(this);
        experience.setText("Deneyim şartı");
        page.addView(daily);
        page.addView(fullTime);
        page.addView(experience);
        // Ids 4001 to 4003, with "Farketmez" (4001) ticked by default.
        RadioGroup workType = radioGroup(page, new String[]{"Farketmez", "Esnaf", "Sigortalı"}, 4001);
        workType.check(4001);
        EditText note = input(page, "Ek açıklama", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        phone = input(page, "Telefon", InputType.TYPE_CLASS_PHONE);
        // The phone is prefilled from the "hesap_patron" preferences, or left empty.
        phone.setText(getSharedPreferences("hesap_patron", 0).getString("telefon", ""));

        preview = createLabel("", 13.0f, 0xFF374151, false);
        page.addView(createHeader(0xFF374151, "Önizleme"));
        page.addView(preview);
        // One listener serves the continuous switch and every day and vehicle box.
        CompoundButton.OnCheckedChangeListener changed = (b, on) -> refreshPreview();
        continuous.setOnCheckedChangeListener(changed);
        for (Object box : boxes) ((CheckBox) box).setOnCheckedChangeListener(changed);
        payment.setOnCheckedChangeListener((g, id) -> refreshPreview());
        owner.setOnCheckedChangeListener((g, id) -> refreshPreview());
        // Only the fee field updates the preview while typing; the other text fields are read when
        // publishing.
        fee.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(android.text.Editable s) { refreshPreview(); }
        });

        LinearLayout listings = new LinearLayout(this);
        listings.setOrientation(LinearLayout.VERTICAL);
        Button publish = createButton("İlanı Yayınla", 0xFF047857, (Object) null);
        publish.setOnClickListener(v -> {
            // The profession is saved before SubmitAdListener runs, so the next visit starts with
            // it whatever the publish outcome.
            getSharedPreferences("ilan_ver", 0).edit().putString("meslek", String.valueOf(profession.getSelectedItem())).apply();
            new SubmitAdListener(city, fee, phone, this, continuous, payment, owner, hourly, perPackage, km, profession, daily,
                    fullTime, experience, note, boxes, professions, workType, cityButton, districtButton, listings).onClick(v);
        });
        page.addView(publish);
        page.addView(createHeader(0xFF374151, "İlanlarım"));
        page.addView(listings);
        // The first preview is drawn only now, once every widget exists; the preview-null check
        // covers any listener fired earlier.
        refreshPreview();
        loadListings(listings);
    }

    private EditText input(LinearLayout page, String hint, int type) {
        EditText text = new EditText(this);
        text.setHint(hint);
        text.setInputType(type);
        page.addView(text);
        return text;
    }

    // Radio buttons with ids from firstId on, which the posting reads.
    private RadioGroup radioGroup(LinearLayout page, String[] labels, int firstId) {
        RadioGroup group = new RadioGroup(this);
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(firstId + i);
            button.setText(labels[i]);
            group.addView(button);
        }
        page.addView(group);
        return group;
    }

    // The firm's postings, newest last.
    public void loadListings(LinearLayout listings) {
        DataStore root = new DataStore(KeyUtils.ROOT, null);
        // Lists the "ilanlar" entries whose "firmaKodu" equals kod, read once into the listings
        // column.
        root.child("ilanlar").query("firmaKodu", "alan").query(kod, "esit").readOnce(new TaskCallback(listings, this, root, (byte) 7));
    }

    // The province list of the province dialog: those holding the text, each choosing itself.
    public static void populateOptions(LinearLayout layout, List options, IlanVerActivity activity, SelectionCallback callback, AppDialog dialog, String query) {
        // The rows are rebuilt on every query change; an empty query shows every option.
        layout.removeAllViews();
        for (Object option : options) {
            String name = (String) option;
            // A case-insensitive match, so the query "ank" keeps "Ankara".
            if (!query.isEmpty() && !StringUtils.containsIgnoreCase(name, query, true)) continue;
            TextView row = activity.createLabel(name, 16.0f, 0xFF111827, false);
            row.setPadding(0, activity.dp(10), 0, activity.dp(10));
            // Tapping a row gives the name, the callback's task and the dialog to
            // DispatchingClickListener.
            row.setOnClickListener(new DispatchingClickListener(callback.task, name, dialog, (byte) 4));
            layout.addView(row);
        }
    }

    // Districts of the province, then (if any) their neighbourhoods.
    private void chooseDistricts() {
        String province = (String) city.value;
        // Without a province nothing opens.
        if (province == null || province.isEmpty()) return;
        // Districts are loaded only while the list is empty; refreshDistrictButton empties it when
        // no province is set.
        if (districtNames.isEmpty()) districtNames.addAll(DistrictData.districts(this, province));
        showMultiSelect("İlçe Seç", districtNames, selectedDistricts, () -> {
            // The set merges neighbourhoods that appear under several chosen districts and keeps
            // their first order.
            LinkedHashSet around = new LinkedHashSet();
            for (Object district : selectedDistricts) around.addAll(DistrictData.neighborhoods(this, province, (String) district));
            // Chosen neighbourhoods whose districts are no longer chosen are dropped.
            selectedNeighborhoods.retainAll(around);
            // With no neighbourhoods, the optional second dialog is skipped and the row is updated
            // at once.
            if (around.isEmpty()) new ActivityCallback3(this, districtRow, (byte) 25).apply2(null);
            else showMultiSelect("Mahalle Seç (isteğe bağlı)", new ArrayList(around), selectedNeighborhoods,
                    () -> new ActivityCallback3(this, districtRow, (byte) 25).apply2(null));
        });
    }

    // Ticks from options into chosen; done runs after Tamam.
    public void showMultiSelect(String title, List options, ArrayList chosen, Runnable done) {
        // The options must all be Strings, or toArray into a String array throws.
        String[] labels = (String[]) options.toArray(new String[0]);
        boolean[] checked = new boolean[labels.length];
        // Boxes are pre-ticked from what is already chosen, so the dialog reopens showing the
        // current choice.
        for (int i = 0; i < labels.length; i++) checked[i] = chosen.contains(labels[i]);
        new AlertDialog.Builder(this).setTitle(title)
                .setMultiChoiceItems(labels, checked, (d, which, on) -> checked[which] = on)
                .setPositiveButton("Tamam", (d, w) -> {
                    // The chosen list is emptied and refilled in option order, not in the order
                    // the boxes were ticked.
                    chosen.clear();
                    for (int i = 0; i < labels.length; i++) if (checked[i]) chosen.add(labels[i]);
                    done.run();
                }).setNegativeButton("Vazgeç", null).show();
    }

    // Shows what is chosen of the province under the buttons.
    public void addRow(LinearLayout container) {
        // Rebuilt from scratch each time; empty lists add no note.
        container.removeAllViews();
        if (!selectedDistricts.isEmpty()) container.addView(createNote(0xFF374151, "İlçeler: " + String.join(", ", selectedDistricts)));
        if (!selectedNeighborhoods.isEmpty()) container.addView(createNote(0xFF374151, "Mahalleler: " + String.join(", ", selectedNeighborhoods)));
        refreshDistrictButton();
        refreshPreview();
    }

    public void refreshDistrictButton() {
        // With no province, the cached districts are dropped so the next province loads its own.
        if (city.value == null || ((String) city.value).isEmpty()) districtNames.clear();
        // With three districts chosen, the button reads "İlçe (3)".
        districtButton.setText(selectedDistricts.isEmpty() ? "İlçe Seç" : "İlçe (" + selectedDistricts.size() + ")");
        if (selectedDistricts.isEmpty()) districtRow.removeAllViews();
    }

    // The posting's text as it would be published.
    public void refreshPreview() {
        if (preview == null) return;
        ArrayList days = new ArrayList();
        for (Object day : dayNames) if (((CheckBox) dayCheckBoxes.get(day)).isChecked()) days.add(day);
        ArrayList vehicles = new ArrayList();
        for (Object type : vehicleTypes) if (((CheckBox) vehicleCheckBoxes.get(type)).isChecked()) vehicles.add(type);
        // With no province this is "—"; a province with two districts reads "province / first,
        // second".
        String where = city.value == null || ((String) city.value).isEmpty() ? "—" : city.value
                + (selectedDistricts.isEmpty() ? "" : " / " + String.join(", ", selectedDistricts));
        int paid = payment.getCheckedRadioButtonId();
        // When continuous is on, the ticked days and the hours are left out; otherwise ticked days
        // are joined by ", " and followed by "(09:00-18:00)" with the default times.
        String schedule = continuous.isChecked() ? "Sürekli (Her Gün)" : String.join(", ", days) + " (" + startTime + "-" + endTime + ")";
        // The firm name comes from the "patron" preferences and is empty when it was never stored.
        preview.setText(PostAdTask.adText(String.valueOf(profession.getSelectedItem()), getSharedPreferences("patron", 0).getString("firmaAdi", ""),
                where, fee.getText().toString().trim(), paid == 1002 ? "Saatlik" : paid == 1003 ? "" : "Paket Başı", schedule, vehicles,
                phone.getText().toString().trim()));
    }
}
