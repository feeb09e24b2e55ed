/*
 * Handles clicks for several unrelated dialogs through one class. The kind byte chosen at
 * construction picks a branch of onClick, and the five untyped slots carry that branch's inputs,
 * which the branch casts back to the types it expects. Many branches turn the user's choice,
 * either the clicked index or a checked-state array, into a JSON request sent through
 * ApiClient2.call. Those requests attach a success callback run on MainExecutor.executor and a
 * separate failure callback. Whoever builds a listener must place objects of the right types in
 * the right slots for the kind it passes, or the casts throw ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.ProfilActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch of onClick: values 0 to 8 each have their own case, and any other value
     * falls to the default case that sends a text report with device information.
     */
    public final byte kind;

    /**
     * Branch inputs with no fixed meaning of their own; each kind reads them as different types,
     * so the slot order is part of the contract with the code that creates the listener.
     */
    public final Object slot1, slot2, slot3, slot4, slot5;

    /**
     * Stores the arguments in the order given, unlike the list-first constructor further down.
     */
    public ActionClickListener(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.kind = kind;
        this.slot1 = first;
        this.slot2 = second;
        this.slot3 = third;
        this.slot4 = fourth;
        this.slot5 = fifth;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            byte kind = this.kind;
            Object value5 = this.slot5;
            Object value4 = this.slot4;
            Object value3 = this.slot3;
            Object value2 = this.slot2;
            Object value1 = this.slot1;
            switch (kind) {
                case 0: {
                    // Item i of the list gives the minute count, which is written into the shared
                    // Counter before the request so that SelectionModeCallback, holding the same
                    // Counter, sees it; e.g. list [5, 10, 15] with i = 1 sends sure_dk 10 together
                    // with the Adapter's current mode value.
                    Counter minutes = (Counter) value1;
                    List<Integer> list = (List) value2;
                    AyarlarActivity ayarlarActivity = (AyarlarActivity) value3;
                    Adapter saat = (Adapter) value4;
                    LinearLayout linearLayout = (LinearLayout) value5;
                    int state = AyarlarActivity.sharedState;
                    minutes.value = list.get(i).intValue();
                    ayarlarActivity.sendRequest("paket_ilani_secim_modu_yaz", new JSONObject().put("mod", saat.value).put("sure_dk", minutes.value), new SelectionModeCallback(ayarlarActivity, linearLayout, minutes, saat));
                    return;
                }

                case 4: {
                    // Rebuilds the target's usage list from the checkboxes: existing usages stay
                    // in their old order while their device is still checked, and checked devices
                    // not yet listed are appended after them.
                    List<String> usages = (List) value2;
                    List<Map<String, Object>> devices = (List) value1;
                    Activity activity = (Activity) value3;
                    String target = (String) value4;
                    boolean[] checked = (boolean[]) value5;

                    ArrayList kept = new ArrayList();
                    // For each current usage, a linear search finds the first device with a
                    // matching key; a usage with no matching device keeps found = -1 and is
                    // dropped, just like one whose device was unchecked.
                    for (String key : usages) {
                        int found = -1;
                        Iterator<Map<String, Object>> it = devices.iterator();
                        int index = 0;
                        while (true) {
                            if (it.hasNext()) {
                                if (Checks.areEqual(it.next().get(""), key)) {
                                    found = index;
                                    break;
                                }
                                index++;
                            } else {
                                break;
                            }
                        }
                        if (found >= 0 && checked[found]) {
                            kept.add(key);
                        }
                    }
                    ArrayList added = new ArrayList();
                    int position = 0;
                    // checked is indexed in device order, so it needs at least devices.size()
                    // entries or this throws ArrayIndexOutOfBoundsException.
                    for (Map<String, Object> device : devices) {
                        int next = position + 1;
                        // position only goes negative if the counter wraps past Integer.MAX_VALUE;
                        // the throw null after throwIndexOverflow is reached only if that call
                        // returns.
                        if (position < 0) {
                            ListFactory.throwIndexOverflow();
                            throw null;
                        }
                        if (checked[position] && !CollectionOps.contains(usages, device.get(""))) {
                            added.add(device);
                        }
                        position = next;
                    }

                    // Each added device becomes the string form of its key so it matches the
                    // String usages kept above; e.g. usages [a, b] with a checked and b unchecked,
                    // plus a newly checked device c, give [a, c].
                    ArrayList addedIds = new ArrayList(CollectionUtils.sizeOrDefault(added));
                    for (Object device : added) {
                        addedIds.add(String.valueOf(((Map) device).get("")));
                    }
                    ArrayList combined = CollectionOps.plus(kept, addedIds);
                    Task2 task = ApiClient2.call("cihaz_kullanim_degistir", new JSONObject().put("benim", AuthHelper.ownId(activity)).put("hedef", target)
                            .put("kullanimlar", new JSONArray((Collection<?>) combined)));
                    // Success and failure are handled by ActionResultCallback instances built with
                    // different kind bytes.
                    task.addOnSuccess(MainExecutor.executor, new ActionResultCallback(activity, (byte) 7));
                    task.addOnFailure(new ActionResultCallback(activity, (byte) 9));
                    return;
                }

                case 1: {
                    ActionFunction callback = (ActionFunction) value1;
                    String title = (String) value2;
                    ArrayList<String> visibleLabels = (ArrayList) value3;
                    ArrayList<String> allKeys = (ArrayList) value4;
                    boolean[] checked = (boolean[]) value5;

                    // Walks allKeys and checked in step and keeps the keys whose box is set; e.g.
                    // keys [x, y, z] with checked [true, false, true] give [x, z]. Nothing is sent
                    // over the network; the result goes straight to the callback.
                    ArrayList selectedKeys = new ArrayList();
                    Iterator<String> it = allKeys.iterator();

                    int index = 0;
                    while (it.hasNext()) {
                        String item = it.next();
                        int next = index + 1;
                        if (index < 0) {
                            ListFactory.throwIndexOverflow();
                            throw null;
                        }
                        if (checked[index]) {
                            selectedKeys.add(item);
                        }
                        index = next;
                    }

                    callback.accept(new Selection(title, visibleLabels, selectedKeys));
                    return;
                }
                case 3: {
                    ArrayList<FeatureItem> features = (ArrayList) value1;
                    Activity activity = (Activity) value2;
                    String target = (String) value3;
                    Map featureMap = (LinkedHashMap) value4;
                    boolean[] checked = (boolean[]) value5;
                    // Rewrites featureMap in place so it holds only the flags worth storing, then
                    // sends the whole map.
                    int index = 0;
                    for (FeatureItem featureItem : features) {
                        int next = index + 1;
                        if (index < 0) {
                            ListFactory.throwIndexOverflow();
                            throw null;
                        }
                        String featureKey = featureItem.key;
                        // Opt-in features are stored only as true when checked and removed when
                        // unchecked, so a missing key means off.
                        if (featureItem.optIn) {
                            if (checked[index]) {
                                featureMap.put(featureKey, Boolean.TRUE);
                            } else {
                                featureMap.remove(featureKey);
                            }
                        } else {
                            Map defaults = FeatureDefaults.defaults;
                            boolean checkedValue = checked[index];
                            // A feature is on by default unless disabledByDefault lists it; e.g.
                            // an unlisted feature left checked is removed, while the same feature
                            // unchecked is stored as false.
                            boolean disabledByDefault = FeatureDefaults.disabledByDefault.contains(featureKey);

                            // Only store values that differ from the default.
                            if (checkedValue == !disabledByDefault) {
                                featureMap.remove(featureKey);
                            } else {
                                featureMap.put(featureKey, Boolean.valueOf(checkedValue));
                            }
                        }
                        index = next;
                    }
                    // featureMap is changed before this call, so it keeps the new values even if
                    // the request fails.
                    Task2 task = ApiClient2.call("cihaz_ozellik_kaydet", new JSONObject().put("benim", AuthHelper.ownId(activity))
                            .put("hedef", target).put("ozellikler", new JSONObject(featureMap)));
                    task.addOnSuccess(MainExecutor.executor, new ActionResultCallback(activity, (byte) 17));
                    task.addOnFailure(new ActionResultCallback(activity, (byte) 18));
                    return;
                }

                case 5: {
                    RatingBar ratingBar = (RatingBar) value1;
                    FirmalarimActivity firmalarimActivity = (FirmalarimActivity) value2;
                    Task onDone = (Task) value3;
                    String company = (String) value4;
                    EditText editText = (EditText) value5;
                    int defaultValue = FirmalarimActivity.defaultValue;
                    // The rating is truncated to an int, so half a star counts as 0 and is treated
                    // as no selection.
                    int stars = (int) ratingBar.getRating();
                    if (stars < 1) {
                        Toasts.show(firmalarimActivity, "Yıldız seçmediniz; değerlendirme gönderilmedi", 0);
                        // The request is skipped, but onDone still runs, so the caller's follow-up
                        // happens either way.
                        onDone.run();
                    } else {
                        Task2 task = ApiClient2.call("kurye_firma_degerlendir", new JSONObject().put("firma", company).put("", stars)
                                .put("yorum", editText.getText().toString()));
                        // The same callback class handles both outcomes, and each instance is
                        // given onDone.
                        task.addOnSuccess(MainExecutor.executor, new RatingResultCallback(firmalarimActivity, onDone));
                        task.addOnFailure(new RatingResultCallback(firmalarimActivity, onDone));
                    }
                    return;
                }

                case 7: {
                    ArrayList<Map<String, Object>> devices = (ArrayList) value1;
                    ProfilActivity profilActivity = (ProfilActivity) value2;
                    String companyId = (String) value3;
                    SectionBuilder holder = (SectionBuilder) value4;
                    RequestCallback adapter = (RequestCallback) value5;

                    LinkedHashMap telefonEtiketleri = ProfilActivity.documentLabels;
                    // The item list has one entry per device plus a trailing extra entry; clicking
                    // index devices.size() opens a form for adding a device, and any lower index
                    // opens an action list for that device.
                    if (i == devices.size()) {
                        LinearLayout linearLayout = new LinearLayout(profilActivity);
                        linearLayout.setOrientation(1);
                        // The padding uses fixed multiples (24 * 2 = 48 and 8 * 2 = 16 pixels) and
                        // is not scaled by screen density.
                        int sidePadding = (int) (24 * 2.0f);
                        linearLayout.setPadding(sidePadding, (int) (8 * 2.0f), sidePadding, 0);
                        TextView nameInput = new EditText(profilActivity);
                        nameInput.setHint("Cihaz adı (ör. Salon tableti)");
                        TextView checkBox = new CheckBox(profilActivity);
                        checkBox.setText("Depo ekranı (barkod); işaretsiz: sipariş (garson)");
                        CheckBox checkBox2 = new CheckBox(profilActivity);
                        checkBox2.setText("Anonim girişe izin ver");
                        checkBox2.setChecked(true);
                        linearLayout.addView(nameInput);
                        linearLayout.addView(checkBox);
                        linearLayout.addView(checkBox2);
                        DialogBuilder builder = new DialogBuilder(profilActivity);
                        DialogParams params = (DialogParams) builder.params;
                        params.title = "Şirket cihazı ekle";
                        params.view = linearLayout;
                        // The add button reuses this class with kind 8 and passes the form views,
                        // so that branch reads their contents only when the button is pressed.
                        builder.setPositiveButton("Ekle", new ActionClickListener(companyId, nameInput, checkBox, checkBox2, profilActivity, (byte) 8));
                        builder.setNegativeButton("Vazgeç", null);
                        builder.show();
                    } else {
                        Map<String, Object> device = devices.get(i);
                        // This entry must be a Number; any other type makes the cast throw, and a
                        // missing entry throws NullPointerException.
                        long longValue = ((Number) device.get("")).longValue();

                        String statusLabel = device.get("") != null ? "" : "";
                        Object active = device.get("aktif");
                        Boolean no = Boolean.FALSE;
                        // The flags are compared with Boolean.FALSE, so a missing aktif or anonim
                        // counts as true; the third label shows the allow-anonymous text only when
                        // anonim is exactly false.
                        List strings = ListFactory.listOf(new String[]{statusLabel, Checks.areEqual(active, no) ? "" : "",
                                !Checks.areEqual(device.get("anonim"), no) ? "" : "Anonim girişe izin ver", ""});
                        DialogBuilder builder = new DialogBuilder(profilActivity);
                        String valueOf = String.valueOf(device.get(""));
                        DialogParams dialogParams = (DialogParams) builder.params;
                        dialogParams.title = valueOf;
                        // DialogItemClickListener receives the id, the holder, the device map and
                        // the adapter so it can act on the item picked for this device.
                        builder.setItems((CharSequence[]) ((Collection) strings).toArray(new String[0]), new DialogItemClickListener(companyId, longValue, holder, device, profilActivity, adapter));
                        builder.setNegativeButton("Vazgeç", null);
                        builder.show();
                    }
                    return;
                }

                case 8: {
                    String companyId = (String) value1;

                    EditText nameInput = (EditText) value2;
                    CompoundButton warehouseBox = (CheckBox) value3;
                    CompoundButton anonymousBox = (CheckBox) value4;
                    ProfilActivity profilActivity = (ProfilActivity) value5;

                    LinkedHashMap documentLabels = ProfilActivity.documentLabels;

                    // Reads the form built by kind 7: the trimmed name, a mode string chosen by
                    // the first checkbox (depo when checked, garson otherwise), and the anonymous
                    // flag.
                    Task2 task = ApiClient2.call("sirket_cihazi_ekle", AppUtils.jsonOf("", companyId)
                            .put("", StringUtils.trim(nameInput.getText().toString()).toString())
                            .put("", warehouseBox.isChecked() ? "depo" : "garson")
                            .put("anonim", anonymousBox.isChecked()));
                    // Success and failure use different callback classes, and only the success
                    // side is given the company id.
                    task.addOnSuccess(MainExecutor.executor, new DeviceAddedCallback(profilActivity, companyId, (byte) 1));
                    task.addOnFailure(new ProfilActionCallback(profilActivity, (byte) 8));
                    return;
                }

                case 6: {
                    String user = (String) value1;
                    EditText codeInput = (EditText) value2;
                    Activity activity = (Activity) value3;
                    Task onSuccess = (Task) value4;
                    Task onFailure = (Task) value5;

                    // The typed code is sent as entered, without trimming.
                    JSONObject request = AppUtils.jsonOf("", user).put("", codeInput.getText().toString());
                    Task2 task = ApiClient2.call("mudur_kodu_dogrula", request);
                    // Both follow-up tasks go to both callbacks, so either outcome can choose
                    // which one to run.
                    task.addOnSuccess(MainExecutor.executor, new CodeVerifiedCallback(activity, user, onSuccess, onFailure));
                    task.addOnFailure(new CodeFailureCallback(activity, onSuccess, onFailure));
                    return;
                }

                case 2: {
                    List screens = (List) value2;
                    HostActivity activity = (HostActivity) value1;
                    String target = (String) value3;
                    Task onDone = (Task) value4;
                    boolean[] checked = (boolean[]) value5;

                    // Clears AuthHelper.dialog before filtering, including on the path that shows
                    // the selection again below.
                    AuthHelper.dialog = null;

                    ArrayList selected = new ArrayList();
                    int index = 0;
                    for (Object screen : screens) {
                        int next = index + 1;
                        if (index < 0) {
                            ListFactory.throwIndexOverflow();
                            throw null;
                        }
                        Map screenMap = (Map) screen;
                        if (checked[index]) {
                            Object fullValue = screenMap.get("dolu");
                            Number full;
                            if (fullValue instanceof Number) {
                                full = (Number) fullValue;
                            } else {
                                full = null;
                            }
                            // A dolu or sinir value that is not a Number is read as 0 used or as a
                            // limit of 2 respectively.
                            int used = full == null ? 0 : full.intValue();
                            Object limitValue = screenMap.get("sinir");
                            Number limit;
                            if (limitValue instanceof Number) {
                                limit = (Number) limitValue;
                            } else {
                                limit = null;
                            }
                            // Only checked screens with room are kept; e.g. dolu 1 with no sinir
                            // gives 1 < 2 and is kept, while dolu 2 with sinir 2 is full and
                            // dropped even though checked.
                            if (used < (limit == null ? 2 : limit.intValue())) {
                                selected.add(screen);
                            }
                        }
                        index = next;
                    }
                    // When no valid screen remains, a toast explains why and the selection dialog
                    // is shown again for the same target and onDone, so no empty request is sent.
                    if (selected.isEmpty()) {
                        Toast.makeText(activity, "En az bir ekran seçin (dolu olanlar seçilemez).", 1).show();

                        AlertDialog currentDialog = AuthHelper.dialog;
                        AuthHelper.showSelection(activity, target, onDone);
                        return;
                    }
                    JSONArray jSONArray = new JSONArray();
                    for (Object screen : selected) {
                        jSONArray.put(((Map) screen).get(""));
                    }
                    JSONObject request = new JSONObject().put("", AuthHelper.ownId(activity)).put("kullanimlar", jSONArray);

                    Task2 task = ApiClient2.call("cihaz_kullanim_sec", request);
                    // FormSubmitAction receives target and onDone for both outcomes, with
                    // different kind bytes.
                    task.addOnSuccess(MainExecutor.executor, new FormSubmitAction(activity, target, onDone, (byte) 3));
                    task.addOnFailure(new FormSubmitAction(activity, target, onDone, (byte) 4));
                    return;
                }

                default: {
                    EditText editText = (EditText) value1;
                    Context context = (Activity) value2;
                    String str = (String) value3;
                    String phone = (String) value4;
                    String extra = (String) value5;

                    // Every kind without its own case lands here; an empty text field only shows a
                    // toast and sends nothing.
                    String summary = AppUtils.textOf(editText);
                    if (summary.length() == 0) {
                        Toast.makeText(context, "", 0).show();
                        return;
                    }
                    // The summary is capped at 2000 characters and sent together with the phone
                    // value and the device manufacturer and model.
                    JSONObject report = AppUtils.jsonOf("", str).put("hataOzeti", StringUtils.take(2000, summary))
                            .put("stackTrace", "").put("telefon", phone).put("", extra)
                            .put("", Build.MANUFACTURER + " " + Build.MODEL);
                    // The background task gets the application context rather than the Activity
                    // that showed the dialog.
                    Context applicationContext = context.getApplicationContext();

                    ClientProvider.executor.execute(new BackgroundSubmitTask(report, applicationContext, (byte) 1));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw here only ends the block for Java's
            // reachability rules.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * List-first constructor: the list goes to slot2, the next three arguments to slot1, slot3 and
     * slot4, and the checked array to slot5, matching the branches that read slot2 as a list, such
     * as kinds 2 and 4.
     */
    public ActionClickListener(List list, Object first, Object second, Object third, boolean[] checked, byte kind) {
        this.kind = kind;
        this.slot2 = list;
        this.slot1 = first;
        this.slot3 = second;
        this.slot4 = third;
        this.slot5 = checked;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, is rethrown
        // unchanged.
        throw (T) thrown;
    }
}
