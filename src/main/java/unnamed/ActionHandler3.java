/*
 * Implements many unrelated callbacks behind one ActionFunction. The constructor fixes the kind
 * byte, which picks a branch in apply2. The three Object slots first, second and third carry that
 * branch's captured context, and each branch casts them to its own types. apply2 treats its
 * argument as the result being delivered (recognized speech, a dialog answer, a JSON row, a date,
 * a snapshot and so on), acts on the captured activity or views, and returns UnitValue.INSTANCE
 * except in kind 5, which returns the card it builds. Several branches pass work on by creating
 * further kind-tagged callbacks, and every Throwable raised inside is rethrown unchecked through
 * sneakyThrow.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PerformansActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.StokSatinAlmaActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionHandler3 implements ActionFunction {

    /**
     * Chooses the branch in apply2: 0 through 18 and 24 have their own cases, and any other value
     * runs the default payment-type chooser.
     */
    public final byte kind;

    /**
     * first, second and third mean different things for each kind; because each branch casts them,
     * a constructor call with the wrong types fails with ClassCastException only when apply2 runs.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Runs the behaviour chosen by kind with obj as the incoming value; branches that call
     * getClass on their input fail early with NullPointerException when it is null.
     */
    @Override // unnamed.ActionFunction
    public final Object apply2(Object obj) {
        // The try lets checked exceptions from JSONObject.put and similar calls escape without a
        // throws clause.
        try {
            switch (this.kind) {
                // Kind 0 passes the delivered order, together with the captured item type and
                // text, straight to LocaleUtils.performAction.
                case 0:
                    MainActivity mainActivity = (MainActivity) this.first;
                    LocaleUtils.performAction(mainActivity, (ItemType) this.second, (DeliveryOrder) obj, (String) this.third);
                    return UnitValue.INSTANCE;
                // Kind 1 turns spoken input into the first, second or third option and hands that
                // option to the captured handler.
                case 1:
                    List options = (List) this.second;
                    ActionHandler3 actionHandler = (ActionHandler3) this.third;
                    MainActivity mainActivity2 = (MainActivity) this.first;
                    ((List) obj).getClass();
                    // Joins all recognized phrases with spaces before tokenizing, so a word from
                    // any phrase counts, and repeated words collapse in the set.
                    Set words = ListUtils3.toSet(LocaleUtils.tokenize(ListUtils3.joinToString((Iterable) obj, " ", null, 62)));
                    // i stays -1 until a word matches; the three word sets are tried in order, so
                    // input with words for both the first and second option picks index 0.
                    int i = -1;
                    if (!words.isEmpty()) {
                        Iterator it = words.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            // The lookup set is rebuilt for each word; the first hit fixes the
                            // index and stops the scan.
                            if (ListUtils2.setOf(new String[]{"1", "", "birinci", "", "ilki"}).contains(it.next())) {
                                i = 0;
                                break;
                            }
                        }
                    }
                    if (i < 0 && !words.isEmpty()) {
                        Iterator it2 = words.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            if (ListUtils2.setOf(new String[]{"2", "", "ikinci"}).contains(it2.next())) {
                                i = 1;
                                break;
                            }
                        }
                    }
                    if (i < 0 && !words.isEmpty()) {
                        Iterator it3 = words.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            }
                            if (ListUtils2.setOf(new String[]{"3", "", ""}).contains(it3.next())) {
                                i = 2;
                                break;
                            }
                        }
                    }
                    // Example: with two options and the heard word "3", i becomes 2, which is not
                    // below the size 2, so the retry prompt is spoken instead; empty input also
                    // lands here with i still -1.
                    if (i < 0 || i >= ((Collection) options).size()) {
                        VoiceCommands.speak(mainActivity2, "Anlayamadım, tekrar deneyin");
                    } else {
                        actionHandler.apply2(options.get(i));
                    }
                    return UnitValue.INSTANCE;
                // Kind 2 handles the answer to a confirmation check: true closes the dialog and
                // then calls the listener with Boolean.TRUE, while false only re-enables the yes
                // button so it can be pressed again.
                case 2:
                    AlertDialog alertDialog = (AlertDialog) this.first;
                    ActionFunction listener = (ActionFunction) this.second;
                    Button yesButton = (Button) this.third;
                    boolean confirmed = ((Boolean) obj).booleanValue();
                    if (confirmed) {
                        alertDialog.dismiss();
                        listener.apply2(Boolean.TRUE);
                    } else {
                        yesButton.setEnabled(true);
                    }
                    return UnitValue.INSTANCE;
                // Kind 3: with no address the chooser completes with two nulls and the tag adres;
                // otherwise the text in third is resolved, and a kind-10 ScreenTaskCallback
                // carries the address and chooser onward.
                case 3:
                    Chooser chooser = (Chooser) this.first;
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.second;
                    String str = (String) this.third;
                    AddressInfo address = (AddressInfo) obj;
                    UnitValue unitValue = UnitValue.INSTANCE;
                    if (address == null) {
                        chooser.complete(null, null, "adres");
                    } else {
                        AddressHelper.resolve(paketYonetimActivity, str, new ScreenTaskCallback(str, paketYonetimActivity, address, chooser, (byte) 10));
                    }
                    return unitValue;
                // Kind 4: success runs the done callback; failure shows the captured message as a
                // long toast (duration 1) and reloads the package list with the activity's current
                // filter.
                case 4:
                    DoneCallback doneCallback = (DoneCallback) this.first;
                    PaketYonetimActivity paketYonetimActivity2 = (PaketYonetimActivity) this.second;
                    String str2 = (String) this.third;
                    OperationResult result = (OperationResult) obj;
                    if (result.success) {
                        doneCallback.run();
                    } else {
                        Toast.makeText(paketYonetimActivity2, str2, 1).show();
                        paketYonetimActivity2.loadList(paketYonetimActivity2.currentFilter);
                    }
                    return UnitValue.INSTANCE;
                // Kind 5 builds one performance card from a JSON row and returns that view rather
                // than UnitValue.
                case 5:
                    PerformansActivity performansActivity = (PerformansActivity) this.first;
                    ActionCallback3 actionCallback = (ActionCallback3) this.second;
                    String str3 = (String) this.third;
                    JSONObject jSONObject = (JSONObject) obj;
                    String strOptString = jSONObject.optString("");
                    String strOptString2 = jSONObject.optString("");
                    // The title gets the suffix only when the second field equals the compared
                    // constant.
                    StringBuilder sb = new StringBuilder().append(jSONObject.optString(""))
                            .append(ObjectUtils.areEqual(strOptString2, "") ? " (aracı)" : "");
                    String strOptString3 = jSONObject.optString("kuryeNo");
                    strOptString3.getClass();
                    // kuryeNo is appended only when it is non-empty and not the text null. The
                    // score defaults to 100 when puan is absent, the body joins the summaries of
                    // mesaiGec, paketGec and donusGec, and ActionTask kind 24 receives both ids
                    // and the row for the card's action.
                    ViewGroup card = ViewBuilder.createMetricCard(performansActivity, sb.append(strOptString3.length() > 0 && !strOptString3.equals("null") ? "".concat(strOptString3) : "").toString(), jSONObject.optInt("puan", 100), "Mesaiye geç: " + ViewBuilder.formatUsageSummary(jSONObject.optJSONObject("mesaiGec")) + "" + ViewBuilder.formatUsageSummary(jSONObject.optJSONObject("paketGec")) + "\nMerkeze geç dönüş: " + ViewBuilder.formatUsageSummary(jSONObject.optJSONObject("donusGec")), new ActionTask(actionCallback, strOptString, strOptString2, jSONObject, (byte) 24));
                    // A JSON null count becomes 0 here instead of going through optInt.
                    int iOptInt = jSONObject.isNull("") ? 0 : jSONObject.optInt("");
                    TextView textView = new TextView(performansActivity);
                    // The count lives in one Counter that both bindWeeklyNote and the
                    // DispatchClickListener receive, so they work on a single mutable value rather
                    // than separate copies.
                    Counter noteHolder = new Counter();
                    noteHolder.value = iOptInt;
                    ViewBuilder.bindWeeklyNote(textView, noteHolder);
                    textView.setTextSize(14.0f);
                    textView.setTextColor(-14856488);
                    textView.setPadding(0, 12, 0, 0);
                    textView.setOnClickListener(new DispatchClickListener(performansActivity, str3, strOptString, noteHolder, textView));
                    card.addView(textView);
                    return card;
                // Kind 6 opens the action list for one profile document; the title comes from
                // second and the document type from third.
                case 6:
                    ProfilActivity profilActivity = (ProfilActivity) this.first;
                    String type = (String) this.third;
                    String name = (String) this.second;
                    TextView anchor = (TextView) obj;
                    List list = ProfilActivity.DOCUMENT_TYPES;
                    anchor.getClass();
                    // The two base items always appear; view and delete are added only when the
                    // activity reports an image for this type, so the list has 2 or 4 entries. The
                    // MultiActionClickListener gets this same list so it can map a clicked index
                    // back to its label.
                    ArrayList menuItems = ListFactory.arrayListOf(new String[]{"Görsel seç", "Geçerlilik tarihi"});
                    if (profilActivity.hasImage(type)) {
                        menuItems.add("Görseli gör");
                        menuItems.add("Görseli sil");
                    }
                    DialogBuilder dialogBuilder = new DialogBuilder(profilActivity);
                    ((DialogParams) dialogBuilder.params).title = name;
                    dialogBuilder.setItems((CharSequence[]) menuItems.toArray(new String[0]), new MultiActionClickListener(menuItems, profilActivity, type, name, (byte) 15));
                    dialogBuilder.show();
                    return UnitValue.INSTANCE;
                // Kind 7 requests the user's roles through the yonetim_rollerim function. Success
                // and failure each get their own RolesListener built from the same lists and
                // callable, and only the success listener is bound to MainExecutor.instance.
                case 7:
                    ProfilActivity profilActivity2 = (ProfilActivity) this.first;
                    List list2 = (List) this.second;
                    List list3 = (List) this.third;
                    TextView anchor2 = (TextView) obj;
                    List list4 = ProfilActivity.DOCUMENT_TYPES;
                    anchor2.getClass();
                    Map map = JobTypeManager.typeLabels;
                    ProfileActionCallable callable = new ProfileActionCallable(profilActivity2, (byte) 2);
                    Task2 request = FormHelpers.createRequest("yonetim_rollerim");
                    RolesListener rolesListener = new RolesListener(profilActivity2, list2, list3, callable);
                    request.addSuccessListener(MainExecutor.instance, rolesListener);
                    request.addFailureListener(new RolesListener(profilActivity2, list2, list3, callable));
                    return UnitValue.INSTANCE;
                // Kind 8 saves a document expiry date that arrives as a Long in obj.
                case 8:
                    ProfilActivity profilActivity3 = (ProfilActivity) this.first;
                    JSONObject jSONObject2 = (JSONObject) this.second;
                    String str7 = (String) this.third;
                    long jLongValue = ((Long) obj).longValue();
                    List list5 = ProfilActivity.DOCUMENT_TYPES;
                    // The documents object is copied by reparsing its text, so the put for type
                    // str7 changes only the copy. It replaces that type's whole entry with one
                    // holding just bitis, and the result is saved under belgeler with no
                    // completion callback.
                    JSONObject jSONObjectPut = new JSONObject().put("belgeler", new JSONObject(jSONObject2.toString()).put(str7, new JSONObject().put("bitis", jLongValue)));
                    jSONObjectPut.getClass();
                    profilActivity3.saveProfile(jSONObjectPut, null);
                    return UnitValue.INSTANCE;
                // Kind 9 keeps the picked date both as the Long in dateHolder and as text on the
                // button, formatted with the activity's dateFormat.
                case 9:
                    ObjectHolder dateHolder = (ObjectHolder) this.first;
                    Button button = (Button) this.second;
                    ProfilActivity profilActivity4 = (ProfilActivity) this.third;
                    Long l = (Long) obj;
                    long jLongValue2 = l.longValue();
                    List list6 = ProfilActivity.DOCUMENT_TYPES;
                    dateHolder.value = l;
                    button.setText("" + profilActivity4.dateFormat.format(new Date(jLongValue2)));
                    return UnitValue.INSTANCE;
                // Kind 10 runs after a save that yields Void. The label shows the selection's own
                // label, or the fallback text when nothing was selected, and then a short toast
                // (duration 0) confirms the save.
                case 10:
                    TextView textView2 = (TextView) this.first;
                    Selection selection = (Selection) this.second;
                    ProfilActivity profilActivity5 = (ProfilActivity) this.third;
                    Void unused = (Void) obj;
                    List list7 = ProfilActivity.DOCUMENT_TYPES;
                    textView2.setText(selection != null ? selection.getLabel() : "Seçilmedi");
                    ToastHelper.show(profilActivity5, "Kaydedildi; aracı kurumlar görür", 0);
                    return UnitValue.INSTANCE;
                // Kind 11 compares a new snapshot with the map kept in previous and reports
                // removed, changed and added children to the listener.
                case 11:
                    PathReference pathReference = (PathReference) this.first;
                    ObjectHolder previous = (ObjectHolder) this.second;
                    ChildChangeListener changeListener = (ChildChangeListener) this.third;
                    Map map2 = CourierRepository.toMap(obj);
                    List listQ = ListUtils3.toList(pathReference.toSnapshot(obj).getChildren());
                    // Removed keys are collected first and then reported, each with the parent
                    // path plus its key, its old value and a null new value; previous.value must
                    // already hold a Map, or keySet fails.
                    ArrayList removedKeys = new ArrayList();
                    for (Object previousKey : ((Map) previous.value).keySet()) {
                        if (!map2.containsKey((String) previousKey)) {
                            removedKeys.add(previousKey);
                        }
                    }
                    for (Object removed : removedKeys) {
                        String str8 = (String) removed;
                        changeListener.onRemoved(new Assignment(ListUtils3.plusElement((Collection) pathReference.path, str8), ((Map) previous.value).get(str8), null));
                    }
                    // Children are compared by their JSON text, so only a differing text counts as
                    // a change, and keys not seen before are additions. Example: previous
                    // {a:1,b:2} and new {b:3,c:4} give onRemoved for a, then onChanged for b, then
                    // onAdded for c.
                    Iterator it4 = listQ.iterator();
                    while (it4.hasNext()) {
                        Assignment assignment = (Assignment) it4.next();
                        String key = assignment.getKey();
                        key.getClass();
                        if (((Map) previous.value).containsKey(key)) {
                            String string = CourierRepository.toJson(((Map) previous.value).get(key)).toString();
                            String string2 = CourierRepository.toJson(map2.get(key)).toString();
                            if (!ObjectUtils.areEqual(string, string2)) {
                                changeListener.onChanged(assignment);
                            }
                        } else {
                            changeListener.onAdded(assignment);
                        }
                    }
                    // Storing the new map makes the next snapshot diff against this one instead of
                    // against an older state.
                    previous.value = map2;
                    return UnitValue.INSTANCE;
                // Kind 12 finishes a payment; once the activity is finishing nothing happens, not
                // even the done callback.
                case 12:
                    SiparislerActivity siparislerActivity = (SiparislerActivity) this.first;
                    ObjectHolder priceHolder = (ObjectHolder) this.second;
                    DoneCallback doneCallback2 = (DoneCallback) this.third;
                    PaymentQueueResult paymentResult = (PaymentQueueResult) obj;
                    int defaultTab = SiparislerActivity.DEFAULT_TAB;
                    UnitValue unitValue2 = UnitValue.INSTANCE;
                    if (!siparislerActivity.isFinishing()) {
                        // A non-blank price is saved, trimmed, in the kasa preferences under
                        // kuverFiyat: plus the account key; a blank one leaves the stored value
                        // untouched.
                        if (!StringUtils.isBlank((CharSequence) priceHolder.value)) {
                            siparislerActivity.getSharedPreferences("kasa", 0).edit().putString("kuverFiyat:".concat(siparislerActivity.accountKey()), StringUtils.trim((String) priceHolder.value).toString()).apply();
                        }
                        // A queued payment shows a long toast with the pending count before the
                        // done callback runs.
                        if (paymentResult.queued) {
                            Toast.makeText(siparislerActivity, "İnternet yok: ödeme sıraya alındı (" + paymentResult.pendingCount + "); bağlantı gelince gönderilir.", 1).show();
                        }
                        doneCallback2.run();
                    }
                    return unitValue2;
                // Kind 13 stores the new total in the shared holder before asking the activity to
                // redraw the summary in the captured layout.
                case 13:
                    DoubleHolder totalHolder = (DoubleHolder) this.first;
                    SiparislerActivity siparislerActivity2 = (SiparislerActivity) this.second;
                    LinearLayout linearLayout = (LinearLayout) this.third;
                    double dDoubleValue = ((Double) obj).doubleValue();
                    int defaultTab2 = SiparislerActivity.DEFAULT_TAB;
                    totalHolder.value = dDoubleValue;
                    siparislerActivity2.updateSummary(linearLayout);
                    return UnitValue.INSTANCE;
                // Kind 14 cancels an order through siparis_iptal. An empty note is sent as
                // JSONObject.NULL rather than as text, and RunnableCallback kind 1 wraps the
                // runnable for the reply.
                case 14:
                    com.ixnolia.yonetici.BaseActivity baseActivity = (SiparislerActivity) this.first;
                    Map map3 = (Map) this.second;
                    ActionRunnable actionRunnable = (ActionRunnable) this.third;
                    String note = (String) obj;
                    int defaultTab3 = SiparislerActivity.DEFAULT_TAB;
                    note.getClass();
                    JSONObject objectPut = SiparislerActivity.buildOrderRequest(map3).put("", note.length() == 0 ? JSONObject.NULL : note);
                    objectPut.getClass();
                    baseActivity.callFunction("siparis_iptal", objectPut, new RunnableCallback(actionRunnable, (byte) 1));
                    return UnitValue.INSTANCE;
                // Kind 15 closes the product dialog and reloads page 0; a non-null map selects the
                // updated message and null selects the added one.
                case 15:
                    StokActivity stokActivity = (StokActivity) this.first;
                    Map map4 = (Map) this.second;
                    AlertDialog alertDialog2 = (AlertDialog) this.third;
                    List list8 = StokActivity.ITEMS;
                    stokActivity.statusMessage = map4 != null ? "Ürün güncellendi." : "Ürün eklendi.";
                    alertDialog2.dismiss();
                    stokActivity.loadPage(0);
                    return UnitValue.INSTANCE;
                // Kind 16: a non-empty barcode becomes the new selection, paired with FALSE, while
                // an empty one keeps the old selection; the done callback runs before the list
                // refresh.
                case 16:
                    String barcode = (String) this.third;
                    StokSatinAlmaActivity stokSatinAlmaActivity = (StokSatinAlmaActivity) this.first;
                    DoneCallback doneCallback3 = (DoneCallback) this.second;
                    Map map5 = StokSatinAlmaActivity.CACHE;
                    if (barcode.length() > 0) {
                        stokSatinAlmaActivity.selection = new KeyValue(barcode, Boolean.FALSE);
                    }
                    doneCallback3.run();
                    stokSatinAlmaActivity.refreshList();
                    return UnitValue.INSTANCE;
                // Kind 17 saves a product's extra settings as a list of named requests that are
                // sent one after another.
                case 17:
                    ExerciseItem exerciseItem = (ExerciseItem) this.first;
                    UrunlerActivity urunlerActivity = (UrunlerActivity) this.second;
                    Task doneCallback4 = (Task) this.third;
                    List list9 = UrunlerActivity.CATALOG;
                    UnitValue unitValue3 = UnitValue.INSTANCE;
                    Long id = exerciseItem.productId;
                    // Without a product id nothing is sent: the done callback runs and the product
                    // list reloads.
                    if (id != null) {
                        long j = id;
                        ArrayList arrayList = new ArrayList();
                        if (urunlerActivity.isCategoryEnabled()) {
                            // Prep minutes accept a comma decimal: "12,6" becomes "12.6", parses
                            // to 12.6 and rounds to the long 13. Text that does not parse is sent
                            // as JSON null.
                            Number number = NumberParser.parse(StringReplacer.replace(StringUtils.trim(exerciseItem.prepMinutes).toString(), ",", "."));
                            Object minutes;
                            if (number != null) {
                                minutes = Math.round(number.doubleValue());
                            } else {
                                minutes = null;
                            }
                            JSONObject jSONObjectPut2 = AppUtils.jsonLongObject(j, "urun").put("", minutes != null ? minutes : JSONObject.NULL);
                            arrayList.add(new KeyValue("urun_hazirlik_yaz", jSONObjectPut2));
                        }
                        // Restaurant mode adds a station request, where an empty trimmed station
                        // is sent as null, followed by a contents request.
                        if (urunlerActivity.isRestaurant()) {
                            JSONObject objectPut2 = AppUtils.jsonLongObject(j, "urun");
                            String strObj = StringUtils.trim(exerciseItem.station).toString();
                            JSONObject objectPut3 = objectPut2.put("", strObj.length() != 0 ? strObj : JSONObject.NULL);
                            arrayList.add(new KeyValue("urun_istasyonu_ayarla", objectPut3));
                            JSONObject jSONObjectPut3 = new JSONObject().put("urun", j);
                            JSONArray jSONArray = new JSONArray();
                            ArrayList arrayList2 = exerciseItem.contents;
                            ArrayList arrayList3 = new ArrayList();
                            // Groups with blank names are dropped. In each kept group, amount is
                            // added only when non-blank and kind only when non-null, and every
                            // option keeps its name and price.
                            for (Object obj3 : arrayList2) {
                                if (!StringUtils.isBlank(((ProductGroup) obj3).name)) {
                                    arrayList3.add(obj3);
                                }
                            }
                            Iterator it5 = arrayList3.iterator();
                            while (it5.hasNext()) {
                                ProductGroup productGroup = (ProductGroup) it5.next();
                                JSONObject jSONObjectPut4 = new JSONObject().put("", StringUtils.trim(productGroup.name).toString());
                                if (!StringUtils.isBlank(productGroup.amount)) {
                                    jSONObjectPut4.put("miktar", StringUtils.trim(productGroup.amount).toString());
                                }
                                String str9 = productGroup.kind;
                                if (str9 != null) {
                                    jSONObjectPut4.put("", str9);
                                }
                                JSONArray jSONArray2 = new JSONArray();
                                for (Object optionObj : productGroup.options) {
                                    ProductOption productOption = (ProductOption) optionObj;
                                    jSONArray2.put(new JSONObject().put("", productOption.name).put("fiyat", UrunlerActivity.toJsonNumber(productOption.price)));
                                }
                                jSONObjectPut4.put("secenekler", jSONArray2);
                                jSONArray.put(jSONObjectPut4);
                            }
                            jSONObjectPut3.put("icerikler", jSONArray);
                            JSONArray jSONArray3 = new JSONArray();
                            ArrayList arrayList4 = exerciseItem.extras;
                            ArrayList arrayList5 = new ArrayList();
                            // Extras with blank names are dropped as well; kept names are trimmed
                            // and prices go through toJsonNumber.
                            for (Object obj4 : arrayList4) {
                                if (!StringUtils.isBlank(((ProductOption) obj4).name)) {
                                    arrayList5.add(obj4);
                                }
                            }
                            Iterator it6 = arrayList5.iterator();
                            while (it6.hasNext()) {
                                ProductOption productOption2 = (ProductOption) it6.next();
                                jSONArray3.put(new JSONObject().put("", StringUtils.trim(productOption2.name).toString()).put("fiyat", UrunlerActivity.toJsonNumber(productOption2.price)));
                            }
                            jSONObjectPut3.put("ekstralar", jSONArray3);
                            arrayList.add(new KeyValue("urun_icerik_kaydet", jSONObjectPut3));
                        }
                        // Requests go in list order starting at index 0, with prep time first;
                        // when neither flag is set the list is empty, and sendSequentially still
                        // receives the callback.
                        UrunlerActivity.sendSequentially(0, doneCallback4, urunlerActivity, arrayList);
                    } else {
                        doneCallback4.run();
                        urunlerActivity.reloadProducts();
                    }
                    return unitValue3;
                case 24:
                    // A package's delivery address found on the map (or not): the route order goes on.
                    ((RouteCallback) this.first).located((DeliveryOrder) this.second, (Integer) this.third, (GeoPoint) obj);
                    return UnitValue.INSTANCE;
                // Kind 18 adds a matched product to the order draft with quantity 1 and its source
                // phrase, removes that phrase from the unmatched list and redraws the screen.
                case 18:
                    OrderGroup orderDraft = (OrderGroup) this.first;
                    WhatsAppActivity whatsAppActivity = (WhatsAppActivity) this.second;
                    Map urun = (Map) obj;
                    String aciklama = (String) this.third;
                    int i4 = WhatsAppActivity.DEFAULT_MODE;
                    urun.getClass();
                    Collection collection = orderDraft.items;
                    KeyValue[] keyValueArr = new KeyValue[5];
                    keyValueArr[0] = new KeyValue("urunId", urun.get(""));
                    keyValueArr[1] = new KeyValue("", urun.get(""));
                    keyValueArr[2] = new KeyValue("fiyat", urun.get("fiyat"));
                    keyValueArr[3] = new KeyValue("adet", 1);
                    keyValueArr[4] = new KeyValue("ifade", aciklama);
                    collection.add(MapFactory.mapOf(keyValueArr));
                    orderDraft.unmatched.remove(aciklama);
                    whatsAppActivity.renderContent();
                    return UnitValue.INSTANCE;
                // Default kind: offers the two built-in payment types followed by those in obj,
                // passed through distinct. The ConfirmListener receives this same list along with
                // the holder and button, so a picked index maps back to its text.
                default:
                    WhatsAppActivity whatsAppActivity2 = (WhatsAppActivity) this.first;
                    ObjectHolder paymentHolder = (ObjectHolder) this.second;
                    Button button2 = (Button) this.third;
                    List list10 = (List) obj;
                    int i5 = WhatsAppActivity.DEFAULT_MODE;
                    list10.getClass();
                    List paymentTypes = ListUtils3.toList(ListUtils3.distinct(ListUtils3.plusAll((Collection) ListFactory.listOf(new String[]{"Nakit", "Kapıda kart"}), list10)));
                    DialogBuilder dialogBuilder2 = new DialogBuilder(whatsAppActivity2);
                    ((DialogParams) dialogBuilder2.params).title = "";
                    dialogBuilder2.setItems((CharSequence[]) ((Collection) paymentTypes).toArray(new String[0]), new ConfirmListener(paymentHolder, paymentTypes, button2, (byte) 3));
                    dialogBuilder2.show();
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 1 constructor: the options to pick from, the handler that receives the picked one, and
     * the activity used for speech.
     */
    public ActionHandler3(List options, ActionHandler3 actionHandler, MainActivity mainActivity) {
        this.kind = 1;
        this.second = options;
        this.third = actionHandler;
        this.first = mainActivity;
    }

    public ActionHandler3(Object obj, Object obj2, Object obj3, byte b2) {
        this.kind = b2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Same slots as the four-argument form, but with the kind first and third typed as a String.
     */
    public ActionHandler3(byte b2, Object obj, Object obj2, String str) {
        this.kind = b2;
        this.first = obj;
        this.third = str;
        this.second = obj2;
    }

    /**
     * Kind 16 constructor for the purchase screen's barcode callback.
     */
    public ActionHandler3(String barcode, StokSatinAlmaActivity stokSatinAlmaActivity, DoneCallback doneCallback) {
        this.kind = 16;
        this.third = barcode;
        this.first = stokSatinAlmaActivity;
        this.second = doneCallback;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
