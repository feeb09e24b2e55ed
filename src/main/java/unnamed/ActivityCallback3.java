/*
 * Runs one of 29 numbered UI reactions, or a default selection update, chosen by the byte kind
 * fixed at construction, each time apply2 is called with a result. Each case casts first and
 * second to the screen, view, task or map it needs and reads obj as the incoming value, such as a
 * message, a settings map, a chosen string or a snapshot. Most cases show a toast or status text
 * and then refresh the screen or run a follow-up task. Others build JSON requests for a screen's
 * postJson, save through a DataStore, or build whole views such as a courier card or a
 * saved-filter dialog. Any throwable, checked or not, leaves apply2 unchanged through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.yonetici.AraclarActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.HaftalikMesaiActivity;
import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.IlanVerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code first} and
 * {@code second} carry the values captured by the screen that created it.
 */
public final class ActivityCallback3 implements ActionFunction {

    /**
     * Selects the switch branch in apply2; values 0 to 28 have their own case and every other byte
     * value, negative ones included, falls to the default branch.
     */
    public final byte kind;
    /**
     * Cast to a different type in each case, so its runtime type must match what the chosen kind
     * expects or apply2 throws ClassCastException at the cast.
     */
    public final Object first;
    /**
     * Like first, read back with a kind-specific cast; some cases store a second task, map, view
     * or Adapter reference here.
     */
    public final Object second;

    /**
     * Arguments arrive as (first, second, kind), a different order from the field declarations, so
     * callers pass the two captured values before the selector byte.
     */
    public ActivityCallback3(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Every branch returns UnitValue.INSTANCE, so callers get no useful result; obj carries the
     * event value and its type also depends on kind.
     */
    @Override
    public final Object apply2(Object obj) {
        // The try covers every case, so JSONException from JSONObject.put and any failed cast
        // reach the caller through rethrow without being wrapped.
        try {
            byte kind = this.kind;
            // Shared fallbacks: emptyMap seeds the channel selection when the settings hold no
            // "kanallar" map (cases 9 and 15), and emptyText stands in for a missing value in
            // cases 15 and 19.
            Map emptyMap = EmptyMaps.EMPTY;
            String emptyText = "";
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                // Runs the task only for relevant messages: a null message, a missing "kanal" or
                // an empty one all count as relevant, otherwise kanal must be in the captured set.
                // Example: with set {"a"}, a message whose data has kanal "b" is ignored, while
                // kanal "a" or no kanal at all runs it.
                case 0: {
                    Set set = (Set) first;
                    TaskRunner2 runner = (TaskRunner2) second;
                    DataMessage message = (DataMessage) obj;
                    JSONObject data;
                    String kanal;
                    // Each assignment inside the condition runs only if the earlier tests passed,
                    // so data and kanal are read only from a non-null message; an empty kanal is
                    // turned into null so it counts like a missing one.
                    if (message == null || (data = message.data) == null || (kanal = data.optString("kanal")) == null
                            || kanal.length() <= 0) {
                        kanal = null;
                    }
                    if (message == null || kanal == null || set.contains(kanal)) {
                        runner.invoke();
                    }
                    return UnitValue.INSTANCE;
                }
                // Runs the captured task before the short toast and finishSave, so whatever the
                // task does happens before the save is finished.
                case 1: {
                    Task task = (Task) first;
                    AraclarActivity activity = (AraclarActivity) second;
                    task.invoke();
                    Toast.makeText(activity, "Ara\u00e7 kaydedildi.", 0).show();
                    activity.finishSave();
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    AraclarActivity activity = (AraclarActivity) first;
                    Map talep = (Map) second;
                    // The text is built by Strings.appendValue from the talep map's "firmaAdi"
                    // entry between a fixed prefix and suffix, and is shown as a long toast.
                    Toast.makeText(activity,
                            Strings.appendValue(talep, "firmaAdi", new StringBuilder("Talep "), " firmas\u0131na g\u00f6nderildi."),
                            1).show();
                    return UnitValue.INSTANCE;
                }
                // Skips the follow-up task once the activity is finishing, so no work runs against
                // a screen that is going away.
                case 3: {
                    Activity activity = (AsistanActivity) first;
                    Task task = (Task) second;
                    if (!activity.isFinishing()) {
                        task.invoke();
                    }
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    // The Adapter holds the dialog in its value field; if it was never filled, the
                    // uninitialized "pencere" path is reported and the following throw null keeps
                    // control from reaching the dismiss call.
                    Adapter dialogRef = (Adapter) first;
                    AsistanActivity activity = (AsistanActivity) second;
                    Object dialog = dialogRef.value;
                    if (dialog == null) {
                        Checks.throwUninitializedPropertyAccessException("pencere");
                        throw null;
                    }
                    ((AlertDialog) dialog).dismiss();
                    activity.showStatus("Ba\u011flant\u0131 kesildi.");
                    return UnitValue.INSTANCE;
                }
                // Turns a result map into an error string for the next callback: null when "tamam"
                // is Boolean.TRUE, otherwise the "hata" entry's text, or a fixed fallback when
                // "hata" is absent. Example: {"tamam": false, "hata": 401} passes "401". Nothing
                // happens when the activity is finishing.
                case 5: {
                    Activity activity = (AsistanActivity) first;
                    ResultCallback2 callback = (ResultCallback2) second;
                    Map result = (Map) obj;
                    if (!activity.isFinishing()) {
                        String error;
                        if (Checks.areEqual(result.get("tamam"), Boolean.TRUE)) {
                            error = null;
                        } else {
                            Object hata = result.get("hata");
                            error = (hata == null ? "Denenemedi." : hata).toString();
                        }
                        callback.apply2(error);
                    }
                    return UnitValue.INSTANCE;
                }
                // Receives the error string made by case 5: a non-null error is added to a fixed
                // message, and null shows a success line built from the account map's "ad" entry.
                case 6: {
                    AsistanActivity activity = (AsistanActivity) first;
                    Map account = (Map) second;
                    String error = (String) obj;
                    activity.showStatus(error != null ? "Anahtar kaydedildi ama deneme ba\u015far\u0131s\u0131z: ".concat(error)
                            : Strings.appendValue(account, "ad", new StringBuilder(),
                            " kendi hesab\u0131n\u0131zla ba\u011fland\u0131 \u2713"));
                    return UnitValue.INSTANCE;
                }
                // Shows the message before reload, so the text is set before the settings screen
                // refreshes.
                case 7: {
                    AyarlarActivity activity = (AyarlarActivity) first;
                    String message = (String) second;
                    activity.showMessage(message);
                    activity.reload();
                    return UnitValue.INSTANCE;
                }
                // Sends the chosen bonus mode together with the current IBAN field text in one
                // settings object; only the confirmation text depends on whether the mode equals
                // "kapali".
                case 8: {
                    EditText ibanText = (EditText) first;
                    AyarlarActivity activity = (AyarlarActivity) second;
                    String bonusModu = (String) obj;
                    JSONObject settings = new JSONObject().put("bonusModu", bonusModu).put("iban", ibanText.getText().toString());
                    AyarlarActivity.saveSettings(activity, settings,
                            bonusModu.equals("kapali") ? "Bonus kapat\u0131ld\u0131." : "IBAN kaydedildi.");
                    return UnitValue.INSTANCE;
                }
                // Builds a channel selection request: the current "kanallar" map from obj is
                // copied into a JSONObject, or emptyMap when obj or its entry is not a Map, and
                // the captured channel's "kanal" key is set true. Example: existing {"x": true}
                // and kanal "site" gives {"x": true, "site": true, "urunler": true}.
                case 9: {
                    Map channel = (Map) first;
                    AyarlarActivity activity = (AyarlarActivity) second;
                    Map settings = obj instanceof Map ? (Map) obj : null;
                    Object channels = settings != null ? settings.get("kanallar") : null;
                    Map channelMap = channels instanceof Map ? (Map) channels : null;
                    // String.valueOf makes a missing "kanal" entry into the key "null" rather than
                    // failing.
                    JSONObject selection = new JSONObject(channelMap != null ? channelMap : emptyMap)
                            .put(String.valueOf(channel.get("kanal")), true);
                    if (Checks.areEqual(channel.get("kanal"), "site")) {
                        selection.put("urunler", true);
                    }
                    // The request always asks for the "ozel" level with the built selection and a
                    // "form" source; the reply goes to an ActionHandler2 of kind 18 on the same
                    // activity.
                    JSONObject request = new JSONObject().put("seviye", "ozel").put("ozel", selection)
                            .put("kaynak", "form");
                    activity.postJson("kanal_secimi_kaydet", request, new ActionHandler2(activity, (byte) 18));
                    return UnitValue.INSTANCE;
                }
                // obj is turned into a list by BaseActivity.toList and handed to the captured
                // ProfileList after the message is shown.
                case 10: {
                    AyarlarActivity activity = (AyarlarActivity) first;
                    ProfileList profiles = (ProfileList) second;
                    activity.showMessage("Kaydedildi. \u015eimdi \"Ba\u011flant\u0131y\u0131 dene\"ye bas\u0131n.");
                    profiles.accept(BaseActivity.toList(obj));
                    return UnitValue.INSTANCE;
                }
                // Shows the message and runs the listener only while the activity is still active.
                case 11: {
                    AyarlarActivity activity = (AyarlarActivity) first;
                    DeleteClickListener listener = (DeleteClickListener) second;
                    if (!activity.isFinishing()) {
                        activity.showMessage("Konum kaydedildi.");
                        listener.invoke();
                    }
                    return UnitValue.INSTANCE;
                }
                // Updates the label only when the snapshot value is a String; any other value,
                // null included, leaves the text as it was.
                case 12: {
                    TextView textView = (TextView) first;
                    String firmaName = (String) second;
                    Assignment snapshot = (Assignment) obj;
                    Object value = snapshot.value;
                    String firmaNo;
                    if (value instanceof String) {
                        firmaNo = (String) value;
                    } else {
                        firmaNo = null;
                    }
                    if (firmaNo != null) {
                        textView.setText("Firma: " + firmaName + "\nFirma No: " + firmaNo);
                    }
                    return UnitValue.INSTANCE;
                }
                // Reads the checkbox state when the callback runs, not when it was built, so the
                // message follows the box's current state.
                case 13: {
                    AyarlarActivity activity = (AyarlarActivity) first;
                    CompoundButton checkBox = (CheckBox) second;
                    activity.showMessage(checkBox.isChecked()
                            ? "Kaydedildi; havuzda / haz\u0131rda bekleyen paketler kendili\u011finden ilana \u00e7\u0131kacak."
                            : "Kaydedildi; otomatik ilan kapal\u0131.");
                    return UnitValue.INSTANCE;
                }
                // Stores the chosen package layout in the shared Adapter first, then saves it
                // under a path made from "firmalar" and the selected firm's key pieces.
                case 14: {
                    Adapter selectionRef = (Adapter) first;
                    AyarlarActivity activity = (AyarlarActivity) second;
                    String paketDuzeni = (String) obj;
                    selectionRef.value = paketDuzeni;
                    ArrayList firmalarPath = KeyUtils.split("firmalar");
                    // Path pieces are joined by ListUtils3.plus: the empty list, then the split of
                    // "firmalar", then the split of the selected firm, giving the store its full
                    // key path.
                    ArrayList basePath = ListUtils3.plus(EmptyLists.EMPTY, firmalarPath);
                    String firma = activity.getSelectedFirma();
                    DataStore store = new DataStore(ListUtils3.plus(basePath, KeyUtils.split(firma)), null);
                    // Only the "paketDuzeni" field is written; the update is a one-entry immutable
                    // map.
                    Map update = Collections.singletonMap("paketDuzeni", paketDuzeni);
                    Task2 save = store.save(update);
                    ActionHandler2 onSaved = new ActionHandler2(activity, (byte) 24);
                    // The failure listener runs on MainExecutor and wraps an ActionHandler2 of
                    // kind 24 in an ErrorHandler of kind 25; a separate completion listener is
                    // added to the same task.
                    ErrorHandler listener = new ErrorHandler(onSaved, (byte) 25);
                    save.addOnFailureListener(MainExecutor.INSTANCE, listener);
                    save.addOnCompleteListener(new FailureHandler(activity, (byte) 25));
                    return UnitValue.INSTANCE;
                }
                // Same request building as case 9, but the channel name is captured directly, a
                // null name becomes the empty-string key through emptyText, and the reply goes to
                // a LinkHandler of kind 2 on the host.
                case 15: {
                    String kanal = (String) first;
                    ChannelHost host = (ChannelHost) second;
                    Map settings = obj instanceof Map ? (Map) obj : null;
                    Object channels = settings != null ? settings.get("kanallar") : null;
                    Map channelMap = channels instanceof Map ? (Map) channels : null;
                    JSONObject selection = new JSONObject(channelMap != null ? channelMap : emptyMap)
                            .put(kanal != null ? kanal : emptyText, true);
                    if (Checks.areEqual(kanal, "site")) {
                        selection.put("urunler", true);
                    }
                    JSONObject request = new JSONObject().put("seviye", "ozel").put("ozel", selection)
                            .put("kaynak", "form");
                    host.postJson("kanal_secimi_kaydet", request, new LinkHandler(host, (byte) 2));
                    return UnitValue.INSTANCE;
                }
                // Asks for confirmation with the employee's "adSoyad" and the chosen reason in the
                // text; only the TaskRunner2 of kind 12, given the screen, employee and reason,
                // acts once the user confirms.
                case 16: {
                    BaseActivity screen = (CalisanlarActivity) first;
                    Map calisan = (Map) second;
                    String neden = (String) obj;
                    screen.showConfirm(calisan.get("adSoyad") + " i\u015ften ayr\u0131ld\u0131 olarak i\u015faretlensin mi (" + neden
                            + ")? A\u00e7\u0131k mesaisi kapan\u0131r.", "Ayr\u0131ld\u0131",
                            new TaskRunner2(screen, calisan, neden, (byte) 12));
                    return UnitValue.INSTANCE;
                }
                // Writes the chosen date into the JSON object and then reads it back, so the
                // button shows what is stored. A null selection makes put remove the key, and
                // optString then gives "", which shows the prompt word instead of a date.
                case 17: {
                    JSONObject calisan = (JSONObject) first;
                    TextView button = (Button) second;
                    String selected = (String) obj;
                    calisan.put("iseBaslama", selected);
                    String iseBaslama = calisan.optString("iseBaslama");
                    button.setText("\u0130\u015fe ba\u015flama: ".concat(iseBaslama.length() == 0 ? "se\u00e7in" : iseBaslama));
                    return UnitValue.INSTANCE;
                }
                // Replaces the selected record only when obj is a Map; refresh and the task run in
                // every case, after the possible update.
                case 18: {
                    CalisanlarActivity activity = (CalisanlarActivity) first;
                    Task task = (Task) second;
                    Map data;
                    if (obj instanceof Map) {
                        data = (Map) obj;
                    } else {
                        data = null;
                    }
                    if (data != null) {
                        activity.selected = data;
                    }
                    activity.refresh();
                    task.invoke();
                    return UnitValue.INSTANCE;
                }
                // Rebuilds the courier section of the firm screen from the data map and the share
                // list in obj. Outgoing shares are indexed by phone, the container is cleared, and
                // a card is added only if there are couriers or selected couriers.
                case 19: {
                    FirmaKuryeActivity activity = (FirmaKuryeActivity) first;
                    ContainerHolder holder = activity.container;
                    Map data = (Map) second;
                    ArrayList shares = BaseActivity.toList(obj);
                    ArrayList giden = new ArrayList<>();
                    int size = shares.size();
                    int i = 0;
                    // Keeps only shares whose "yon" equals "giden"; other directions are never
                    // shown on the card.
                    while (i < size) {
                        Object share = shares.get(i);
                        i++;
                        if (Checks.areEqual(((Map) share).get("yon"), "giden")) {
                            giden.add(share);
                        }
                    }
                    int capacity = MapUtils.capacity(SizeUtils.sizeOf(giden));
                    // The LinkedHashMap gets at least 16 buckets whatever MapUtils.capacity
                    // returns for the filtered size.
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    LinkedHashMap sharesByTel = new LinkedHashMap<>(initialCapacity);
                    int gidenSize = giden.size();
                    int gidenIndex = 0;
                    while (gidenIndex < gidenSize) {
                        Object share = giden.get(gidenIndex);
                        gidenIndex++;
                        // Keyed by the text form of "tel"; when two outgoing shares have the same
                        // phone, the later one replaces the earlier one.
                        sharesByTel.put(String.valueOf(((Map) share).get("tel")), share);
                    }
                    ((LinearLayout) holder.get()).removeAllViews();
                    ArrayList kuryeler = BaseActivity.toList(data.get("kuryeler"));
                    // When both lists are empty the container stays cleared and no card is added.
                    if (!kuryeler.isEmpty() || !activity.selectedKuryeler.isEmpty()) {
                        ViewGroup card = BaseActivity.createCard(activity, 0, 3);
                        ViewGroup header = activity.createContainer();
                        Object bugunValue = data.get("bugun");
                        Map bugun;
                        if (bugunValue instanceof Map) {
                            bugun = (Map) bugunValue;
                        } else {
                            bugun = null;
                        }
                        LinearLayout titleLayout = new LinearLayout(activity);
                        titleLayout.setOrientation(1);
                        titleLayout.addView(activity.createSectionTitle("Bu firmadaki kuryelerim"));
                        ViewGroup titleGroup;
                        if (!kuryeler.isEmpty()) {
                            // Summary reads today's "teslim" count and, only when "gec" is above
                            // zero, adds a late part; both are cast to int, so 2.9 shows as 2.
                            // Example: teslim 5, gec 0 gives only the delivery count.
                            StringBuilder builder = new StringBuilder("Bug\u00fcn ")
                                    .append((int) BaseActivity.toNumber(bugun != null ? bugun.get("teslim")
                                    : null)).append(" teslim");
                            int gec = (int) BaseActivity.toNumber(bugun != null ? bugun.get("gec") : null);
                            String summary = builder.append(gec > 0 ? Strings.surround(gec, " \u00b7 ", " ge\u00e7") : emptyText).toString();
                            titleGroup = titleLayout;
                            titleGroup.addView(BaseActivity.createStyledText(activity, summary, 12.0F, -9342598, false, 8));
                        } else {
                            titleGroup = titleLayout;
                        }
                        header.addView(titleGroup, new LinearLayout.LayoutParams(0, -2, 1.0F));
                        // The send button exists only while some couriers are selected,
                        // independent of whether the firm list itself has couriers.
                        if (!((Collection) activity.selectedKuryeler).isEmpty()) {
                            header.addView(activity.createButton("Kurye g\u00f6nder", Integer.valueOf(-16484265),
                                    new SaveCallback(activity, (byte) 16)));
                        }
                        card.addView(header);
                        ArrayList paketler = BaseActivity.toList(data.get("paketler"));
                        int kuryeCount = kuryeler.size();
                        int kuryeIndex = 0;
                        while (kuryeIndex < kuryeCount) {
                            Object kuryeValue = kuryeler.get(kuryeIndex);
                            kuryeIndex++;
                            Map kurye = (Map) kuryeValue;
                            String tel = String.valueOf(kurye.get("tel"));
                            ViewGroup row = activity.createContainer();
                            Object molada = kurye.get("molada");
                            Boolean yes = Boolean.TRUE;
                            // Break beats on-shift: "molada" true wins even if "mesaide" is also
                            // true, and neither true gives the off-shift label; the color choice
                            // follows the same order.
                            String status = Checks.areEqual(molada, yes) ? "Molada"
                                    : Checks.areEqual(kurye.get("mesaide"), yes) ? "Mesaide" : "Mesai d\u0131\u015f\u0131";
                            int color = Checks.areEqual(kurye.get("molada"), yes) ? -4959479
                                    : Checks.areEqual(kurye.get("mesaide"), yes) ? -16484265 : -7829368;
                            ArrayList kuryePaketleri = new ArrayList<>();
                            int paketCount = paketler.size();
                            int paketIndex = 0;
                            while (paketIndex < paketCount) {
                                Object paket = paketler.get(paketIndex);
                                paketIndex++;
                                // Packages match by comparing "kuryeTel" with the phone text, so a
                                // package whose phone is stored as a non-String value does not
                                // match.
                                if (Checks.areEqual(((Map) paket).get("kuryeTel"), tel)) {
                                    kuryePaketleri.add(paket);
                                }
                            }
                            // Joined with a DisplayFormatter of kind 17; an empty result is then
                            // turned into null so listOfNotNull drops it from the info line.
                            String paketText = ListUtils3.join(kuryePaketleri, " \u00b7 ", new DisplayFormatter((byte) 17), 30);
                            Map share = (Map) sharesByTel.get(tel);
                            LinearLayout info = new LinearLayout(activity);
                            info.setOrientation(1);
                            String ad = BaseActivity.asString(kurye.get("ad"));
                            info.addView(activity.createText("\u25cf ".concat(ad == null ? tel : ad), 14.0F, color, true));
                            Object zaman = kurye.get("zaman");
                            Number zamanNumber;
                            if (zaman instanceof Number) {
                                zamanNumber = (Number) zaman;
                            } else {
                                zamanNumber = null;
                            }
                            String konum = zamanNumber != null ? "konum ".concat(FirmaKuryeActivity.formatTime(zamanNumber)) : null;
                            String paketSummary = paketText.length() == 0 ? null : paketText;
                            String paylasim;
                            // Share text appears only when the share has a "paylasim" id: an end
                            // time gives an arrow with the formatted "bitis", and no end time
                            // gives the open-ended label.
                            if (share != null) {
                                Map activeShare;
                                if (share.get("paylasim") != null) {
                                    activeShare = share;
                                } else {
                                    activeShare = null;
                                }
                                if (activeShare != null) {
                                    paylasim = activeShare.get("bitis") != null
                                            ? "\u2192 ".concat(FirmaKuryeActivity.formatTime(activeShare.get("bitis")))
                                            : "s\u00fcresiz";
                                } else {
                                    paylasim = null;
                                }
                            } else {
                                paylasim = null;
                            }
                            // Only non-null pieces among status, location time, packages and share
                            // text are joined, so a courier with nothing but a status shows just
                            // that label.
                            info.addView(BaseActivity.createStyledText(activity,
                                    ListUtils3.join(ArrayUtils.listOfNotNull(new String[]{status, konum, paketSummary, paylasim}), " \u00b7 ", null, 62), 12.0F, -9342598,
                                    false, 8));
                            Object latValue = kurye.get("lat");
                            Number latNumber;
                            if (latValue instanceof Number) {
                                latNumber = (Number) latValue;
                            } else {
                                latNumber = null;
                            }
                            Double lat;
                            if (latNumber != null) {
                                lat = latNumber.doubleValue();
                            } else {
                                lat = null;
                            }
                            Object lngValue = kurye.get("lng");
                            Number lngNumber;
                            if (lngValue instanceof Number) {
                                lngNumber = (Number) lngValue;
                            } else {
                                lngNumber = null;
                            }
                            Double lng;
                            if (lngNumber != null) {
                                lng = lngNumber.doubleValue();
                            } else {
                                lng = null;
                            }
                            LinearLayout clickable;
                            // The info block is clickable only when both "lat" and "lng" are
                            // Numbers; a courier with one or neither has a plain block and no
                            // click handler.
                            if (lat != null && lng != null) {
                                DispatchClickListener listener = new DispatchClickListener(clickable = info, activity, lat, lng, kurye, tel);
                                clickable.setOnClickListener(listener);
                            } else {
                                clickable = info;
                            }
                            row.addView(clickable, new LinearLayout.LayoutParams(0, -2, 1.0F));
                            // The withdraw button is built from the same share id that gives the
                            // share text, so both appear together or not at all.
                            if (share != null) {
                                Object paylasimId = share.get("paylasim");
                                if (paylasimId != null) {
                                    row.addView(activity.createButton("Geri \u00e7ek", null, new ActionCallback2(activity, paylasimId, (byte) 15)));
                                }
                            }
                            card.addView(row);
                        }
                        ((LinearLayout) holder.get()).addView(card);
                    }
                    return UnitValue.INSTANCE;
                }
                // Runs the task before reload, so its effect is in place when the list is
                // reloaded.
                case 20: {
                    Task task = (Task) first;
                    FirmalarActivity activity = (FirmalarActivity) second;
                    task.invoke();
                    activity.reload();
                    return UnitValue.INSTANCE;
                }
                case 21: {
                    FirmalarimActivity activity = (FirmalarimActivity) first;
                    String firmaName = (String) second;
                    ToastUtil.show(activity, firmaName + " firmas\u0131ndan \u00e7\u0131k\u0131ld\u0131", 0);
                    activity.refreshFirmaList();
                    return UnitValue.INSTANCE;
                }
                // Shows the wrong-credentials toast and then runs the captured task.
                case 22: {
                    GirisActivity activity = (GirisActivity) first;
                    Task task = (Task) second;
                    ToastUtil.show(activity, "Telefon/e-posta veya \u015fifre hatal\u0131", 0);
                    task.invoke();
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    HaftalikMesaiActivity activity = (HaftalikMesaiActivity) first;
                    String day = (String) second;
                    Toast.makeText(activity, day + " kaydedildi; mesai plan\u0131na ve kuryeye yans\u0131d\u0131", 0)
                            .show();
                    return UnitValue.INSTANCE;
                }
                case 24: {
                    HavuzBolgeleriActivity activity = (HavuzBolgeleriActivity) first;
                    String bolge = (String) second;
                    activity.showMessage("\"" + bolge + "\" b\u00f6lgesi silindi.");
                    activity.reload();
                    return UnitValue.INSTANCE;
                }
                // Adds another row to the captured district container each time it is invoked.
                case 25: {
                    IlanVerActivity activity = (IlanVerActivity) first;
                    LinearLayout ilceContainer = (LinearLayout) second;
                    activity.addRow(ilceContainer);
                    return UnitValue.INSTANCE;
                }
                // Builds and shows the saved-notifications dialog from the snapshot: one numbered
                // summary line and one delete button per saved filter, or a hint text when none
                // exist.
                case 26: {
                    IlanlarActivity activity = (IlanlarActivity) first;
                    DataStore store = (DataStore) second;
                    Assignment snapshot = (Assignment) obj;
                    List saved = IlanFilters.getSaved(snapshot);
                    // Recorded once for the whole snapshot and passed to every delete listener
                    // along with the store, filter, dialog and saved list.
                    boolean hasSaveTime = snapshot.isObject() && snapshot.has("kaydetmeZamani");
                    LinearLayout layout = new LinearLayout(activity);
                    layout.setOrientation(1);
                    layout.setPadding(32, 16, 32, 0);
                    ScrollView scrollView = new ScrollView(activity);
                    scrollView.addView(layout);
                    DialogBuilder dialogBuilder = new DialogBuilder(activity);
                    String title = "Kay\u0131tl\u0131 Bildirimlerim (" + saved.size() + ")";
                    DialogParams params = (DialogParams) dialogBuilder.params;
                    params.title = title;
                    params.customView = scrollView;
                    dialogBuilder.setCloseButton("Kapat", null);
                    // The dialog wraps the scroll view that holds layout, so rows added below
                    // still appear inside it; dialog.show runs only after all rows are built.
                    Dialog dialog = dialogBuilder.create();
                    DialogHelper.showDialog(activity, dialog);
                    if (saved.isEmpty()) {
                        TextView emptyView = new TextView(activity);
                        emptyView.setText("Kay\u0131tl\u0131 bildiriminiz yok. Filtreleri se\u00e7ip \"Kaydet ve Bildirim Ekle\"ye bas\u0131n.");
                        layout.addView(emptyView);
                    }
                    Iterator iterator = ((Iterable) saved).iterator();
                    int number = 0;
                    while (iterator.hasNext()) {
                        // Numbering starts at 1 and increases per filter, so the first line begins
                        // "1. ".
                        number++;
                        Assignment filter = (Assignment) iterator.next();
                        TextView filterView = new TextView(activity);
                        StringBuilder line = new StringBuilder();
                        line.append(number);
                        line.append(". ");
                        ArrayList parts = new ArrayList<>();
                        String il = (String) filter.get("il").cast(String.class);
                        if (il == null) {
                            il = "";
                        }
                        if (il.length() > 0) {
                            parts.add(il);
                        }
                        ArrayList ilceler = IlanlarActivity.extractStrings(filter, "ilceler");
                        if (ilceler.isEmpty()) {
                            ilceler = null;
                        }
                        if (ilceler != null) {
                            parts.add("\u0130l\u00e7e: ".concat(ListUtils3.join(ilceler, ", ", null, 62)));
                        }
                        ArrayList mahalleler = IlanlarActivity.extractStrings(filter, "mahalleler");
                        if (mahalleler.isEmpty()) {
                            mahalleler = null;
                        }
                        if (mahalleler != null) {
                            parts.add("Mahalle: ".concat(ListUtils3.join(mahalleler, ", ", null, 62)));
                        }
                        Assignment ucretMinSnapshot = filter.get("ucretMin");
                        Class<Double> doubleType = double.class;
                        Double ucretMin = (Double) ucretMinSnapshot.cast(doubleType);
                        Double ucretMax = (Double) filter.get("ucretMax").cast(doubleType);
                        // Builds a range even if only one bound is set, with "-" for the missing
                        // one and both values cut to int. Example: ucretMin 100.7 and no ucretMax
                        // give the text with 100, then " - ", then "-", then the currency sign.
                        if (ucretMin != null || ucretMax != null) {
                            StringBuilder ucret = new StringBuilder("\u00dccret: ");
                            Object maxText = "-";
                            StringBuilder range = ucret.append(ucretMin != null
                                    ? (Object) Integer.valueOf((int) ucretMin.doubleValue()) : "-").append(" - ");
                            if (ucretMax != null) {
                                maxText = (int) ucretMax.doubleValue();
                            }
                            parts.add(range.append(maxText).append(" \u20ba").toString());
                        }
                        ArrayList hakedisTurleri = IlanlarActivity.extractStrings(filter, "hakedisTurleri");
                        if (hakedisTurleri.isEmpty()) {
                            hakedisTurleri = null;
                        }
                        if (hakedisTurleri != null) {
                            parts.add(ListUtils3.join(hakedisTurleri, ", ", new LabelFormatter((byte) 4), 30));
                        }
                        Assignment gunlukSnapshot = filter.get("gunlukMu");
                        Class<Boolean> booleanType = boolean.class;
                        Object gunluk = gunlukSnapshot.cast(booleanType);
                        Boolean yes = Boolean.TRUE;
                        if (Checks.areEqual(gunluk, yes)) {
                            parts.add("G\u00fcnl\u00fck/Ge\u00e7ici");
                        }
                        Number maxMesafe = (Double) filter.get("maxMesafe").cast(doubleType);
                        if (maxMesafe != null) {
                            parts.add("Maks. " + (int) maxMesafe.doubleValue() + " km");
                        }
                        ArrayList araclar = IlanlarActivity.extractStrings(filter, "araclar");
                        if (araclar.isEmpty()) {
                            araclar = null;
                        }
                        if (araclar != null) {
                            parts.add("Ara\u00e7: ".concat(ListUtils3.join(araclar, ", ", null, 62)));
                        }
                        if (Checks.areEqual(filter.get("tamZamanli").cast(booleanType), yes)) {
                            parts.add("Tam zamanl\u0131");
                        }
                        if (Checks.areEqual(filter.get("deneyimYok").cast(booleanType), yes)) {
                            parts.add("Deneyim \u015farts\u0131z");
                        }
                        // Collects only the String entries of "calismaSekilleri", then keeps just
                        // "sigortali" and "esnaf", and turns them into a set.
                        ArrayList sekilSnapshots = filter.get("calismaSekilleri").asList();
                        ArrayList sekiller = new ArrayList<>();
                        int sekilCount = sekilSnapshots.size();
                        int sekilIndex = 0;
                        while (sekilIndex < sekilCount) {
                            Object sekilSnapshot = sekilSnapshots.get(sekilIndex);
                            sekilIndex++;
                            String sekil = (String) ((Assignment) sekilSnapshot).cast(String.class);
                            if (sekil != null) {
                                sekiller.add(sekil);
                            }
                        }
                        ArrayList sigortaSekilleri = new ArrayList<>();
                        int sekillerCount = sekiller.size();
                        int sekillerIndex = 0;
                        while (sekillerIndex < sekillerCount) {
                            Object sekilValue = sekiller.get(sekillerIndex);
                            sekillerIndex++;
                            String sekil = (String) sekilValue;
                            if (!Checks.areEqual(sekil, "sigortali") && !Checks.areEqual(sekil, "esnaf")) {
                                continue;
                            }
                            sigortaSekilleri.add(sekilValue);
                        }
                        Set sekilSet = ListUtils3.toSet(sigortaSekilleri);
                        // Older filters only stored the "sgkVar" flag instead of a list of work types.
                        if (sekilSet.isEmpty()) {
                            if (Checks.areEqual(filter.get("sgkVar").cast(booleanType), Boolean.TRUE)) {
                                sekilSet = ListUtils2.singleton("sigortali");
                            } else {
                                sekilSet = EmptySets.EMPTY;
                            }
                        }
                        // After the legacy fallback an empty set is made null, so no work-type
                        // part is added for such filters.
                        if (sekilSet.isEmpty()) {
                            sekilSet = null;
                        }
                        if (sekilSet != null) {
                            // Walks RoleOptions.ROLES in their own order and keeps those whose key
                            // is in the set, so labels appear in ROLES order, not the filter's,
                            // joined by " / ".
                            Iterable roles = (Iterable) RoleOptions.ROLES;
                            ArrayList matchingRoles = new ArrayList<>();
                            for (Object role : roles) {
                                if (sekilSet.contains(((KeyValue) role).key)) {
                                    matchingRoles.add(role);
                                }
                            }
                            parts.add(ListUtils3.join(matchingRoles, " / ", new LabelFormatter((byte) 3), 30));
                        }
                        // A filter that produced no parts is shown as the fixed no-filter text
                        // after its number; otherwise parts are joined with a middle dot.
                        filterView.setText(line.append(parts.isEmpty() ? "T\u00fcm yeni ilanlar (filtre yok)"
                                : ListUtils3.join(parts, " \u00b7 ", null, 62)).toString());
                        filterView.setPadding(0, 16, 0, 4);
                        layout.addView(filterView);
                        Button button = new Button(activity);
                        button.setText("Sil");
                        // Each delete button gets its own filter plus the shared store, dialog and
                        // saved list, with kind 0 selecting the listener's behaviour.
                        button.setOnClickListener(new ItemDeleteListener(hasSaveTime, store, filter, activity, dialog,
                                saved, (byte) 0));
                        layout.addView(button);
                    }
                    dialog.show();
                    return UnitValue.INSTANCE;
                }
                // Marks the apply button done and disables it, so the same listing cannot be
                // applied to twice from this button.
                case 27: {
                    IlanlarActivity activity = (IlanlarActivity) first;
                    Button button = (Button) second;
                    ToastUtil.show(activity, "Ba\u015fvurunuz g\u00f6nderildi", 0);
                    button.setText("Ba\u015fvuruldu \u2713");
                    button.setEnabled(false);
                    return UnitValue.INSTANCE;
                }
                // Sets the "ilanFiltreVar" flag in the private "kurye_gecici" preferences before
                // calling IlanFilters.markSaved and updating the text; apply writes the flag in
                // the background.
                case 28: {
                    Context context = (IlanlarActivity) first;
                    TextView textView = (TextView) second;
                    context.getSharedPreferences("kurye_gecici", 0).edit().putBoolean("ilanFiltreVar", true).apply();
                    IlanFilters.markSaved();
                    textView.setText("Kaydedildi. Bu filtrelere uyan yeni bir ilan geldi\u011finde size bildirim g\u00f6nderilecek.");
                    ToastUtil.show(context, "Bildirim kaydedildi", 0);
                    return UnitValue.INSTANCE;
                }
                default: {
                    // Handles any kind without its own case; it records the chosen text and then
                    // checks the remembered item against it.
                    Adapter selectionRef = (Adapter) first;
                    Adapter itemRef = (Adapter) second;
                    String text = (String) obj;
                    selectionRef.value = text;
                    Object item = itemRef.value;
                    // Drop the remembered item once the selection no longer matches it.
                    if (item != null && !text.equals(((OrderItem) item).key)) {
                        itemRef.value = null;
                    }
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only tells the compiler this path
            // ends here.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable (including checked JSON exceptions) without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as is; at
        // the call site T is inferred as RuntimeException, so apply2 needs no throws clause.
        throw (T) thrown;
    }
}
