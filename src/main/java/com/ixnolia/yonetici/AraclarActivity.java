package com.ixnolia.yonetici;

import android.app.DatePickerDialog;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.Adapter;
import unnamed.Choice;
import unnamed.ChoiceField;
import unnamed.DataStore;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.FormDialog;
import unnamed.InputKind;
import unnamed.KeyUtils;
import unnamed.KeyValue;
import unnamed.ListFactory;
import unnamed.ResponseDispatcher;
import unnamed.SelectedOption;
import unnamed.VehicleExpenseAction;
import unnamed.VehicleSaveTask;
import unnamed.VehicleType;

/**
 * The firm's fleet: vehicles with their papers' dates, driver and maintenance plan, and each
 * vehicle's fuel, maintenance, fine, toll and other expense records.
 */
public final class AraclarActivity extends BaseActivity {

    public static final List FUELS = ListFactory.listOf(new KeyValue[]{new KeyValue("benzin", "Benzin"),
            new KeyValue("dizel", "Dizel"), new KeyValue("lpg", "LPG"), new KeyValue("elektrik", "Elektrik"),
            new KeyValue("hibrit", "Hibrit")});
    public static final List OWNERSHIP = ListFactory.listOf(new KeyValue[]{new KeyValue("firma", "Firmanın"),
            new KeyValue("kiralik", "Kiralık"), new KeyValue("kurye", "Kuryenin")});
    public static final List STATES = ListFactory.listOf(new KeyValue[]{new KeyValue("aktif", "Kullanımda"),
            new KeyValue("bakimda", "Bakımda"), new KeyValue("kirada", "Kirada"), new KeyValue("pasif", "Kullanım dışı")});
    public static final List RECORD_TYPES = ListFactory.listOf(new KeyValue[]{new KeyValue("yakit", "Yakıt"),
            new KeyValue("bakim", "Bakım"), new KeyValue("ceza", "Ceza"), new KeyValue("hgs", "HGS / köprü"),
            new KeyValue("sigorta", "Sigorta / muayene"), new KeyValue("diger", "Diğer gider")});

    /** The couriers a vehicle can be given to: (phone, name), by name. */
    public List courierOptions = Collections.emptyList();
    private ArrayList vehicles = new ArrayList();
    /** The vehicle whose records are open. */
    private long openVehicle = -1;
    private LinearLayout list;

    @Override
    public String getScreenTitle() {
        String title = getIntent().getStringExtra("baslik");
        return title != null ? title : "Araçlar";
    }

    @Override
    public String getPath() {
        return "/panel/araclar";
    }

    @Override
    public String getTypeKey() {
        return "araclar";
    }

    @Override
    public void loadData() {
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        getContainer().addView(createButton("+ Araç ekle", 0xFF047857, (Runnable) () -> showVehicleForm(null)));
        getContainer().addView(list);
        String firm = getCompanyId();
        if (firm != null) {
            new DataStore(KeyUtils.ROOT, null).child("firmalar").child(firm).child("kuryeler")
                    .fetch(new ResponseDispatcher(this, (byte) 0));
        }
        finishSave();
    }

    /** Reads the vehicles again, after a save or on opening. */
    public final void finishSave() {
        try {
            callFunction("firma_araclari", new JSONObject().put("f", getCompanyId()), result -> {
                vehicles = toMapList(result);
                refreshList();
                return null;
            });
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A record of the vehicle was saved: its records are shown open once the list is read again. */
    public final void onItemResult(long vehicleId) {
        openVehicle = vehicleId;
        finishSave();
    }

    /** Draws the vehicles known. */
    public final void refreshList() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        if (vehicles.isEmpty()) {
            list.addView(createNote(0xFF6B7280, "Henüz araç yok."));
        }
        String today = LocalDate.now().toString();
        for (Object item : vehicles) {
            Map vehicle = (Map) item;
            long id = (long) toDouble(vehicle.get("id"));
            LinearLayout card = createCard(0xFFFFFFFF, 0xFFE5E7EB);
            card.addView(createLabel(vehicle.get("plaka") + "  " + text(vehicle, "marka") + " " + text(vehicle, "model")
                    + " · " + label(STATES, toStringOrNull(vehicle.get("durum"))), 15.0f, 0xFF111827, true));
            StringBuilder info = new StringBuilder(label(FUELS, toStringOrNull(vehicle.get("yakit"))));
            String driver = toStringOrNull(vehicle.get("surucuTel"));
            if (driver != null) {
                info.append(" · sürücü ").append(courierName(driver));
            }
            if (vehicle.get("bakimKm") != null) {
                info.append(" · bakım ").append(text(vehicle, "bakimKm")).append(" km");
            }
            card.addView(createLabel(info.toString(), 13.0f, 0xFF374151, false));
            for (String[] paper : new String[][]{{"muayene", "Muayene"}, {"sigorta", "Sigorta"}}) {
                String until = toStringOrNull(vehicle.get(paper[0]));
                if (until != null && until.length() > 0) {
                    boolean late = until.compareTo(today) < 0;
                    card.addView(createLabel(paper[1] + ": " + until + (late ? " (geçti)" : ""), 12.0f,
                            late ? 0xFFB91C1C : 0xFF6B7280, late));
                }
            }
            ArrayList records = toMapList(vehicle.get("kayitlar"));
            double total = 0.0;
            for (Object r : records) {
                total += toDouble(((Map) r).get("tutar"));
            }
            LinearLayout recordList = new LinearLayout(this);
            recordList.setOrientation(LinearLayout.VERTICAL);
            recordList.setVisibility(openVehicle == id ? android.view.View.VISIBLE : android.view.View.GONE);
            for (int i = records.size() - 1; i >= 0; i--) {
                Map record = (Map) records.get(i);
                StringBuilder line = new StringBuilder().append(record.get("tarih")).append(" · ")
                        .append(label(RECORD_TYPES, toStringOrNull(record.get("tur"))));
                if (record.get("litre") != null && toDouble(record.get("litre")) > 0) {
                    line.append(" · ").append(text(record, "litre")).append(" L");
                }
                if (record.get("tutar") != null) {
                    line.append(" · ").append(formatMoney(record.get("tutar")));
                }
                String note = toStringOrNull(record.get("aciklama"));
                if (note != null && note.length() > 0) {
                    line.append(" · ").append(note);
                }
                recordList.addView(createLabel(line.toString(), 12.0f, 0xFF374151, false));
            }
            Button recordsButton = createButton("Kayıtlar (" + records.size() + " · " + formatMoney(total) + ")", null, (Object) null);
            recordsButton.setOnClickListener(v -> {
                boolean open = recordList.getVisibility() != android.view.View.VISIBLE;
                recordList.setVisibility(open ? android.view.View.VISIBLE : android.view.View.GONE);
                openVehicle = open ? id : -1;
            });
            card.addView(recordsButton);
            card.addView(recordList);
            card.addView(createRow(createButton("Kayıt ekle", null, (Runnable) () -> showRecordForm(vehicle)),
                    createButton("Düzenle", null, (Runnable) () -> showVehicleForm(vehicle))));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMargins(0, dp(6), 0, dp(6));
            list.addView(card, params);
        }
    }

    private String courierName(String phone) {
        for (Object option : courierOptions) {
            if (phone.equals(((KeyValue) option).key)) {
                return String.valueOf(((KeyValue) option).value);
            }
        }
        return phone;
    }

    private static String text(Map map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    static String label(List options, String key) {
        for (Object option : options) {
            if (((KeyValue) option).key.equals(key)) {
                return (String) ((KeyValue) option).value;
            }
        }
        return key == null ? "" : key;
    }

    /** A button that picks a date (yyyy-MM-dd) into the holder's value. */
    public static Button dateButton(BaseActivity activity, String label, SelectedOption holder) {
        Button button = activity.createButton(label + ": " + (holder.value == null || "".equals(holder.value) ? "bugün" : holder.value), null, (Object) null);
        button.setOnClickListener(v -> {
            LocalDate start = holder.value == null || "".equals(holder.value) ? LocalDate.now() : LocalDate.parse((String) holder.value);
            new DatePickerDialog(activity, (picker, year, month, day) -> {
                holder.value = LocalDate.of(year, month + 1, day).toString();
                button.setText(label + ": " + holder.value);
            }, start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth()).show();
        });
        return button;
    }

    private Choice choice(LinearLayout form, String title, List options, String selected) {
        ArrayList keys = new ArrayList();
        ArrayList labels = new ArrayList();
        for (Object option : options) {
            keys.add(((KeyValue) option).key);
            labels.add(String.valueOf(((KeyValue) option).value));
        }
        form.addView(createLabel(title, 12.0f, 0xFF6B7280, false));
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, labels));
        form.addView(spinner);
        Choice choice = new Choice(spinner, keys);
        if (selected != null) {
            choice.select(selected);
        }
        return choice;
    }

    private Choice date(LinearLayout form, String title, Map vehicle, String key) {
        Choice holder = new Choice(null, null);
        String value = vehicle != null ? toStringOrNull(vehicle.get(key)) : null;
        holder.value = value != null ? value : "";
        Button button = createButton(title + ": " + (value != null && value.length() > 0 ? value : "—"), null, (Object) null);
        button.setOnClickListener(v -> {
            LocalDate start = "".equals(holder.value) ? LocalDate.now() : LocalDate.parse((String) holder.value);
            new DatePickerDialog(this, (picker, year, month, day) -> {
                holder.value = LocalDate.of(year, month + 1, day).toString();
                button.setText(title + ": " + holder.value);
            }, start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth()).show();
        });
        form.addView(button);
        return holder;
    }

    private EditText field(LinearLayout form, String hint, Map vehicle, String key, int inputType) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setSingleLine();
        if (inputType != 0) {
            edit.setInputType(inputType);
        }
        Object value = vehicle != null ? vehicle.get(key) : null;
        edit.setText(value == null ? "" : value.toString());
        form.addView(edit);
        return edit;
    }

    /** The vehicle's form, saved by VehicleSaveTask. */
    private void showVehicleForm(Map vehicle) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(20), dp(8), dp(20), 0);
        int number = android.text.InputType.TYPE_CLASS_NUMBER;
        EditText plate = field(form, "Plaka (ör. 34ABC123)", vehicle, "plaka", android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        EditText brand = field(form, "Marka", vehicle, "marka", 0);
        EditText model = field(form, "Model", vehicle, "model", 0);
        EditText year = field(form, "Model yılı", vehicle, "yil", number);
        ArrayList types = new ArrayList();
        for (VehicleType type : VehicleType.values()) {
            if (type.key.length() > 0) {
                types.add(new KeyValue(type.key, type.label));
            }
        }
        Choice type = choice(form, "Araç türü", types, vehicle != null ? toStringOrNull(vehicle.get("tur")) : null);
        Choice fuel = choice(form, "Yakıt", FUELS, vehicle != null ? toStringOrNull(vehicle.get("yakit")) : null);
        Choice ownership = choice(form, "Sahiplik", OWNERSHIP, vehicle != null ? toStringOrNull(vehicle.get("sahiplik")) : null);
        ArrayList drivers = new ArrayList();
        drivers.add(new KeyValue("", "Sürücü yok"));
        drivers.addAll(courierOptions);
        Choice driver = choice(form, "Sürücü", drivers, vehicle != null ? toStringOrNull(vehicle.get("surucuTel")) : null);
        Choice state = choice(form, "Durum", STATES, vehicle != null ? toStringOrNull(vehicle.get("durum")) : null);
        EditText km = field(form, "Güncel km", vehicle, "km", number);
        Choice inspection = date(form, "Muayene bitişi", vehicle, "muayene");
        Choice insurance = date(form, "Sigorta bitişi", vehicle, "sigorta");
        Choice casco = date(form, "Kasko bitişi", vehicle, "kasko");
        Choice exhaust = date(form, "Egzoz muayenesi", vehicle, "egzoz");
        EditText serviceKm = field(form, "Bakım aralığı (km)", vehicle, "bakimKm", number);
        EditText serviceMonths = field(form, "Bakım aralığı (ay)", vehicle, "bakimAy", number);
        EditText lastServiceKm = field(form, "Son bakım km", vehicle, "sonBakimKm", number);
        Choice lastService = date(form, "Son bakım tarihi", vehicle, "sonBakimTarih");
        EditText note = field(form, "Not", vehicle, "notu", 0);
        Long id = vehicle != null && vehicle.get("id") != null ? Long.valueOf((long) toDouble(vehicle.get("id"))) : null;
        DialogBuilder builder = new DialogBuilder(this);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        ((DialogParams) builder.params).view = scroll;
        DialogBuilder.show(builder, vehicle == null ? "Araç ekle" : "Aracı düzenle", "Kaydet", null,
                new VehicleSaveTask(plate, brand, model, year, type, fuel, ownership, driver, state, km, inspection, insurance,
                        casco, exhaust, serviceKm, serviceMonths, lastServiceKm, lastService, note, this, id), 4);
    }

    /** A fuel, maintenance, fine, toll or other record of the vehicle. */
    private void showRecordForm(Map vehicle) {
        long id = (long) toDouble(vehicle.get("id"));
        FormDialog form = new FormDialog(this);
        ChoiceField type = form.tur("Tür", "yakit", RECORD_TYPES);
        SelectedOption date = new SelectedOption((byte) 0, false);
        date.value = "";
        form.addView(dateButton(this, "Tarih", date));
        EditText km = DialogBuilder.addField(form, "Km", "", InputKind.ONDALIK, null, 8);
        EditText litre = DialogBuilder.addField(form, "Litre (yakıt)", "", InputKind.ONDALIK, null, 8);
        EditText amount = DialogBuilder.addField(form, "Tutar (TL)", "", InputKind.ONDALIK, null, 8);
        EditText note = DialogBuilder.addField(form, "Açıklama", "", null, null, 12);
        Adapter driver = new Adapter();
        driver.value = toStringOrNull(vehicle.get("surucuTel"));
        type.onChange(selected -> {
            litre.setVisibility("yakit".equals(selected) ? android.view.View.VISIBLE : android.view.View.GONE);
            return null;
        });
        DialogBuilder.show(form, String.valueOf(vehicle.get("plaka")), "Kaydet", null,
                new VehicleExpenseAction(type, date, km, litre, amount, note, driver, this, id), 4);
    }
}
