/*
 * Handles a dialog item or button click by running one action chosen by type: cases 0 to 15, plus
 * a default branch for everything else. Each branch casts the four stored objects to the types it
 * needs, so a listener built with mismatched objects fails with ClassCastException only at click
 * time. Most branches use the clicked index which to pick an entry from a stored list, then start
 * a server request, open a follow-up dialog or update a view. Any throwable, checked or not,
 * leaves onClick unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.HaftalikMesaiActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/** Dialog click listener whose action is selected by {@link #type}. */
public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. The three typed constructors fix it to 16, 11 or 5; the
     * generic constructor takes it from its last argument.
     */
    public final byte type;
    /**
     * These slots have no fixed meaning; each case casts them differently. The typed constructors
     * place arguments out of parameter order, so when adding a case, follow the casts in onClick,
     * not the constructor signatures.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface di, int which) {
        // The whole switch sits in one try so checked exceptions, such as JSONException from
        // JSONObject.put, escape without a throws clause.
        try {
            // Loop counter shared by cases 2 and 5, each of which runs one loop starting from
            // zero.
            int i = 0;
            switch (this.type) {
                case 0: {
                    AsistanActivity asistanActivity = (AsistanActivity) this.first;
                    List list = (List) this.second;
                    EditText editText = (EditText) this.third;
                    LinearLayout linearLayout = (LinearLayout) this.fourth;
                    int initMarker = AsistanActivity.initMarker;
                    // Builds the payload: acik is true, saat is the number at the clicked list
                    // position, and talimat is the trimmed instruction text.
                    JSONObject jSONObject = new JSONObject().put("acik", true).put("saat", ((Number) list.get(which)).intValue()).put("talimat", StringUtils.trim(editText.getText().toString()).toString());
                    // ActionCallback type 3 receives the activity and the layout along with the
                    // result of the otomatik_ayarla command.
                    asistanActivity.sendCommand("otomatik_ayarla", jSONObject, new ActionCallback(asistanActivity, linearLayout, (byte) 3));
                    return;
                }
                case 1: {
                    Button button = (Button) this.first;
                    JsonRequest request = (JsonRequest) this.second;
                    TextView textView = (TextView) this.third;
                    AyarlarActivity ayarlarActivity = (AyarlarActivity) this.fourth;
                    int initMarker = AyarlarActivity.initMarker;
                    // Disables the button before sending so further taps cannot start overlapping
                    // requests. ButtonCallback type 1 receives the button, text view and activity
                    // together with the request.
                    button.setEnabled(false);
                    ButtonCallback buttonCallback = new ButtonCallback(request, button, textView, ayarlarActivity, (byte) 1);
                    JSONObject body = request.buildBody();
                    // Sends the body produced by buildBody, wrapped, with a fresh Counter and a
                    // start value of 0; the request and the same body are passed along too.
                    JsonRequest.send(JsonRequest.wrap(body), buttonCallback, new Counter(), request, body, 0);
                    return;
                }
                case 2: {
                    Context context = (Context) this.first;
                    List list = (List) this.second;
                    Selection selection = (Selection) this.third;
                    ActionFunction actionFunction = (ActionFunction) this.fourth;
                    // Closes the province list before the district list is built and shown.
                    di.dismiss();
                    String province = (String) list.get(which);
                    // An earlier selection is kept only if it was for the same province. Choosing
                    // a different province starts with every district unchecked.
                    if (!Checks.areEqual(list.get(which), selection != null ? selection.province : null)) {
                        selection = null;
                    }
                    List districts = FileLister.list(context, province);
                    int size = districts.size();
                    // Marks each listed district that is in the kept selection. For example, if
                    // the selection holds two of five listed districts, those two entries are true
                    // and the other three are false.
                    boolean[] checked = new boolean[size];
                    while (i < size) {
                        checked[i] = selection != null && selection.districts.contains(districts.get(i));
                        i++;
                    }
                    DialogBuilder dialogBuilder = new DialogBuilder(context);
                    DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                    dialogParams.title = "İlçeler (en fazla 3)";
                    dialogParams.items = (CharSequence[]) ((Collection) districts).toArray(new String[0]);
                    // The multi-choice listener, the dialog params and the ClickDispatcher2 behind
                    // Devam are all handed this same checked array.
                    dialogParams.multiChoiceListener = new MultiChoiceListener(checked, context, (byte) 0);
                    dialogParams.checkedItems = checked;
                    dialogParams.multiChoice = true;
                    dialogBuilder.setPositiveButton("Devam", new ClickDispatcher2(districts, actionFunction, context, province, selection, checked, (byte) 0));
                    dialogBuilder.setNegativeButton("Vazgeç", null);
                    dialogBuilder.show();
                    return;
                }
                case 3: {
                    Adapter adapter = (Adapter) this.first;
                    List list = (List) this.second;
                    TextView textView = (Button) this.third;
                    CalisanlarActivity calisanlarActivity = (CalisanlarActivity) this.fourth;
                    int initMarker = CalisanlarActivity.initMarker;
                    // Stores the chosen entry in the adapter, then shows the name nameMap gives
                    // for it. Concatenating with an empty string turns a missing name into the
                    // text "null".
                    adapter.value = list.get(which);
                    textView.setText("" + ((String) calisanlarActivity.nameMap.get(adapter.value)));
                    return;
                }
                case 4: {
                    JSONObject jSONObject = (JSONObject) this.first;
                    List list = (List) this.second;
                    Button button = (Button) this.third;
                    Button otherButton = (Button) this.fourth;
                    int initMarker = CalisanlarActivity.initMarker;
                    // Writes the chosen entry under calisma into the JSON object, then refreshes
                    // both buttons from that object.
                    jSONObject.put("calisma", list.get(which));
                    CalisanlarActivity.refreshButtons(button, jSONObject, otherButton);
                    return;
                }
                case 5: {
                    List list = (List) this.second;
                    Map map = (Map) this.first;
                    LinkedHashMap overrides = (LinkedHashMap) this.third;
                    Activity activity = (Activity) this.fourth;
                    Iterable iterable = (Iterable) list;
                    ArrayList arrayList = new ArrayList();
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // Looks up the preset map for each name in the list; names with no preset
                        // are skipped.
                        Map preset = (Map) FeatureRegistry.presets.get((String) it.next());
                        if (preset != null) {
                            arrayList.add(preset);
                        }
                    }
                    int size = arrayList.size();
                    // Folds the presets together left to right, starting from an empty map.
                    // MapFactory.merge decides which value wins when a key appears in several
                    // presets.
                    Map merged = EmptyMaps.EMPTY;
                    while (i < size) {
                        merged = MapFactory.merge(merged, (Map) arrayList.get(i));
                        i++;
                    }
                    // Copies the settings and the current overrides into new LinkedHashMaps, so
                    // the maps given to the constructor are not modified.
                    Map settings = new LinkedHashMap(map);
                    Map features = new LinkedHashMap(overrides);
                    for (Map.Entry entry : (Set<Map.Entry>) merged.entrySet()) {
                        String key = (String) entry.getKey();
                        Boolean value = (Boolean) entry.getValue();
                        boolean enabled = value.booleanValue();
                        Map presets = FeatureRegistry.presets;
                        // a value equal to the feature's default is not stored as an override
                        if (enabled == (!FeatureRegistry.disabledKeys.contains(key))) {
                            features.remove(key);
                        } else {
                            features.put(key, value);
                        }
                    }
                    // The recomputed overrides replace ozellikler in the copied settings, which
                    // are then passed to AuthHelper.update with the activity.
                    settings.put("ozellikler", features);
                    AlertDialog alertDialog = AuthHelper.dialog;
                    AuthHelper.update(activity, settings);
                    return;
                }
                case 6: {
                    Adapter adapter = (Adapter) this.first;
                    FirmalarimActivity firmalarimActivity = (FirmalarimActivity) this.second;
                    String target = (String) this.third;
                    String detail = (String) this.fourth;
                    int initMarker = FirmalarimActivity.initMarker;
                    // The adapter must hold the dialog. If it is null, Checks.fail is called with
                    // pencere, the throw of null raises NullPointerException, and nothing is
                    // queried.
                    Object dialog = adapter.value;
                    if (dialog == null) {
                        Checks.fail("pencere");
                        throw null;
                    }
                    ((AppDialog) dialog).dismiss();
                    // Builds the path basvurular followed by the user id and queries it.
                    // TaskCallback type 4 receives the activity, detail and target.
                    ArrayList applicationsPath = KeyUtils.pathOf("basvurular");
                    ArrayList basePath = ListUtils3.plus(EmptyList.INSTANCE, applicationsPath);
                    String userId = firmalarimActivity.userId;
                    // getClass throws NullPointerException here if userId is null, before the path
                    // is built.
                    userId.getClass();
                    new DataStore(ListUtils3.plus(basePath, KeyUtils.pathOf(userId)), null).query(new TaskCallback((byte) 4, firmalarimActivity, detail, target));
                    return;
                }
                case 7: {
                    int initMarker = FirmalarimActivity.initMarker;
                    ((FirmalarimActivity) this.first).sendRequest((String) this.second, (String) this.third, (String) this.fourth, null);
                    return;
                }
                case 8: {
                    String time = (String) this.first;
                    HaftalikMesaiActivity haftalikMesaiActivity = (HaftalikMesaiActivity) this.second;
                    String key = (String) this.third;
                    String label = (String) this.fourth;
                    int initMarker = HaftalikMesaiActivity.initMarker;
                    // Picking entry 1 while a time is set clears it through saveTime with null.
                    // Any other entry, or any entry when no time is set, opens the time picker at
                    // the current time or at 09:00 if none.
                    if (time == null || which != 1) {
                        haftalikMesaiActivity.pickTime("", time == null ? "09:00" : time, new ScheduleCallback(haftalikMesaiActivity, label, key, (byte) 1));
                        return;
                    } else {
                        haftalikMesaiActivity.saveTime(key, null);
                        return;
                    }
                }
                case 9: {
                    String listingId = (String) this.first;
                    String[] reasons = (String[]) this.second;
                    IlanlarActivity ilanlarActivity = (IlanlarActivity) this.third;
                    TextView textView = (TextView) this.fourth;
                    int initMarker = IlanlarActivity.initMarker;
                    // Reports the listing with the reason at the clicked index, so the reasons
                    // array must line up with the dialog's items.
                    JSONObject payload = AppUtils.jsonStringObject("ilan", listingId);
                    Task2 request = FormHelpers.putAndCreateRequest("sebep", reasons[which], "ilan_bildir", payload);
                    QueryCallback queryCallback = new QueryCallback(ilanlarActivity, textView, (byte) 19);
                    // Success runs on the main executor through QueryCallback type 19 with the
                    // text view; failure goes to ReportCallback.
                    request.addListener(MainExecutor.EXECUTOR, queryCallback);
                    request.addFailureListener(new ReportCallback(ilanlarActivity));
                    return;
                }
                case 10: {
                    MainActivity mainActivity = (MainActivity) this.first;
                    String companyId = (String) this.second;
                    Integer distance = (Integer) this.third;
                    Integer accuracy = (Integer) this.fourth;
                    // Sends firma, mesafe and dogruluk to konum_hatasi_bildir. A missing distance
                    // or accuracy is sent as JSONObject.NULL, not left out, because JSONObject.put
                    // with a plain null removes the key.
                    Task2 request = AppUtils.jsonResultFromObject(AppUtils.jsonStringObject("firma", companyId).put("mesafe", distance == null ? JSONObject.NULL : distance), "dogruluk", accuracy == null ? JSONObject.NULL : accuracy, "konum_hatasi_bildir");
                    ConfirmCallback confirmCallback = new ConfirmCallback(mainActivity, (byte) 6);
                    request.addListener(MainExecutor.EXECUTOR, confirmCallback);
                    // ConfirmCallback type 6 handles success and type 7 handles failure, both on
                    // the same activity.
                    request.addFailureListener(new ConfirmCallback(mainActivity, (byte) 7));
                    return;
                }
                case 11: {
                    EditText editText = (EditText) this.third;
                    SharedPreferences sharedPreferences = (SharedPreferences) this.first;
                    CompoundButton compoundButton = (Switch) this.second;
                    Activity activity = (Activity) this.fourth;
                    Integer minutesInput = AppUtils.parseIntegerText(editText);
                    // When parseIntegerText gives null, 30 minutes is used. The result is then
                    // held to 1–240, so 0 becomes 1 and 500 becomes 240.
                    int minutes = IntRanges.clamp(minutesInput != null ? minutesInput.intValue() : 30, 1, 240);
                    // Saves the switch state and the minutes and removes hedef in one apply.
                    // Rescheduling then goes through AlarmPrefs, with a TaskRunner2 holding the
                    // same preferences and switch.
                    sharedPreferences.edit().putBoolean("acik", compoundButton.isChecked()).putInt("dakika", minutes).remove("hedef").apply();
                    AlarmPrefs.schedule(activity, new TaskRunner2(activity, sharedPreferences, compoundButton, (byte) 26));
                    return;
                }
                case 12: {
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.first;
                    String packageId = (String) this.second;
                    ListItem listItem = (ListItem) this.third;
                    TextView textView = (TextView) this.fourth;
                    String itemId = listItem.id;
                    String itemTitle = listItem.title;
                    PackageCallback packageCallback = new PackageCallback(paketYonetimActivity, packageId, listItem);
                    // Sends the package with the item's id and title. PackageCallback and
                    // ActionTask type 22 both receive the activity, package id and item; the text
                    // view goes to ActionTask.
                    PackageUtils.sendPackage(paketYonetimActivity, packageId, itemId, itemTitle, packageCallback, new ActionTask(paketYonetimActivity, listItem, packageId, textView, (byte) 22));
                    return;
                }
                case 13: {
                    ArrayList couriers = (ArrayList) this.first;
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.second;
                    String packageId = (String) this.third;
                    ItemRecord itemRecord = (ItemRecord) this.fourth;
                    String courierId = (String) ((KeyValue) couriers.get(which)).key;
                    String courierName = (String) ((KeyValue) couriers.get(which)).value;
                    // Assignment is tried only when hasCapacity allows it for the chosen courier.
                    // Otherwise a long toast shows the courier name and the activity's maxPending
                    // limit.
                    if (CourierAssignmentHelper.hasCapacity(paketYonetimActivity, courierId)) {
                        // These getClass calls throw NullPointerException early if either string
                        // is null, before the assignment starts.
                        packageId.getClass();
                        courierName.getClass();
                        CourierAssignmentHelper.assign(paketYonetimActivity, courierId, itemRecord.id, new ActivityTask2(paketYonetimActivity, packageId, itemRecord, courierId, courierName, (byte) 5));
                        return;
                    }
                    Toast.makeText(paketYonetimActivity, courierName + " dolu (en fazla " + paketYonetimActivity.maxPending + " bekleyen paket)", 1).show();
                    return;
                }
                case 14: {
                    ArrayList options = (ArrayList) this.first;
                    PaketlerimActivity paketlerimActivity = (PaketlerimActivity) this.second;
                    DeliveryOrder deliveryOrder = (DeliveryOrder) this.third;
                    MessageCallbackHolder messageCallbackHolder = (MessageCallbackHolder) this.fourth;
                    int initMarker = PaketlerimActivity.initMarker;
                    String option = (String) options.get(which);
                    // An empty option starts photo capture and the signature label opens the
                    // signature dialog. Any other option passes null straight to the callback
                    // holder.
                    if (Checks.areEqual(option, "")) {
                        PhotoCapture photoCapture = paketlerimActivity.resultHolder;
                        String prefix = "teslim_" + deliveryOrder.id;
                        PhotoCallback photoCallback = new PhotoCallback(messageCallbackHolder, (byte) 0);
                        Context captureContext = (PaketlerimActivity) photoCapture.activity;
                        // The cache file name joins teslim_, the order id and the current
                        // milliseconds. For order 42 it is teslim_42_, then the time, then .jpg,
                        // so repeated captures of one order do not collide.
                        File file = new File(captureContext.getCacheDir(), new StringBuilder(prefix).append('_').append(System.currentTimeMillis()).append(".jpg").toString());
                        // The authority is the package name plus .fileprovider, which has to match
                        // the FileProvider declared in the manifest or getUriForFile throws.
                        Uri uri = FileProvider.getUriForFile(captureContext, captureContext.getPackageName() + ".fileprovider", file);
                        // The file and callback are stored as pending before the launch so the
                        // result can be matched to them. If the launch throws, they are cleared
                        // again and the "Kamera açılamadı" toast is shown.
                        photoCapture.pending = new KeyValue(file, photoCallback);
                        Object result;
                        try {
                            ((ResultLauncher) photoCapture.launcher).launch(uri);
                            result = UnitValue.INSTANCE;
                        } catch (Throwable th) {
                            result = new ResultFailure(th);
                        }
                        if (Results.exceptionOrNull(result) != null) {
                            photoCapture.pending = null;
                            ToastUtil.show(captureContext, "Kamera açılamadı", 1);
                        }
                        return;
                    }
                    if (Checks.areEqual(option, "✍ Müşteriye imza attır")) {
                        int signatureInit = SignatureView.initMarker;
                        PhotoCallback photoCallback = new PhotoCallback(messageCallbackHolder, (byte) 1);
                        // Sizes scale with screen density: 16 dp padding, half of it on top, and a
                        // 220 dp tall signature area. At density 2.0 that is 32, 16 and 440
                        // pixels.
                        float f = paketlerimActivity.getResources().getDisplayMetrics().density;
                        SignatureView signatureView = new SignatureView(paketlerimActivity);
                        LinearLayout linearLayout = new LinearLayout(paketlerimActivity);
                        linearLayout.setOrientation(1);
                        int padding = (int) (16.0f * f);
                        linearLayout.setPadding(padding, padding / 2, padding, 0);
                        TextView textView = new TextView(paketlerimActivity);
                        textView.setText("Müşteri aşağıdaki alana parmağıyla imza atsın.");
                        linearLayout.addView(textView);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) (220.0f * f));
                        layoutParams.topMargin = padding / 2;
                        linearLayout.addView(signatureView, layoutParams);
                        DialogBuilder dialogBuilder = new DialogBuilder(paketlerimActivity);
                        DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                        dialogParams.title = "Teslim imzası";
                        dialogParams.view = linearLayout;
                        dialogBuilder.setPositiveButton("Tamam", null);
                        dialogBuilder.setNeutralButton("Temizle", null);
                        dialogBuilder.setNegativeButton("Vazgeç", null);
                        // The three buttons get no click listeners when built. The dialog,
                        // signature view, activity and callback are instead given to
                        // SignatureDialogListener, which is attached as the dialog's show
                        // listener.
                        AppDialog appDialog = dialogBuilder.create();
                        appDialog.setOnShowListener(new SignatureDialogListener(appDialog, signatureView, paketlerimActivity, photoCallback));
                        appDialog.show();
                        return;
                    }
                    messageCallbackHolder.deliver(null);
                    return;
                }
                case 15: {
                    ArrayList options = (ArrayList) this.first;
                    ProfilActivity profilActivity = (ProfilActivity) this.second;
                    String documentKey = (String) this.third;
                    String imageVersion = (String) this.fourth;
                    List initList = ProfilActivity.initList;
                    // Switches on the chosen label; a label matching none of the four cases does
                    // nothing.
                    switch ((String) options.get(which)) {
                        case "Geçerlilik tarihi": {
                            // A missing belgeler object is replaced by an empty one. A missing
                            // document opens the date picker with no initial date; otherwise the
                            // picker starts from the stored bitis value.
                            JSONObject documents = profilActivity.profile.optJSONObject("belgeler");
                            if (documents == null) {
                                documents = new JSONObject();
                            }
                            JSONObject document = documents.optJSONObject(documentKey);
                            profilActivity.pickDate(document != null ? Long.valueOf(document.optLong("bitis")) : null, new ActionHandler3(profilActivity, documents, documentKey, (byte) 8));
                            break;
                        }
                        case "Görsel seç":
                            // Records which document the picked image belongs to before launching
                            // the picker for any image type.
                            profilActivity.pendingName = documentKey;
                            profilActivity.imagePicker.launch("image/*");
                            break;
                        case "Görseli gör":
                            profilActivity.loadImage(new ImageVersionListener(profilActivity, imageVersion, (byte) 1), documentKey);
                            break;
                        case "Görseli sil":
                            profilActivity.uploadImage(documentKey);
                            break;
                        default:
                            break;
                    }
                    return;
                }
                default: {
                    Activity activity = (Activity) this.first;
                    EditText editText = (EditText) this.third;
                    CompoundButton compoundButton = (CheckBox) this.second;
                    EditText noteText = (EditText) this.fourth;
                    SimpleDateFormat simpleDateFormat = DateFormats.DEFAULT;
                    // The payload holds the edited text, the checkbox state and the note as
                    // aciklama, and is sent to telefon_degisikligi_iste. On success,
                    // LocationRequestCallback type 4 receives the "Talebiniz admine iletildi"
                    // message; on failure, TaskCompleteListener type 4 runs.
                    JSONObject payload = FormHelpers.putText(editText, new JSONObject(), "").put("", compoundButton.isChecked()).put("aciklama", noteText.getText().toString());
                    payload.getClass();
                    Task2 request = ApiClient2.request("telefon_degisikligi_iste", payload);
                    LocationRequestCallback locationRequestCallback = new LocationRequestCallback((byte) 4, activity, "Talebiniz admine iletildi");
                    request.addListener(MainExecutor.EXECUTOR, locationRequestCallback);
                    request.addFailureListener(new TaskCompleteListener(activity, (byte) 4));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the caught throwable as it is, so callers see the original type, checked or
            // not.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Type 16 has no case of its own and is handled by the default branch.
     */
    public MultiActionClickListener(Activity activity, EditText editText, CheckBox checkBox, EditText editText2) {
        this.type = 16;
        this.first = activity;
        this.third = editText;
        this.second = checkBox;
        this.fourth = editText2;
    }

    /**
     * Type 11 stores the SharedPreferences in first, the switch in second and the EditText in
     * third, matching the casts in case 11.
     */
    public MultiActionClickListener(EditText editText, SharedPreferences sharedPreferences, Switch switchView, Activity activity) {
        this.type = 11;
        this.third = editText;
        this.first = sharedPreferences;
        this.second = switchView;
        this.fourth = activity;
    }

    public MultiActionClickListener(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.type = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Type 5 stores the map in first and the list in second, the reverse of the parameter order,
     * as case 5 expects.
     */
    public MultiActionClickListener(List list, Map map, LinkedHashMap map2, Activity activity) {
        this.type = 5;
        this.second = list;
        this.first = map;
        this.third = map2;
        this.fourth = activity;
    }

    /** Rethrows {@code thrown} without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown and no
        // RuntimeException is ever returned. Callers write throw sneakyThrow(...) so nothing needs
        // to follow it.
        throw (T) thrown;
    }
}
