/*
 * Implements a single apply2 callback whose behaviour is picked by the kind byte, with two
 * captured objects, first and second, supplying the context each kind needs. Callers build an
 * instance holding the right objects and hand it to async calls, dialogs or listeners, which later
 * call apply2 with a result. Each branch casts first, second and the argument to the types that
 * kind expects, so a mismatched construction fails with ClassCastException only when the callback
 * fires. Most branches update views, show toasts or dialogs, or start activities and return
 * UnitValue.INSTANCE; kind 27 instead returns an Outcome wrapping its attempt. Any throwable,
 * checked ones included, leaves apply2 unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.kurye.PerformansActivity;
import com.ixnolia.yonetici.KimlikTamamlaActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.OdemePlatformlariActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.UiHelpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

// Single-method callback: kind selects the behaviour, first and second hold the captured values.
public final class ActivityCallback2 implements ActionFunction {
    /**
     * Context object for the chosen kind, such as an activity, a view, a list or a task; its real
     * type is fixed only by the cast in the matching switch branch.
     */
    public final Object first;
    /**
     * Second context object, cast per kind like first; some kinds accept null here, for example a
     * missing user id in kind 7 or a missing profile in the default branch.
     */
    public final Object second;
    /**
     * Selects the switch branch in apply2; values 0 to 28 have their own case and any other value
     * runs the default branch.
     */
    public final byte kind;

    /**
     * General constructor; the caller must pair kind with first and second values whose types
     * match that kind's casts, since nothing is checked until apply2 runs.
     */
    public ActivityCallback2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixed to kind 27, storing the activity as first and the list of camera entries as second,
     * which is what that branch casts them to.
     */
    public ActivityCallback2(Button button, PatronActivity patronActivity, ArrayList arrayList) {
        this.kind = (byte) 27;
        this.first = patronActivity;
        this.second = arrayList;
    }

    @Override
    public final Object apply2(Object obj) {
        try {
            // Shared empty list used as the starting point for the key path in kind 7 and as the
            // fallback item source in kind 14.
            List emptyList = EmptyList.INSTANCE;
            switch (this.kind) {
                case 0: {
                    // The argument is a form entry: its primary text always fills the first field,
                    // while the second field is left untouched when secondary is null.
                    FormEntry entry = (FormEntry) obj;
                    ((EditText) this.first).setText(entry.primary);
                    String secondary = entry.secondary;
                    if (secondary != null) {
                        ((EditText) this.second).setText(secondary);
                    }
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    // Hands both captured lists and the incoming string to OrderFields.fill, which
                    // does all of this kind's work.
                    OrderFields.fill((List) this.first, (List) this.second, (String) obj);
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    Button button = (Button) this.second;
                    // The argument carries no data; this callback only signals that the save
                    // completed.
                    Void unused = (Void) obj;
                    ((TextView) ((KimlikTamamlaActivity) this.first).txtDurum).setText("Kaydedildi.");
                    ((TextView) ((KimlikTamamlaActivity) this.first).txtDurum).setTextColor(-13730510);
                    // The button is re-enabled before the activity finishes, so it is usable again
                    // if the finish does not take effect at once.
                    button.setEnabled(true);
                    // The toast is created with the activity as context and shown before finish,
                    // which keeps the message on screen after the activity closes.
                    Toast.makeText((KimlikTamamlaActivity) this.first, "Kimlik bilgileri kaydedildi", 1).show();
                    ((KimlikTamamlaActivity) this.first).finish();
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    // Same flow as kind 2, but for the second identity-completion activity class,
                    // and the toast goes through ToastUtil.show instead of Toast directly.
                    Button button = (Button) this.second;
                    Void unused = (Void) obj;
                    ((TextView) ((com.ixnolia.kurye.KimlikTamamlaActivity) this.first).txtDurum).setText("Kaydedildi.");
                    ((TextView) ((com.ixnolia.kurye.KimlikTamamlaActivity) this.first).txtDurum).setTextColor(-13730510);
                    button.setEnabled(true);
                    ToastUtil.show((com.ixnolia.kurye.KimlikTamamlaActivity) this.first, "Kimlik bilgileri kaydedildi", 1);
                    ((com.ixnolia.kurye.KimlikTamamlaActivity) this.first).finish();
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    KiralamaActivity kiralamaActivity = (KiralamaActivity) this.first;
                    Set set = (Set) this.second;
                    UnitValue unitValue = UnitValue.INSTANCE;
                    // The argument is turned into a list of maps, one per record, before
                    // filtering.
                    ArrayList records = UiHelpers.toMapList(obj);
                    ArrayList charges = new ArrayList();
                    for (Object record : records) {
                        Map map = (Map) record;
                        // Keeps only records whose type field equals one of the two accepted
                        // values and whose id is not in the captured set of already used ids.
                        if (Checks.equal(map.get("tur"), "ceza") || Checks.equal(map.get("tur"), "hgs")) {
                            // The id is read as a double and cut to a long so it can be compared
                            // with the Long values in the set; an id of 17.0 becomes 17L and is
                            // skipped if the set contains 17L.
                            if (!set.contains(Long.valueOf((long) UiHelpers.toDouble(map.get("id"))))) {
                                charges.add(record);
                            }
                        }
                    }
                    // With no remaining charge the user gets an explanatory message; otherwise the
                    // filtered records go to the picker dialog.
                    if (charges.isEmpty()) {
                        kiralamaActivity.showMessage("Bu araçta yansıtılacak ceza / HGS kaydı yok. Önce Araçlar'dan ceza kaydını girin.");
                    } else {
                        KiralamaActivity.showChargePicker(0, kiralamaActivity, charges);
                    }
                    return unitValue;
                }
                case 5: {
                    SelectedOption selectedOption = (SelectedOption) this.first;
                    KiralamaActivity kiralamaActivity = (KiralamaActivity) this.second;
                    String selection = (String) obj;
                    // Vehicle options are key/value pairs; keys and labels are copied into two
                    // lists in the same order, so position i in the spinner matches key i.
                    ArrayList options = KiralamaActivity.vehicleOptions(kiralamaActivity);
                    ArrayList keys = new ArrayList(CollectionHelper.sizeOrDefault(options));
                    for (Object option : options) {
                        keys.add((String) ((KeyValue) option).key);
                    }
                    // The keys are stored on the selection holder before the adapter is set, so
                    // select can look up the wanted key afterwards.
                    selectedOption.items = keys;
                    Spinner spinner = (Spinner) selectedOption.spinner;
                    Context context = spinner.getContext();
                    ArrayList labels = new ArrayList(CollectionHelper.sizeOrDefault(options));
                    for (Object option : options) {
                        labels.add((String) ((KeyValue) option).value);
                    }
                    spinner.setAdapter(new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, labels));
                    // Runs after the adapter is in place, because selecting a position needs the
                    // spinner to already hold the labels.
                    selectedOption.select(selection);
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    KiralamaActivity kiralamaActivity = (KiralamaActivity) this.first;
                    Map map = (Map) this.second;
                    String result = (String) obj;
                    // Results that arrive after the activity began finishing are dropped, so
                    // handleResult never works on a closing screen.
                    if (!kiralamaActivity.isFinishing()) {
                        KiralamaActivity.handleResult(map, kiralamaActivity, result);
                    }
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    RatingHandler ratingHandler = (RatingHandler) this.first;
                    String userId = (String) this.second;
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    UnitValue unitValue = UnitValue.INSTANCE;
                    // Three outcomes: a false flag calls update(TRUE, FALSE), a true flag without
                    // a user id calls update(FALSE, TRUE), and a true flag with an id starts a
                    // lookup.
                    if (!booleanValue) {
                        ratingHandler.update(Boolean.TRUE, Boolean.FALSE);
                        return unitValue;
                    } else if (userId == null) {
                        ratingHandler.update(Boolean.FALSE, Boolean.TRUE);
                        return unitValue;
                    } else {
                        ActionDispatcher actionDispatcher = new ActionDispatcher(ratingHandler, (byte) 14);
                        // Builds the key path from the empty list by appending the two segments in
                        // order; the fixed segment is then appended below before the child field
                        // is read.
                        ArrayList userPath = ListUtils3.append(ListUtils3.append(emptyList, KeyUtils.path("kullanicilar")), KeyUtils.path(userId));
                        // Listens on the child field at that path; the ResponseDispatcher routes
                        // each value to the ActionDispatcher of kind 14, which wraps the same
                        // rating handler.
                        new DataStore(ListUtils3.append(userPath, KeyUtils.path("sabit")), null).child("tcKimlikNo").listen(new ResponseDispatcher(actionDispatcher, (byte) 8));
                        return unitValue;
                    }
                }
                case 8: {
                    Button button = (Button) this.first;
                    KuryeDetayActivity kuryeDetayActivity = (KuryeDetayActivity) this.second;
                    // The argument is the error text from a failed save; the button is re-enabled
                    // so the user can retry, and the text is appended to the fixed prefix in a
                    // long toast.
                    String error = (String) obj;
                    button.setEnabled(true);
                    Toast.makeText(kuryeDetayActivity, "Kaydedilemedi: ".concat(error), 1).show();
                    return UnitValue.INSTANCE;
                }
                case 9: {
                    ShiftRunnable shiftRunnable = (ShiftRunnable) this.first;
                    MainActivity mainActivity = (MainActivity) this.second;
                    String userId = (String) obj;
                    UnitValue unitValue = UnitValue.INSTANCE;
                    // Without a user id the same runnable is posted again on the shared handler
                    // after 300000 ms, so the check repeats five minutes later instead of
                    // stopping.
                    if (userId == null) {
                        AppState.handler.postDelayed(shiftRunnable, 300000L);
                        return unitValue;
                    } else {
                        // The current time is captured before the read starts and passed to the
                        // completion listener together with the runnable and activity.
                        long currentTimeMillis = System.currentTimeMillis();
                        FieldReader.read("f", userId, "mesaide_miyim").addListener((SuccessCallback) new CompletionListener(shiftRunnable, mainActivity, currentTimeMillis, (byte) 1));
                        return unitValue;
                    }
                }
                case 10: {
                    String phone = (String) this.first;
                    String name = (String) this.second;
                    ActionFunction actionFunction = (ActionFunction) obj;
                    // Request body holds the two captured strings under their own keys; put
                    // returns the same object, so put2 is the single body sent.
                    JSONObject put = new JSONObject().put("tel", phone);
                    JSONObject put2 = put.put("ad", name);
                    Task2 call = ApiClient2.call("kurye_gorseli", put2);
                    // Success is delivered on the main executor to a ResultCallback2 of kind 7 and
                    // failure to one of kind 8, both wrapping the function passed in as the
                    // argument.
                    call.execute(MainExecutor.INSTANCE, new ResultCallback2(actionFunction, (byte) 7));
                    call.onFailure(new ResultCallback2(actionFunction, (byte) 8));
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    Activity activity = (Activity) this.first;
                    ActionFunction actionFunction = (ActionFunction) this.second;
                    String value = (String) obj;
                    // Forwards the value to the UI thread through a SwitchTask of kind 14, so the
                    // captured function runs there and not on the calling thread.
                    activity.runOnUiThread(new SwitchTask(activity, actionFunction, value, (byte) 14));
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    Activity activity = (Activity) this.first;
                    String title = (String) this.second;
                    String encodedImage = (String) obj;
                    UnitValue unitValue = UnitValue.INSTANCE;
                    // A null image string and an image that ImageCache.decode cannot turn into a
                    // bitmap both end the callback quietly, with no dialog and no message.
                    if (encodedImage == null) {
                        return unitValue;
                    }
                    Bitmap bitmap = ImageCache.decode(encodedImage);
                    if (bitmap == null) {
                        return unitValue;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title);
                    ScrollView scrollView = new ScrollView(activity);
                    ImageView imageView = new ImageView(activity);
                    // Adjusting view bounds keeps the image's aspect ratio, and the scroll view
                    // lets tall images be scrolled inside the dialog.
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    scrollView.addView(imageView);
                    // The close button has a null listener, so pressing it only dismisses the
                    // dialog.
                    builder.setView(scrollView).setPositiveButton("Kapat", null).show();
                    return unitValue;
                }
                case 13: {
                    TextView textView = (TextView) this.first;
                    MainActivity mainActivity = (MainActivity) this.second;
                    JsonNode jsonNode = (JsonNode) obj;
                    UnitValue unitValue = UnitValue.INSTANCE;
                    // Coordinates are read as Double objects and may be null when the node lacks
                    // them; both must be present to use the precise form.
                    Double lat = (Double) jsonNode.child("lat").getValue(Double.TYPE);
                    Double lng = (Double) jsonNode.child("lng").getValue(Double.TYPE);
                    CharSequence text;
                    // The label is the text view's text; a null view or null text gives an empty
                    // label.
                    String label = (textView == null || (text = textView.getText()) == null) ? null : text.toString();
                    if (label == null) {
                        label = "";
                    }
                    StringBuilder geo;
                    if (lat != null && lng != null) {
                        geo = new StringBuilder("geo:");
                        // Precise form, e.g. lat 41.0, lng 29.0 and label X give
                        // "geo:41.0,29.0?q=41.0,29.0(X)"; the label is URI-encoded so spaces and
                        // parentheses cannot break the query.
                        geo.append(lat).append(',').append(lng).append("?q=").append(lat).append(',').append(lng).append('(').append(Uri.encode(label)).append(')');
                    } else {
                        // Without both coordinates the URI falls back to a plain search, e.g.
                        // "geo:0,0?q=X", leaving the map app to resolve the label.
                        geo = new StringBuilder("geo:0,0?q=").append(Uri.encode(label));
                    }
                    String uri = geo.toString();
                    Object outcome;
                    // Any throwable from startActivity, such as no app handling the geo URI, is
                    // caught and wrapped so a short toast can be shown instead of crashing.
                    try {
                        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
                        outcome = unitValue;
                    } catch (Throwable th) {
                        outcome = new OutcomeFailure(th);
                    }
                    if (Outcome.exceptionOrNull(outcome) != null) {
                        ToastUtil.show(mainActivity, "Harita uygulaması bulunamadı", 0);
                    }
                    return unitValue;
                }
                case 14: {
                    ChartHelper chartHelper = (ChartHelper) this.first;
                    ChartOptions chartOptions = (ChartOptions) this.second;
                    // A non-list argument is treated as an empty list, and within the list every
                    // non-map item is dropped.
                    List received = obj instanceof List ? (List) obj : null;
                    Iterable items = received != null ? received : emptyList;
                    ArrayList maps = new ArrayList();
                    for (Object item : items) {
                        Map map = item instanceof Map ? (Map) item : null;
                        if (map != null) {
                            maps.add(map);
                        }
                    }
                    // The chart builder always starts from a fresh object with two empty arrays
                    // and a zero counter, plus the filtered maps and the captured options.
                    ChartHelper.build(maps, chartHelper, new JSONObject().put("makineler", new JSONArray()).put("kayitlar", new JSONArray()).put("sayac", 0), chartOptions, 0);
                    return UnitValue.INSTANCE;
                }
                case 15: {
                    ActionTask actionTask = (ActionTask) this.first;
                    JSONObject payload = (JSONObject) this.second;
                    // The id is copied into the payload only when the argument is a Number; in all
                    // cases the task is dispatched afterwards.
                    Number number = obj instanceof Number ? (Number) obj : null;
                    if (number != null) {
                        payload.put("muhasebeId", number.longValue());
                    }
                    actionTask.dispatch();
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    MasalarActivity masalarActivity = (MasalarActivity) this.first;
                    Map shelf = (Map) this.second;
                    Map response = obj instanceof Map ? (Map) obj : null;
                    // Items come from the response's item list; a non-map response yields an empty
                    // list, which shows the empty-shelf text.
                    ArrayList items = UiHelpers.toMapList(response != null ? response.get("kalemler") : null);
                    LinearLayout linearLayout = new LinearLayout(masalarActivity);
                    linearLayout.setOrientation(1);
                    // Orientation 1 is vertical, so the summary line and each item row stack top
                    // to bottom.
                    linearLayout.setPadding(48, 16, 48, 16);
                    if (items.isEmpty()) {
                        linearLayout.addView(UiHelpers.textView(masalarActivity, "Bu rafta ürün yok. Stok sayfasından ya da depo terminaliyle (Rafa yerleştir) ürün ekleyin.", 0.0f, -7829368, false, 10));
                    } else {
                        int lowCount = 0;
                        // Counts items whose low flag equals Boolean.TRUE; the summary, e.g. 5
                        // items with 2 low, shows the count and appends the low part only when
                        // that count is above zero.
                        for (Object item : items) {
                            if (Checks.equal(((Map) item).get("azaldi"), Boolean.TRUE)) {
                                lowCount++;
                                if (lowCount < 0) {
                                    ListFactory.fail();
                                    throw null;
                                }
                            }
                        }
                        linearLayout.addView(UiHelpers.textView(masalarActivity, items.size() + " ürün" + (lowCount > 0 ? FormHelpers.concatWithInt(lowCount, " · ", " azalan") : ""), 13.0f, -9342598, false, 8));
                    }
                    for (Object item : items) {
                        Map entry = (Map) item;
                        StringBuilder line = new StringBuilder();
                        line.append(entry.get("ad"));
                        line.append(" — ");
                        double amount = UiHelpers.toDouble(entry.get("miktar"));
                        // Whole amounts print without a fraction: 3.0 becomes "3", while 2.5 stays
                        // "2.5"; the unit is appended after a space, or nothing when it is
                        // missing.
                        line.append(amount % 1.0d == 0.0d ? String.valueOf((long) amount) : String.valueOf(amount)).append(' ');
                        Object unit = entry.get("birim");
                        if (unit == null) {
                            unit = "";
                        }
                        // Rows flagged low use a different text colour from the rest, so low stock
                        // stands out in the list.
                        TextView row = UiHelpers.textView(masalarActivity, line.append(unit).toString(), 0.0f, Checks.equal(entry.get("azaldi"), Boolean.TRUE) ? -4645860 : -15198181, false, 10);
                        row.setPadding(0, 6, 0, 6);
                        linearLayout.addView(row);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(masalarActivity);
                    StringBuilder title = new StringBuilder("Raf ");
                    title.append(shelf.get("ad"));
                    String area = UiHelpers.toStringOrNull(shelf.get("alan"));
                    // The title is the prefix plus the shelf name, with the area appended after a
                    // separator only when it is not null.
                    AlertDialog.Builder titled = builder.setTitle(title.append(area != null ? " · ".concat(area) : "").toString());
                    ScrollView scrollView = new ScrollView(masalarActivity);
                    scrollView.addView(linearLayout);
                    // Close only dismisses; the neutral button gets a DialogClickListener2 of kind
                    // 6 bound to the activity.
                    titled.setView(scrollView).setPositiveButton("Kapat", null).setNeutralButton("Stok", new DialogClickListener2(masalarActivity, (byte) 6)).show();
                    return UnitValue.INSTANCE;
                }
                case 17: {
                    ValueRef valueRef = (ValueRef) this.first;
                    MesaiPlaniActivity mesaiPlaniActivity = (MesaiPlaniActivity) this.second;
                    String input = (String) obj;
                    // Blank input is ignored entirely; otherwise the trimmed text is stored in the
                    // shared reference and the screen is refreshed to use it.
                    if (!StringUtils.isBlank(input)) {
                        valueRef.value = StringUtils.trimSequence(input).toString();
                        mesaiPlaniActivity.refresh();
                    }
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    MesaiPlaniActivity mesaiPlaniActivity = (MesaiPlaniActivity) this.second;
                    ((Task) this.first).run();
                    Toast.makeText(mesaiPlaniActivity, "Kurye talebi kurye yönetim firmasına gönderildi.", 1).show();
                    return UnitValue.INSTANCE;
                }
                case 19: {
                    Task task = (Task) this.first;
                    MuhasebeActivity muhasebeActivity = (MuhasebeActivity) this.second;
                    // The task runs and the saved message shows before the response is read, so
                    // both happen even when the response holds no employee list.
                    task.run();
                    muhasebeActivity.showMessage("Kaydedildi.");
                    Map response = obj instanceof Map ? (Map) obj : null;
                    ArrayList employees = UiHelpers.toMapList(response != null ? response.get("calisanlar") : null);
                    ArrayList activeEmployees = new ArrayList();
                    for (Object employee : employees) {
                        // Only employees whose leave field is null are kept as active; the
                        // activity's list is replaced and redrawn.
                        if (((Map) employee).get("ayrilma") == null) {
                            activeEmployees.add(employee);
                        }
                    }
                    muhasebeActivity.activeEmployees = activeEmployees;
                    muhasebeActivity.refresh();
                    return UnitValue.INSTANCE;
                }
                case 20: {
                    MuhasebeActivity muhasebeActivity = (MuhasebeActivity) this.first;
                    String section = (String) this.second;
                    ArrayList staff = UiHelpers.toMapList(obj);
                    DateTimeFormatter dateTimeFormatter = muhasebeActivity.dateFormatter;
                    LinearLayout contentLayout = new LinearLayout(muhasebeActivity);
                    contentLayout.setOrientation(1);
                    // Totals over all staff: shift counts are cut to int per person before adding,
                    // so values 3.0 and 2.9 add to 5, while minutes and earnings are summed as
                    // doubles.
                    int shiftCount = 0;
                    for (Object person : staff) {
                        shiftCount += (int) UiHelpers.toDouble(((Map) person).get("mesai"));
                    }
                    double totalMinutes = 0.0d;
                    for (Object person : staff) {
                        totalMinutes += UiHelpers.toDouble(((Map) person).get("dk"));
                    }
                    double totalEarnings = 0.0d;
                    for (Object person : staff) {
                        totalEarnings += UiHelpers.toDouble(((Map) person).get("hakedis"));
                    }
                    // The summary line comes first and stays even for an empty range, where a grey
                    // note follows it.
                    contentLayout.addView(UiHelpers.textView(muhasebeActivity, staff.size() + " çalışan · " + shiftCount + " mesai · " + MuhasebeActivity.formatMinutes(totalMinutes) + " · Hakediş toplamı " + UiHelpers.formatMoney(Double.valueOf(totalEarnings)), 14.0f, 0, true, 4));
                    if (staff.isEmpty()) {
                        contentLayout.addView(muhasebeActivity.infoText(-7829368, "Bu aralıkta kayıt yok."));
                    }
                    for (Object person : staff) {
                        Map employee = (Map) person;
                        LinearLayout shiftsLayout = new LinearLayout(muhasebeActivity);
                        shiftsLayout.setOrientation(1);
                        // Visibility 8 hides each employee's shift list at first; the click
                        // listener set on the employee block later receives this hidden layout.
                        shiftsLayout.setVisibility(8);
                        shiftsLayout.setPadding(16, 0, 0, 8);
                        for (Object shiftObject : UiHelpers.toMapList(employee.get("mesailer"))) {
                            Map shift = (Map) shiftObject;
                            // Each shift line is start, then end time or the ongoing text when
                            // there is no end, then duration; late and extra minutes are appended
                            // only when above zero, e.g. 12.0 late minutes gives " · 12 dk geç".
                            StringBuilder shiftLine = new StringBuilder(UiHelpers.formatDateTime(shift.get("baslangic")));
                            shiftLine.append(" – ");
                            Object end = shift.get("bitis");
                            shiftLine.append(end != null ? UiHelpers.formatTime(end) : "sürüyor");
                            shiftLine.append(" · ");
                            shiftLine.append(MuhasebeActivity.formatMinutes(UiHelpers.toDouble(shift.get("dk"))));
                            if (UiHelpers.toDouble(shift.get("gecDk")) > 0.0d) {
                                shiftLine.append(" · ");
                                shiftLine.append((int) UiHelpers.toDouble(shift.get("gecDk")));
                                shiftLine.append(" dk geç");
                            }
                            if (UiHelpers.toDouble(shift.get("ekDk")) > 0.0d) {
                                shiftLine.append(" · ek ");
                                shiftLine.append((int) UiHelpers.toDouble(shift.get("ekDk")));
                                shiftLine.append(" dk");
                            }
                            shiftsLayout.addView(UiHelpers.textView(muhasebeActivity, shiftLine.toString(), 12.0f, -9342598, false, 8));
                        }
                        // The shift list is converted a second time here to detect an employee
                        // with no shifts, who gets a single placeholder line instead.
                        if (UiHelpers.toMapList(employee.get("mesailer")).isEmpty()) {
                            shiftsLayout.addView(UiHelpers.textView(muhasebeActivity, "Mesai yok.", 12.0f, -9342598, false, 8));
                        }
                        LinearLayout employeeLayout = new LinearLayout(muhasebeActivity);
                        employeeLayout.setOrientation(1);
                        employeeLayout.setPadding(0, 10, 0, 10);
                        employeeLayout.addView(UiHelpers.textView(muhasebeActivity, employee.get("adSoyad") + " (No " + employee.get("no") + ") · " + employee.get("tur"), 14.0f, 0, true, 4));
                        StringBuilder details = new StringBuilder();
                        details.append((int) UiHelpers.toDouble(employee.get("mesai")));
                        details.append(" mesai · ");
                        details.append(MuhasebeActivity.formatMinutes(UiHelpers.toDouble(employee.get("dk"))));
                        // The late count and late minutes are appended together, and only when the
                        // late count is above zero.
                        if (UiHelpers.toDouble(employee.get("gec")) > 0.0d) {
                            details.append(" · ");
                            details.append((int) UiHelpers.toDouble(employee.get("gec")));
                            details.append(" kez geç (");
                            details.append((int) UiHelpers.toDouble(employee.get("gecDk")));
                            details.append(" dk)");
                        }
                        if (UiHelpers.toDouble(employee.get("ekDk")) > 0.0d) {
                            details.append(" · ek ");
                            details.append((int) UiHelpers.toDouble(employee.get("ekDk")));
                            details.append(" dk");
                        }
                        details.append(" · ");
                        details.append(UiHelpers.formatMoney(employee.get("hakedis")));
                        details.append(" (");
                        // Only the exact value "saatlik" prints as hourly; any other or missing
                        // pay type prints the other label.
                        details.append(Checks.equal(employee.get("ucretTuru"), "saatlik") ? "saatlik" : "aylık");
                        details.append(' ');
                        details.append(UiHelpers.formatMoney(employee.get("ucret")));
                        details.append(')');
                        employeeLayout.addView(UiHelpers.textView(muhasebeActivity, details.toString(), 13.0f, 0, false, 12));
                        employeeLayout.addView(shiftsLayout);
                        employeeLayout.setOnClickListener(new ExpandListener(shiftsLayout, (byte) 4));
                        contentLayout.addView(employeeLayout);
                    }
                    // A section equal to "mutfak" picks one title and every other value picks the
                    // other; the date range comes from the activity's start and end dates
                    // formatted with its formatter.
                    StringBuilder title = new StringBuilder(Checks.equal(section, "mutfak") ? "Mutfak" : "Salon");
                    title.append(" · ");
                    LocalDate startDate = muhasebeActivity.startDate;
                    title.append(muhasebeActivity.dayLabel(startDate.format(dateTimeFormatter)));
                    title.append(" – ");
                    LocalDate endDate = muhasebeActivity.endDate;
                    title.append(muhasebeActivity.dayLabel(endDate.format(dateTimeFormatter)));
                    UiHelpers.showDialog(muhasebeActivity, title.toString(), contentLayout, 28);
                    return UnitValue.INSTANCE;
                }
                case 21: {
                    OdemePlatformlariActivity odemePlatformlariActivity = (OdemePlatformlariActivity) this.first;
                    String platformName = (String) this.second;
                    Void unused = (Void) obj;
                    // Short toast naming the added platform, then the list is reloaded so it
                    // includes the new entry.
                    Toast.makeText(odemePlatformlariActivity, platformName.concat(" eklendi"), 0).show();
                    odemePlatformlariActivity.reload();
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    OrderAmount orderAmount = (OrderAmount) this.first;
                    OzetActivity ozetActivity = (OzetActivity) this.second;
                    String input = (String) obj;
                    // Commas become dots before parsing, so "12,5" reads as 12.5; when the parser
                    // returns null nothing changes and no refresh happens.
                    Number parse = NumberParser.parse(StringReplacer.replace(input, ",", "."));
                    if (parse != null) {
                        double doubleValue = parse.doubleValue();
                        // A positive value sets the amount, while zero or a negative value removes
                        // the entry from the activity's list; both paths refresh the screen.
                        if (doubleValue > 0.0d) {
                            orderAmount.amount = doubleValue;
                        } else {
                            ozetActivity.entries.remove(orderAmount);
                        }
                        ozetActivity.refresh();
                    }
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.first;
                    TextView textView = (TextView) this.second;
                    ListItem listItem = (ListItem) obj;
                    String companyId = paketYonetimActivity.companyId;
                    // Without a company id the dialog is not shown and nothing happens.
                    if (companyId != null) {
                        DialogBuilder dialogBuilder = new DialogBuilder(paketYonetimActivity);
                        DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                        dialogParams.title = "Havuza Geri Al";
                        StringBuilder message = new StringBuilder(listItem.name).append(" yola çıkmış - Adisyon ");
                        String receiptNo = listItem.receiptNo;
                        // An empty receipt number is replaced by a fixed word, so the message
                        // never shows an empty gap.
                        dialogParams.message = FormHelpers.appendTwo(message, receiptNo.length() == 0 ? "yok" : receiptNo, " paketini havuza geri almak istediğinize emin misiniz?");
                        // Confirming passes the activity, company id, item and text view to a
                        // MultiActionClickListener of kind 12; cancelling just closes.
                        dialogBuilder.setPositive("Evet, Geri Al", new MultiActionClickListener(paketYonetimActivity, companyId, listItem, textView, (byte) 12));
                        dialogBuilder.setNegative("Vazgeç", null);
                        dialogBuilder.show();
                    }
                    return UnitValue.INSTANCE;
                }
                case 24: {
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.first;
                    String packageId = (String) this.second;
                    Void unused = (Void) obj;
                    Toast.makeText(paketYonetimActivity, "Paket zaten teslim edilmişti, geçmişte bırakıldı.", 1).show();
                    // The package id is removed from both the pending and tracked collections
                    // before the cleanup and list refresh, so neither step still sees it.
                    paketYonetimActivity.pendingIds.remove(packageId);
                    paketYonetimActivity.trackedIds.remove(packageId);
                    OrderCleanup.run(paketYonetimActivity);
                    ListRefresher.refresh(paketYonetimActivity);
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.first;
                    ItemRecord itemRecord = (ItemRecord) this.second;
                    // The reject call runs before the toast; this branch ignores the argument.
                    RejectHelper.reject(paketYonetimActivity, itemRecord.id);
                    Toast.makeText(paketYonetimActivity, "Sipariş platformda reddedildi.", 0).show();
                    return UnitValue.INSTANCE;
                }
                case 26: {
                    List orders = (List) this.first;
                    PaketlerimActivity paketlerimActivity = (PaketlerimActivity) this.second;
                    // The argument is the list of recognised phrases; matching tries order labels
                    // first, then ordinal words, then the word "ilk".
                    List words = (List) obj;
                    List ordinals = ListFactory.listOf(new String[]{"birinci", "ikinci", "üçüncü", "dördüncü", "beşinci", "altıncı"});
                    DeliveryOrder deliveryOrder = null;
                    // First try to match a spoken word against an order's label.
                    search:
                    for (Object candidate : orders) {
                        DeliveryOrder order = (DeliveryOrder) candidate;
                        // Orders with an empty label are skipped, so an empty string cannot match
                        // every phrase.
                        if (order.adisyonNo.length() <= 0) {
                            continue;
                        }
                        for (Object word : words) {
                            String spoken = StringReplacer.replace((String) word, " ", "");
                            // Spaces are removed from both sides and only the label is lowercased,
                            // e.g. label "A 12" becomes "a12", and a phrase "a12" then matches it.
                            String label = StringReplacer.replace(order.adisyonNo, " ", "").toLowerCase(Locale.ROOT);
                            if (StringUtils.contains(spoken, label, false)) {
                                deliveryOrder = order;
                                break search;
                            }
                        }
                    }
                    if (deliveryOrder == null) {
                        // Then by an ordinal word ("birinci", "ikinci", ...), finally by "ilk".
                        int index = -1;
                        int position = 0;
                        // Ordinals are checked in list order and the first one found in any phrase
                        // wins, so phrases holding both "ikinci" and "birinci" pick index 0.
                        for (Object ordinal : ordinals) {
                            boolean heard = false;
                            for (Object word : words) {
                                if (StringUtils.contains((String) word, (String) ordinal, false)) {
                                    heard = true;
                                    break;
                                }
                            }
                            if (heard) {
                                index = position;
                                break;
                            }
                            position++;
                        }
                        // The ordinal's index is used only when it is within the order list;
                        // "ikinci" with a single order gives null and falls through to the next
                        // step.
                        deliveryOrder = (index < 0 || index >= orders.size()) ? null : (DeliveryOrder) orders.get(index);
                        if (deliveryOrder == null) {
                            for (Object word : words) {
                                if (StringUtils.contains((String) word, "ilk", false)) {
                                    // The "ilk" fallback picks the first order, or null when there
                                    // are no orders.
                                    deliveryOrder = orders.isEmpty() ? null : (DeliveryOrder) orders.get(0);
                                    break;
                                }
                            }
                        }
                    }
                    // With no match by any rule the activity speaks a prompt to choose on screen;
                    // otherwise the matched order is selected.
                    if (deliveryOrder == null) {
                        VoiceCommands.speak(paketlerimActivity, "Anlayamadım. Paketi ekrandan seçebilirsiniz");
                    } else {
                        paketlerimActivity.select(deliveryOrder);
                    }
                    return UnitValue.INSTANCE;
                }
                case 27: {
                    Context patronActivity = (PatronActivity) this.first;
                    ArrayList cameras = (ArrayList) this.second;
                    // The argument is the chosen index into the camera list, whose entry value is
                    // the address opened with a VIEW intent.
                    int intValue = ((Integer) obj).intValue();
                    Object outcome;
                    // Any failure, such as a bad index or no app to open the address, is caught,
                    // shown as a long toast, and kept in the returned Outcome.
                    try {
                        patronActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String) ((KeyValue) cameras.get(intValue)).value)));
                        outcome = UnitValue.INSTANCE;
                    } catch (Throwable th) {
                        outcome = new OutcomeFailure(th);
                    }
                    if (Outcome.exceptionOrNull(outcome) != null) {
                        Toast.makeText(patronActivity, "Kamera adresi açılamadı", 1).show();
                    }
                    // Unlike the other kinds, this one returns an Outcome wrapping either
                    // UnitValue or the failure, so the caller can inspect the result.
                    return new Outcome(outcome);
                }
                case 28: {
                    LinearLayout layout = (LinearLayout) this.first;
                    PerformansActivity performansActivity = (PerformansActivity) this.second;
                    // A missing or non-JSONObject argument is replaced by an empty object, so
                    // every optX call below falls back to its default.
                    JSONObject data = obj instanceof JSONObject ? (JSONObject) obj : null;
                    if (data == null) {
                        data = new JSONObject();
                    }
                    // The score card shows 100 when the score field is missing.
                    layout.addView(PerformanceViews.statCard(performansActivity, "Puanım", Integer.valueOf(data.optInt("puan", 100)),
                            "10 üzerinden. Son 90 günün gecikmeleri düşürür (her geç dakika 0,003 puan, tek olayda en fazla 0,5); mesaiye gelmemek 0,5, paketi reddetmek 0,1 düşürür; düzenli mesai günü ve zamanında teslim başına 0,001, ek mesai dakikası başına 0,0005 artırır; yöneticilerin haftalık notları en çok %5 değiştirir. Firma değiştirsen de puanın seninle gelir.",
                            null));
                    layout.addView(PerformanceViews.sectionTitle(performansActivity, "Son 90 günün gecikmeleri"));
                    // A missing delay array is treated as empty, which adds the no-delay note and
                    // skips the loop.
                    JSONArray delays = data.optJSONArray("gecikmeler");
                    if (delays == null) {
                        delays = new JSONArray();
                    }
                    if (delays.length() == 0) {
                        layout.addView(PerformanceViews.note(performansActivity, "Gecikme yok. Tebrikler!"));
                    }
                    // One formatter serves every row, with the Turkish locale and a day.month.year
                    // hour:minute pattern.
                    DateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("tr"));
                    int length = delays.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject delay = delays.getJSONObject(i);
                        String type = delay.optString("tur");
                        String typeLabel;
                        if (type != null) {
                            // Four known type codes map to readable labels; any other code is
                            // shown as it is.
                            switch (type) {
                                case "mesaiGelmedi":
                                    typeLabel = "Mesaiye girmedi";
                                    break;
                                case "mesaiGecKaldi":
                                    typeLabel = "Mesaiye geç kalma";
                                    break;
                                case "gecDonus":
                                    typeLabel = "Merkeze geç dönüş";
                                    break;
                                case "paketGecKaldi":
                                    typeLabel = "Paket geç teslim";
                                    break;
                                default:
                                    typeLabel = delay.optString("tur");
                                    break;
                            }
                        } else {
                            typeLabel = delay.optString("tur");
                        }
                        // Missing-shift entries get no minutes suffix; every other type appends
                        // the minutes, e.g. type "paketGecKaldi" with 7 minutes shows "Paket geç
                        // teslim: 7 dk".
                        String minutes = Checks.equal(delay.optString("tur"), "mesaiGelmedi") ? "" : ": " + delay.optInt("dk") + " dk";
                        TextView row = new TextView(performansActivity);
                        // The time field is read as epoch milliseconds and formatted; the company
                        // name follows, and the label with minutes goes on a second line.
                        row.setText(format.format(new Date(delay.optLong("zaman"))) + " · " + delay.optString("firma") + "\n" + typeLabel + minutes);
                        row.setTextSize(14.0f);
                        row.setPadding(0, 10, 0, 10);
                        layout.addView(row);
                    }
                    layout.addView(PerformanceViews.sectionTitle(performansActivity, "Çalıştığım firmaların puanı"));
                    JSONArray companies = data.optJSONArray("firmalar");
                    // A missing company array is passed as an empty one so the helper always
                    // receives an array.
                    PerformanceViews.addCompanyScores(performansActivity, layout, companies == null ? new JSONArray() : companies);
                    return UnitValue.INSTANCE;
                }
                default: {
                    ProfilActivity profilActivity = (ProfilActivity) this.first;
                    JSONObject profile = (JSONObject) this.second;
                    Exception exception = (Exception) obj;
                    // The error message replaces the container's content only when the activity is
                    // not finishing and no profile was captured.
                    if (!profilActivity.isFinishing() && profile == null) {
                        ViewGroup kutu = profilActivity.container;
                        // Clearing first ensures the message is the only view left in the
                        // container.
                        kutu.removeAllViews();
                        ViewGroup container = profilActivity.container;
                        TextView textView = new TextView(profilActivity);
                        textView.setText("Profil alınamadı. İnternet bağlantısını kontrol edin.");
                        textView.setTextSize(12.0f);
                        textView.setTextColor(-9735552);
                        textView.setPadding(0, 8, 0, 8);
                        container.addView(textView);
                    }
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, JSON exceptions included, passes through sneakyThrow and reaches
            // the caller unchanged, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns this cast into a no-op, so the original throwable is thrown as it is;
        // the RuntimeException return type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
