/*
 * Packs up to four captured values and a one-byte opcode so that one callback class can serve many
 * screens. apply2 receives a result value, and the opcode picks which screen's handling runs on
 * it. Each branch casts the four slots back to the types its constructor call stored, so a caller
 * must pair an opcode with values of exactly those types or the cast fails at runtime. Branches
 * either update views and activity state directly, or build a JSON body and pass it to a server
 * call whose success and failure callbacks continue the flow. Every branch returns
 * UnitValue.INSTANCE, and any throwable raised inside is rethrown unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.yonetici.AktarimActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.Util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared callback; the opcode selects which screen's action runs on the result.
 */
public final class SwitchTask2 implements ActionFunction {
    /**
     * Selects the branch apply2 runs. Values 0 to 19 have their own case, and any other value
     * falls to the default list-dialog branch.
     */
    public final byte opcode;
    /**
     * The four slots hold whatever the chosen branch needs, in the order that branch reads them.
     * Their runtime types differ per opcode, for example an activity in one case and a list in
     * another.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds the opcode 10 callback for starting a shift. It stores the main screen, the last
     * known location (may be null), the shift map (may be null) and the firm code, each in the
     * slot case 10 reads.
     */
    public SwitchTask2(MainActivity first, Location second, Map third, String fourth) {
        opcode = 10;
        AppState state = AppState.INSTANCE;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Runs the branch picked by opcode on the result t. The type of t also depends on the opcode
     * (a snapshot, a map, an intent, a string, a list and so on), and a mismatched type surfaces
     * as a ClassCastException from the casts.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Object apply2(Object t) {
        // The whole switch sits in one try so that checked exceptions can escape apply2, which
        // declares none. Examples are JSONException from JSONObject.put or from the JSONArray
        // string constructors.
        try {
            switch (opcode) {
                // Asks the assistant endpoint to match field values against payment types and
                // platforms. first collects platform names, third lists the field names, and
                // fourth is the import screen.
                case 0: {
                    Collection platforms = (ArrayList) first;
                    Collection paymentTypes = (ArrayList) second;
                    AktarimActivity activity = (AktarimActivity) fourth;
                    ArrayList fields = (ArrayList) third;
                    Assignment snapshot = (Assignment) t;
                    ArrayList children = snapshot.children();
                    int childCount = children.size();
                    int i = 0;
                    // Copies each child's string value into the platforms list, skipping children
                    // whose value is null. The list passed in as first is modified in place.
                    while (i < childCount) {
                        Object child = children.get(i);
                        i++;
                        String value = ((Assignment) child).stringValue();
                        if (value != null) {
                            platforms.add(value);
                        }
                    }
                    JSONObject fieldValues = new JSONObject();
                    int fieldCount = fields.size();
                    int j = 0;
                    // Maps each field name to a JSON array of the values the screen holds for it.
                    // For example, a field x with values a and b becomes an x key holding
                    // ["a","b"].
                    while (j < fieldCount) {
                        Object item = fields.get(j);
                        j++;
                        String field = (String) item;
                        fieldValues.put(field, new JSONArray((Collection) activity.valuesForField(field)));
                    }
                    // When the caller supplied no payment types, Util.DEFAULT_PAYMENT_TYPES is
                    // sent as odemeTuru instead of the caller's empty list.
                    Collection payments = (Collection) (paymentTypes.isEmpty() ? Util.DEFAULT_PAYMENT_TYPES
                            : paymentTypes);
                    JSONObject targets = new JSONObject().put("odemeTuru", new JSONArray(payments))
                            .put("platform", new JSONArray(platforms));
                    // The body carries the screen's firm code plus degerEslestir, which nests the
                    // per-field values under alanlar and the payment and platform targets under
                    // hedefler.
                    JSONObject body = new JSONObject().put("firma", activity.firmCode())
                            .put("degerEslestir", new JSONObject().put("alanlar", fieldValues).put("hedefler", targets));
                    // Success is posted through MainExecutor. ActivityAction opcodes 4 and 5
                    // choose the import screen's success and failure handling.
                    Task2 task = ApiClient2.call("yz-asistan", body);
                    task.onSuccess(MainExecutor.INSTANCE, new ActivityAction(activity, (byte) 4));
                    task.onFailure(new ActivityAction(activity, (byte) 5));
                    return UnitValue.INSTANCE;
                }
                // Rebuilds the screen's settings with a new paylasim entry made of the selected
                // field flags plus the two checkbox states.
                case 1: {
                    AsistanActivity activity = (AsistanActivity) first;
                    Map selectedFields = (Map) second;
                    CompoundButton amountsBox = (CheckBox) third;
                    CompoundButton earningsBox = (CheckBox) fourth;
                    Map settings = activity.settings;
                    // A null settings map is treated as empty, so the first save produces a map
                    // holding only paylasim.
                    if (settings == null) {
                        settings = EmptyMapObject.INSTANCE;
                    }
                    KeyValue[] pairs = new KeyValue[2];
                    pairs[0] = new KeyValue("tutarlar", amountsBox.isChecked());
                    pairs[1] = new KeyValue("hakedis", earningsBox.isChecked());
                    // The sharing map combines the selected fields with tutarlar and hakedis,
                    // taken from the amounts and earnings checkboxes.
                    LinkedHashMap sharing = MapUtils.plus(selectedFields, MapUtils.linkedMapOf(pairs));
                    Map updated;
                    // An empty map is replaced by a single-entry map. Otherwise a LinkedHashMap
                    // copy is edited, which replaces any earlier paylasim value, keeps the other
                    // settings and leaves the old map object unchanged.
                    if (settings.isEmpty()) {
                        updated = Collections.singletonMap("paylasim", sharing);
                    } else {
                        AbstractMap copy = new LinkedHashMap<>(settings);
                        copy.put("paylasim", sharing);
                        updated = copy;
                    }
                    activity.settings = updated;
                    return UnitValue.INSTANCE;
                }
                // Runs after the settings dialog is saved. The dialog is dismissed, the caller's
                // hook runs, and a status line appears before the connection attempt, whose
                // outcome goes to OrderHistory opcode 6 with the same settings map.
                case 2: {
                    Dialog dialog = (AlertDialog) first;
                    DialogAction onSaved = (DialogAction) second;
                    AsistanActivity activity = (AsistanActivity) third;
                    Map settings = (Map) fourth;
                    dialog.dismiss();
                    onSaved.invoke();
                    activity.showStatus("Kaydedildi; ba\u011flant\u0131 deneniyor\u2026");
                    activity.tryConnection(new OrderHistory(activity, settings, (byte) 6));
                    return UnitValue.INSTANCE;
                }
                // Reads the payment schedule stored under key from the loaded settings and fills
                // in defaults before the schedule controls are bound.
                case 3: {
                    Integer secondPaymentDay = null;
                    String key = (String) first;
                    AyarlarActivity activity = (AyarlarActivity) second;
                    LinearLayout container = (LinearLayout) third;
                    List dayOrder = (List) fourth;
                    Map all;
                    // A t that is not a map, a missing key or a non-map entry all leave schedule
                    // null, so every field below falls back to its default.
                    if (t instanceof Map) {
                        all = (Map) t;
                    } else {
                        all = null;
                    }
                    Object entry;
                    if (all != null) {
                        entry = all.get(key);
                    } else {
                        entry = null;
                    }
                    Map schedule;
                    if (entry instanceof Map) {
                        schedule = (Map) entry;
                    } else {
                        schedule = null;
                    }
                    Adapter period = new Adapter();
                    Object periodValue;
                    String periodText;
                    // A missing periyot value yields an empty period string rather than null.
                    if (schedule == null || (periodValue = schedule.get("periyot")) == null
                            || (periodText = periodValue.toString()) == null) {
                        periodText = "";
                    }
                    period.value = periodText;
                    Counter paymentDay = new Counter();
                    int paymentDayValue = (int) Util.toDouble(schedule != null ? schedule.get("odemeGunu") : null);
                    Integer paymentDayBoxed = paymentDayValue;
                    if (paymentDayValue <= 0) {
                        paymentDayBoxed = null;
                    }
                    paymentDay.value = paymentDayBoxed != null ? paymentDayBoxed.intValue() : 5;
                    Counter monthDay = new Counter();
                    // Same rule for the day of the month, with default 1.
                    int monthDayValue = (int) Util.toDouble(schedule != null ? schedule.get("ayGunu") : null);
                    Integer monthDayBoxed = monthDayValue;
                    if (monthDayValue <= 0) {
                        monthDayBoxed = null;
                    }
                    monthDay.value = monthDayBoxed != null ? monthDayBoxed.intValue() : 1;
                    Counter splitDay = new Counter();
                    // Same rule for the split day, with default 15.
                    int splitDayValue = (int) Util.toDouble(schedule != null ? schedule.get("bolumGunu") : null);
                    Integer splitDayBoxed = splitDayValue;
                    if (splitDayValue <= 0) {
                        splitDayBoxed = null;
                    }
                    splitDay.value = splitDayBoxed != null ? splitDayBoxed.intValue() : 15;
                    Counter secondPayment = new Counter();
                    // The second payment day keeps a positive stored value and otherwise defaults
                    // to 7. secondPaymentDay starts null, so an unset value reaches the default.
                    int secondPaymentValue = (int) Util.toDouble(schedule != null ? schedule.get("odemeGunu2") : null);
                    Integer secondPaymentBoxed = secondPaymentValue;
                    if (secondPaymentValue > 0) {
                        secondPaymentDay = secondPaymentBoxed;
                    }
                    secondPayment.value = secondPaymentDay != null ? secondPaymentDay.intValue() : 7;
                    // The four counters and the period are passed as mutable holders rather than
                    // plain values, together with the raw schedule map, the key and the day order.
                    AyarlarActivity.bindPaymentSchedule(paymentDay, monthDay, splitDay, secondPayment, period, container,
                            activity, key, dayOrder, schedule);
                    return UnitValue.INSTANCE;
                }
                // Handles the courier's list of pending join requests. If one already targets
                // firmCode, a dialog offers resend, delete or cancel; otherwise a new request is
                // sent.
                case 4: {
                    FirmalarimActivity activity = (FirmalarimActivity) first;
                    String firmName = (String) second;
                    String firmCode = (String) third;
                    Assignment snapshot = (Assignment) fourth;
                    List requests = (List) t;
                    UnitValue result = UnitValue.INSTANCE;
                    Iterator iterator = requests.iterator();
                    Object found;
                    // Linear search for the first request whose firm code equals firmCode.
                    // Reaching the end of the list leaves found null.
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!FirmalarimActivity.requestFirmCode((Map) found).equals(firmCode));
                    Map pending = (Map) found;
                    if (pending != null) {
                        DialogBuilder builder = new DialogBuilder(activity);
                        DialogParams params = (DialogParams) builder.params;
                        params.title = "Talep bekliyor";
                        params.message = Helpers.concat(firmName,
                                " i\u00e7in g\u00f6nderdi\u011finiz kat\u0131l\u0131m talebi onay bekliyor. Firmaya ula\u015fmad\u0131ysa yeniden g\u00f6nderebilir ya da talebi silebilirsiniz.");
                        // Resend gets ResendAction opcode 3 with the whole request list and
                        // snapshot, while delete gets DeleteAction opcode 1 with just the pending
                        // entry. The third button has no listener.
                        builder.setPositiveButton("Tekrar g\u00f6nder",
                                new ResendAction(activity, pending, firmCode, firmName, snapshot, requests, (byte) 3));
                        builder.setNeutralButton("Talebi sil", new DeleteAction(activity, pending, (byte) 1));
                        builder.setNegativeButton("Vazge\u00e7", null);
                        builder.show();
                    } else {
                        activity.sendJoinRequest(firmCode, firmName, snapshot, requests);
                    }
                    return result;
                }
                // Login result: t is true when the courier record is passive. A null t fails when
                // it is unboxed.
                case 5: {
                    Context context = (GirisActivity) first;
                    Action onPassive = (Action) second;
                    String phone = (String) third;
                    Action onLoggedIn = (Action) fourth;
                    boolean passive = (Boolean) t;
                    UnitValue result = UnitValue.INSTANCE;
                    if (passive) {
                        // Shows a long toast (duration 1) saying the record was deactivated, then
                        // runs the passive handler without storing a session.
                        ToastUtil.show(context,
                                "Kayd\u0131n\u0131z pasife al\u0131nd\u0131, l\u00fctfen i\u015fyeri sahibiyle ileti\u015fime ge\u00e7in",
                                1);
                        onPassive.invoke();
                    } else {
                        // The private preferences file oturum receives the phone and the role
                        // kurye. apply writes asynchronously, so onLoggedIn may run before the
                        // values reach disk.
                        context.getSharedPreferences("oturum", 0).edit().putString("telefon", phone)
                                .putString("rol", "kurye").apply();
                        onLoggedIn.invoke();
                    }
                    return result;
                }
                // Result of the region drawing screen: the sonuc extra carries the polygon as a
                // JSON array string. A null extra means nothing was drawn, and the branch does
                // nothing.
                case 6: {
                    String name = (String) first;
                    HavuzBolgeleriActivity activity = (HavuzBolgeleriActivity) second;
                    Long regionId = (Long) third;
                    String regionType = (String) fourth;
                    Intent intent = (Intent) t;
                    String stringExtra = intent.getStringExtra("sonuc");
                    if (stringExtra != null) {
                        boolean district = intent.getBooleanExtra("ilce", false);
                        // An empty name gets a default: İlçe for a district, or Bölge followed by
                        // the next count otherwise. For example, with 3 existing regions the name
                        // is Bölge 4.
                        if (name.length() == 0) {
                            if (district) {
                                name = "\u0130l\u00e7e";
                            } else {
                                name = "B\u00f6lge " + (activity.regions().size() + 1);
                            }
                        }
                        // District results are saved with type ilce regardless of regionType. The
                        // confirmation message adds a sentence about trimmed overlaps when the
                        // kesildi extra is true, otherwise just a period. A malformed sonuc string
                        // throws before saveRegion runs.
                        activity.saveRegion(regionId, name, new JSONArray(stringExtra), district ? "ilce" : regionType,
                                TextUtil.builderOf("\"", name, "\" b\u00f6lgesi kaydedildi")
                                .append(intent.getBooleanExtra("kesildi", false)
                                ? "; di\u011fer b\u00f6lgelerin \u00fcst\u00fcne binen k\u0131s\u0131m kesildi, s\u0131n\u0131rlar\u0131 birle\u015ftirildi."
                                : ".").toString(), new ResultAction((byte) 13));
                    }
                    return UnitValue.INSTANCE;
                }
                // A city was picked. The city label is set and the district button re-enabled, and
                // the chosen districts and their names are cleared before both the button and the
                // preview are redrawn.
                case 7: {
                    Adapter selectedCity = (Adapter) first;
                    TextView cityButton = (Button) second;
                    Button districtButton = (Button) third;
                    IlanVerActivity activity = (IlanVerActivity) fourth;
                    String city = (String) t;
                    selectedCity.value = city;
                    cityButton.setText("\u0130l: " + (String) selectedCity.value);
                    districtButton.setEnabled(true);
                    districtButton.setText("\u0130l\u00e7e Se\u00e7");
                    activity.selectedDistricts.clear();
                    activity.districtNames.clear();
                    activity.refreshDistrictButton();
                    activity.refreshPreview();
                    return UnitValue.INSTANCE;
                }
                // Saves an alert filter; t is the snapshot at ref. When 10 or more children are
                // already stored, a long toast blocks the save.
                case 8: {
                    IlanlarActivity activity = (IlanlarActivity) first;
                    DataStore ref = (DataStore) second;
                    Map alert = (Map) third;
                    TextView view = (TextView) fourth;
                    Assignment snapshot = (Assignment) t;
                    UnitValue result = UnitValue.INSTANCE;
                    if (SnapshotUtil.childList(snapshot).size() >= 10) {
                        ToastUtil.show(activity, "En fazla 10 bildirim kaydedebilirsiniz. \u00d6nce birini silin.", 1);
                    } else {
                        OrderHistory onSaved = new OrderHistory(activity, view, (byte) 28);
                        // A snapshot holding kaydetmeZamani at its top level is rewritten as two
                        // named children: its current value and the new alert.
                        if (snapshot.exists() && snapshot.hasChild("kaydetmeZamani")) {
                            // Move the existing entry under a new key and write the new one beside it.
                            String oldKey = (String) ListUtil.lastOrNull(ref.push().path);
                            String oldName = oldKey == null ? "eski" : oldKey;
                            Object oldValue = snapshot.value;
                            KeyValue oldEntry = new KeyValue(oldName, oldValue);
                            String newKey = (String) ListUtil.lastOrNull(ref.push().path);
                            String newName = newKey == null ? "yeni" : newKey;
                            // The two-entry map is written at ref itself. Both save paths end in
                            // the same OrderHistory opcode 28, through CompletionListener variants
                            // 0 and 1.
                            ref.write(MapUtils.mapOf(oldEntry, new KeyValue(newName, alert)))
                                    .onComplete((FailureListener) new CompletionListener(onSaved, (byte) 0));
                        } else {
                            ref.push().write(alert).onComplete((FailureListener) new CompletionListener(onSaved, (byte) 1));
                        }
                    }
                    return result;
                }
                // An item was picked from suggestions. The item is remembered and its fields are
                // copied into the form, but only the present ones, so text already in the form
                // stays when the item lacks that value.
                case 9: {
                    Adapter selectedItem = (Adapter) first;
                    Adapter reference = (Adapter) second;
                    TextView nameText = (EditText) third;
                    TextView phoneText = (EditText) fourth;
                    OrderItem item = (OrderItem) t;
                    String fullName = item.fullName;
                    selectedItem.value = item;
                    String itemReference = item.reference;
                    // A null item reference keeps the current reference value. A blank name and a
                    // null phone likewise leave their fields as they are.
                    reference.value = itemReference == null ? (String) reference.value : itemReference;
                    if (!StringUtils.isBlank(fullName)) {
                        nameText.setText(fullName);
                    }
                    String phone = item.phone;
                    if (phone != null) {
                        phoneText.setText(phone);
                    }
                    return UnitValue.INSTANCE;
                }
                // Asks the server whether a shift may start, sending the firm, workplace, position
                // and city. t is the city name, possibly null.
                case 10: {
                    AppState state = AppState.INSTANCE;
                    MainActivity activity = (MainActivity) first;
                    Location location = (Location) second;
                    Map shift = (Map) third;
                    String firm = (String) fourth;
                    Object city = (String) t;
                    JSONObject body = Helpers.objectWith("f", firm);
                    Object placeValue;
                    Object place;
                    // JSONObject.NULL keeps the key present with a JSON null, since org.json drops
                    // a key whose value is Java null. A missing shift or yer value therefore still
                    // sends yer.
                    if (shift == null || (placeValue = shift.get("yer")) == null || (place = placeValue.toString()) == null) {
                        place = JSONObject.NULL;
                    }
                    // lat, lng and dogruluk (accuracy in metres) all become JSON null together
                    // when no location is known. ShiftStartCallback receives the same shift and
                    // location to act on the reply.
                    Helpers.putAndCall(body.put("yer", place)
                            .put("lat", location != null ? Double.valueOf(location.getLatitude()) : JSONObject.NULL)
                            .put("lng",
                            location != null ? Double.valueOf(location.getLongitude()) : JSONObject.NULL)
                            .put("dogruluk",
                            location != null ? Double.valueOf(location.getAccuracy()) : JSONObject.NULL), "il",
                            city == null ? JSONObject.NULL : city, "mesai_baslatma_kontrolu")
                            .whenDone(new ShiftStartCallback(activity, shift, location));
                    return UnitValue.INSTANCE;
                }
                // Removes a courier application. It reads basvurular, then the courier id, then
                // yanFirmalar once for SnapshotListener opcode 14. Without waiting for that read,
                // it shows a short toast and drops the phone from the visible list.
                case 11: {
                    DataStore ref = (DataStore) first;
                    CourierEntry courier = (CourierEntry) second;
                    KuryelerActivity activity = (KuryelerActivity) third;
                    String phone = (String) fourth;
                    ref.child("basvurular").child(courier.id).child("yanFirmalar")
                            .readOnce(new SnapshotListener(courier, ref, activity, (byte) 14));
                    Toast.makeText(activity, "Kay\u0131t listeden \u00e7\u0131kar\u0131ld\u0131", 0).show();
                    activity.removeFromList(phone);
                    return UnitValue.INSTANCE;
                }
                // Adds a product to a table's order list. t is the typed quantity, and each list
                // entry pairs a product map with its count.
                case 12: {
                    List orders = (List) first;
                    Map table = (Map) second;
                    ProductPicker picker = (ProductPicker) third;
                    String text = (String) t;
                    // Unparsable text counts as 1, and the result is clamped to the range 1 to 99.
                    // For example, abc gives 1, 0 gives 1 and 150 gives 99.
                    Integer parsed = NumberParser.toIntOrNull(text);
                    int count = parsed != null ? parsed.intValue() : 1;
                    int amount = Ranges.coerceIn(count, 1, 99);
                    Iterator iterator = orders.iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        Object id = ((Map) ((KeyValue) iterator.next()).key).get("id");
                        if ((long) Util.toDouble(id) == (long) Util.toDouble(table.get("id"))) {
                            break;
                        }
                        index++;
                    }
                    if (index >= 0) {
                        // Add to the existing row, capped at 99.
                        Object row = ((KeyValue) orders.get(index)).key;
                        // For example, an existing 95 plus 10 gives 105, which is stored as 99. A
                        // new row starts at the clamped amount instead.
                        int total = ((Number) ((KeyValue) orders.get(index)).value).intValue() + amount;
                        Integer capped = total <= 99 ? total : 99;
                        orders.set(index, new KeyValue(row, capped));
                    } else {
                        Integer boxed = amount;
                        orders.add(new KeyValue(table, boxed));
                    }
                    // The picker is invoked only after the list has been updated, on both the add
                    // and the merge path.
                    picker.invoke();
                    return UnitValue.INSTANCE;
                }
                // Saves an employee's wage. t is the hook passed on to run after a successful
                // save.
                case 13: {
                    EditText wageText = (EditText) first;
                    MuhasebeActivity activity = (MuhasebeActivity) second;
                    Map employee = (Map) third;
                    SelectedOption wageType = (SelectedOption) fourth;
                    Action onSaved = (Action) t;
                    UnitValue result = UnitValue.INSTANCE;
                    Double wage = TextUtil.parseDouble(wageText);
                    // An empty or unparsable field (null) and a negative value both show the
                    // prompt to enter the wage. Zero is accepted.
                    if (wage != null && !(wage < 0.0)) {
                        // The employee map's entries go into a new JSON object, where put sets
                        // ucret and ucretTuru and replaces any values already there. SaveCallback
                        // opcode 19 receives onSaved.
                        JSONObject body = new JSONObject()
                                .put("c",
                                new JSONObject(employee).put("ucret", wage.doubleValue()).put("ucretTuru", wageType.selected()));
                        activity.callFunction("calisan_kaydet", body, new SaveCallback(onSaved, activity, (byte) 19));
                    } else {
                        activity.showMessage("\u00dccreti yaz\u0131n.");
                    }
                    return result;
                }
                // Sends a pool boundary request with the pool id, the line parsed from its stored
                // string into a JSON array, and the user's note t. Malformed line text throws
                // JSONException, which leaves through rethrow before any call is made.
                case 14: {
                    PoolSetupScreen screen = (PoolSetupScreen) first;
                    String poolId = (String) second;
                    String line = (String) third;
                    Map pool = (Map) fourth;
                    String note = (String) t;
                    JSONObject body = new JSONObject().put("h", poolId).put("cizgi", new JSONArray(line)).put("notu", note);
                    screen.callFunction("ortak_havuz_sinir_talep", body, new PoolAction(screen, pool, (byte) 1));
                    return UnitValue.INSTANCE;
                }
                // Assigns a pool package to a courier of targetFirm in one conditional commit. t
                // holds extra fields that are merged into the assigned record.
                case 15: {
                    PaketYonetimActivity activity = (PaketYonetimActivity) first;
                    String targetFirm = (String) second;
                    String courierPhone = (String) third;
                    ItemFlags item = (ItemFlags) fourth;
                    Map extra = (Map) t;
                    String id = item.id;
                    // Couriers listed in sideCouriers are stored under yanKuryeler, and all others
                    // under kuryeler.
                    String group = activity.sideCouriers.contains(courierPhone) ? "yanKuryeler" : "kuryeler";
                    KeyValue[] fields = new KeyValue[13];
                    fields[0] = new KeyValue("adisyonNo", item.receiptNo);
                    fields[1] = new KeyValue("telefon", item.phone);
                    fields[2] = new KeyValue("adres", item.address);
                    fields[3] = new KeyValue("aciklama", item.note);
                    // atanmaZamani is the device clock in milliseconds at the moment the records
                    // are built.
                    fields[4] = new KeyValue("atanmaZamani", System.currentTimeMillis());
                    fields[5] = new KeyValue("siparisNo", item.orderNo);
                    fields[6] = new KeyValue("fisNo", item.slipNo);
                    fields[7] = new KeyValue("urunler", item.products);
                    fields[8] = new KeyValue("genelToplam", item.total);
                    fields[9] = new KeyValue("platform", item.platform);
                    fields[10] = new KeyValue("hazir", Boolean.TRUE);
                    fields[11] = new KeyValue("kaynakFirmaKodu", targetFirm);
                    fields[12] = new KeyValue("musteriAdi", item.customerName);
                    // assigned goes under the courier's atananPaketler. live holds the same data
                    // plus courier phone, name and fresh status flags, and goes under
                    // canliTeslimatlar.
                    LinkedHashMap assigned = MapUtils.plus(MapUtils.linkedMapOf(fields), extra);
                    // Falls back to the phone when the item has no courier name.
                    String courierName = item.courierName == null ? courierPhone : item.courierName;
                    KeyValue[] courierFields = new KeyValue[5];
                    courierFields[0] = new KeyValue("kuryeTel", courierPhone);
                    courierFields[1] = new KeyValue("kuryeAd", courierName);
                    courierFields[2] = new KeyValue("yolaCikti", Boolean.FALSE);
                    courierFields[3] = new KeyValue("teslimAlindi", Boolean.FALSE);
                    courierFields[4] = new KeyValue("hazir", Boolean.TRUE);
                    LinkedHashMap live = MapUtils.plus(assigned, MapUtils.linkedMapOf(courierFields));
                    Precondition[] checks = new Precondition[2];
                    // Two preconditions guard the commit: the package path in this firm's pool,
                    // checked with condition var, and TransferUtil's assignment check for the
                    // courier. For example, firm A and id p1 give firmalar/A/havuz/p1.
                    String poolPath = TextUtil.appendAll(new StringBuilder("firmalar/"), activity.firmCode, "/havuz/", id);
                    checks[0] = new Precondition(poolPath, "var", null);
                    checks[1] = TransferUtil.assignmentCheck(activity, targetFirm, id, courierPhone);
                    List checkList = Lists.listOf(checks);
                    KeyValue[] writes = new KeyValue[2];
                    // For example, targetFirm B, phone 555 and id p1 give
                    // firmalar/B/kuryeler/555/atananPaketler/p1 and
                    // firmalar/B/canliTeslimatlar/p1.
                    String assignedPath = TextUtil.appendAll(
                            new StringBuilder("firmalar/").append(targetFirm).append('/').append(group).append('/'),
                            courierPhone, "/atananPaketler/", id);
                    writes[0] = new KeyValue(assignedPath, assigned);
                    String livePath = TextUtil.concat4("firmalar/", targetFirm, "/canliTeslimatlar/", id);
                    writes[1] = new KeyValue(livePath, live);
                    // Both writes go to TransferUtil.commit together with the checks. The message
                    // passed along says the package left the pool or went to another courier and
                    // the list was refreshed, with RefreshAction opcode 0 beside it.
                    TransferUtil.commit(activity, checkList, MapUtils.linkedMapOf(writes),
                            "Paket art\u0131k havuzda de\u011fil ya da ba\u015fka bir kuryeye atanm\u0131\u015f; liste yenilendi.",
                            new RefreshAction((byte) 0));
                    return UnitValue.INSTANCE;
                }
                // Renders the courier ranking from t, a JSON array of courier objects. Anything
                // else counts as an empty array.
                case 16: {
                    ViewGroup container = (LinearLayout) first;
                    PerformansActivity activity = (PerformansActivity) second;
                    ActionCallback3 onPhoneClick = (ActionCallback3) third;
                    String ownPhone = (String) fourth;
                    JSONArray couriers;
                    if (t instanceof JSONArray) {
                        couriers = (JSONArray) t;
                    } else {
                        couriers = null;
                    }
                    if (couriers == null) {
                        couriers = new JSONArray();
                    }
                    // An empty array adds a Kurye yok notice. The empty list below is still bound
                    // and the score explanation is still shown.
                    if (couriers.length() == 0) {
                        TextView view = new TextView(activity);
                        view.setText("Kurye yok.");
                        view.setTextSize(12.0F);
                        view.setTextColor(-9735552);
                        view.setPadding(0, 8, 0, 8);
                        container.addView(view);
                    }
                    // Copies indices 0 to length minus 1 into a list of JSONObjects. getJSONObject
                    // throws if an element is not an object.
                    IndexRange range = Ranges.until(0, couriers.length());
                    ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(range));
                    Iterator iterator = range.iterator();
                    while (true) {
                        IndexIterator indices = (IndexIterator) iterator;
                        if (!indices.hasMore) {
                            break;
                        }
                        list.add(couriers.getJSONObject(indices.nextInt()));
                    }
                    // Sorted by the key from ActionDispatcher3 opcode 8, with ties broken by
                    // opcode 9.
                    List sorted = ListUtil.sortedWith(list,
                            Comparators.compareBy(new ActionDispatcher3((byte) 8), new ActionDispatcher3((byte) 9)));
                    LinearLayout layout = new LinearLayout(activity);
                    // Orientation 1 is LinearLayout.VERTICAL. Rows are bound with ActionHandler3
                    // opcode 5, which gets the phone click handler and the viewer's own phone.
                    layout.setOrientation(1);
                    container.addView(layout);
                    ListRenderer.bind(layout, sorted, new ActionHandler3(activity, onPhoneClick, ownPhone, (byte) 5));
                    // Fixed footer explaining how the courier score is computed. Its text size,
                    // colour and pixel padding match the empty notice.
                    TextView view = new TextView(activity);
                    view.setText("Kurye puan\u0131 10 \u00fczerinden: 10 \u2212 son 90 g\u00fcn\u00fcn gecikme cezas\u0131 (her ge\u00e7 dakika 0,003 puan, tek olayda en fazla 0,5; mesaiye gelmeme 0,5; paketi reddetme 0,1) + d\u00fczenli mesai g\u00fcn\u00fc ve zaman\u0131nda teslim ba\u015f\u0131na 0,001 + ek mesai dakikas\u0131 ba\u015f\u0131na 0,0005; y\u00f6neticilerin haftal\u0131k notlar\u0131n\u0131n (\u22125..+5) son 90 g\u00fcn ortalamas\u0131 kadar y\u00fczde de\u011fi\u015fir. Kuryenin \u00e7al\u0131\u015ft\u0131\u011f\u0131 b\u00fct\u00fcn firmalardaki gecikmeler say\u0131l\u0131r; puan kuryeyle her yere gider.");
                    view.setTextSize(12.0F);
                    view.setTextColor(-9735552);
                    view.setPadding(0, 8, 0, 8);
                    container.addView(view);
                    return UnitValue.INSTANCE;
                }
                // Fills t with one row per document key in order, each showing whether the key is
                // in uploaded. Tapping a row runs ProfileActionRunnable opcode 0 for that
                // document.
                case 17: {
                    List order = (List) second;
                    ProfilActivity activity = (ProfilActivity) third;
                    Set uploaded = (Set) fourth;
                    ArrayList missing = (ArrayList) first;
                    LinearLayout layout = (LinearLayout) t;
                    for (String document : (List<String>) order) {
                        // Uses the display name from DOCUMENT_NAMES, or the raw key when it has no
                        // entry.
                        String label = (String) ProfilActivity.DOCUMENT_NAMES.get(document);
                        String title;
                        if (label == null) {
                            title = document;
                        } else {
                            title = label;
                        }
                        activity.addInfoRow(layout, title,
                                uploaded.contains(document) ? "\u2713 Y\u00fcklendi"
                                : "Eksik \u2014 y\u00fcklemek i\u00e7in dokunun", null,
                                new ProfileActionRunnable(activity, document, (byte) 0));
                    }
                    ViewGroup group = layout;
                    // A bulk upload button appears only when missing has entries, and its label
                    // shows the count, for example Eksik belgeleri yükle (2).
                    if (!missing.isEmpty()) {
                        Button button = new Button(activity);
                        button.setText("Eksik belgeleri y\u00fckle (" + missing.size() + ")");
                        button.setOnClickListener(new UploadAction(activity, missing, (byte) 9));
                        group.addView(button);
                    }
                    return UnitValue.INSTANCE;
                }
                // Handles the result of an order call that may have been queued offline. Nothing
                // happens once the activity is finishing.
                case 18: {
                    SiparislerActivity activity = (SiparislerActivity) first;
                    Dialog dialog = (AlertDialog) second;
                    ErrorReporter errors = (ErrorReporter) third;
                    Adapter orderRef = (Adapter) fourth;
                    PaymentQueueResult callResult = (PaymentQueueResult) t;
                    UnitValue result = UnitValue.INSTANCE;
                    if (!activity.isFinishing()) {
                        // queued means there was no connection: a long toast shows the pending
                        // count and the dialog closes, since the record is sent later.
                        if (callResult.queued) {
                            Toast.makeText(activity,
                                    "\u0130nternet yok: kay\u0131t s\u0131raya al\u0131nd\u0131 (" + callResult.pendingCount
                                    + "); ba\u011flant\u0131 gelince g\u00f6nderilir.", 1).show();
                            dialog.dismiss();
                        } else {
                            // The response must be a map holding a map under siparis. Otherwise
                            // the error reporter gets a generic failure and no further call is
                            // made.
                            Object data = callResult.data;
                            Map response;
                            if (data instanceof Map) {
                                response = (Map) data;
                            } else {
                                response = null;
                            }
                            Object orderValue;
                            if (response != null) {
                                orderValue = response.get("siparis");
                            } else {
                                orderValue = null;
                            }
                            Map orderMap;
                            if (orderValue instanceof Map) {
                                orderMap = (Map) orderValue;
                            } else {
                                orderMap = null;
                            }
                            if (orderMap == null) {
                                errors.report(new Exception("Kay\u0131t a\u00e7\u0131lamad\u0131."));
                            } else {
                                // A string odemeHatasi is reported as its own message and stops
                                // the flow before the delivery call.
                                Object paymentErrorValue = response.get("odemeHatasi");
                                String paymentError;
                                if (paymentErrorValue instanceof String) {
                                    paymentError = (String) paymentErrorValue;
                                } else {
                                    paymentError = null;
                                }
                                if (paymentError != null) {
                                    errors.report(new Exception(paymentError));
                                } else {
                                    // The id is truncated to long (for example, 42.0 gives 42) and
                                    // sent with the firm to siparis_teslim_edildi.
                                    // DeliveryCallback opcode 14 handles success, and
                                    // FailureCallback opcode 1 reports failure.
                                    long orderId = (long) Util.toDouble(orderMap.get("id"));
                                    JSONObject body = new JSONObject().put("f", activity.firmCode()).put("siparis", orderId);
                                    Task2 task = Functions.call("siparis_teslim_edildi", body);
                                    DeliveryCallback onDelivered = new DeliveryCallback(activity, orderMap, orderRef, dialog,
                                            (byte) 14);
                                    task.onSuccess(MainExecutor.INSTANCE, onDelivered);
                                    task.onFailure(new FailureCallback(activity, errors, (byte) 1));
                                }
                            }
                        }
                    }
                    return result;
                }
                case 19: {
                    // The manager has no patron application: the management roles the server
                    // holds for the signed-in user decide (see LoginCallback).
                    com.ixnolia.yonetici.GirisActivity activity = (com.ixnolia.yonetici.GirisActivity) first;
                    // Posts to yonetim_rollerim with an empty JSON body. The role list goes to
                    // onRoles, and a failure goes to onError.
                    ActionFunction onRoles = (ActionFunction) second;
                    Task onError = (Task) fourth;
                    Task2 task = ClientProvider.post("yonetim_rollerim", new JSONObject());
                    // Collects the entries of the answer's patron and mudur lists, copying each
                    // map and tagging the copy with rol. A non-map answer, missing lists or
                    // non-map items yield nothing for that part.
                    task.addOnSuccessListener(MainExecutor.INSTANCE, answer -> {
                        ArrayList roles = new ArrayList();
                        if (answer instanceof Map) {
                            for (String side : new String[]{"patron", "mudur"}) {
                                Object list = ((Map) answer).get(side);
                                if (list instanceof List) {
                                    for (Object item : (List) list) {
                                        // Invitations not yet accepted give no role.
                                        if (item instanceof Map && !"davet".equals(((Map) item).get("durum"))) {
                                            Map role = new LinkedHashMap((Map) item);
                                            role.put("rol", side);
                                            roles.add(role);
                                        }
                                    }
                                }
                            }
                        }
                        // Roles are delivered only while the activity is not finishing. A failure
                        // runs onError regardless of that state.
                        if (!activity.isFinishing()) {
                            onRoles.apply2(roles);
                        }
                    });
                    task.addOnFailureListener(MainExecutor.INSTANCE, error -> onError.execute());
                    return UnitValue.INSTANCE;
                }
                // All other opcodes: a non-empty t is shown as a titled list dialog and onShown
                // runs afterwards, while an empty list runs onEmpty. A finishing activity gets
                // neither.
                default: {
                    Activity activity = (Activity) first;
                    Callback onEmpty = (Callback) second;
                    String title = (String) third;
                    FollowUp onShown = (FollowUp) fourth;
                    List list = (List) t;
                    UnitValue result = UnitValue.INSTANCE;
                    if (!activity.isFinishing()) {
                        if (list.isEmpty()) {
                            onEmpty.invoke();
                        } else {
                            ListDialogs.show(activity, title, list);
                            onShown.invoke();
                        }
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // rethrow's RuntimeException return type lets this throw statement end the method for
            // the compiler. The original throwable leaves as is, not wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * General form: the caller supplies the opcode and the four slots in the order the matching
     * case reads them.
     */
    public SwitchTask2(Object first, Object second, Object third, Object fourth, byte opcode) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Opcode 0 form. The parameter list puts fourth before third, yet the AktarimActivity still
     * lands in fourth and the field list in third, as case 0 expects.
     */
    public SwitchTask2(ArrayList first, ArrayList second, AktarimActivity fourth, ArrayList third) {
        opcode = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * Opcode 17 form. first, the list of missing documents, is the last parameter.
     */
    public SwitchTask2(List second, ProfilActivity third, Set fourth, ArrayList first) {
        opcode = 17;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged. Callers infer
        // T as RuntimeException and need not declare checked exceptions.
        throw (T) thrown;
    }
}
