/*
 * Routes a tap to one of many behaviours chosen by a byte tag, using three untyped slots whose
 * meaning depends on that tag. Each constructor fixes the tag or takes it from the caller and
 * places its arguments into the slots; onClick then casts the slots back to the types that branch
 * expects. Branches open pickers and confirmation dialogs, start screens, edit shared lists and
 * maps held by an activity, or send requests whose success and failure are passed to callback
 * objects. A slot of the wrong type for its tag fails with a ClassCastException at tap time, not
 * at construction.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.KuryeFiltreActivity;
import com.ixnolia.yonetici.KuryeGecmisHakedisActivity;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.Numbers;
import com.ixnolia.yonetici.ManagerUtils;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.OdemePlatformlariActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no mutable state of its own, so one instance can be attached to a view and tapped any
 * number of times; every branch re-reads the slots and the activity state on each tap.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; any value not handled by an explicit branch falls to the final
     * default, which treats the slots as a profile screen, a company name and a review id.
     */
    public final byte type;
    /**
     * The three slots carry no type; for each tag, the onClick branch that reads them shows which
     * argument goes where.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes the tag to 9, so a tap stores value into ref and then runs task.
     */
    public DispatchingClickListener(ValueRef ref, String value, Task task) {
        this.type = 9;
        this.second = ref;
        this.first = value;
        this.third = task;
    }

    /**
     * Puts the button in the third slot and the two objects in the first and second, in argument
     * order.
     */
    public DispatchingClickListener(Button button, Object obj, Object obj2, byte b) {
        this.type = b;
        this.third = button;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Fixes the tag to 27 and stores the activity, the description and the task map; the label
     * argument is not kept.
     */
    public DispatchingClickListener(PatronActivity activity, String label, String desc, Map task) {
        this.type = 27;
        this.first = activity;
        this.second = desc;
        this.third = task;
    }

    /**
     * Swaps the order on storage: obj2 goes to the third slot and ref to the second, matching
     * branches such as 3 that read the reference from the second slot.
     */
    public DispatchingClickListener(Object obj, Object obj2, ValueRef ref, byte b) {
        this.type = b;
        this.first = obj;
        this.third = obj2;
        this.second = ref;
    }

    /**
     * General form that stores its arguments in slot order with the caller's tag.
     */
    public DispatchingClickListener(Object obj, Object obj2, Object obj3, byte b) {
        this.type = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch runs inside this try, so checked exceptions from org.json (for example from
        // JSONObject.put) reach the caller unchanged, without being wrapped.
        try {
            int kind = this.type;
            // Shared empty starting list that several branches extend with PathSegment values to
            // build database paths, or fall back to when a value is missing.
            List emptyList = NoItems.LIST;
            // Fallback text used by branch 15 for the recorder's uid, branch 6 for the courier
            // name and branch 8 for the device id when their sources are null.
            String text = "";
            if (kind == 0) {
                CalisanlarActivity activity = (CalisanlarActivity) this.first;
                ValueRef durum = (ValueRef) this.second;
                Button btnDurum = (Button) this.third;
                int requestCode = CalisanlarActivity.REQUEST_CODE;
                // The fixed role keys are shown in this order; the listener receives the same
                // list, so the tapped index maps back to its key.
                List roles = ListFactory.of(new String[]{"salon", "mutfak"});
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                ArrayList<String> labels = new ArrayList<>(CollectionSizes.sizeOf(roles));
                for (Object role : roles) {
                    // Each displayed label comes from the activity's roleLabels map; a key missing
                    // from that map yields a null entry in the label array.
                    labels.add((String) activity.roleLabels.get(role));
                }
                builder.setItems(labels.toArray(new String[0]),
                        new MultiActionClickListener(durum, roles, btnDurum, activity, (byte) 3)).show();
            } else if (kind == 1) {
                CalisanlarActivity activity = (CalisanlarActivity) this.first;
                JSONObject calisan = (JSONObject) this.second;
                Button btnGun = (Button) this.third;
                int requestCode = CalisanlarActivity.REQUEST_CODE;
                String optString = calisan.optString("iseBaslama");
                // optString returns an empty string when the employee has no "iseBaslama" value,
                // so the picker is always given a String; ActionCallback with tag 17 receives the
                // employee object and the button.
                activity.showDatePicker(new ActionCallback(calisan, btnGun, (byte) 17), optString);
            } else if (kind == 9) {
                ((ValueRef) this.second).value = (String) this.first;
                ((Task) this.third).calistir();
            } else if (kind == 15) {
                View view2 = (View) this.third;
                KuryeDetayActivity activity = (KuryeDetayActivity) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                int requestCode = KuryeDetayActivity.REQUEST_CODE;
                // Disabling the tapped view first stops a second tap from sending a duplicate
                // write while this one is pending.
                view2.setEnabled(false);
                List statusOptions = StatusOptions.LIST;
                String firmaKodu = activity.firmaKodu;
                // A missing firm code raises through Checks.uninitialized; the throw null after it
                // only ends this path for the compiler.
                if (firmaKodu == null) {
                    Checks.uninitialized("firmaKodu");
                    throw null;
                }
                // Sizes the map from the courier count but never below 16.
                int capacity = MapCapacity.of(CollectionSizes.sizeOf(arrayList));
                LinkedHashMap<Object, String> linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (Object obj : arrayList) {
                    Object status = activity.statuses.get(((CourierRef) obj).key);
                    // requireNonNull throws if any selected courier has no entry in statuses, so
                    // every courier must have a status chosen (for example through branch 17)
                    // before this runs.
                    linkedHashMap.put(obj, (String) Objects.requireNonNull(status));
                }
                RefreshAction onDone = new RefreshAction(activity, (byte) 10);
                CallbackTask2 onError = new CallbackTask2(view2, activity, (byte) 8);
                // With no couriers nothing is written and the completion action runs at once.
                if (linkedHashMap.isEmpty()) {
                    onDone.execute();
                } else {
                    // One timestamp is taken before the loop, so all records in this batch share
                    // the same "zaman" value.
                    long currentTimeMillis = System.currentTimeMillis();
                    SessionUser session = Auth.INSTANCE.currentUser();
                    if (session != null) {
                        // The uid of the signed-in user is recorded as "kaydeden"; with no session
                        // it stays an empty string.
                        text = session.uid;
                    }
                    HashMap<String, Object> hashMap = new HashMap<>();
                    for (Map.Entry<Object, String> entry : linkedHashMap.entrySet()) {
                        KeyValue[] pairs = new KeyValue[4];
                        CourierRef courier = (CourierRef) entry.getKey();
                        String durum = entry.getValue();
                        // Builds one path per courier; for firm code "F1" and key "k1" the path is
                        // "firmalar/F1/tahsilatKayitlari/k1". Two couriers with the same key map
                        // to the same path, so the later one replaces the earlier.
                        String path = TextHelpers.builderOf("firmalar/", firmaKodu, "/tahsilatKayitlari/")
                                .append(courier.key).toString();
                        pairs[0] = new KeyValue("kuryeTel", courier.phone);
                        pairs[1] = new KeyValue("durum", durum);
                        pairs[2] = new KeyValue("zaman", Long.valueOf(currentTimeMillis));
                        pairs[3] = new KeyValue("kaydeden", text);
                        hashMap.put(path, MapFactory.of(pairs));
                    }
                    ClientProvider database = ClientProvider.INSTANCE;
                    Map<Object, Object> updates = new LinkedHashMap<>(MapCapacity.of(hashMap.size()));
                    // Each path string is wrapped as a path segment on the empty list and joined
                    // back with "/" to form the key of the update map.
                    for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                        updates.put(ListOps.join(ListOps.plus(emptyList, PathSegment.of(entry.getKey())), "/", null, 62),
                                entry.getValue());
                    }
                    // All records go out in a single update call instead of one write per courier.
                    ApiRequest request = database.update(updates);
                    SuccessAction success = new SuccessAction(onDone, (byte) 15);
                    // The success chain runs on the main thread, while the failure handler, which
                    // holds the disabled view and the activity, is registered without an executor.
                    request.onSuccess(MainThreadExecutor.INSTANCE, new JobCallback(success, (byte) 27));
                    request.onFailure(new JobCallback(onError, (byte) 28));
                }
            } else if (kind != 16) {
                if (kind == 17) {
                    KuryeDetayActivity activity = (KuryeDetayActivity) this.first;
                    CourierRef courierRef = (CourierRef) this.second;
                    String durum = (String) this.third;
                    // Writes into the same statuses map that branch 15 reads, then redraws so the
                    // new status shows.
                    activity.statuses.put(courierRef.key, durum);
                    activity.render();
                } else if (kind != 27) {
                    switch (kind) {
                        case 2: {
                            Button btnSaat = (Button) this.third;
                            FirmaKuryeActivity activity = (FirmaKuryeActivity) this.first;
                            ActionFunction actionFunction = (ActionFunction) this.second;
                            int requestCode = FirmaKuryeActivity.REQUEST_CODE;
                            // Parses the button's current "HH:mm" text to seed the picker; a part
                            // that is not a number becomes 0, so "14:30" opens at 14:30 and
                            // "14:xx" at 14:00.
                            List parts = StringSplitter.split(btnSaat.getText().toString(), new String[]{":"});
                            ArrayList<Integer> numbers = new ArrayList<>(CollectionSizes.sizeOf(parts));
                            for (Object part : parts) {
                                Integer number = Numbers.toIntOrNull((String) part);
                                numbers.add(Integer.valueOf(number != null ? number.intValue() : 0));
                            }
                            // Defaults to 09:00 when the button text holds no time
                            Object hour = numbers.size() > 0 ? numbers.get(0) : Integer.valueOf(9);
                            // A minute is used only when the text has a second part; otherwise the
                            // picker starts at minute 0.
                            Object minute = 1 < numbers.size() ? numbers.get(1) : Integer.valueOf(0);
                            // The last argument puts the picker in 24-hour mode; the listener gets
                            // the button and the action function for the chosen time.
                            new TimePickerDialog(activity, new TimePickListener(btnSaat, actionFunction),
                                    ((Number) hour).intValue(), ((Number) minute).intValue(), true).show();
                            return;
                        }
                        case 3: {
                            EditText etUrl = (EditText) this.first;
                            FirmalarimActivity activity = (FirmalarimActivity) this.third;
                            ValueRef pencere = (ValueRef) this.second;
                            int defaultValue = FirmalarimActivity.defaultValue;
                            // Only the digits of the typed text are kept, so spaces, dashes and
                            // brackets do not count toward the length.
                            String input = etUrl.getText().toString();
                            StringBuilder digitsBuilder = new StringBuilder();
                            int length = input.length();
                            for (int index = 0; index < length; index++) {
                                char charAt = input.charAt(index);
                                if (Character.isDigit(charAt)) {
                                    digitsBuilder.append(charAt);
                                }
                            }
                            String digits = digitsBuilder.toString();
                            int digitCount = digits.length();
                            // Accepts 6 to 12 digits: "+90 212 555 1234" gives "902125551234", 12
                            // digits, and is sent; "12345" is only 5 digits and shows a toast
                            // instead.
                            if (6 <= digitCount && digitCount < 13) {
                                // The reference must already hold the open dialog; it is dismissed
                                // before the lookup starts.
                                Object dialog = pencere.value;
                                if (dialog == null) {
                                    Checks.uninitialized("pencere");
                                    throw null;
                                }
                                ((ManagedDialog) dialog).dismiss();
                                JSONObject payload = new JSONObject().put("no", digits);
                                // Calls the "isletme_bul" function with {"no": digits}; the
                                // success callback also receives the digits that were searched.
                                ApiRequest request = CloudFunctions.call("isletme_bul", payload);
                                request.onSuccess(MainThreadExecutor.INSTANCE, new QueryCallback(activity, digits, (byte) 15));
                                request.onFailure(new FirmalarimResponseHandler(activity, (byte) 4));
                            } else {
                                Toasts.show(activity, "Firma numarasını girin", 0);
                            }
                            return;
                        }
                        case 4: {
                            SwitchTask2 switchTask = (SwitchTask2) this.first;
                            String secim = (String) this.second;
                            ManagedDialog dialog = (ManagedDialog) this.third;
                            int requestCode = IlanVerActivity.REQUEST_CODE;
                            // The choice is handed on before the dialog closes.
                            switchTask.onSelected(secim);
                            dialog.dismiss();
                            return;
                        }
                        case 5: {
                            PageAdapterTask pageAdapterTask = (PageAdapterTask) this.first;
                            String secim = (String) this.second;
                            ManagedDialog dialog2 = (ManagedDialog) this.third;
                            int zero = IlanlarActivity.ZERO;
                            // Same order as branch 4: the selection is applied first, then the
                            // dialog is dismissed.
                            pageAdapterTask.apply2(secim);
                            dialog2.dismiss();
                            return;
                        }
                        case 6: {
                            IlanlarActivity activity = (IlanlarActivity) this.first;
                            String ilanId = (String) this.second;
                            Button btnBasvur = (Button) this.third;
                            int zero = IlanlarActivity.ZERO;
                            // The applicant's phone and name are read from the "hesap_kurye"
                            // preferences.
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("hesap_kurye", 0);
                            String adId = sharedPreferences.getString("telefon", "");
                            if (adId == null) {
                                adId = "";
                            }
                            // Only the phone's digits form the record key, so "0555 123 45 67"
                            // becomes "05551234567", while the raw text is stored under "telefon".
                            StringBuilder digitsBuilder = new StringBuilder();
                            int length = adId.length();
                            for (int index = 0; index < length; index++) {
                                char charAt2 = adId.charAt(index);
                                if (Character.isDigit(charAt2)) {
                                    digitsBuilder.append(charAt2);
                                }
                            }
                            String sb = digitsBuilder.toString();
                            String adi = sharedPreferences.getString("adSoyad", "");
                            if (adi != null) {
                                text = adi;
                            }
                            // A phone with no digits stops here with a toast, and nothing is
                            // written.
                            if (sb.length() == 0) {
                                Toasts.show(activity, "Önce hesabınızı tamamlayın", 0);
                                return;
                            }
                            KeyValue[] pairs = new KeyValue[4];
                            pairs[0] = new KeyValue("kuryeAd", text);
                            pairs[1] = new KeyValue("telefon", adId);
                            pairs[2] = new KeyValue("zaman", Long.valueOf(System.currentTimeMillis()));
                            // The work type chosen in the screen's filter wins; the lookup below
                            // runs only when none is selected.
                            ProfessionGroup selectedWorkType = activity.selectedTur;
                            String isTuru = selectedWorkType != null ? selectedWorkType.name : null;
                            if (isTuru == null) {
                                // Fall back to the work type that covers the listing's kind
                                String matchedName = null;
                                JsonNode listing = null;
                                // Picks the first listing whose asText() equals ilanId; if none
                                // matches, the type stays "kurye".
                                for (Object candidate : (Iterable) activity.ilanlar) {
                                    if (Checks.same(((JsonNode) candidate).asText(), ilanId)) {
                                        listing = (JsonNode) candidate;
                                        break;
                                    }
                                }
                                if (listing != null) {
                                    ProfessionGroup owner = null;
                                    // The first group whose professions contain the listing's
                                    // profession name supplies the type; with no such group the
                                    // default "kurye" is used.
                                    for (Object candidate : (Iterable) activity.turler) {
                                        if (((ProfessionGroup) candidate).professions.contains(ProfessionHelper.nameOf(listing))) {
                                            owner = (ProfessionGroup) candidate;
                                            break;
                                        }
                                    }
                                    if (owner != null) {
                                        matchedName = owner.name;
                                    }
                                }
                                isTuru = matchedName == null ? "kurye" : matchedName;
                            }
                            pairs[3] = new KeyValue("isTuru", isTuru);
                            Map basvuru = MapFactory.of(pairs);
                            ArrayList ilanlarPath = ListOps.plus(emptyList, PathSegment.of("ilanlar"));
                            // The record path is ilanlar/<ilanId>/basvurular/<phone digits>, so
                            // applying again from the same phone overwrites the same node instead
                            // of adding a new one.
                            DataStore dataStore = new DataStore(ListOps.plus(ilanlarPath, PathSegment.of(ilanId)), null);
                            ApiRequest request = dataStore.child("basvurular").child(sb).setValue(basvuru);
                            ActivityCallback3 callback = new ActivityCallback3(activity, btnBasvur, (byte) 27);

                            // A single completion handler gets both outcomes and passes them to
                            // the activity together with the apply button.
                            request.onComplete(new CompleteHandler(callback, (byte) 27));
                            return;
                        }
                        case 7: {
                            IlanlarActivity activity = (IlanlarActivity) this.first;
                            String ilanId = (String) this.second;
                            TextView reportView = (TextView) this.third;
                            int zero = IlanlarActivity.ZERO;
                            // The listener receives this same array, so the tapped index maps back
                            // to the reason text.
                            String[] strArr = {"Yanıltıcı ücret / bilgi", "Ayrımcı ifade", "Uygunsuz / hakaret içeren", "Yasa dışı iş", "Telefon / IBAN ile dışarı yönlendirme", "Diğer"};
                            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                            ((DialogParams) builder.params).title = "İlanı neden bildiriyorsunuz?";
                            // The listener also gets the listing id and the report view so it can
                            // act on the chosen reason.
                            builder.setItems((CharSequence[]) strArr, new MultiActionClickListener(ilanId, strArr, activity, reportView, (byte) 9));
                            builder.setNegativeButton("Vazgeç", null);
                            builder.show();
                            return;
                        }
                        case 8: {
                            Task iIsimFirmaTur = (Task) this.first;
                            Activity activity = (Activity) this.second;
                            WorkType workType = (WorkType) this.third;
                            // The task runs before the request is sent, not after it finishes.
                            iIsimFirmaTur.calistir();
                            JSONObject payload = new JSONObject();
                            String string = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                            // Sends the device's Android id as "cihaz"; when the system returns
                            // null the field holds an empty string.
                            JSONObject withDevice = payload.put("cihaz", string != null ? string : text);
                            // Adds "tur" with the work type's name to the payload and calls
                            // "is_turu_sec"; success gets the activity and the chosen type.
                            ApiRequest request = TextHelpers.callWithField("tur", workType.adi, "is_turu_sec", withDevice);
                            request.onSuccess(MainThreadExecutor.INSTANCE, new TypeSelectCallback(activity, workType, (byte) 1));
                            request.onFailure(new ActionResultCallback(activity, (byte) 20));
                            return;
                        }
                        default:
                            switch (kind) {
                                case 10: {
                                    ArrayList arrayList3 = (ArrayList) this.first;
                                    ListItem listItem = (ListItem) this.third;
                                    ValueRef ciz = (ValueRef) this.second;
                                    // ArrayList.remove(Object) uses equals and removes only the
                                    // first matching entry; a missing item leaves the list
                                    // unchanged.
                                    arrayList3.remove(listItem);
                                    // The redraw task must already be set in the reference, or an
                                    // uninitialized error is raised after the item has been
                                    // removed.
                                    Object task = ciz.value;
                                    if (task == null) {
                                        Checks.uninitialized("ciz");
                                        throw null;
                                    }
                                    ((Task) task).calistir();
                                    return;
                                }
                                case 11: {
                                    Map map = (Map) this.first;
                                    Activity activity = (Activity) this.second;
                                    String firmaKodu = (String) this.third;
                                    Object kalemler = map.get("kalemler");
                                    // A missing or non-list "kalemler" is treated as an empty
                                    // list.
                                    List list2 = kalemler instanceof List ? (List) kalemler : null;
                                    Iterable iterable = list2 == null ? emptyList : list2;
                                    ArrayList<JSONObject> arrayList4 = new ArrayList<>();
                                    for (Object kalem : iterable) {
                                        // Only map entries become JSON objects; entries of any
                                        // other type are dropped.
                                        Map map2 = kalem instanceof Map ? (Map) kalem : null;
                                        JSONObject kalemJson = map2 != null ? new JSONObject(map2) : null;
                                        if (kalemJson != null) {
                                            arrayList4.add(kalemJson);
                                        }
                                    }
                                    JSONArray items = new JSONArray(arrayList4);
                                    Intent putExtra = UiHelpers.intentWith(activity, SiparisKasasiActivity.class, "firmaKodu", firmaKodu).putExtra("baslik", "Ürünleri düzenle");
                                    // The order id may be a number or text; text is parsed as a
                                    // decimal, and anything unparsable or absent becomes 0.
                                    Object id = map.get("id");
                                    Number number = id instanceof Number ? (Number) id : null;
                                    double doubleValue;
                                    if (number != null) {
                                        doubleValue = number.doubleValue();
                                    } else {
                                        String idText;
                                        Double parsed;
                                        if (id != null && (idText = id.toString()) != null) {
                                            parsed = Decimals.toDoubleOrNull(idText);
                                        } else {
                                            parsed = null;
                                        }
                                        doubleValue = parsed != null ? parsed.doubleValue() : 0.0d;
                                    }
                                    // The id is cut to a long, so "42.0" or 42.7 both become 42;
                                    // the items go out as one JSON string in the "kalemler" extra.
                                    activity.startActivity(putExtra.putExtra("duzenle", (long) doubleValue).putExtra("kalemler", items.toString()));
                                    return;
                                }
                                case 12: {
                                    KiralamaActivity activity = (KiralamaActivity) this.first;
                                    ArrayList arrayList5 = (ArrayList) this.second;
                                    LinearLayout parentView = (LinearLayout) this.third;
                                    int requestCode = KiralamaActivity.REQUEST_CODE;
                                    LinearLayout row = new LinearLayout(activity);
                                    // A horizontal row pairs a name field with a price field.
                                    row.setOrientation(0);
                                    EditText etAd = new EditText(activity);
                                    etAd.setHint("ör. ayna kırık");
                                    etAd.setSingleLine();
                                    EditText etUcret = new EditText(activity);
                                    etUcret.setHint("TL");
                                    etUcret.setInputType(8194);
                                    // Both widths are 0 with weights 2 and 1, so the name field
                                    // takes two thirds of the row and the price field one third.
                                    row.addView(etAd, new LinearLayout.LayoutParams(0, -2, 2.0f));
                                    row.addView(etUcret, new LinearLayout.LayoutParams(0, -2, 1.0f));
                                    // The pair of fields is added to the shared list before the
                                    // row is shown, so the list stays in the same order as the
                                    // rows inside parentView.
                                    arrayList5.add(new KeyValue(etAd, etUcret));
                                    parentView.addView(row);
                                    return;
                                }
                                case 13: {
                                    String kod = (String) this.first;
                                    TextView yTextView = (TextView) this.second;
                                    TextView nTextView = (TextView) this.third;
                                    // A null code is sent as JSON null instead of being left out
                                    // of the payload.
                                    ApiRequest request = UiHelpers.callWithField(new JSONObject(), "f", kod == null ? JSONObject.NULL : kod, "mudur_gun_kodum");
                                    // Success and failure each get their own text view to update.
                                    request.onSuccess(MainThreadExecutor.INSTANCE, new ErrorHandlerWithView(yTextView, (byte) 1));
                                    request.onFailure(new ErrorHandlerWithView(nTextView, (byte) 2));
                                    return;
                                }
                                case 14: {
                                    View view3 = (View) this.third;
                                    String rol = (String) this.first;
                                    AlertDialog alertDialog = (AlertDialog) this.second;
                                    // The button stays disabled while the request is in flight;
                                    // the failure handler receives it.
                                    view3.setEnabled(false);
                                    JSONObject payload = new JSONObject().put("rol", rol);
                                    // Sends the role whose terms were accepted to
                                    // "kosullari_onayla"; success gets the dialog to act on.
                                    ApiRequest request = CloudFunctions.call("kosullari_onayla", payload);
                                    request.onSuccess(MainThreadExecutor.INSTANCE, new JobCallback(alertDialog, (byte) 16));
                                    request.onFailure(new JobCallback(view3, (byte) 17));
                                    return;
                                }
                                case 18: {
                                    KuryeFiltreActivity activity = (KuryeFiltreActivity) this.first;
                                    String secim = (String) this.second;
                                    Button button = (Button) this.third;
                                    // Picking one courier clears the "all couriers" flag first and
                                    // refreshes that button, so the two modes never show as
                                    // selected together.
                                    activity.tumKurlerSecili = false;
                                    activity.btnTumKuryelerGuncelle();
                                    Set selected = activity.seciliKuryeler;
                                    // Whether the courier is already in the set decides the
                                    // toggle: a selected courier is removed and gets the first
                                    // colour pair, an unselected one is added and gets the second.
                                    if (selected.contains(secim)) {
                                        selected.remove(secim);
                                        button.setBackgroundColor(-2039584);
                                        button.setTextColor(-15198181);
                                    } else {
                                        selected.add(secim);
                                        button.setBackgroundColor(-16484265);
                                        button.setTextColor(-1);
                                    }
                                    return;
                                }
                                case 19: {
                                    EditText weekInput = (EditText) this.first;
                                    KuryeGecmisHakedisActivity activity = (KuryeGecmisHakedisActivity) this.second;
                                    LinearLayout container = (LinearLayout) this.third;
                                    int requestCode = KuryeGecmisHakedisActivity.REQUEST_CODE;
                                    // Input that is not a number, or falls outside the range
                                    // accepted by NumberRange(1, 53, 1), shows a toast and leaves
                                    // the current view in place.
                                    Integer week = UiHelpers.intOf(weekInput);
                                    if (week != null && new NumberRange(1, 53, 1).contains(week)) {
                                        int weekNumber = week;
                                        // Old rows are cleared only after the week is accepted.
                                        container.removeAllViews();
                                        // The week is always looked up in the current calendar
                                        // year.
                                        int year = Calendar.getInstance().get(1);
                                        // Monday of the given ISO week in the current year
                                        Calendar monday = Calendar.getInstance();
                                        monday.setFirstDayOfWeek(2);
                                        monday.setMinimalDaysInFirstWeek(4);
                                        // clear() resets every field, including the time of day,
                                        // so the three set calls alone decide the date and the
                                        // result falls at midnight.
                                        monday.clear();
                                        monday.set(1, year);
                                        monday.set(3, weekNumber);
                                        monday.set(7, 2);
                                        TextView header = new TextView(activity);
                                        // Day and month are formatted with a Turkish locale,
                                        // without the year.
                                        DateFormat format = new SimpleDateFormat("dd.MM", new Locale("tr"));
                                        // 518400000 ms is six days, giving the week's Sunday
                                        header.setText(weekNumber + ". hafta (" + format.format(monday.getTime()) + " - "
                                                + format.format(new Date(monday.getTimeInMillis() + 518400000L)) + ")");
                                        // The header is added before the seven day rows so it
                                        // appears above them.
                                        header.setTextSize(16.0F);
                                        header.setTypeface(null, 1);
                                        container.addView(header);
                                        for (int day = 0; day < 7; day++) {
                                            // Each day works on a clone, so adding days never
                                            // moves the shared Monday; day 0 is Monday itself and
                                            // day 6 is Sunday.
                                            Calendar calendar = (Calendar) monday.clone();
                                            calendar.add(6, day);
                                            activity.renderDay(container, calendar);
                                        }
                                    } else {
                                        Toast.makeText(activity, "1-53 arası bir hafta numarası girin", 0).show();
                                    }
                                    return;
                                }
                                case 20: {
                                    DataStore store = (DataStore) this.first;
                                    TextView merkezView = (TextView) this.second;
                                    MainActivity activity = (MainActivity) this.third;
                                    // Reads the "merkez" child once; the completion listener
                                    // passes the result to a callback holding the text view and
                                    // the activity.
                                    ApiRequest request = store.child("merkez").get();
                                    CallbackTask2 callback = new CallbackTask2(merkezView, activity, (byte) 13);
                                    request.onComplete(new DataListener(callback, (byte) 1));
                                    return;
                                }
                                case 21: {
                                    Context context = (KuryelerActivity) this.first;
                                    String firmaKodu = (String) this.second;
                                    CourierItem courier = (CourierItem) this.third;
                                    int requestCode = KuryelerActivity.REQUEST_CODE;
                                    // Opens the courier detail screen with the firm code and the
                                    // courier's phone, name and main-courier flag as extras.
                                    Intent intent = new Intent(context, KuryeDetayActivity.class);
                                    intent.putExtra("firmaKodu", firmaKodu);
                                    intent.putExtra("kuryeTel", courier.tel);
                                    intent.putExtra("kuryeAd", courier.ad);
                                    intent.putExtra("anaMi", courier.anaMi);
                                    context.startActivity(intent);
                                    return;
                                }
                                case 22: {
                                    KuryelerActivity activity = (KuryelerActivity) this.first;
                                    String value1 = (String) this.second;
                                    String value2 = (String) this.third;
                                    int requestCode = KuryelerActivity.REQUEST_CODE;
                                    // Passes the two stored strings to the activity's courier
                                    // action unchanged.
                                    activity.onCourierAction(value1, value2);
                                    return;
                                }
                                case 23: {
                                    MasalarActivity activity = (MasalarActivity) this.first;
                                    Map masa = (Map) this.second;
                                    Map hesap = (Map) this.third;
                                    int requestCode = MasalarActivity.REQUEST_CODE;
                                    // The table id may come in any numeric or text form; it is
                                    // read as a double and cut to a long.
                                    long tableId = (long) ManagerUtils.toDouble(masa.get("id"));
                                    // Opens on the "rezervasyon" tab only when the table has no
                                    // open bill and at least one reservation; in every other case
                                    // it starts on "hesap".
                                    String tab = hesap == null && !ManagerUtils.toList(masa.get("rezervasyonlar")).isEmpty()
                                            ? "rezervasyon" : "hesap";
                                    // The tab is kept in a reference so the dialog content can
                                    // change it and redraw.
                                    ValueRef tabRef = new Adapter();
                                    tabRef.value = tab;
                                    LinearLayout layout = new LinearLayout(activity);
                                    layout.setOrientation(1);
                                    layout.setPadding(48, 16, 48, 16);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    ScrollView scrollView = new ScrollView(activity);
                                    scrollView.addView(layout);
                                    // The dialog is created before its content is filled, so
                                    // fillTableDialog gets a dialog reference it can use, and it
                                    // is shown only after the first fill.
                                    AlertDialog dialog = builder.setView(scrollView).setNegativeButton("Kapat", null).create();
                                    MasalarActivity.fillTableDialog(activity, dialog, layout, tabRef, tableId);
                                    dialog.show();
                                    return;
                                }
                                case 24: {
                                    MasalarActivity activity = (MasalarActivity) this.first;
                                    IntValueRef duration = (IntValueRef) this.second;
                                    Button button = (Button) this.third;
                                    int requestCode = MasalarActivity.REQUEST_CODE;
                                    // Offered durations in minutes; the listener gets the same
                                    // list, so the tapped index maps back to a value, for example
                                    // index 1 to 90.
                                    List minutes = ListFactory.of(new Integer[]{60, 90, 120, 180, 240});
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    ArrayList<String> labels = new ArrayList<>(CollectionSizes.sizeOf(minutes));
                                    for (Object minute : minutes) {
                                        labels.add(((Number) minute).intValue() + " dk");
                                    }
                                    builder.setItems(labels.toArray(new String[0]),
                                            new DurationChoiceListener(duration, minutes, button, (byte) 1)).show();
                                    return;
                                }
                                case 25: {
                                    OdemePlatformlariActivity activity = (OdemePlatformlariActivity) this.first;
                                    String kayit = (String) this.second;
                                    String kayitId = (String) this.third;
                                    int requestCode = OdemePlatformlariActivity.REQUEST_CODE;
                                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                                    DialogParams params = (DialogParams) builder.params;
                                    params.title = "Sil";
                                    // The record name is quoted inside the question, so "Kasa"
                                    // reads as "Kasa" kaydını silmek istediğinize emin misiniz?
                                    params.message = TextHelpers.concat("\"", kayit, "\" kaydını silmek istediğinize emin misiniz?");
                                    // Only the positive button deletes; the listener gets the
                                    // record id, the activity and the name.
                                    builder.setPositiveButton("Evet, Sil", new DeleteConfirmListener(kayitId, activity, kayit, (byte) 21));
                                    builder.setNegativeButton("Vazgeç", null);
                                    builder.show();
                                    return;
                                }
                                case 26: {
                                    ArrayList cameras = (ArrayList) this.first;
                                    PatronActivity activity = (PatronActivity) this.second;
                                    Button button = (Button) this.third;
                                    ActivityCallback2 chooser = new ActivityCallback2(button, activity, cameras);
                                    // With exactly one camera it opens at once without a chooser;
                                    // an empty list still shows the dialog, with no items.
                                    if (cameras.size() == 1) {
                                        chooser.apply2(0);
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Kameralar");
                                        ArrayList<String> names = new ArrayList<>(CollectionSizes.sizeOf(cameras));
                                        for (Object camera : cameras) {
                                            // Each camera is a pair whose first value is the name
                                            // shown in the list.
                                            names.add((String) ((KeyValue) camera).first);
                                        }
                                        // The forwarder passes the tapped index to the same
                                        // chooser used in the single-camera case.
                                        builder.setItems(names.toArray(new String[0]), new ChoiceForwarder(chooser, (byte) 11))
                                                .setNegativeButton("Kapat", null).show();
                                    }
                                    return;
                                }
                                case 28: {
                                    PatronActivity activity = (PatronActivity) this.first;
                                    ValueRef dateRef = (ValueRef) this.second;
                                    Button button = (Button) this.third;
                                    Calendar now = Calendar.getInstance();
                                    // The picker opens on today's date; Calendar's zero-based
                                    // month is what DatePickerDialog expects.
                                    new DatePickerDialog(activity, new DatePickListener(dateRef, button, (byte) 2), now.get(1), now.get(2),
                                            now.get(5)).show();
                                    return;
                                }
                                default: {
                                    // Reached by every tag not handled above, which makes it the
                                    // review-deletion confirmation.
                                    ProfilActivity activity = (ProfilActivity) this.first;
                                    String firmaAdi = (String) this.second;
                                    String yorumId = (String) this.third;
                                    List documentTypes = ProfilActivity.DOCUMENT_TYPES;
                                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                                    String message = UiHelpers.concat(firmaAdi, " için verdiğiniz puan ve yorum silinsin mi?");
                                    ((DialogParams) builder.params).message = message;
                                    // The positive button gets the activity and the review id; the
                                    // negative button only closes the dialog.
                                    builder.setPositiveButton("Sil", new ClickHandler(activity, yorumId, (byte) 27));
                                    builder.setNegativeButton("Vazgeç", null);
                                    builder.show();
                                    return;
                                }
                            }
                    }
                } else {
                    PatronActivity activity = (PatronActivity) this.first;
                    String desc = (String) this.second;
                    Map task2 = (Map) this.third;
                    Object id = task2.get("id");
                    // The dialog opens only when the task's "id" is a number; any other value
                    // makes the tap do nothing.
                    Number idNum = id instanceof Number ? (Number) id : null;
                    if (idNum != null) {
                        long longValue = idNum.longValue();
                        // String.valueOf shows "null" as the title when the task has no "metin".
                        new AlertDialog.Builder(activity).setTitle(String.valueOf(task2.get("metin")))
                                .setItems(new String[]{"Yapıldı", "Düzenle", "Sil"},
                                        new DialogActionClickListener(activity, desc, longValue, task2))
                                .setNegativeButton("Kapat", null).show();
                    }
                }
            } else {
                KuryeDetayActivity activity = (KuryeDetayActivity) this.first;
                String islem = (String) this.second;
                String kuryeTel = (String) this.third;
                int requestCode = KuryeDetayActivity.REQUEST_CODE;
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                // The title asks whether the named operation should be carried out, for example
                // "<islem> yapılsın mı?".
                String title = UiHelpers.concat(islem, " yapılsın mı?");
                ((DialogParams) builder.params).title = title;
                // The courier's phone goes to the confirm handler; the negative button just closes
                // the dialog.
                builder.setPositiveButton("Onayla", new ClickHandler(activity, kuryeTel, (byte) 16));
                builder.setNegativeButton("Vazgeç", null);
                builder.show();
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw here only satisfies the compiler's flow
            // check.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at run time, so the original Throwable
        // is thrown as it is, with its type and stack trace unchanged.
        throw (T) thrown;
    }
}
