/*
 * Bundles many screen actions into one Task type: each constructor stores its arguments in six
 * untyped slots plus a mode byte, and execute() casts the slots back according to that mode and
 * runs the matching step. Before it looks at the mode, execute() checks three routes in order: the
 * managerPanel flag set by the plain Activity constructor, then a PaketIlanlariActivity or a kurye
 * MainActivity in the first slot, which go to listingStep or shiftStep. The other modes call
 * server functions, update a document at a path, or edit and redraw lists on the assistant,
 * settings, firms, packages and products screens. Checked exceptions from these steps are rethrown
 * unwrapped through sneakyThrow.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.ValueUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ActivityTask implements Task {
    /**
     * Chooses the branch of execute(). The typed constructors fix it at 1, 2, 3, 4, 5 or 7; the
     * generic constructor takes any value from the caller, and any value above 8 falls into the
     * default branch.
     */
    public final byte mode;
    /**
     * The slots hold different types in each mode. A constructor and its case in execute() must
     * agree on which argument sits in which slot, so changing one means changing the other.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fifth;
    public final Object sixth;
    public final Object fourth;

    /**
     * Mode 1 layout: the rule text goes in first, the activity in second and the holder in third,
     * which is the order case 1 reads them in.
     */
    public ActivityTask(ValueHolder holder, String text, AsistanActivity activity, LinearLayout layout, Map map, AlertDialog dialog) {
        this.mode = 1;
        this.third = holder;
        this.first = text;
        this.second = activity;
        this.fourth = layout;
        this.fifth = map;
        this.sixth = dialog;
    }

    @Override
    public final Object execute() {
        // This flag is tested before the type checks, so a task built with the plain Activity
        // constructor never reaches the mode switch. The panel dialog opens only in mode 1 and
        // only while the activity is not finishing; in every other case the task does nothing.
        if (this.managerPanel) {
            android.app.Activity activity = (android.app.Activity) this.first;
            if (this.mode == 1 && !activity.isFinishing()) {
                JobTypeManager.showPanelOpeningDialog(activity, JobTypeManager.managerType);
            }
            return UnitValue.INSTANCE;
        }
        // These instanceof routes run before the switch. Any task whose first slot holds one of
        // these activities goes to its step method whatever its mode, even when it was built
        // through the generic constructor.
        if (this.first instanceof PaketIlanlariActivity) {
            return listingStep((PaketIlanlariActivity) this.first);
        }
        if (this.first instanceof com.ixnolia.kurye.MainActivity) {
            return shiftStep((com.ixnolia.kurye.MainActivity) this.first);
        }
        // JSONObject.put declares a checked JSONException; the catch below passes it on without
        // wrapping it.
        try {
            switch (this.mode) {
                case 0: {
                    EditText editText = (EditText) this.first;
                    AsistanActivity asistanActivity = (AsistanActivity) this.second;
                    ValueHolder holder = (ValueHolder) this.third;
                    LinearLayout layout = (LinearLayout) this.fourth;
                    Map map = (Map) this.fifth;
                    AlertDialog dialog = (AlertDialog) this.sixth;
                    int i = AsistanActivity.SCREEN_ID;
                    UnitValue unitValue = UnitValue.INSTANCE;
                    Editable editable = editText.getText();
                    // Nothing is sent when StringUtils.isBlank accepts the field's text. Otherwise
                    // the trimmed text goes out under "metin", and ResponseHandler2 receives the
                    // holder, layout, map and dialog so it can act on the reply.
                    if (!StringUtils.isBlank(editable)) {
                        JSONObject object = new JSONObject()
                                .put("metin", StringUtils.trim(editText.getText().toString()).toString());
                        asistanActivity.callFunction("yz_firma_kurali_ekle", object, new ResponseHandler2(asistanActivity, holder, layout, map, dialog));
                    }
                    return unitValue;
                }
                case 1: {
                    ValueHolder holder = (ValueHolder) this.third;
                    String text = (String) this.first;
                    AsistanActivity asistanActivity2 = (AsistanActivity) this.second;
                    LinearLayout layout = (LinearLayout) this.fourth;
                    Map map = (Map) this.fifth;
                    AlertDialog dialog = (AlertDialog) this.sixth;
                    int i2 = AsistanActivity.SCREEN_ID;
                    // refreshRules reads the holder, so the new text must be stored there first.
                    holder.value = text;
                    AsistanActivity.refreshRules(asistanActivity2, holder, layout, map, dialog);
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    AyarlarActivity ayarlarActivity = (AyarlarActivity) this.second;
                    ValueHolder holder = (ValueHolder) this.third;
                    EditText editText = (EditText) this.first;
                    CompoundButton hideWaiting = (CheckBox) this.fourth;
                    CompoundButton pickupOnRoute = (CheckBox) this.fifth;
                    CompoundButton freeShift = (CheckBox) this.sixth;
                    // Builds the path firmalar/<firmaId> by appending one segment at a time to an
                    // empty list.
                    ArrayList segments = ListUtils3.plus(EmptyList.INSTANCE, PathSegment.of("firmalar"));
                    String firmaId = ayarlarActivity.firmaId();
                    FirestorePath path = new FirestorePath(ListUtils3.plus(segments, PathSegment.of(firmaId)), null);
                    Object layoutValue = holder.value;
                    KeyValue b = new KeyValue("paketDuzeni", layoutValue);
                    Integer g = AppUtils.parseIntOrNull(editText);
                    // Missing or unparsable input gives the default of 3, and anything below 1 is
                    // raised to 1. Examples: "" gives 3, "0" or "-2" gives 1, "5" gives 5.
                    Integer maxCount = Math.max(1, g != null ? g.intValue() : 3);
                    KeyValue b2 = new KeyValue("maxPaketSayisi", maxCount);
                    Boolean hide = hideWaiting.isChecked();
                    KeyValue b3 = new KeyValue("bekleyenPaketGizle", hide);
                    // The checkbox is stored as a string, not a boolean: "sistem" when checked,
                    // "kapali" when not.
                    String pickupMode = pickupOnRoute.isChecked() ? "sistem" : "kapali";
                    KeyValue[] values = new KeyValue[5];
                    values[0] = b;
                    values[1] = b2;
                    values[2] = b3;
                    values[3] = new KeyValue("yolUstuPaketAlma", pickupMode);
                    Boolean free = freeShift.isChecked();
                    values[4] = new KeyValue("serbestMesaiAcabilir", free);
                    // All five settings go out in a single update. Success passes through
                    // SuccessListener (code 26) to ActivityCallback (code 25) on the main
                    // executor; failure goes to FailureCallback (code 26).
                    AsyncResult result = path.update(MapFactory.mapOf(values));
                    ActivityCallback activityCallback = new ActivityCallback(ayarlarActivity, (byte) 25);
                    SuccessListener successListener = new SuccessListener(activityCallback, (byte) 26);
                    result.onSuccess(MainExecutor.INSTANCE, successListener);
                    result.onFailure(new FailureCallback(ayarlarActivity, (byte) 26));
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    FirmalarActivity firmalarActivity = (FirmalarActivity) this.first;
                    String firmaId = (String) this.second;
                    Map map = (Map) this.fifth;
                    MutableRef startRef = (MutableRef) this.fourth;
                    MutableRef endRef = (MutableRef) this.sixth;
                    ValueHolder holder = (ValueHolder) this.third;
                    int i3 = FirmalarActivity.SCREEN_ID;
                    // The vehicle value from the map is turned into a long, and the start and end
                    // refs are read when the task runs, not when it was built, so later edits to
                    // the refs reach the request.
                    JSONObject object = AppUtils.jsonOf("", firmaId)
                            .put("arac", (long) ValueUtils.toNumber(map.get("")))
                            .put("", FirmalarActivity.toTimestamp(startRef.value)).put("bit_", FirmalarActivity.toTimestamp(endRef.value));
                    // The string argument is the confirmation text passed with the call ("Talep
                    // gönderildi."). RequestCallback keeps the holder, activity and firm id so it
                    // can act on the result.
                    firmalarActivity.callFunction("arac_talebi_iste", object, "Talep g\u00f6nderildi.",
                            new RequestCallback(holder, firmalarActivity, firmaId, (byte) 17));
                    return UnitValue.INSTANCE;
                }
                case 4:
                    // Mode 4 only forwards the slots, in the order the mode 4 constructor filled
                    // them, to showRequestForm.
                    FirmalarActivity.showRequestForm((LinearLayout) this.fourth, (MutableRef) this.first, (MutableRef) this.second, (FirmalarActivity) this.fifth, (String) this.sixth, (ValueHolder) this.third);
                    return UnitValue.INSTANCE;
                case 5: {
                    FirmalarimActivity firmalarimActivity2 = (FirmalarimActivity) this.first;
                    String str = (String) this.second;
                    String str2 = (String) this.third;
                    Assignment assignment = (Assignment) this.fourth;
                    List items = (List) this.sixth;
                    Map removed = (Map) this.fifth;
                    // Builds a new list without the removed map and leaves the original list
                    // untouched. The comparison is by reference, so an equal but distinct map
                    // stays. Example: items [a, b, c] with removed being b gives [a, c].
                    ArrayList list = new ArrayList<>();
                    for (Object item : (Iterable) items) {
                        if ((Map) item != removed) {
                            list.add(item);
                        }
                    }
                    int i5 = FirmalarimActivity.SCREEN_ID;
                    firmalarimActivity2.assignHat(str, str2, assignment, list);
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    ItemRecord itemRecord = (ItemRecord) this.first;
                    String invoiceId = (String) this.second;
                    String paymentType = (String) this.third;
                    String account = (String) this.fourth;
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.fifth;
                    String str3 = (String) this.sixth;
                    // Only a record with status "hazir" is reserved. An empty id reserves at once.
                    // Otherwise the "bekleyenGizli" field of
                    // firmalar/<invoiceId>/canliTeslimatlar/<id> is read first, and
                    // CourierTaskCallback continues from it.
                    if (Intrinsics.areEqual(itemRecord.status, "hazir")) {
                        String id = itemRecord.id;
                        FirestorePath j3 = new FirestorePath(EmptyList.INSTANCE, null);
                        if (id.length() == 0) {
                            ReserveAction.reserve(j3, invoiceId, paymentType, account);
                        } else {
                            AppUtils.documentAt(j3, "firmalar", invoiceId, "canliTeslimatlar", id).getField("bekleyenGizli")
                                    .then(new CourierTaskCallback(j3, invoiceId, paymentType, account, (byte) 0));
                        }
                    }
                    // The toast and the refresh run for every mode 6 task, including records that
                    // are not "hazir", and they run before the asynchronous read above completes.
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(paketYonetimActivity, "Paket " + str3 + " i\u00e7in rezerve edildi", 0).show();
                    paketYonetimActivity.refresh(paketYonetimActivity.selection);
                    return UnitValue.INSTANCE;
                }
                case 7:
                    CourierAssignmentHelper.assign((PaketYonetimActivity) this.first, (String) this.second, (ArrayList) this.third, (List) this.fifth, (TextView) this.sixth, (LinearLayout) this.fourth);
                    return UnitValue.INSTANCE;
                case 8: {
                    ProductGroup grup = (ProductGroup) this.first;
                    String secim = (String) this.second;
                    UrunlerActivity activity = (UrunlerActivity) this.third;
                    LinearLayout satirlar = (LinearLayout) this.fourth;
                    ExerciseItem item = (ExerciseItem) this.fifth;
                    Task yukle = (Task) this.sixth;
                    List list2 = UrunlerActivity.CATALOG;
                    UnitValue unitValue2 = UnitValue.INSTANCE;
                    // Picking the kind the group already has does nothing. A new kind replaces the
                    // options with two seed entries: "adet" seeds "1 adet" and "2 adet", and
                    // "gramaj" starts from the group's amount unless that is blank.
                    if (!Intrinsics.areEqual(grup.kind, secim)) {
                        List yeni;
                        if (Intrinsics.areEqual(secim, "adet")) {
                            yeni = ListFactory.listOf(new ProductOption[]{new ProductOption("1 adet", ""), new ProductOption("2 adet", "")});
                        } else if (Intrinsics.areEqual(secim, "gramaj")) {
                            String gramaj = grup.amount;
                            if (StringUtils.isBlank(gramaj)) {
                                gramaj = "";
                            }
                            yeni = ListFactory.listOf(new ProductOption[]{new ProductOption(gramaj, ""), new ProductOption("", "")});
                        } else {
                            yeni = ListFactory.listOf(new ProductOption[]{new ProductOption("", ""), new ProductOption("", "")});
                        }
                        grup.kind = secim;
                        // The list is cleared and refilled in place, so any code holding the same
                        // options list sees the new seeds, and none of the old options remain.
                        grup.options.clear();
                        grup.options.addAll((Collection) yeni);
                        activity.renderIngredients(satirlar, item, yukle);
                        // The rows are redrawn before yukle runs, so yukle sees the updated
                        // options.
                        yukle.call();
                    }
                    return unitValue2;
                }
                // Reached by any mode not matched above. It removes one option from its group,
                // then redraws and reloads just as a kind change does.
                default: {
                    ProductGroup grup2 = (ProductGroup) this.first;
                    ProductOption secenek = (ProductOption) this.second;
                    UrunlerActivity activity2 = (UrunlerActivity) this.third;
                    LinearLayout satirlar2 = (LinearLayout) this.fourth;
                    ExerciseItem item2 = (ExerciseItem) this.fifth;
                    Task yukle2 = (Task) this.sixth;
                    List list3 = UrunlerActivity.CATALOG;
                    grup2.options.remove(secenek);
                    activity2.renderIngredients(satirlar2, item2, yukle2);
                    yukle2.call();
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw here only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mode 4 layout: the two refs go in first and second, the activity in fifth and the firm id in
     * sixth.
     */
    public ActivityTask(LinearLayout layout, MutableRef startRef, MutableRef endRef, FirmalarActivity activity, String firmaId, ValueHolder holder) {
        this.mode = 4;
        this.fourth = layout;
        this.first = startRef;
        this.second = endRef;
        this.fifth = activity;
        this.sixth = firmaId;
        this.third = holder;
    }

    /**
     * Mode 7 layout: the activity goes in first, the layout in fourth and the text view in sixth,
     * which differs from the parameter order.
     */
    public ActivityTask(LinearLayout layout, TextView textView, PaketYonetimActivity activity, String text, ArrayList items, List list) {
        this.mode = 7;
        this.first = activity;
        this.second = text;
        this.third = items;
        this.fifth = list;
        this.sixth = textView;
        this.fourth = layout;
    }

    /**
     * Mode 5 layout: the item list goes in sixth and the map to remove in fifth.
     */
    public ActivityTask(FirmalarimActivity activity, String text, String text2, Assignment assignment, List items, Map removed) {
        this.mode = 5;
        this.first = activity;
        this.second = text;
        this.third = text2;
        this.fourth = assignment;
        this.sixth = items;
        this.fifth = removed;
    }

    /**
     * Mode 2 layout: the edit text goes in first, the activity in second, and the three checkboxes
     * in fourth to sixth.
     */
    public ActivityTask(AyarlarActivity activity, ValueHolder holder, EditText editText, CheckBox hideWaiting, CheckBox pickupOnRoute, CheckBox freeShift) {
        this.mode = 2;
        this.second = activity;
        this.third = holder;
        this.first = editText;
        this.fourth = hideWaiting;
        this.fifth = pickupOnRoute;
        this.sixth = freeShift;
    }

    /**
     * Mode 3 layout: the map goes in fifth, the start ref in fourth and the end ref in sixth.
     */
    public ActivityTask(FirmalarActivity activity, String firmaId, Map map, MutableRef startRef, MutableRef endRef, ValueHolder holder) {
        this.mode = 3;
        this.first = activity;
        this.second = firmaId;
        this.fifth = map;
        this.fourth = startRef;
        this.sixth = endRef;
        this.third = holder;
    }

    /**
     * Stores the slots in plain order and takes the mode from the caller. Every other constructor
     * except the typed ones delegates here.
     */
    public ActivityTask(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, byte b) {
        this.mode = b;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.fourth = object4;
        this.fifth = object5;
        this.sixth = object6;
    }

    /**
     * Its mode selects a step in listingStep, because execute() routes this activity there by
     * type.
     */
    public ActivityTask(PaketIlanlariActivity activity, byte b) {
        this(activity, null, null, null, null, null, b);
    }

    /**
     * Its mode selects a step in shiftStep (8 or 9), because execute() routes this activity there
     * by type.
     */
    public ActivityTask(com.ixnolia.kurye.MainActivity activity, byte b) {
        this(activity, null, null, null, null, null, b);
    }

    // 1: a manager appointment was accepted and the user has no owner type: the business panel
    // opens now as the manager (JobTypeManager.showPanelOpeningDialog).
    private boolean managerPanel;

    /**
     * Overload resolution picks the two more specific constructors above for those activity types,
     * so this one handles any other Activity.
     */
    public ActivityTask(android.app.Activity activity, byte b) {
        this(activity, null, null, null, null, null, b);
        // Set after the delegating call; this is possible because managerPanel is not final.
        this.managerPanel = true;
    }

    // The courier's shift start: 8 a shift without a program was confirmed, it starts; 9 the
    // courier's data is synced, so the position is checked against the firm's centre
    // (firmalar/<F>/merkez; CourierEventHandler 5).
    private Object shiftStep(com.ixnolia.kurye.MainActivity activity) {
        // A finishing or destroyed screen is left alone and the step is skipped.
        if (activity.isFinishing() || activity.isDestroyed()) return UnitValue.INSTANCE;
        switch (this.mode) {
            case 8:
                ShiftManagerKt.beginShift(activity, false);
                break;
            case 9: {
                // Mode 0 is Context.MODE_PRIVATE. When no firmaKodu is stored, the location check
                // starts with no centre, and nothing is read from the data store.
                String firm = activity.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
                if (firm == null) {
                    ShiftManagerKt.startLocationCheck(activity, null);
                    break;
                }
                // Reads the centre once; CourierEventHandler receives the value and continues the
                // location check.
                new DataStore(EmptyItems.INSTANCE, null).child("firmalar").child(firm).child("merkez")
                        .readOnce(new CourierEventHandler(activity));
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    // The listing screen's steps: 0 after a listing photo, 1 the screen density, 2 the filter
    // drawer, 3 list/map, 4 and 5 the radius, 6 save the filter, 7 open my packages.
    private Object listingStep(PaketIlanlariActivity activity) {
        switch (this.mode) {
            case 0:
                activity.reloadData();
                break;
            case 1:
                // Only this step returns a value other than UnitValue: the density as a boxed
                // Float, so the caller must expect a number here.
                return activity.getResources().getDisplayMetrics().density;
            case 2:
                activity.drawer.openDrawer(GravityCompat.START);
                break;
            case 3:
                activity.toggleMapList();
                break;
            case 4:
                // Steps 4 and 5 move the radius one step down or up.
                activity.changeRadius(-1);
                break;
            case 5:
                activity.changeRadius(1);
                break;
            case 6:
                // The false argument is passed to saveFilters unchanged; its meaning is defined
                // there.
                activity.saveFilters(false);
                break;
            case 7:
                activity.startActivity(new Intent(activity, PaketlerimActivity.class));
                break;
        }
        return UnitValue.INSTANCE;
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site and erased at run time, so the cast does nothing and the
        // original throwable is thrown as it is. The declared RuntimeException return exists only
        // so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
