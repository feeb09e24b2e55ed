/*
 * Routes callbacks from several screens through one class. The four Object fields hold whatever
 * one handler needs, and the byte kind picks which branch of invoke, onSuccess or onFailure reads
 * them. Each branch casts the fields to the types it expects, so whoever builds an instance must
 * fill the slots in that branch's layout; a mismatch ends in a ClassCastException. onRefresh and
 * onTaskComplete ignore kind and always cast for their one screen. Many branches check that the
 * activity is still live, then build views, show dialogs or queue further requests whose callbacks
 * carry the work on.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.RegisterActivity;
import com.ixnolia.yonetici.SiparislerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback for several screens; {@code kind} selects which handling runs.
 */
public final class ScreenTaskCallback implements FailureListener, FailureConsumer, ComponentSource, SwipeRefreshLayout.OnRefreshListener, ResultHandler {
    /**
     * Chooses the branch in invoke, onSuccess and onFailure. A value with no case of its own falls
     * into that method's default branch, which casts the fields for yet another screen.
     */
    public final byte kind;
    /**
     * Untyped slots whose meaning changes with kind; every branch casts them to its own types, so
     * the same slot holds an activity in one kind and a string or counter in another.
     */
    public final Object context;
    public final Object target;
    public final Object payload;
    public final Object holder;

    /**
     * Builds the kind 11 instance. Container, loading view and callback land in the holder, target
     * and payload slots that the kind 11 branch of onSuccess reads.
     */
    public ScreenTaskCallback(HostActivity activity, LinearLayout container, TextView loadingView, ActionFunction callback) {
        this.kind = 11;
        this.context = activity;
        this.holder = container;
        this.target = loadingView;
        this.payload = callback;
    }

    @Override
    public void onRefresh() {
        PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.context;
        String str = (String) this.target;
        TextView textView = (TextView) this.payload;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.holder;
        // getClass() on a null reference throws NullPointerException, so this fails fast when the
        // text view slot is empty.
        textView.getClass();
        AccountActivity3.showTotalText(paketYonetimActivity, str, textView);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onTaskComplete(Task2 task2) throws JSONException {
        BaseActivity ayarlarActivity = (AyarlarActivity) this.context;
        Task2 task22 = (Task2) this.target;
        Task2 task23 = (Task2) this.payload;
        LinearLayout linearLayout = (LinearLayout) this.holder;
        int i = AyarlarActivity.INDEX;
        task2.getClass();
        JSONObject put = new JSONObject().put("f", ayarlarActivity.getCompanyId());
        put.getClass();
        // The request is only queued here, so anything the AssignmentCallback does happens later,
        // after the reply arrives.
        ApiClient2.request("firma_cari_durumu", put).enqueue(new AssignmentCallback(ayarlarActivity, task22, task23, task2, linearLayout, (byte) 0));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Object obj3 = this.holder;
        Object obj4 = this.payload;
        Object obj5 = this.target;
        Object obj6 = this.context;
        switch (b) {
            case 9: {
                PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) obj6;
                String str = (String) obj5;
                LinkedHashMap linkedHashMap = (LinkedHashMap) obj4;
                LinearLayout linearLayout = (LinearLayout) obj3;
                Assignment assignment = (Assignment) obj;
                Assignment assignment2 = (Assignment) obj2;
                paketYonetimActivity.getClass();
                // These getClass() calls only force a NullPointerException when the screen or the
                // string is null.
                str.getClass();
                // Maps courier id to display name from both snapshots. LinkedHashMap keeps
                // first-insertion order, and an id found in both takes the second snapshot's name
                // because put overwrites the value. A courier without adSoyad is shown by its id.
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                // Either snapshot may be null; that one is skipped, and with both null the map
                // stays empty, so every courier group falls back to its id caption.
                if (assignment != null) {
                    for (Object child : assignment.getChildren()) {
                        Assignment assignment3 = (Assignment) child;
                        String id = assignment3.getId();
                        if (id != null) {
                            String str2 = (String) assignment3.get("adSoyad").as(String.class);
                            if (str2 == null) {
                                str2 = id;
                            }
                            linkedHashMap2.put(id, str2);
                        }
                    }
                }
                if (assignment2 != null) {
                    for (Object child : assignment2.getChildren()) {
                        Assignment assignment4 = (Assignment) child;
                        String id2 = assignment4.getId();
                        if (id2 != null) {
                            String str3 = (String) assignment4.get("adSoyad").as(String.class);
                            if (str3 == null) {
                                str3 = id2;
                            }
                            linkedHashMap2.put(id2, str3);
                        }
                    }
                }
                // Each payload entry is a group key with its list of packages. Every group that
                // gets a label becomes one card appended to the container, in the map's iteration
                // order.
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    String str4 = (String) entry.getKey();
                    List list = (List) entry.getValue();
                    String label;
                    // Keys starting with atanamayan are fixed unassigned categories with their own
                    // caption; atanamayan and atanamayan_hata share the same text.
                    switch (str4) {
                        case "atanamayan":
                            label = "Uygun kurye bulunamad\u0131";
                            break;
                        case "atanamayan_dolu":
                            label = "T\u00fcm kuryeler dolu (3+ aktif paket)";
                            break;
                        case "atanamayan_cikarildi":
                            label = "Gruptan \u00e7\u0131kar\u0131ld\u0131 - elle kurye se\u00e7ip da\u011f\u0131t\u0131n";
                            break;
                        case "atanamayan_adres":
                            label = "Adres bulunamad\u0131 - kurye atamas\u0131 yap\u0131lamad\u0131";
                            break;
                        case "atanamayan_hata":
                            label = "Uygun kurye bulunamad\u0131";
                            break;
                        case "atanamayan_konumsuz":
                            label = "M\u00fcsait kurye var ama konum bilgisi yok";
                            break;
                        default:
                            // Other keys are courier ids; anything else is skipped
                            boolean allDigits = true;
                            // Example: key 42 passes the digit check and takes its name from the
                            // map, while key abc fails and the whole group is skipped with no
                            // card.
                            for (int i2 = 0; i2 < str4.length(); i2++) {
                                if (!Character.isDigit(str4.charAt(i2))) {
                                    allDigits = false;
                                    break;
                                }
                            }
                            if (!allDigits) {
                                continue;
                            }
                            label = (String) linkedHashMap2.get(str4);
                            // A missing or blank name falls back to a caption built around the id,
                            // so a courier absent from both snapshots still gets a card.
                            if (label == null || StringHelpers.isBlank(label)) {
                                label = FormHelpers.concat3("Kurye (", str4, ") - ad\u0131 kay\u0131tl\u0131 de\u011fil");
                            }
                            break;
                    }
                    // Each group gets a vertical card with padding 20 on every side, a rounded
                    // stroked background, full width and a bottom margin of 28 that spaces the
                    // cards.
                    LinearLayout linearLayout2 = new LinearLayout(paketYonetimActivity);
                    linearLayout2.setOrientation(1);
                    GradientDrawable createPaddedDrawable = AppUtils.createPaddedDrawable(linearLayout2, 20, 20, 20, 20);
                    createPaddedDrawable.setColor(-1968658);
                    createPaddedDrawable.setStroke(2, -8336444);
                    createPaddedDrawable.setCornerRadius(10.0f);
                    linearLayout2.setBackground(createPaddedDrawable);
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.setMargins(0, 0, 0, 28);
                    linearLayout2.setLayoutParams(layoutParams);
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ItemFlags itemFlags = (ItemFlags) it.next();
                        // In unassigned groups each row shows the chooser caption instead of the
                        // group label, and str6 below is null so no subtitle is passed.
                        boolean startsWith = StringReplacer.startsWith(str4, "atanamayan", false);
                        String str5 = label;
                        if (startsWith) {
                            str5 = "Kurye Se\u00e7";
                        }
                        itemFlags.getClass();
                        // A package with a warning always gets its own background colour;
                        // otherwise the colour depends only on whether the screen is loaded or
                        // busy.
                        int i3 = itemFlags.warning != null ? -3104 : (paketYonetimActivity.loaded || paketYonetimActivity.busy) ? -1968658 : -526345;
                        String str6 = StringReplacer.startsWith(str4, "atanamayan", false) ? null : label;
                        // Unassigned items count as grouped only if some group already holds them
                        boolean z2 = true;
                        if (StringReplacer.startsWith(str4, "atanamayan", false)) {
                            z2 = false;
                            Set entrySet = paketYonetimActivity.groups.entrySet();
                            Iterator it3 = entrySet.iterator();
                            // The labelled break leaves both loops at the first matching id, since
                            // one match settles the flag.
                            search:
                            while (it3.hasNext()) {
                                Iterable iterable = (Iterable) ((Map.Entry) it3.next()).getValue();
                                Iterator it4 = iterable.iterator();
                                while (it4.hasNext()) {
                                    if (Checks.equal(((ItemFlags) it4.next()).id, itemFlags.id)) {
                                        z2 = true;
                                        break search;
                                    }
                                }
                            }
                        }
                        // Every row gets a chooser callback, a save listener, a dialog action and
                        // two PaketYonetimTask actions (variants 0 and 1), all capturing the same
                        // package, group key and name map. The literal true arguments are the same
                        // for every row.
                        CourierAssignmentHelper.addRow(paketYonetimActivity, itemFlags, linearLayout2, i3, str5, new ChooserCallback(itemFlags, linearLayout, paketYonetimActivity, paketYonetimActivity, str, str4, linkedHashMap2, linkedHashMap, list), true, new SaveListener(itemFlags, str4, paketYonetimActivity, str, list, linkedHashMap, linearLayout, (byte) 4), new ActivityTask2(itemFlags, paketYonetimActivity, str4, label, linkedHashMap2, (byte) 9), new ItemDialogAction(paketYonetimActivity, itemFlags, (byte) 4), str6, true, z2, new PaketYonetimTask(itemFlags, paketYonetimActivity, str, str4, label, linkedHashMap2, (byte) 0), new PaketYonetimTask(itemFlags, paketYonetimActivity, str, str4, label, linkedHashMap2, (byte) 1));
                    }
                    // Second pass over the same packages. createRow yields a pair per package, and
                    // a package where either half is null gets no removal button.
                    Iterable<ItemFlags> iterable2 = (Iterable) list;
                    ArrayList arrayList = new ArrayList();
                    for (ItemFlags itemFlags2 : iterable2) {
                        KeyValue createRow = LayoutActions.createRow(paketYonetimActivity, str4, label, linkedHashMap2, itemFlags2);
                        String str7 = (String) createRow.first;
                        String str8 = (String) createRow.second;
                        LabelStyle labelStyle = (str7 == null || str8 == null) ? null : new LabelStyle(str7, str8, itemFlags2);
                        if (labelStyle != null) {
                            arrayList.add(labelStyle);
                        }
                    }
                    // Groups packages by their pair in first-seen order, so each distinct pair
                    // gets one button. Example: packages giving (a,x), (a,x), (b,y) yield two
                    // buttons, the first covering two packages.
                    LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                    for (Object obj9 : arrayList) {
                        KeyValue keyValue = new KeyValue(((LabelStyle) obj9).first, ((LabelStyle) obj9).second);
                        Object obj10 = linkedHashMap3.get(keyValue);
                        if (obj10 == null) {
                            obj10 = new ArrayList();
                            linkedHashMap3.put(keyValue, obj10);
                        }
                        ((List) obj10).add((ItemFlags) ((LabelStyle) obj9).third);
                    }
                    for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap3.entrySet()) {
                        KeyValue keyValue2 = (KeyValue) entry2.getKey();
                        List list2 = (List) entry2.getValue();
                        String str8 = (String) keyValue2.first;
                        String str9 = (String) keyValue2.second;
                        // Disabled when every package in the group is already selected
                        boolean z3 = false;
                        // An empty group leaves z3 false, so its button stays enabled.
                        if (!list2.isEmpty()) {
                            z3 = true;
                            for (Object item : list2) {
                                if (!((ItemFlags) item).selected) {
                                    z3 = false;
                                    break;
                                }
                            }
                        }
                        Button button = new Button(paketYonetimActivity);
                        // With more than one pair the caption adds the pair's second part to tell
                        // the buttons apart; a single pair uses the plain caption.
                        button.setText(linkedHashMap3.size() > 1 ? FormHelpers.concatWithChar(')', "Da\u011f\u0131t\u0131ma \u00c7\u0131kar (", str9) : "Da\u011f\u0131t\u0131ma \u00c7\u0131kar");
                        button.setEnabled(!z3);
                        // A disabled button is also dimmed to 0.4 alpha, so its state is visible
                        // as well as enforced.
                        button.setAlpha(z3 ? 0.4f : 1.0f);
                        // The listener gets the card itself, so the removal action works on this
                        // group's view and packages only.
                        button.setOnClickListener(new PackageActionListener(paketYonetimActivity, str, str8, str9, list2, linearLayout2, (byte) 1));
                        linearLayout2.addView(button);
                    }
                    linearLayout.addView(linearLayout2);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                // Here the slots hold a firm id, the package screen, a courier info and a chooser.
                // The two snapshots are not used now but are kept in an AssignmentCallback of kind
                // 7 that waits for the reply.
                String str10 = (String) obj6;
                PaketYonetimActivity paketYonetimActivity2 = (PaketYonetimActivity) obj5;
                CourierInfo courierInfo = (CourierInfo) obj4;
                Chooser chooser = (Chooser) obj3;
                Assignment assignment5 = (Assignment) obj;
                Assignment assignment6 = (Assignment) obj2;
                AssignmentCallback assignmentCallback = new AssignmentCallback(paketYonetimActivity2, assignment5, assignment6, courierInfo, chooser, (byte) 7);
                str10.getClass();
                // A fresh DataStore over an empty list; appendThreeParts addresses firmalar, the
                // firm id and maxPaketSayisi from it, and TaskCallback kind 1 forwards the result
                // to the AssignmentCallback.
                DataStore dataStore = new DataStore(EmptyLists.VALUE, null);
                AppUtils.appendThreeParts(dataStore, "firmalar", str10, "maxPaketSayisi").enqueue(new TaskCallback((byte) 1, dataStore, assignmentCallback, str10));
                return UnitValue.INSTANCE;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        byte b = this.kind;
        List emptyList = EmptyLists.VALUE;
        Object obj2 = this.payload;
        Object obj3 = this.holder;
        Object obj4 = this.target;
        Object obj5 = this.context;
        switch (b) {
            case 1: {
                // Kind 1: activity, list of selected codes, a device map and a string id, used to
                // open a multi-choice dialog of screen types.
                Activity activity = (Activity) obj5;
                List list = (List) obj4;
                Map map = (Map) obj2;
                String str = (String) obj3;
                if (!activity.isFinishing()) {
                    // A reply that is not a list, or entries that are not maps, are dropped; with
                    // nothing left the dialog opens with no items.
                    List list2 = obj instanceof List ? (List) obj : null;
                    List list3 = null;
                    if (list2 != null) {
                        ArrayList screenTypes = new ArrayList();
                        for (Object item : list2) {
                            Map itemMap = item instanceof Map ? (Map) item : null;
                            if (itemMap != null) {
                                screenTypes.add(itemMap);
                            }
                        }
                        list3 = screenTypes;
                    }
                    if (list3 == null) {
                        list3 = emptyList;
                    }
                    int size = list3.size();
                    // Each box starts checked when the type's kod is in the selected list. The
                    // same array goes to the toggle listener and the save listener, so saving sees
                    // the user's changes.
                    boolean[] zArr = new boolean[size];
                    for (int i2 = 0; i2 < size; i2++) {
                        zArr[i2] = ListUtils3.contains(list, ((Map) list3.get(i2)).get("kod"));
                    }
                    // The title falls back to Cihaz when the device map has no ad.
                    AlertDialog.Builder title = new AlertDialog.Builder(activity).setTitle("Ekran t\u00fcr\u00fc: " + (map.get("ad") != null ? map.get("ad") : "Cihaz"));
                    Iterable<Map> iterable = list3;
                    ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable));
                    for (Map map2 : iterable) {
                        StringBuilder sb = new StringBuilder();
                        Object obj6 = map2.get("simge");
                        if (obj6 == null) {
                            obj6 = "";
                        }
                        // Example: an entry with simge X, ad A, dolu 2 and sinir 5 reads X A
                        // (2/5); a missing simge is replaced by an empty string.
                        arrayList.add(sb.append(obj6).append(' ').append(map2.get("ad")).append("  (").append(map2.get("dolu")).append('/').append(map2.get("sinir")).append(')').toString());
                    }
                    // Save gets the selected list, the types, activity, id and flags; the neutral
                    // button gets only the activity and id; the negative button just closes the
                    // dialog.
                    title.setMultiChoiceItems((CharSequence[]) arrayList.toArray(new String[0]), zArr, new MultiChoiceListener(zArr, (byte) 3)).setPositiveButton("Kaydet", new ActionClickListener(list, list3, activity, str, zArr, (byte) 4)).setNeutralButton("Ekrans\u0131z", new NeutralClickListener((byte) 1, activity, str)).setNegativeButton("Vazge\u00e7", null).show();
                }
                return;
            }
            case 4: {
                // Kind 4: listing screen, the spinner's backing list, its adapter and the spinner;
                // the choices are rebuilt from the reply's profile.
                Activity ilanVerActivity = (IlanVerActivity) obj5;
                ArrayList arrayList2 = (ArrayList) obj4;
                ArrayAdapter arrayAdapter = (ArrayAdapter) obj2;
                Spinner spinner = (Spinner) obj3;
                int i3 = IlanVerActivity.DEFAULT_MODE;
                if (!ilanVerActivity.isFinishing()) {
                    Map map3 = obj instanceof Map ? (Map) obj : null;
                    Object profile;
                    String str2;
                    // A missing reply, a missing profil or a null string form falls back to
                    // restoran.
                    if (map3 == null || (profile = map3.get("profil")) == null || (str2 = profile.toString()) == null) {
                        str2 = "restoran";
                    }
                    // Kurye leads the list unless the reply sets kurye to exactly Boolean false; a
                    // missing key still includes it.
                    List createList = !(map3 != null ? Checks.equal(map3.get("kurye"), Boolean.FALSE) : false) ? ListFactory.createList("Kurye") : emptyList;
                    Iterable iterable2 = (Iterable) createList;
                    Map map4 = ReceiptDefaults.defaultsByProfile;
                    List list4 = (List) map4.get(str2);
                    // An unknown profile takes the defaults reached through
                    // MapFactory.createDefault with the restoran key.
                    if (list4 == null) {
                        list4 = (List) MapFactory.createDefault("restoran", map4);
                    }
                    // Order is Kurye, then profile defaults, then common defaults, and distinct
                    // drops repeats before use.
                    ArrayList plus = ListUtils3.plus(ListUtils3.plus(iterable2, (Iterable) list4), (Iterable) ReceiptDefaults.defaultItems);
                    // The list is replaced in place so the adapter, which holds this same list,
                    // sees the new items after notifyDataSetChanged; the selection then resets to
                    // the first entry.
                    arrayList2.clear();
                    arrayList2.addAll((Collection) ListUtils3.toList(ListUtils3.distinct(plus)));
                    arrayAdapter.notifyDataSetChanged();
                    spinner.setSelection(0);
                }
                return;
            }
            case 5: {
                // Kind 5: activity, a string placed first in the receipt, a payment label and a
                // dismisser. A refund receipt is printed and confirmed.
                Activity activity2 = (Activity) obj5;
                String str3 = (String) obj4;
                String str4 = (String) obj2;
                DialogDismisser dialogDismisser = (DialogDismisser) obj3;
                if (!activity2.isFinishing()) {
                    Map map5 = obj instanceof Map ? (Map) obj : null;
                    Map map6 = map5;
                    // A non-map reply becomes an empty map, so every field below falls to its
                    // default.
                    if (map5 == null) {
                        map6 = EmptyMaps.VALUE;
                    }
                    // Each numeric field accepts a Number or a parsable string; anything else,
                    // including a missing key, becomes 0. Example: id "17.9" parses to 17.9 and
                    // the cast to long truncates it to 17; id "abc" gives 0.
                    Object obj8 = map6.get("id");
                    Number number = obj8 instanceof Number ? (Number) obj8 : null;
                    double idValue;
                    if (number != null) {
                        idValue = number.doubleValue();
                    } else {
                        String idText = obj8 != null ? obj8.toString() : null;
                        Double parsedId = idText != null ? NumberParser.toDoubleOrNull(idText) : null;
                        idValue = parsedId != null ? parsedId.doubleValue() : 0.0;
                    }
                    long refundId = (long) idValue;
                    Object obj9 = map6.get("toplam");
                    Number number2 = obj9 instanceof Number ? (Number) obj9 : null;
                    double doubleValue2;
                    if (number2 != null) {
                        doubleValue2 = number2.doubleValue();
                    } else {
                        String totalText = obj9 != null ? obj9.toString() : null;
                        Double parsedTotal = totalText != null ? NumberParser.toDoubleOrNull(totalText) : null;
                        doubleValue2 = parsedTotal != null ? parsedTotal.doubleValue() : 0.0;
                    }
                    Object obj10 = map6.get("kalemler");
                    List list5 = obj10 instanceof List ? (List) obj10 : null;
                    // A kalemler that is not a list counts as empty, and lines that are not maps
                    // are skipped.
                    Iterable iterable3 = (Iterable) (list5 == null ? emptyList : list5);
                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj11 : iterable3) {
                        Map map7 = obj11 instanceof Map ? (Map) obj11 : null;
                        if (map7 != null) {
                            arrayList3.add(map7);
                        }
                    }
                    ArrayList arrayList4 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList3));
                    for (Object line : arrayList3) {
                        Map map8 = (Map) line;
                        // String.valueOf on a missing ad yields the text null rather than failing.
                        String valueOf = String.valueOf(map8.get("ad"));
                        Object obj13 = map8.get("adet");
                        Number quantityNumber = obj13 instanceof Number ? (Number) obj13 : null;
                        double quantity;
                        if (quantityNumber != null) {
                            quantity = quantityNumber.doubleValue();
                        } else {
                            String quantityText = obj13 != null ? obj13.toString() : null;
                            Double parsedQuantity = quantityText != null ? NumberParser.toDoubleOrNull(quantityText) : null;
                            quantity = parsedQuantity != null ? parsedQuantity.doubleValue() : 0.0;
                        }
                        Object obj12 = map8.get("fiyat");
                        Number number3 = obj12 instanceof Number ? (Number) obj12 : null;
                        double price;
                        if (number3 != null) {
                            price = number3.doubleValue();
                        } else {
                            String priceText = obj12 != null ? obj12.toString() : null;
                            Double parsedPrice = priceText != null ? NumberParser.toDoubleOrNull(priceText) : null;
                            price = parsedPrice != null ? parsedPrice.doubleValue() : 0.0;
                        }
                        arrayList4.add(new ReceiptLine(valueOf, quantity, Double.valueOf(price)));
                    }
                    Locale locale = ReceiptPrinter.TURKEY_LOCALE;
                    String valueOf2 = String.valueOf(refundId);
                    long parseNumber2 = (long) PackageManagerHelper.parseNumber(map6.get("zaman"));
                    // A zaman that parses to zero or less is treated as absent and replaced by the
                    // current time.
                    Long valueOf3 = parseNumber2 > 0 ? Long.valueOf(parseNumber2) : null;
                    // The payment label plus " iade" becomes the method text; the last two
                    // arguments are fixed at 0.0 and 1920 for every refund.
                    ReceiptPrinter.printReceipt(activity2, new ReceiptDocument(str3, valueOf2, valueOf3 != null ? valueOf3.longValue() : System.currentTimeMillis(), "\u0130ADE", arrayList4, doubleValue2, str4.concat(" iade"), 0.0d, 1920));
                    new AlertDialog.Builder(activity2).setMessage("\u2713 \u0130ade #" + refundId + " \u00b7 " + PackageManagerHelper.formatAmount(Double.valueOf(doubleValue2)) + ' ' + str4 + " olarak geri verildi; \u00fcr\u00fcnler stoka girdi.").setPositiveButton("Tamam", null).show();
                    // The dismisser runs after the dialog is shown, and only while the activity is
                    // still live.
                    dialogDismisser.execute();
                }
                return;
            }
            case 6: {
                // Kind 6 has no finishing check. Only a Number id in the reply starts the wait; a
                // string id or a non-map reply leaves the views unchanged.
                Activity activity4 = (Activity) obj5;
                FrameLayout frameLayout = (FrameLayout) obj4;
                TextView codeView = (TextView) obj2;
                TextView statusView = (TextView) obj3;
                Map response = obj instanceof Map ? (Map) obj : null;
                Object requestId = response != null ? response.get("id") : null;
                Number requestNumber = requestId instanceof Number ? (Number) requestId : null;
                if (requestNumber != null) {
                    long longValue = requestNumber.longValue();
                    // Stored in a static field of AccessRequestPoller, so a later request replaces
                    // the earlier id for everything reading it.
                    AccessRequestPoller.pendingRequestId = longValue;
                    // The code view is set to GONE (8) and the status view to VISIBLE (0) before
                    // waitForApproval is called with a first argument of 0.
                    codeView.setVisibility(8);
                    statusView.setText("Kodsuz eri\u015fim izni istendi. Merkez ya da Kestrova uzaktan a\u00e7\u0131nca bu ekran kendili\u011finden a\u00e7\u0131l\u0131r\u2026");
                    statusView.setVisibility(0);
                    AccessRequestPoller.waitForApproval(0, longValue, activity4, frameLayout, codeView, statusView);
                }
                return;
            }
            case 11: {
                // Kind 11: the loading view is removed from its container before the callback
                // runs, so it is gone even if the callback fails.
                Activity activity3 = (HostActivity) obj5;
                ViewGroup viewGroup = (LinearLayout) obj3;
                TextView textView = (TextView) obj4;
                ActionFunction actionFunction = (ActionFunction) obj2;
                if (!activity3.isFinishing()) {
                    viewGroup.removeView(textView);
                    Object wrap = JSONObject.wrap(obj);
                    // JSONObject.wrap returns null for a value it cannot convert; that case is
                    // replaced by an empty JSONArray so the callback never gets null.
                    actionFunction.apply2(wrap == null ? new JSONArray() : wrap);
                }
                return;
            }
            default: {
                // Any other kind: orders screen, order map, adapter and dialog.
                SiparislerActivity siparislerActivity = (SiparislerActivity) obj5;
                Map map9 = (Map) obj4;
                Adapter adapter = (Adapter) obj2;
                Dialog dialog = (AlertDialog) obj3;
                int i4 = SiparislerActivity.RESULT_CODE;
                if (!siparislerActivity.isFinishing()) {
                    // Only with the sFis preference on is the order saved, merged with a single
                    // odeme entry from the adapter's value; either way the dialog closes and the
                    // order is finished.
                    if (PreferenceHelper.isEnabled(siparislerActivity, "sFis")) {
                        Map singletonMap = Collections.singletonMap("odeme", adapter.value);
                        singletonMap.getClass();
                        siparislerActivity.saveOrder(MapFactory.merge(map9, singletonMap));
                    }
                    dialog.dismiss();
                    siparislerActivity.finishOrder();
                }
                return;
            }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        byte b = this.kind;
        String str = "";
        switch (b) {
            case 2: {
                // Kind 2: even on failure the firm list is rebuilt from the snapshot already held,
                // then renderList draws the remaining list.
                FirmalarimActivity firmalarimActivity = (FirmalarimActivity) this.context;
                Assignment assignment = (Assignment) this.target;
                DataStore dataStore = (DataStore) this.payload;
                List list = (List) this.holder;
                if (!firmalarimActivity.isFinishing() && !firmalarimActivity.isDestroyed()) {
                    ViewGroup container = firmalarimActivity.containerFirmalar;
                    if (container == null) {
                        // If throwUninitialized returns, throw null raises a NullPointerException,
                        // so execution never goes on with a null container.
                        Checks.throwUninitialized("containerFirmalar");
                        throw null;
                    }
                    // Clearing first means a repeated call does not duplicate the firm rows.
                    container.removeAllViews();
                    // Slots 1 to 3 are checked; a slot without a firm id is skipped, so fewer than
                    // three firms may appear.
                    for (int i = 1; i < 4; i++) {
                        if (assignment.get(FirmalarimActivity.firmIdKey(i)).as(String.class) != null) {
                            String firmId = (String) assignment.get(FirmalarimActivity.firmIdKey(i)).as(String.class);
                            if (firmId != null) {
                                String firmName = (String) assignment.get(FirmalarimActivity.firmNameKey(i)).as(String.class);
                                if (firmName == null) {
                                    firmName = firmId;
                                }
                                // The type is Aracı only for araciKurum; any other or missing
                                // value shows Restoran.
                                String firmType = Checks.equal((String) assignment.get(FirmalarimActivity.firmTypeKey(i)).as(String.class), "araciKurum") ? "Arac\u0131" : "Restoran";
                                // Child ids of the linked-firms node are collected; children
                                // without an id are skipped.
                                ArrayList children = assignment.get(FirmalarimActivity.linkedFirmsKey(i)).getChildren();
                                ArrayList linkedIds = new ArrayList();
                                for (Object child : children) {
                                    String childId = ((Assignment) child).getId();
                                    if (childId != null) {
                                        linkedIds.add(childId);
                                    }
                                }
                                // The first slot is the active firm
                                boolean active = i == 1;
                                LinearLayout layout = new LinearLayout(firmalarimActivity);
                                layout.setOrientation(1);
                                layout.setPadding(0, 0, 0, 16);
                                LinearLayout row = new LinearLayout(firmalarimActivity);
                                row.setOrientation(0);
                                row.setGravity(16);
                                TextView dotView = new TextView(firmalarimActivity);
                                dotView.setText("\u25cf");
                                dotView.setTextSize(16.0f);
                                dotView.setTextColor(active ? -12345273 : -2937041);
                                dotView.setPadding(0, 0, 12, 0);
                                row.addView(dotView);
                                TextView nameView = new TextView(firmalarimActivity);
                                nameView.setText(new StringBuilder(firmName).append(" (").append(firmType).append(')').append(active ? " \u2014 Aktif" : "").toString());
                                nameView.setTextSize(14.0f);
                                if (active) {
                                    nameView.setTypeface(null, 1);
                                }
                                nameView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                                row.addView(nameView);
                                // Only non-active slots get a select button, while every shown
                                // slot gets a delete button.
                                if (!active) {
                                    Button selectButton = new Button(firmalarimActivity);
                                    selectButton.setText("Se\u00e7");
                                    selectButton.setTextSize(10.0f);
                                    selectButton.setOnClickListener(new FirmButtonListener(assignment, firmalarimActivity, firmName, i, (byte) 0));
                                    row.addView(selectButton);
                                }
                                Button deleteButton = new Button(firmalarimActivity);
                                deleteButton.setText("Sil");
                                deleteButton.setTextSize(10.0f);
                                deleteButton.setOnClickListener(new FirmButtonListener(firmalarimActivity, firmId, firmName, i));
                                row.addView(deleteButton);
                                layout.addView(row);
                                for (Object linked : linkedIds) {
                                    String linkedId = (String) linked;
                                    // Each linked firm's name is fetched separately through
                                    // TaskCallback kind 3 into this firm's layout, so those names
                                    // appear later, in whatever order replies arrive.
                                    AppUtils.appendThreeParts(dataStore, "firmalar", linkedId, "firmaAdi").enqueue(new TaskCallback((byte) 3, firmalarimActivity, layout, linkedId));
                                }
                                ViewGroup container2 = firmalarimActivity.containerFirmalar;
                                if (container2 == null) {
                                    Checks.throwUninitialized("containerFirmalar");
                                    throw null;
                                }
                                container2.addView(layout);
                            }
                        }
                    }
                    // Runs after every slot is processed, so the firm rows come before anything
                    // renderList adds.
                    firmalarimActivity.renderList(list);
                }
                return;
            }
            case 3: {
                // Kind 3: runs the task, cancels the pending dispatch on the handler, then reports
                // the message; a null message appears as the text null.
                Task task = (Task) this.context;
                Handler handler = (Handler) this.target;
                DispatchTask dispatchTask = (DispatchTask) this.payload;
                ActionDispatcher actionDispatcher2 = (ActionDispatcher) this.holder;
                task.execute();
                handler.removeCallbacks(dispatchTask);
                actionDispatcher2.report("Eski kay\u0131t temizlenemedi: " + exc.getMessage());
                return;
            }
            case 7: {
                // Kind 7 is a countdown: target counts outstanding calls and each failure
                // decrements it, so only the call that reaches zero finishes the batch.
                AtomicInteger atomicInteger = (AtomicInteger) this.context;
                AtomicInteger atomicInteger2 = (AtomicInteger) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
                Task task3 = (Task) this.holder;
                if (atomicInteger2.decrementAndGet() == 0) {
                    // When context is also zero, CourierSync.lastRunMillis is reset to 0.
                    if (atomicInteger.get() == 0) {
                        CourierSync.lastRunMillis = 0L;
                    }
                    // compareAndSet lets only the first caller to flip the flag run the task, so
                    // any other holder of the same flag cannot run it again; a null task is
                    // skipped.
                    if (atomicBoolean.compareAndSet(false, true) && task3 != null) {
                        task3.execute();
                    }
                }
                return;
            }
            case 12: {
                // Kind 12: runs the task, shows the message, then re-enables the button and hides
                // the progress bar (8 is GONE) so the user can retry.
                Task task4 = (Task) this.context;
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                View button = (Button) this.payload;
                View progressBar = (ProgressBar) this.holder;
                int i = RegisterActivity.STABILITY;
                task4.execute();
                String message = exc.getMessage();
                if (message != null) {
                    str = message;
                }
                // Messages tagged "KAYIT:" carry a user-facing text
                Toast.makeText(registerActivity, StringHelpers.contains(str, "KAYIT:", false) ? StringHelpers.trim(StringHelpers.substringBefore(StringHelpers.substringAfter(str, "KAYIT:"), "\"")).toString() : "Kay\u0131t tamamlanamad\u0131: ".concat(ErrorMessages.describe(exc)), 1).show();
                button.setEnabled(true);
                progressBar.setVisibility(8);
                return;
            }
            default: {
                // Any other kind: the same steps as kind 12 for the courier-side registration
                // screen, shown through ToastHelper instead of Toast.
                Task task5 = (Task) this.context;
                com.ixnolia.kurye.RegisterActivity registerActivity2 = (com.ixnolia.kurye.RegisterActivity) this.target;
                View button2 = (Button) this.payload;
                View progressBar2 = (ProgressBar) this.holder;
                int i2 = com.ixnolia.kurye.RegisterActivity.STABILITY;
                task5.execute();
                String message2 = exc.getMessage();
                if (message2 != null) {
                    str = message2;
                }
                ToastHelper.show(registerActivity2, StringHelpers.contains(str, "KAYIT:", false) ? StringHelpers.trim(StringHelpers.substringBefore(StringHelpers.substringAfter(str, "KAYIT:"), "\"")).toString() : "Kay\u0131t tamamlanamad\u0131: ".concat(ErrorMessages.describe(exc)), 1);
                button2.setEnabled(true);
                progressBar2.setVisibility(8);
                return;
            }
        }
    }

    /**
     * Positional constructor filling context, target, payload and holder in that order, plus the
     * kind; callers must match the layout the chosen branch casts.
     */
    public ScreenTaskCallback(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.kind = b;
        this.context = obj;
        this.target = obj2;
        this.payload = obj3;
        this.holder = obj4;
    }
}
