/*
 * Lists the courier's vehicles and edits them one at a time in a dialog. load fetches the
 * "araclarim" callable and refills the shared list container with one card per map in the answer.
 * Tapping "+ Araç ekle" or a card opens showVehicleDialog, prefilled from that vehicle's map or
 * left blank. Saving is handed entirely to VehicleSaveClickListener, which receives the form
 * fields, the option lists with their spinners, the original map and this activity. FUELS links
 * the stored fuel code to its shown label, both on the card and in the form.
 */
package com.ixnolia.kurye;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionTask2;
import unnamed.ApiClient2;
import unnamed.BaseActivity2;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.KeyValue;
import unnamed.LazyValue;
import unnamed.MainExecutor;
import unnamed.ViewBuilder;
import unnamed.VehicleSaveClickListener;
import unnamed.VehicleType;

/**
 * "Araçlarım": the courier's own vehicles (araclarim) with plate, make, model, type, fuel, km,
 * inspection and insurance dates and service km; each is added or edited in a dialog (arac_kaydet).
 */
public final class AraclarimActivity extends BaseActivity2 {
    // The courier's phone, digits only (ActionTask2 0).
    public final LazyValue phone = new LazyValue(new ActionTask2(this, (byte) 0));
    /**
     * Created in onCreate before the first load; each load empties it and rebuilds its contents.
     */
    public LinearLayout list;

    /**
     * In each KeyValue, key is the label shown and value is the code stored under "yakit". For
     * example, a vehicle with yakit "dizel" is shown as "Dizel".
     */
    static final List FUELS = unnamed.ListFactory.listOf(new KeyValue[]{new KeyValue("Benzin", "benzin"), new KeyValue("Dizel", "dizel"),
            new KeyValue("LPG", "lpg"), new KeyValue("Elektrik", "elektrik"), new KeyValue("Hibrit", "hibrit")});

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = ViewBuilder.createPageLayout(this, "Araçlarım");
        Button add = new Button(this);
        add.setText("+ Araç ekle");
        add.setOnClickListener(v -> showVehicleDialog(null));
        page.addView(add);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        // Runs only after list exists, because load starts by clearing it.
        load();
    }

    public void load() {
        // A "Yükleniyor..." caption holds the place until the request answers.
        list.removeAllViews();
        list.addView(ViewBuilder.createCaption(this, "Yükleniyor..."));
        ApiClient2.call("araclarim", new JSONObject())
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    if (isFinishing()) return;
                    list.removeAllViews();
                    // An answer that is not a List counts as empty and shows the no-vehicles
                    // caption. Items that are not maps are skipped, so a non-empty list with no
                    // maps leaves the container blank.
                    List vehicles = result instanceof List ? (List) result : new ArrayList();
                    if (vehicles.isEmpty()) list.addView(ViewBuilder.createCaption(this, "Kayıtlı aracınız yok."));
                    for (Object item : vehicles) {
                        if (item instanceof Map) list.addView(card((Map) item));
                    }
                })
                .addOnFailureListener(MainExecutor.INSTANCE, e -> {
                    list.removeAllViews();
                    list.addView(ViewBuilder.createCaption(this, "Araçlar alınamadı. İnternet bağlantısını kontrol edin."));
                });
    }

    private LinearLayout card(Map vehicle) {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        // Padding, corner radius and stroke here are raw pixels, not scaled by density.
        card.setPadding(32, 24, 32, 24);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(24);
        background.setStroke(2, 0xFFE5E7EB);
        card.setBackground(background);
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = 16;
        card.setLayoutParams(params);
        TextView title = new TextView(this);
        // Make and model are trimmed together, so a missing model leaves no trailing space. For
        // example, plaka "34ABC123", marka "Ford" and an empty model give "34ABC123  Ford".
        title.setText(text(vehicle, "plaka") + "  " + (text(vehicle, "marka") + " " + text(vehicle, "model")).trim());
        title.setTextSize(16.0f);
        title.setTypeface(null, Typeface.BOLD);
        card.addView(title);
        List details = new ArrayList();
        // Types with an empty key never match. The match compares against the raw map value, so a
        // non-String tur matches nothing.
        for (VehicleType type : VehicleType.values()) {
            if (type.key.length() > 0 && type.key.equals(vehicle.get("tur"))) details.add(type.label);
        }
        for (Object fuel : FUELS) {
            if (((KeyValue) fuel).value.equals(vehicle.get("yakit"))) details.add((String) ((KeyValue) fuel).key);
        }
        // Each optional part is added only when non-empty, in this order: type, fuel, inspection,
        // insurance, service km.
        if (text(vehicle, "muayene").length() > 0) details.add("Muayene: " + text(vehicle, "muayene"));
        if (text(vehicle, "sigorta").length() > 0) details.add("Sigorta: " + text(vehicle, "sigorta"));
        if (text(vehicle, "bakimKm").length() > 0) details.add("Bakım: " + text(vehicle, "bakimKm") + " km");
        TextView info = new TextView(this);
        // The parts are joined with " · ", for example "Benzin · Bakım: 15000 km".
        info.setText(unnamed.ListUtils3.joinToString(details, " · ", null, 62));
        info.setTextColor(0xFF6B7280);
        card.addView(info);
        card.setOnClickListener(v -> showVehicleDialog(vehicle));
        return card;
    }

    /**
     * A missing key or null value becomes "", so callers can test length() without a null check.
     */
    private static String text(Map map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    /** The vehicle's form; saved by VehicleSaveClickListener. */
    public void showVehicleDialog(Map vehicle) {
        // A null vehicle becomes an empty map, so every field starts blank and both spinners start
        // at index 0. The original vehicle, null when adding, still decides the title and is
        // passed to the save listener.
        Map v = vehicle != null ? vehicle : new java.util.HashMap();
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(56, 16, 56, 0);
        EditText plate = field(form, "Plaka (ör. 34ABC123)", text(v, "plaka"), InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        EditText make = field(form, "Marka", text(v, "marka"), InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        EditText model = field(form, "Model", text(v, "model"), InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        List types = new ArrayList();
        List typeLabels = new ArrayList();
        int typeIndex = 0;
        // typeIndex is a position in the filtered list, not in values(), because empty-key types
        // are left out. For example, if values() were [empty, A, B] and tur matched B, types would
        // be [A, B] and typeIndex 1.
        for (VehicleType type : VehicleType.values()) {
            if (type.key.length() == 0) continue;
            // Taken before the add, so types.size() is exactly the index the matching entry is
            // about to get.
            if (type.key.equals(v.get("tur"))) typeIndex = types.size();
            types.add(new KeyValue(type.label, type.key));
            typeLabels.add(type.label);
        }
        // The KeyValue list goes to the save listener with the spinner, so the selected position
        // can be turned back into a key.
        Spinner typeSpinner = spinner(form, typeLabels, typeIndex);
        List fuelLabels = new ArrayList();
        int fuelIndex = 0;
        for (Object fuel : FUELS) {
            // Without a match, fuelIndex stays 0, so "Benzin" is preselected.
            if (((KeyValue) fuel).value.equals(v.get("yakit"))) fuelIndex = fuelLabels.size();
            fuelLabels.add(((KeyValue) fuel).key);
        }
        Spinner fuelSpinner = spinner(form, fuelLabels, fuelIndex);
        // field always ORs in TYPE_CLASS_TEXT, so the number class must be set afterwards to
        // replace it.
        EditText km = field(form, "Güncel km", text(v, "km"), 0);
        km.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Dates are free text; the hint gives the gg.aa.yyyy format, and nothing here checks it.
        EditText inspection = field(form, "Muayene bitişi (gg.aa.yyyy)", text(v, "muayene"), 0);
        EditText insurance = field(form, "Sigorta bitişi (gg.aa.yyyy)", text(v, "sigorta"), 0);
        EditText serviceKm = field(form, "Bakım km", text(v, "bakimKm"), 0);
        serviceKm.setInputType(InputType.TYPE_CLASS_NUMBER);
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = vehicle == null ? "Araç ekle" : "Aracı düzenle";
        // The form sits inside a ScrollView so a long form can scroll on small screens; a
        // ScrollView takes only one child, which is why the fields share one LinearLayout.
        params.view = new android.widget.ScrollView(this);
        ((android.widget.ScrollView) params.view).addView(form);
        builder.setPositiveButton("Kaydet", new VehicleSaveClickListener(plate, make, model, types, typeSpinner, FUELS, fuelSpinner,
                km, inspection, insurance, serviceKm, vehicle, this));
        // A null listener means "Vazgeç" just closes the dialog.
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
    }

    private EditText field(LinearLayout form, String hint, String value, int flags) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        // TYPE_CLASS_TEXT is combined with the caller's flag, for example
        // TYPE_TEXT_FLAG_CAP_CHARACTERS for the plate.
        edit.setInputType(InputType.TYPE_CLASS_TEXT | flags);
        edit.setText(value);
        form.addView(edit);
        return edit;
    }

    private Spinner spinner(LinearLayout form, List labels, int selected) {
        Spinner spinner = new Spinner(this);
        // simple_spinner_dropdown_item is used for both the closed spinner and its drop-down rows.
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, labels));
        // The index was computed from the same label list, so it falls within the adapter whenever
        // that list has entries.
        spinner.setSelection(selected);
        form.addView(spinner);
        return spinner;
    }
}
