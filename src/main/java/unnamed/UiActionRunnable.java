/*
 * Bundles many unrelated screen actions into one Invokable. A constructor stores a kind byte and
 * three captured values, and execute later switches on that kind, casts the values to the types
 * that branch expects and runs it. Branches build dialogs and forms, send server requests, update
 * in-memory lists and row views, or show toasts, and each returns UnitValue.INSTANCE. Kind 14
 * posts a new kind-20 instance through ThreadUtils, so those two branches share the layout of
 * their captured values. Any exception raised inside execute leaves it unchecked through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.ReklamActivity;
import com.ixnolia.kurye.SirketCihaziActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.RegisterActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.SiteActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.StokSatinAlmaActivity;
import com.ixnolia.yonetici.UrunlerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Deferred screen action; {@link #kind} selects which action runs with the captured values. */
public final class UiActionRunnable implements Invokable {

    /**
     * Branch selector read by execute; values 0 to 20 have their own case and every other value
     * runs the product editor in the default branch.
     */
    public final byte kind;
    /**
     * The three captured values have no fixed type: each branch casts them itself, so a value of
     * the wrong type for the chosen kind fails with a ClassCastException when execute runs.
     */
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * The map argument goes into second and obj into third, the reverse of the positional order
     * used by the other constructor.
     */
    public UiActionRunnable(KeyEvent.Callback callback, Object obj, Map map, byte b) {
        this.kind = b;
        this.first = callback;
        this.third = obj;
        this.second = map;
    }

    /**
     * Stores the values in argument order: obj into first, obj2 into second, obj3 into third.
     */
    public UiActionRunnable(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Only one branch runs per call, chosen by kind; the try wraps all of them so checked
     * exceptions such as those from JSONObject.put can pass through rethrow.
     */
    @Override
    public final Object execute() {
        try {
            switch (this.kind) {

                // Builds the payment entry form for an accounting row: first is the activity,
                // second the row map, third an optional prefilled amount.
                case 0: {
                    MuhasebeActivity ma = (MuhasebeActivity) this.first;
                    Map b = (Map) this.second;
                    Double d = (Double) this.third;
                    int stable = MuhasebeActivity.STABLE;
                    // A missing amount counts as zero, which leaves the amount field empty below.
                    double d2 = d == null ? 0.0d : d;
                    FormDialog nVar = new FormDialog(ma);
                    ChoiceField tur = nVar.tur("Tür", "odeme",
                            ArrayFilters.filterNotNull(new KeyValue[]{new KeyValue("odeme", "Ödeme"), new KeyValue("avans", "Avans"),
                            Checks.equal(b.get("esnaf"), Boolean.TRUE) ? new KeyValue("fatura", "Gelen fatura") : null}));
                    // Rounds to two decimals before display, e.g. 12.345 becomes
                    // Math.round(1234.5) = 1235, then 12.35; zero or negative amounts give an
                    // empty field.
                    String tutarText = d2 > 0.0d ? String.valueOf(Math.round(d2 * 100.0d) / 100.0d) : "";
                    InputKind decimal = InputKind.ONDALIK;
                    EditText tutar = FormDialog.addField(nVar, "Tutar (TL)", tutarText, decimal, null, 8);
                    EditText faturaNo = FormDialog.addField(nVar, "Fatura no", "", null, null, 12);
                    EditText kdv = FormDialog.addField(nVar, "KDV (TL)", "", decimal, null, 8);
                    EditText note = FormDialog.addField(nVar, "Not", "", null, null, 12);
                    // The invoice number and VAT fields are grouped so the type choice's
                    // SelectionHandler receives both of them.
                    List q = ListFactory.of(new View[]{faturaNo, kdv});
                    tur.onChange(new SelectionHandler(q, (byte) 1));

                    // The dialog title is String.valueOf of the row's "ad", so a missing name
                    // shows as the text "null"; ActionCallback4 receives every input field plus
                    // the choice and row map to handle the save.
                    FormDialog.show(nVar, String.valueOf(b.get("ad")), "Kaydet", null,
                            new ActionCallback4(tutar, ma, tur, b, note, faturaNo, kdv, (byte) 2), 4);
                    return UnitValue.INSTANCE;
                }

                case 1: {
                    // Asks for a receipt number before recording a received payment; the two
                    // captured strings travel with the activity inside PendingKey.
                    PaketIlanlariActivity pi = (PaketIlanlariActivity) this.first;
                    String s = (String) this.second;
                    String s2 = (String) this.third;
                    int stable = PaketIlanlariActivity.STABLE;
                    PendingKey pendingKey = new PendingKey(pi, s, s2, (byte) 29);
                    TextView textView = new EditText(pi);
                    textView.setHint("ÖKC / POS fiş no (Z no + fiş no)");
                    DialogBuilder builder = new DialogBuilder(pi);
                    DialogParams params = (DialogParams) builder.params;
                    params.title = "Cari ödemeyi aldım";
                    params.message = "ÖKC / POS cihazınızdan kestiğiniz fişin numarasını yazın.";
                    params.view = textView;
                    // The positive button's ClickHandler gets both the PendingKey and the text
                    // view, so it can read the typed number when pressed; the negative button has
                    // no handler.
                    builder.addPositive("Kaydet", new ClickHandler(pendingKey, textView, (byte) 23));
                    builder.addNegative("Vazgeç", null);
                    builder.show();
                    return UnitValue.INSTANCE;
                }

                case 2: {
                    PaketYonetimActivity activity = (PaketYonetimActivity) this.first;
                    ListItem item = (ListItem) this.second;
                    Task adapter = (Task) this.third;
                    // Assigns the courier for the item's id first and then runs the captured task.
                    PackageHelper.assignCourier(activity, item.id);
                    adapter.run();
                    return UnitValue.INSTANCE;
                }

                case 3: {
                    PaketYonetimActivity activity = (PaketYonetimActivity) this.first;
                    String packageId = (String) this.second;
                    ItemRecord order = (ItemRecord) this.third;
                    // CourierCallback receives the same activity, package id and order that were
                    // passed to the assignment.
                    PackageActions.assign(activity, packageId, new CourierCallback(activity, packageId, order));
                    return UnitValue.INSTANCE;
                }

                case 4: {
                    PaketYonetimActivity activity = (PaketYonetimActivity) this.first;
                    ObjectHolder holder = (ObjectHolder) this.second;
                    ItemFlags flags = (ItemFlags) this.third;
                    // Entries are visited in the LinkedHashMap's iteration order, so when several
                    // groups hold the same id the first such group wins.
                    LinkedHashMap groups = activity.groups;
                    Iterator iterator = groups.entrySet().iterator();
                    Object found;
                    // find the group whose list contains an item with the same id
                    search:
                    while (true) {
                        // Running out of groups leaves found null, which later skips all list
                        // changes.
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        Iterable value = (Iterable) ((Map.Entry) found).getValue();
                        // Empty collections are skipped without creating an iterator.
                        if (value instanceof Collection && ((Collection) value).isEmpty()) {
                            continue;
                        }
                        Iterator items = value.iterator();
                        do {
                            if (!items.hasNext()) {
                                // An exhausted inner list resumes the outer loop with the next
                                // group; reaching the break means the current entry holds an item
                                // with flags.id.
                                continue search;
                            }
                        } while (!Checks.equal(((ItemFlags) items.next()).id, flags.id));
                        // Example: groups "a" holding id 5 and "b" holding ids 7 and 9, with
                        // flags.id 9, end here with found set to the "b" entry.
                        break;
                    }
                    Map.Entry entry = (Map.Entry) found;
                    String key;
                    if (entry != null) {
                        key = (String) entry.getKey();
                    } else {
                        key = null;
                    }
                    if (key != null) {
                        List list = (List) groups.get(key);
                        // Removes the entries that EqualityPredicate matches against flags from
                        // the found group's list.
                        if (list != null) ListUtils.removeIf(list, new EqualityPredicate(flags, (byte) 1), true);
                        // The group is read again after the removal, so a list that the removal
                        // emptied also loses its key.
                        Collection collection = (Collection) groups.get(key);
                        if (collection == null || collection.isEmpty()) groups.remove(key);
                    }
                    // Both row-view reads fail through Checks.fail with the name "satirViews" when
                    // the holder is empty; the explicit throw ends the branch whatever Checks.fail
                    // does.
                    Object views = holder.value;
                    if (views == null) {
                        Checks.fail("satirViews");
                        throw null;
                    }
                    ((RowViews) views).label.setText("Kurye Seçiniz");
                    Object rowViews = holder.value;
                    if (rowViews == null) {
                        Checks.fail("satirViews");
                        throw null;
                    }
                    ((RowViews) rowViews).selected = false;
                    return UnitValue.INSTANCE;
                }

                case 5: {
                    PaketYonetimActivity activity = (PaketYonetimActivity) this.first;
                    ItemFlags flags = (ItemFlags) this.second;
                    String title = (String) this.third;
                    // The phone comes from the courier registered under flags.id, else from
                    // flags.note, else an empty string.
                    ListItem courier = (ListItem) activity.couriers.get(flags.id);
                    String number = courier != null ? courier.phone : flags.note != null ? flags.note : "";

                    StringBuilder sb = new StringBuilder();
                    // Keeps only characters Character.isDigit accepts, e.g. "+90 (555) 123"
                    // becomes "90555123".
                    for (char character : number.toCharArray()) {
                        if (Character.isDigit(character)) sb.append(character);
                    }
                    String digits = sb.toString();

                    // A number without any digit shows a toast and skips the notification.
                    if (digits.length() == 0) {
                        Toast.makeText(activity, "Atanan kurye bulunamadı", Toast.LENGTH_SHORT).show();
                        return UnitValue.INSTANCE;
                    }

                    PackageHelper.notifyCourier(activity, title, digits, flags);
                    return UnitValue.INSTANCE;
                }

                case 6: {
                    ((ResultListener2) this.first).onResult(((PathReference) this.second).toSnapshot(this.third));
                    return UnitValue.INSTANCE;
                }

                case 7: {
                    BooleanHolder booleanHolder = (BooleanHolder) this.first;
                    Handler handler = (Handler) this.second;
                    MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) this.third;
                    int i = RegisterActivity.requestCode;

                    // Marks the holder and removes any pending posts of the captured task from the
                    // handler.
                    booleanHolder.value = true;
                    handler.removeCallbacks(multiTaskRunnable);
                    return UnitValue.INSTANCE;
                }

                case 8: {
                    BooleanHolder holder = (BooleanHolder) this.first;
                    Handler handler = (Handler) this.second;
                    MultiTaskRunnable task = (MultiTaskRunnable) this.third;
                    int i = com.ixnolia.kurye.RegisterActivity.ZERO;

                    // Marks the holder and removes any pending posts of the captured task from the
                    // handler.
                    holder.value = true;
                    handler.removeCallbacks(task);
                    return UnitValue.INSTANCE;
                }

                case 9: {
                    Context context = (ReklamActivity) this.first;
                    Map ad = (Map) this.second;
                    String str = (String) this.third;
                    int stable = ReklamActivity.STABLE;
                    // Any failure while building or starting the view intent, including the casts
                    // inside this try, is ignored and the branch still returns normally.
                    try {
                        // prefer the ad's own target address when it has one
                        Object target = ad.get("gitAdresi");
                        // A non-empty "gitAdresi" replaces the captured address; a missing or
                        // empty one leaves the third value in use.
                        if (target != null) {
                            String address = target.toString();
                            if (address != null) {
                                if (address.length() == 0) {
                                    address = null;
                                }
                                if (address != null) {
                                    str = address;
                                }
                            }
                        }
                        Uri uri = Uri.parse(str);
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Throwable ignored) {}
                    return UnitValue.INSTANCE;
                }

                case 10: {
                    SiparislerActivity sp = (SiparislerActivity) this.first;
                    Long l = (Long) this.third;
                    Map o1 = (Map) this.second;
                    int stable = SiparislerActivity.STABLE;
                    // A non-null table number selects "masa_hesabi" with that number as id;
                    // otherwise "siparis" uses the order map's "id" through BaseActivity.toInt,
                    // e.g. 42 gives ("masa_hesabi", "42") and null with id 17 gives ("siparis",
                    // "17").
                    DocumentActions.send(sp, sp.getSiteKey(), l != null ? "masa_hesabi" : "siparis",
                            String.valueOf(l != null ? l.longValue() : (long) BaseActivity.toInt(o1.get("id"))),
                            new ActivityAction(sp, (byte) 6));
                    return UnitValue.INSTANCE;
                }

                case 11: {
                    EditText ev = (EditText) this.first;
                    BaseActivity sp = (SiparislerActivity) this.third;
                    Map o1 = (Map) this.second;
                    int stable = SiparislerActivity.STABLE;
                    // Only a non-empty text is sent; the "metin" entry is added to the JSON built
                    // from the order map, and TextCallback gets the edit text and activity.
                    String s = Utils.textOf(ev);
                    if (s.length() > 0) {
                        JSONObject object = SiparislerActivity.orderJson(o1).put("metin", s);
                        sp.callFunction("mutfak_cevap", object, new TextCallback(ev, sp, (byte) 12));
                    }
                    return UnitValue.INSTANCE;
                }

                case 12: {
                    SirketCihaziActivity ka = (SirketCihaziActivity) this.first;
                    Map r = (Map) this.second;
                    String nonce = (String) this.third;
                    int stable = SirketCihaziActivity.STABLE;
                    // Passes the captured nonce and record map on to the device activity's PIN
                    // confirmation.
                    ka.confirmShiftWithPin(nonce, r);
                    return UnitValue.INSTANCE;
                }

                case 13: {
                    // Collects the typed values of one key group: first lists the fields, second
                    // is the activity, third the group name.
                    List<KeyValue> fields = (List<KeyValue>) this.first;
                    SiteActivity se = (SiteActivity) this.second;
                    String kt = (String) this.third;
                    List keyFields = SiteActivity.KEY_FIELDS;
                    UnitValue result = UnitValue.INSTANCE;
                    JSONObject degerler = new JSONObject();
                    for (KeyValue pair : fields) {
                        String key = (String) pair.key;
                        // Inputs are looked up as group name, dot, field key, e.g. group "a" and
                        // key "k1" read input "a.k1"; missing inputs are skipped.
                        EditText k0 = (EditText) se.inputs.get(kt + "." + key);
                        if (k0 == null) {
                            continue;
                        }
                        Editable editable = k0.getText();
                        if (editable == null) {
                            continue;
                        }
                        String text = editable.toString();
                        if (text == null) {
                            continue;
                        }
                        String trimText = StringUtils.trim(text).toString();
                        if (trimText == null) {
                            continue;
                        }
                        // Text left empty after StringUtils.trim counts as absent and is not put
                        // into degerler.
                        if (trimText.length() <= 0) {
                            trimText = null;
                        }
                        // Example: "a.k1" holding "v" and "a.k2" empty give degerler {"k1":"v"}.
                        if (trimText != null) degerler.put(key, trimText);
                    }
                    // When nothing was filled in, the branch returns before mode changes or any
                    // request is sent.
                    if (degerler.length() == 0) {
                        return result;
                    }
                    // The mode is switched and the screen reloaded before the request starts, so
                    // reload does not wait for the server.
                    se.mode = "anahtar";
                    se.reload();
                    Task2 v = ApiClient2.create("kendi_site_anahtarlari", new JSONObject().put("f", se.getSiteKey()).put("degerler", degerler));
                    SiteResultHandler resultHandler = new SiteResultHandler(se, (byte) 1);
                    // The completion handler runs on MainThreadExecutors.MAIN; the failure
                    // callback keeps the activity and group name.
                    v.onComplete(MainThreadExecutors.MAIN, resultHandler);
                    v.onFailure(new ActionCallback3((byte) 23, se, kt));
                    return result;
                }

                case 14: {
                    SiteActivity site = (SiteActivity) this.first;
                    String kt = (String) this.second;
                    String ad = (String) this.third;
                    // Records the chosen key and reloads before posting the follow-up work.
                    site.selectedKey = kt;
                    site.reload();
                    Handler handler = ThreadUtils.HANDLER;
                    String key = site.getSiteKey();
                    SiteTask task = new SiteTask(site, (byte) 23);
                    // The posted kind-20 action receives the site key as first, this branch's kt
                    // as second and its ad as third.
                    ThreadUtils.post(task, new UiActionRunnable(key, kt, ad, (byte) 20));
                    return UnitValue.INSTANCE;
                }

                case 15: {
                    Context context = (Context) this.first;
                    String message = (String) this.third;
                    // A non-failure result always shows the thank-you text; a failure shows the
                    // captured message, or the connection hint when that message is null.
                    if (!(this.second instanceof FailureResult)) {
                        message = "Bildiriminiz alındı, teşekkürler";
                    } else if (message == null) {
                        message = "Gönderilemedi: internet bağlantınızı kontrol edip yeniden deneyin";
                    }
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    return UnitValue.INSTANCE;
                }

                case 16: {
                    Dialog dialog = (AlertDialog) this.first;
                    StokActivity sk = (StokActivity) this.second;
                    ObjectHolder holder = (ObjectHolder) this.third;
                    List defaults = StokActivity.DEFAULTS;
                    // Dismisses the dialog before opening the editor for the map held in the
                    // holder.
                    dialog.dismiss();
                    sk.editItem((Map) holder.value);
                    return UnitValue.INSTANCE;
                }

                case 17: {
                    JSONObject jSONObject = (JSONObject) this.first;
                    String k = (String) this.second;
                    StokSatinAlmaActivity sr = (StokSatinAlmaActivity) this.third;
                    Map defaults = StokSatinAlmaActivity.DEFAULTS;
                    // The JSON object is changed in place before refresh runs.
                    jSONObject.put("kip", k);
                    sr.refresh();
                    return UnitValue.INSTANCE;
                }

                case 18: {
                    ThemeConfig config = (ThemeConfig) this.first;
                    // Opens the site editor with a FieldActionHandler built from the theme config.
                    SiteEditor.edit((Activity) this.second, (ObjectHolder) this.third, new FieldActionHandler(config, (byte) 6));
                    return UnitValue.INSTANCE;
                }

                case 19: {
                    String kt = (String) this.first;
                    // Opens the site editor with a PhoneSync built from the captured key.
                    SiteEditor.edit((Activity) this.second, (ObjectHolder) this.third, new PhoneSync(kt, (byte) 8));
                    return UnitValue.INSTANCE;
                }

                // When built by kind 14, second holds that branch's kt and third its ad.
                case 20: {
                    String key = (String) this.first;
                    String ad = (String) this.second;
                    String kt = (String) this.third;
                    ClientProvider provider = ClientProvider.INSTANCE;
                    // Sends a draft edit whose icerik.tema maps the second value to JSON null,
                    // e.g. second "x" gives {"f":key,"icerik":{"tema":{"x":null}}}.
                    JSONObject object = Utils.jsonWith("f", key)
                            .put("icerik", new JSONObject().put("tema", new JSONObject().put(ad, JSONObject.NULL)));
                    ClientProvider.post("firma_sitesi_taslak_duzenle", object);
                    // The third value is cancelled only after the post call returns.
                    ThreadUtils.cancel(kt);
                    return UnitValue.INSTANCE;
                }

                // Every kind not listed above lands here and opens the product edit dialog: first
                // is the activity, second the product map, third the category key.
                default: {
                    UrunlerActivity u = (UrunlerActivity) this.first;
                    Map r = (Map) this.second;
                    String categoryKey = (String) this.third;
                    List list = UrunlerActivity.CATALOG;
                    // The id goes through BaseActivity.toInt before widening to long.
                    Long id = (long) BaseActivity.toInt(r.get("id"));
                    String ad = String.valueOf(r.get("ad"));
                    Object obj = r.get("fiyat");
                    Number number = obj instanceof Number ? (Number) obj : null;
                    String str;
                    // Only a numeric "fiyat" is formatted; anything else, or a null format result,
                    // gives an empty price.
                    String fiyatStr = (number == null || (str = UrunlerActivity.formatDecimal(number.doubleValue())) == null) ? "" : str;
                    String aciklamaStr = BaseActivity.toStringOrNull(r.get("aciklama"));
                    String str2 = aciklamaStr == null ? "" : aciklamaStr;
                    // The product counts as active unless "aktif" equals Boolean.FALSE, so a
                    // missing value still means active.
                    boolean z2 = !Checks.equal(r.get("aktif"), Boolean.FALSE);
                    ArrayList icerikler = BaseActivity.toList(r.get("icerikler"));
                    ArrayList groups = new ArrayList(SizeHints.sizeOrDefault(icerikler));
                    // Each ingredient group keeps its name, amount text, type and a list of named
                    // options with formatted prices.
                    for (Object obj2 : icerikler) {
                        Map map = (Map) obj2;
                        String ad2 = String.valueOf((map.get("ad") == null) ? "" : map.get("ad"));
                        String miktar = BaseActivity.toStringOrNull(map.get("miktar"));
                        if (miktar == null) {
                            miktar = "";
                        }
                        String tur = BaseActivity.toStringOrNull(map.get("tur"));
                        ArrayList secenekler = BaseActivity.toList(map.get("secenekler"));
                        ArrayList options = new ArrayList(SizeHints.sizeOrDefault(secenekler));
                        for (Object obj3 : secenekler) {
                            Map map2 = (Map) obj3;
                            String ad3 = String.valueOf((map2.get("ad") == null) ? "" : map2.get("ad"));
                            Object obj4 = map2.get("fiyat");
                            String fiyat = "";
                            // A numeric option price is formatted; any other non-null value
                            // becomes its String.valueOf text; a null price stays empty.
                            if (obj4 != null) {
                                if (obj4 instanceof Number) {
                                    fiyat = UrunlerActivity.formatDecimal(((Number) obj4).doubleValue());
                                } else {
                                    fiyat = String.valueOf(obj4);
                                }
                                fiyat = (fiyat == null) ? "" : fiyat;
                            }
                            options.add(new ProductOption(ad3, fiyat));
                        }
                        groups.add(new ProductGroup(ad2, miktar, tur, new ArrayList(options)));
                    }
                    ArrayList parsed_icerikler = new ArrayList(groups);

                    // ekstralar
                    ArrayList ekstralar = BaseActivity.toList(r.get("ekstralar"));
                    ArrayList parsed_ekstralar = new ArrayList(SizeHints.sizeOrDefault(ekstralar));
                    for (Object obj5 : ekstralar) {
                        Map map3 = (Map) obj5;
                        String ad4 = String.valueOf((map3.get("ad") == null) ? "" : map3.get("ad"));
                        Object obj6 = map3.get("fiyat");
                        String priceStr;
                        // Numeric extra prices keep their fraction; other values pass through toInt before formatting.
                        if (obj6 == null || (priceStr = UrunlerActivity.formatDecimal(obj6 instanceof Number ? ((Number) obj6).doubleValue() : BaseActivity.toInt(obj6))) == null) {
                            priceStr = "";
                        }
                        parsed_ekstralar.add(new ProductOption(ad4, priceStr));
                    }

                    ArrayList finalEkstralar = new ArrayList(parsed_ekstralar);

                    Object obj7;
                    // Only a positive numeric "hazirlikDk" becomes text, using intValue: 15 gives
                    // "15", 12.7 gives "12", while 0, -3 or the string "15" give "".
                    int hazirlikVal = ((obj7 = r.get("hazirlikDk")) instanceof Number ? (Number) obj7 : null) != null ? ((Number) obj7).intValue() : 0;
                    Integer hazirlikInt = null;
                    if (hazirlikVal > 0) hazirlikInt = hazirlikVal;
                    String str6 = (hazirlikInt != null) ? hazirlikInt.toString() : "";
                    if (str6 == null) str6 = "";
                    String str7 = BaseActivity.toStringOrNull(r.get("istasyon"));
                    ExerciseItem urunItem = new ExerciseItem(id, categoryKey, ad, fiyatStr, str2, z2, parsed_icerikler, finalEkstralar, str6, str7 == null ? "" : str7);
                    int PADDING_VERTICAL = 16;
                    int PADDING_HORIZONTAL = 48;
                    int LINEAR = 1;
                    LinearLayout linearLayout = new LinearLayout(u);
                    linearLayout.setOrientation(LINEAR);
                    linearLayout.setPadding(PADDING_HORIZONTAL, PADDING_VERTICAL, PADDING_HORIZONTAL, PADDING_VERTICAL);
                    // Each FieldCallback carries the same product item and a tag byte that
                    // distinguishes the field it serves.
                    linearLayout.addView(UrunlerActivity.createInput(u, "Ürün adı", urunItem.name, 0, new FieldCallback(urunItem, (byte) 0), 28));
                    linearLayout.addView(UrunlerActivity.createInput(u, "Fiyat (TL)", urunItem.price, 0, new FieldCallback(urunItem, (byte) 1), 24));
                    String category = urunItem.category;
                    linearLayout.addView(u.createCategoryInput(new FieldCallback(urunItem, (byte) 2), category));
                    CheckBox checkBoxSatista = new CheckBox(u);
                    checkBoxSatista.setText("Satışta");
                    checkBoxSatista.setChecked(urunItem.active);
                    checkBoxSatista.setOnCheckedChangeListener(new TaggedCheckedListener(urunItem, (byte) 15));
                    linearLayout.addView(checkBoxSatista);
                    // The preparation-time row and its average panel are added only when
                    // isCategoryEnabled returns true; requestPrepAverage gets the item, the input
                    // and the empty panel to fill.
                    if (u.isCategoryEnabled()) {
                        LinearLayout layoutHazirlik = new LinearLayout(u);
                        layoutHazirlik.setOrientation(LINEAR);
                        layoutHazirlik.setPadding(0, 12, 0, 4);
                        EditText hazirlikInput = UrunlerActivity.createInput(u, "—", urunItem.prepMinutes, 0, new FieldCallback(urunItem, (byte) 3), 20);
                        layoutHazirlik.addView(u.inlineRow(BaseActivity.toastText(u, "Hazırlanma süresi", 14.0f, 0, false, 12), hazirlikInput,
                                BaseActivity.toastText(u, "dk", 14.0f, 0, false, 12)));
                        LinearLayout layoutAvg = new LinearLayout(u);
                        layoutAvg.setOrientation(LINEAR);
                        layoutHazirlik.addView(layoutAvg);
                        UrunlerActivity.requestPrepAverage(7, urunItem, hazirlikInput, layoutAvg, u);
                        linearLayout.addView(layoutHazirlik);
                    }
                    // Restaurants get a kitchen-station box and an ingredient-based description;
                    // other products get a free-text description instead.
                    if (u.isRestaurant()) {
                        Object products = u.products;
                        // A null product list is treated as EmptyValues.INSTANCE, which then
                        // leaves the station suggestions empty.
                        Iterable catalog = (Iterable) (products == null ? EmptyValues.INSTANCE : products);
                        ArrayList stations = new ArrayList();
                        for (Map catalogItem : (Iterable<Map>) catalog) {
                            ArrayList urunList = BaseActivity.toList(catalogItem.get("urunler"));
                            ArrayList itemStations = new ArrayList();
                            for (Object obj8 : urunList) {
                                String istasyon = BaseActivity.toStringOrNull(((Map) obj8).get("istasyon"));
                                if (istasyon != null) itemStations.add(istasyon);
                            }
                            ListUtils.addAll(itemStations, stations);
                        }
                        // Suggestions come from the stations collected across every catalog
                        // entry's "urunler", passed through ListUtils3.sorted and then
                        // ListUtils3.unique.
                        List sortedIstasyonlar = ListUtils3.unique(ListUtils3.sorted(stations));
                        linearLayout.addView(u.createHeader(-7829368, "Mutfak istasyonu"));
                        AutoCompleteTextView istasyonInput = new AutoCompleteTextView(u);
                        istasyonInput.setHint("ör. Izgara, Soğuk, Tatlı, İçecek");
                        istasyonInput.setSingleLine();
                        istasyonInput.setText(urunItem.station);
                        // Threshold 0 lets the suggestion list open before anything is typed.
                        istasyonInput.setThreshold(0);
                        istasyonInput.setAdapter(new ArrayAdapter(u, android.R.layout.simple_dropdown_item_1line, sortedIstasyonlar));
                        istasyonInput.addTextChangedListener(new TextWatcherAdapter(urunItem, (byte) 0));
                        linearLayout.addView(istasyonInput);
                        String desc = UrunlerActivity.buildDescription(urunItem);
                        // The description label shows a hint while buildDescription returns empty;
                        // AddItemListener receives this label together with the activity and item.
                        TextView descTextView = BaseActivity.toastText(u, desc.length() == 0 ? "İçerik ekleyince burada görünür." : desc, 13.0f, -9342598, false, 8);
                        linearLayout.addView(u.createHeader(-7829368, "Açıklama (aşağıdaki seçimlerden oluşur)"));
                        linearLayout.addView(descTextView);
                        LinearLayout layoutIngredients = new LinearLayout(u);
                        layoutIngredients.setOrientation(LINEAR);
                        linearLayout.addView(layoutIngredients);
                        u.renderIngredients(layoutIngredients, urunItem, new AddItemListener(descTextView, u, urunItem));
                    } else {
                        TextView aciklamaInput = new EditText(u);
                        aciklamaInput.setHint("Açıklama");
                        aciklamaInput.setText(urunItem.description);
                        aciklamaInput.setMinLines(2);
                        aciklamaInput.setInputType(131073);
                        // Limits the free-text description to 500 characters.
                        aciklamaInput.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(500)});
                        aciklamaInput.addTextChangedListener(new TextWatcherAdapter(urunItem, (byte) 1));
                        linearLayout.addView(aciklamaInput);
                    }
                    AlertDialog.Builder diyalog = new AlertDialog.Builder(u).setTitle("Ürünü düzenle");
                    ScrollView scrollView = new ScrollView(u);
                    scrollView.addView(linearLayout);
                    // Kaydet is given no listener here; DialogShowListener receives the dialog,
                    // item and activity when the dialog is shown.
                    AlertDialog dialog = diyalog.setView(scrollView).setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).create();
                    dialog.setOnShowListener(new DialogShowListener(dialog, urunItem, u, (byte) 1));
                    dialog.show();
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; its return type only lets this line be written as a throw
            // statement.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
