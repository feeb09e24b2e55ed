package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.HavuzEkleActivity;
import com.ixnolia.yonetici.KimlikTamamlaActivity;
import com.ixnolia.yonetici.KiralamaActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback object whose behaviour is chosen by kind. A constructor stores an owner and a payload,
 * and each interface method switches on kind and casts them to the types that branch expects. A
 * kind is meaningful only to the method whose switch lists it. Any other kind reaches that
 * method's default branch, which casts to its own types and can end in a ClassCastException.
 */
public final class QueryCallback implements FailureConsumer, FailureListener, ComponentSource, ResultMapper, ResultHandler {

    /**
     * Selects the branch in onTaskComplete, invoke, onSuccess and onFailure. traceCall never reads
     * it.
     */
    public final byte kind;
    /**
     * Meaning depends on kind: a view, a task, a map, a string or a component. For traceCall it
     * must be a RegisteredComponent.
     */
    public final Object payload;
    /**
     * Usually the activity that receives the result. For traceCall it is the name of the trace
     * section.
     */
    public final Object owner;

    /**
     * Fixes kind 1, the onSuccess branch that writes assistant usage into textView. Note that the
     * TextView argument becomes the payload and comes first here.
     */
    public QueryCallback(TextView textView, AsistanActivity asistanActivity) {
        this.kind = 1;
        this.payload = textView;
        this.owner = asistanActivity;
    }

    /**
     * Argument order differs from the other constructor: the first argument becomes owner, the
     * second payload.
     */
    public QueryCallback(Object obj, Object obj2, byte kind) {
        this.kind = kind;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Kind 3 filters the assistant list held in payload and hands it to the activity. Any other
     * kind passes the payload Intent to the owner service.
     */
    @Override
    public final void onTaskComplete(Task2 task) {
        byte i = this.kind;
        Object obj4 = this.payload;
        Object obj5 = this.owner;
        switch (i) {
            case 3:
                {
                    AsistanActivity asistanActivity = (AsistanActivity) obj5;
                    ArrayList list = (ArrayList) obj4;
                    // Nothing is written to the activity once it is finishing.
                    if (!asistanActivity.isFinishing()) {
                        boolean successful = task.isSuccessful();
                        ArrayList profileCodes = null;
                        Object result;
                        Map map;
                        // The result is used only when the task succeeded and returned a Map.
                        // Failure or any other result type leaves map null.
                        if (successful && (result = task.getResult()) instanceof Map) {
                            map = (Map) result;
                        } else {
                            map = null;
                        }
                        boolean successfulAgain = task.isSuccessful();
                        int index = 0;
                        // Filtering needs a successful task and a map whose "ana" is not TRUE. If
                        // "ana" is TRUE or the task failed, profileCodes stays null and the whole
                        // list is kept. A null map on success also keeps the whole list, because
                        // "profiller" is then absent.
                        if (successfulAgain && (map != null ? !Checks.areEqual(map.get("ana"), Boolean.TRUE) : true)) {
                            Object obj6;
                            if (map != null) {
                                obj6 = map.get("profiller");
                            } else {
                                obj6 = null;
                            }
                            List list2;
                            if (obj6 instanceof List) {
                                list2 = (List) obj6;
                            } else {
                                list2 = null;
                            }
                            if (list2 != null) {
                                Iterable iterable = (Iterable) list2;
                                // Capacity comes from ListBuilder.collectionSize. Each element of
                                // "profiller" is added through StringHelpers.addNext.
                                profileCodes = new ArrayList<>(ListBuilder.collectionSize(iterable));
                                Iterator it = iterable.iterator();
                                while (it.hasNext()) {
                                    StringHelpers.addNext(it, profileCodes);
                                }
                            }
                        }
                        // Keeps only assistants whose "kod", turned into a String, is in
                        // profileCodes, so an Integer kod 7 matches "7". An empty "profiller" list
                        // gives an empty, non-null profileCodes, which removes every assistant.
                        if (profileCodes != null) {
                            ArrayList arrayList2 = new ArrayList<>();
                            int size = list.size();
                            while (index < size) {
                                Object obj7 = list.get(index);
                                index++;
                                if (profileCodes.contains(String.valueOf(((Map) obj7).get("kod")))) {
                                    arrayList2.add(obj7);
                                }
                            }
                            list = arrayList2;
                        }
                        // The list, filtered or not, must replace assistants before renderList so
                        // the redraw shows the new data.
                        asistanActivity.assistants = list;
                        asistanActivity.renderList();
                    }
                    return;
                }
            default:
                ((FirebaseMessagingService) obj5).a((Intent) obj4);
                return;
        }
    }

    /**
     * Kind 9 acts as a comparator over two keys. Any other kind builds and sends a stock transfer.
     * The try block lets checked exceptions, such as those from JSONObject.put, leave through
     * sneakyThrow.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            byte i = this.kind;
            Object obj3 = this.payload;
            Object obj4 = this.owner;
            switch (i) {
                case 9:
                    {
                        Map map = (Map) obj4;
                        Assignment assignment = (Assignment) obj3;
                        String left = (String) obj;
                        String right = (String) obj2;
                        Object leftValue = map.get(left);
                        List order = assignment.order;
                        // Each key's value in map is ranked against assignment.order and the two
                        // ranks are compared. A non-zero result decides the order on its own.
                        int iC = OrderComparators.compareRanks(OrderComparators.rank(leftValue, order),
                                OrderComparators.rank(map.get(right), order));
                        Integer integer = iC;
                        // A tie becomes null so that FALLBACK_ORDER compares the keys themselves.
                        // Two keys of equal rank are therefore still ordered by key instead of
                        // counting as equal.
                        if (iC == 0) {
                            integer = null;
                        }
                        return integer != null ? integer.intValue() : OrderComparators.FALLBACK_ORDER.compare(left, right);
                    }
                default:
                    {
                        // Owner is the activity and payload the target account id. The first
                        // argument maps stock ids to amounts, and the second is the task passed on
                        // for after the call.
                        FirmalarActivity firmalarActivity = (FirmalarActivity) obj4;
                        String targetHesapId = (String) obj3;
                        Map depoMiktar = (Map) obj;
                        Task taskWrap = (Task) obj2;
                        JSONArray jsonArray = new JSONArray();
                        // Each entry becomes one item from AppUtils.jsonObjectOf plus a "miktar"
                        // field. Keys and values must be Numbers, or the cast fails and the
                        // exception is rethrown. An empty map still sends an empty "kalemler"
                        // array.
                        for (Map.Entry entry : (Set<Map.Entry>) depoMiktar.entrySet()) {
                            long stokId = ((Number) entry.getKey()).longValue();
                            double miktar = ((Number) entry.getValue()).doubleValue();
                            jsonArray.put(AppUtils.jsonObjectOf(stokId, "stokId").put("miktar", miktar));
                        }
                        // "h" carries the target account id and "kalemler" the items.
                        JSONObject body = new JSONObject().put("h", targetHesapId).put("kalemler", jsonArray);
                        // Runs profil_stok_aktar and shows "Aktarıldı." on success. taskWrap
                        // travels inside a CallbackWrapper of kind 2.
                        firmalarActivity.callFunctionWithToast("profil_stok_aktar", body, "Aktarıldı.",
                                new CallbackWrapper(taskWrap, (byte) 2));
                        // UnitValue.INSTANCE is the no-value result this branch must return.
                        return UnitValue.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Most branches check isFinishing, and some also isDestroyed, before touching views. The
     * branches for kinds 5, 11, 15 and the default act without that check.
     */
    @Override
    public final void onSuccess(Object value) {
        byte i = this.kind;
        String empty = "";
        List emptyList = EmptyLists.LIST;
        Object obj2 = this.payload;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                {
                    Activity activity = (AsistanActivity) obj3;
                    Task taskWrap = (Task) obj2;
                    // taskWrap runs only while the activity is alive. The success value is
                    // ignored.
                    if (!activity.isFinishing()) {
                        taskWrap.run();
                    }
                    return;
                }
            case 1:
                {
                    TextView textView = (TextView) obj2;
                    AsistanActivity me = (AsistanActivity) obj3;
                    Map map = value instanceof Map ? (Map) value : null;
                    if (map != null) {
                        // "kendi" TRUE shows the own-account note. Otherwise a present "hak" shows
                        // remaining and used amounts. If neither holds, or the value is not a Map,
                        // the text is left as it was.
                        if (Checks.areEqual(map.get("kendi"), Boolean.TRUE)) {
                            textView.setText("Yapay zekâ kendi hesabınızdan çalışıyor; ücret doğrudan o şirkete.");
                        } else if (map.get("hak") != null) {
                            StringBuilder sbR = new StringBuilder("Yapay zekâ hakkı: ");
                            Locale locale = BaseActivity.LOCALE;
                            Object[] args = new Object[1];
                            Object kalan = map.get("kalan");
                            // Remaining is clamped at zero and used is not. Both are formatted
                            // with "%.2f" in BaseActivity.LOCALE. For example, kalan -1.2 and
                            // kullanilan 1.5 read "0.00 $ kaldı (bu ay 1.50 $ kullanıldı)".
                            args[0] = Math.max(0.0, BaseActivity.toDouble(kalan));
                            StringHelpers.appendFormatted(args, 1, locale, "%.2f", sbR);
                            sbR.append(" $ kaldı (bu ay ");
                            StringHelpers.appendFormatted(new Object[]{BaseActivity.toDouble(map.get("kullanilan"))}, 1, locale,
                                    "%.2f", sbR);
                            textView.setText(sbR.append(" $ kullanıldı)").toString());
                        }
                    }
                    return;
                }
            case 2:
                {
                    Activity activity2 = (AsistanActivity) obj3;
                    ActionFunction function = (ActionFunction) obj2;
                    if (!activity2.isFinishing()) {
                        // The raw value goes to function only while the activity is alive.
                        function.apply2(value);
                    }
                    return;
                }
            case 4:
                {
                    AyarlarActivity ayarlarActivity = (AyarlarActivity) obj3;
                    ListRefresher refresher = (ListRefresher) obj2;
                    if (!ayarlarActivity.isFinishing()) {
                        Map map = value instanceof Map ? (Map) value : null;
                        String status;
                        // Status "bagli" builds "Bağlandı", then ": " plus the number when there
                        // is one, then the name wrapped in " (" and ")" when there is one, and
                        // ends with '.'.
                        if (Checks.areEqual(map != null ? map.get("durum") : null, "bagli")) {
                            StringBuilder sbR2 = new StringBuilder("Bağlandı");
                            String numara = BaseActivity.asString(map.get("numara"));
                            String ad = StringHelpers.appendAndGet(sbR2, numara != null ? ": ".concat(numara) : "", map, "ad");
                            status = AppUtils.appendEnd(sbR2, ad != null ? StringHelpers.enclose(')', " (", ad) : empty, '.');
                        } else {
                            Object obj;
                            // A missing map or a missing "hata" gives the default text. A "hata"
                            // of any type is shown through String.valueOf.
                            if (map == null || (obj = map.get("hata")) == null) {
                                obj = "Bağlanamadı.";
                            }
                            status = String.valueOf(obj);
                        }
                        ayarlarActivity.showStatus(status);
                        // After showing the status, the connection list is fetched again. The
                        // result goes to a ConnectionsCallback of kind 1 that carries refresher.
                        ayarlarActivity.callFunction("baglantilarim", new JSONObject(),
                                new ConnectionsCallback(refresher, ayarlarActivity, (byte) 1));
                    }
                    return;
                }
            case 5:
                {
                    AyarlarActivity ayarlarActivity = (AyarlarActivity) obj3;
                    Map map2 = (Map) obj2;
                    // The payload's "tur" is stored as "aktif" before the switch. apply updates
                    // the in-memory preferences at once, so any read after the switch already sees
                    // it.
                    ayarlarActivity.getSharedPreferences("is_turu", 0).edit()
                            .putString("aktif", String.valueOf(map2.get("tur"))).apply();
                    ModeSwitcher.switchToWorker(ayarlarActivity);
                    return;
                }
            case 6:
                {
                    AyarlarActivity activity3 = (AyarlarActivity) obj3;
                    ListRefresher refresher = (ListRefresher) obj2;
                    if (!activity3.isFinishing()) {
                        // Profiles whose "profil" is "diger" are left out of the choices.
                        ArrayList profiles = BaseActivity.toList(value);
                        ArrayList arrayList = new ArrayList<>();
                        int size = profiles.size();
                        int index = 0;
                        while (index < size) {
                            Object next = profiles.get(index);
                            index++;
                            if (!Checks.areEqual(((Map) next).get("profil"), "diger")) {
                                arrayList.add(next);
                            }
                        }
                        DialogContext dialogContext = new DialogContext(activity3);
                        // Each remaining profile becomes a choice keyed by "profil" and labelled
                        // by "ad".
                        ArrayList options = new ArrayList<>(ListBuilder.collectionSize(arrayList));
                        int size1 = arrayList.size();
                        int index1 = 0;
                        while (index1 < size1) {
                            Object next = arrayList.get(index1);
                            index1++;
                            Map map3 = (Map) next;
                            String profil = String.valueOf(map3.get("profil"));
                            String ad = String.valueOf(map3.get("ad"));
                            options.add(new KeyValue(profil, ad));
                        }
                        // The choice starts with no selection and the checkbox starts checked. On
                        // submit, FormSubmitAction kind 2 reads the choice, the name field and the
                        // checkbox, along with the activity and refresher.
                        SelectedOption selectedOption = dialogContext.addChoice("İş türü", null, options);
                        EditText editText = DialogContext.addEditText(dialogContext, "Ad (isteğe bağlı)", "", null, null, 12);
                        CheckBox checkBox = dialogContext.addCheckBox("Kurye ile çalışıyor", true);
                        dialogContext.addNote(-9342598, "Şimdilik ücretsiz.");
                        DialogContext.showDialog(dialogContext, "İşletme profili ekle", "Ekle", null,
                                new FormSubmitAction(selectedOption, editText, checkBox, activity3, refresher, (byte) 2), 4);
                    }
                    return;
                }
            case 11:
                {
                    Activity activity = (Activity) obj3;
                    Task saveCallback = (Task) obj2;
                    // Shows a short toast and then runs saveCallback, without checking whether the
                    // activity is finishing.
                    ToastUtil.show(activity, "Esnaf bilgileriniz kaydedildi", 0);
                    saveCallback.execute();
                    return;
                }
            case 14:
                {
                    FirmalarimActivity firmalarimActivity = (FirmalarimActivity) obj3;
                    TextView quotaView = (TextView) obj2;
                    // A Map result is stored as quota even while finishing. Only the text update
                    // is skipped then, and a non-Map result changes nothing.
                    Map map4 = value instanceof Map ? (Map) value : null;
                    if (map4 != null) {
                        firmalarimActivity.quota = map4;
                        if (!firmalarimActivity.isFinishing()) {
                            quotaView.setText(firmalarimActivity.getRemainingQuotaText());
                        }
                    }
                    return;
                }
            case 15:
                {
                    FirmalarimActivity me2 = (FirmalarimActivity) obj3;
                    String name = (String) obj2;
                    Map map5 = value instanceof Map ? (Map) value : null;
                    Object obj5 = map5 != null ? map5.get("kod") : null;
                    String kod = obj5 instanceof String ? (String) obj5 : null;
                    // Both a map and a String "kod" are needed, otherwise the not-found toast is
                    // shown. The display name prefers the server's "ad" and falls back to the name
                    // given in the payload.
                    if (map5 != null && kod != null) {
                        Checks.areEqual(map5.get("tur"), "araci");
                        Object obj6 = map5.get("ad");
                        String ad = obj6 instanceof String ? (String) obj6 : null;
                        String firmaAdi = ad != null ? ad : name;
                        // The path starts from the empty list and becomes the keys "basvurular"
                        // and the user's phone. TaskCallback kind 4 receives the firm name and
                        // kod.
                        ArrayList path = CollectionUtils.plus(emptyList, KeyUtils.key("basvurular"));
                        String phone = me2.phone;
                        new DataStore(CollectionUtils.plus(path, KeyUtils.key(phone)), null)
                                .fetch(new TaskCallback((byte) 4, me2, firmaAdi, kod));
                    } else {
                        ToastUtil.show(me2, "Bu numarayla firma veya Aracı Kurum bulunamadı", 1);
                    }
                    return;
                }
            case 16:
                {
                    FirmalarimActivity firmalarimActivity2 = (FirmalarimActivity) obj3;
                    KeyValue rating = (KeyValue) obj2;
                    // Checks both finishing and destroyed because refreshFirmaList and the rating
                    // dialog use the activity.
                    if (!firmalarimActivity2.isFinishing() && !firmalarimActivity2.isDestroyed()) {
                        ToastUtil.show(firmalarimActivity2, "Görevden çıktınız", 0);
                        firmalarimActivity2.refreshFirmaList();
                        // A rating dialog follows only when the payload pair is non-null. Its key
                        // and value are passed as two strings.
                        if (rating != null) {
                            firmalarimActivity2.showRatingDialog((String) rating.key, (String) rating.value,
                                    new ResourceSource((byte) 9));
                        }
                    }
                    return;
                }
            case 17:
                {
                    Activity me3 = (HavuzEkleActivity) obj3;
                    View linkButton = (TextView) obj2;
                    if (!me3.isFinishing()) {
                        Iterable profiles = (Iterable) ListFactory.of(new String[]{"restoran", "market"});
                        Map map6 = value instanceof Map ? (Map) value : null;
                        // The link view becomes visible (0 is View.VISIBLE) unless the result's
                        // "profil" is "restoran" or "market".
                        if (!CollectionUtils.contains(profiles, map6 != null ? map6.get("profil") : null)) {
                            linkButton.setVisibility(0);
                        }
                    }
                    return;
                }
            case 18:
                {
                    // Syncs server package data into the "ilan_resimleri" preferences. The owner
                    // worker refreshes only if at least one write happened.
                    QueueWorker me4 = (QueueWorker) obj3;
                    PaketlerimActivity activity4 = (PaketlerimActivity) obj2;
                    List list = value instanceof List ? (List) value : null;
                    int changed;
                    if (list != null) {
                        changed = 0;
                        for (Object obj8 : list) {
                            Map map7 = obj8 instanceof Map ? (Map) obj8 : null;
                            if (map7 == null) {
                                continue;
                            }
                            Object obj9 = map7.get("id");
                            Number number = obj9 instanceof Number ? (Number) obj9 : null;
                            // Entries that are not Maps, or lack a numeric "id", are skipped.
                            if (number != null) {
                                long jLongValue = number.longValue();
                                Object obj10 = map7.get("resimler");
                                List list2 = obj10 instanceof List ? (List) obj10 : null;
                                List images;
                                if (list2 != null) {
                                    Iterable iterable = (Iterable) list2;
                                    ArrayList imageNames = new ArrayList<>(ListBuilder.collectionSize(iterable));
                                    images = imageNames;
                                    Iterator it = iterable.iterator();
                                    while (it.hasNext()) {
                                        StringHelpers.addNext(it, imageNames);
                                    }
                                } else {
                                    images = null;
                                }
                                // A missing "resimler" counts as an empty list, so neither image
                                // flag is set.
                                if (images == null) {
                                    images = emptyList;
                                }
                                // For "alis" and "teslim", an image the server lists with no
                                // upload still pending sets "<id>_<kind>". For example, id 42 with
                                // resimler ["alis"] stores 42_alis = true and counts as a change.
                                for (String str8 : (List<String>) ListFactory.of(new String[]{"alis", "teslim"})) {
                                    if (images.contains(str8) && !PendingUploads.isPending(activity4, jLongValue, str8)) {
                                        activity4.getSharedPreferences("ilan_resimleri", 0).edit()
                                                .putBoolean(jLongValue + "_" + str8, true).apply();
                                        changed = 1;
                                    }
                                }
                                SharedPreferences sp = activity4.getSharedPreferences("ilan_resimleri", 0);
                                Object obj11 = map7.get("ilanDurumu");
                                String str9 = obj11 instanceof String ? (String) obj11 : null;
                                // A missing "ilanDurumu" is stored and compared as "".
                                if (str9 == null) {
                                    str9 = "";
                                }
                                boolean birakma = Checks.areEqual(map7.get("birakmaTalebi"), Boolean.TRUE);
                                // If the stored "durum_<id>" and "birakma_<id>" already match the
                                // server, nothing is written. On the first sync the stored durum
                                // is null, so the values are written and counted as a change.
                                if (Checks.areEqual(sp.getString("durum_" + jLongValue, null), str9)
                                        && sp.getBoolean("birakma_" + jLongValue, false) == birakma) {
                                    continue;
                                }
                                sp.edit().putString("durum_" + jLongValue, str9)
                                        .putBoolean("birakma_" + jLongValue, birakma).apply();
                                changed = 1;
                            }
                        }
                    } else {
                        changed = 0;
                    }
                    if (changed != 0) {
                        // refresh is called once per result at most, however many packages
                        // changed.
                        me4.refresh();
                    }
                    return;
                }
            case 19:
                {
                    Activity activity5 = (IlanlarActivity) obj3;
                    TextView b = (TextView) obj2;
                    if (!activity5.isFinishing()) {
                        // After a successful report the button shows the confirmation and is
                        // disabled.
                        b.setText("⚑ Bildirildi, teşekkürler");
                        b.setEnabled(false);
                    }
                    return;
                }
            case 20:
                {
                    MainActivity activity6 = (MainActivity) obj3;
                    Attempt attempt = (Attempt) obj2;
                    if (!activity6.isFinishing() && !activity6.isDestroyed()) {
                        // Non-Map entries are dropped and only the first offer is shown. An offer
                        // without a numeric "id" shows nothing.
                        List list = value instanceof List ? (List) value : null;
                        Iterable iterable = (Iterable) (list != null ? list : emptyList);
                        ArrayList offers = new ArrayList<>();
                        for (Object obj12 : iterable) {
                            Map map8 = obj12 instanceof Map ? (Map) obj12 : null;
                            if (map8 != null) {
                                offers.add(map8);
                            }
                        }
                        Map map9 = (Map) CollectionUtils.firstOrNull(offers);
                        if (map9 != null) {
                            Object obj13 = map9.get("id");
                            Number number2 = obj13 instanceof Number ? (Number) obj13 : null;
                            if (number2 != null) {
                                long jLongValue2 = number2.longValue();
                                DialogBuilder dialogBuilder = new DialogBuilder(activity6);
                                DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                                // The title is "Görev teklifi: " followed by the offer's "yer".
                                // The message names "firmaAdi", or "Bir işletme" when it is
                                // missing.
                                dialogParams.title = AppUtils.appendMapValue(map9, "yer", new StringBuilder("Görev teklifi: "));
                                StringBuilder sb2 = new StringBuilder();
                                Object obj14 = map9.get("firmaAdi");
                                dialogParams.message = sb2.append(obj14 == null ? "Bir işletme" : obj14).append(" size \"")
                                        .append(map9.get("yer"))
                                        .append("\" görevini teklif etti. Kabul ederseniz menüde bu bölüm açılır ve mesainiz bu görevle tutulur.")
                                        .toString();
                                // Accept and reject share the id, activity, offer and attempt and
                                // differ only by kind 0 and 1. "Sonra" has no listener and only
                                // closes the dialog.
                                dialogBuilder.setPositiveButton("Kabul et", new OfferResponseListener(jLongValue2, activity6, map9, attempt, (byte) 0));
                                dialogBuilder.setNegativeButton("Reddet", new OfferResponseListener(jLongValue2, activity6, map9, attempt, (byte) 1));
                                dialogBuilder.setNeutralButton("Sonra", null);
                                dialogBuilder.show();
                            }
                        }
                    } else {
                        // When the activity is finishing or destroyed, no dialog is shown and
                        // JobTypeManager.pendingCode is cleared.
                        JobTypeManager.pendingCode = null;
                    }
                    return;
                }
            case 21:
                {
                    Activity activity7 = (SessionActivity) obj3;
                    ActionFunction resultCallback = (ActionFunction) obj2;
                    if (!activity7.isFinishing()) {
                        List list = value instanceof List ? (List) value : null;
                        Iterable iterable2 = (Iterable) (list != null ? list : emptyList);
                        ArrayList sections = new ArrayList<>();
                        for (Object next2 : iterable2) {
                            // Only Map entries with "acik" TRUE and a String "bolum" are
                            // collected. Every other entry is dropped.
                            Map map = next2 instanceof Map ? (Map) next2 : null;
                            Object bolum;
                            if (map != null) {
                                if (!Checks.areEqual(map.get("acik"), Boolean.TRUE)) {
                                    map = null;
                                }
                                if (map != null) {
                                    bolum = map.get("bolum");
                                } else {
                                    bolum = null;
                                }
                            } else {
                                bolum = null;
                            }
                            String str10 = bolum instanceof String ? (String) bolum : null;
                            if (str10 != null) {
                                sections.add(str10);
                            }
                        }
                        // The sections go to resultCallback as the list CollectionUtils.toList
                        // makes, which can be empty.
                        resultCallback.apply2(CollectionUtils.toList(sections));
                    }
                    return;
                }
            case 22:
                {
                    Activity activity8 = (Activity) obj3;
                    DialogDismisser dialogDismisser = (DialogDismisser) obj2;
                    if (!activity8.isFinishing()) {
                        // The confirmation dialog is shown first, then the owning dialog is
                        // dismissed.
                        new AlertDialog.Builder(activity8)
                                .setMessage("✓ İade / değişim paketi Havuz'a düştü; sıradaki kuryeye gider.")
                                .setPositiveButton("Tamam", null).show();
                        dialogDismisser.dismiss();
                    }
                    return;
                }
            case 27:
                {
                    KuryeDetayActivity detayActivity = (KuryeDetayActivity) obj3;
                    ViewGroup container = (LinearLayout) obj2;
                    if (!detayActivity.isFinishing()) {
                        // A null or non-Map result falls back to EmptyMaps.MAP, so tur is null and
                        // the text shows "seçilmemiş".
                        Map map = value instanceof Map ? (Map) value : null;
                        if (map == null) {
                            map = EmptyMaps.MAP;
                        }
                        Object obj17 = map.get("tur");
                        String tur = obj17 instanceof String ? (String) obj17 : null;
                        Object obj18 = map.get("sigortaBaslangic");
                        String sigortaBaslangic = obj18 instanceof String ? (String) obj18 : null;
                        // The container is cleared first so that a repeated success replaces the
                        // views instead of adding more.
                        container.removeAllViews();
                        TextView textView8 = new TextView(detayActivity);
                        textView8.setText("Çalışma şekli: "
                                .concat(Checks.areEqual(tur, "esnaf") ? "Esnaf (fatura keser)"
                                : Checks.areEqual(tur, "sigortali") ? "Sigortalı"
                                : "seçilmemiş — mesai açılamaz"));
                        textView8.setTextSize(15.0f);
                        textView8.setTypeface(null, 1);
                        if (tur == null) {
                            textView8.setTextColor(-4645860);
                        }
                        container.addView(textView8);
                        LinearLayout linearLayout = new LinearLayout(detayActivity);
                        linearLayout.setOrientation(0);
                        // One button is added for each work type other than the current one, so a
                        // null tur shows both. ClickAction kind 16 gets the label and the code.
                        for (KeyValue option : (List<KeyValue>) ListFactory.of(new KeyValue[]{new KeyValue("sigortali", "Sigortalı"),
                                new KeyValue("esnaf", "Esnaf")})) {
                            String str13 = (String) option.key;
                            String str14 = (String) option.value;
                            if (!Checks.areEqual(str13, tur)) {
                                Button button = new Button(detayActivity);
                                button.setText(str14 + " yap");
                                button.setOnClickListener(new ClickAction(detayActivity, str14, str13, (byte) 16));
                                linearLayout.addView(button);
                            }
                        }
                        if (Checks.areEqual(tur, "sigortali")) {
                            TextView textView9 = new TextView(detayActivity);
                            StringBuilder sbR4 = new StringBuilder("Sigorta başlangıcı: ");
                            String dateText;
                            if (sigortaBaslangic != null) {
                                // yyyy-MM-dd is shown as dd.MM.yyyy
                                List parts = StringTools.split(sigortaBaslangic, new String[]{"-"});
                                // Any string that does not split into exactly three parts is shown
                                // unchanged. Otherwise the parts are reversed, so "a-b-c" becomes
                                // "c.b.a".
                                dateText = parts.size() == 3
                                        ? (String) parts.get(2) + "." + (String) parts.get(1) + "." + (String) parts.get(0)
                                        : sigortaBaslangic;
                            } else {
                                dateText = "girilmedi — mesai açılamaz";
                            }
                            textView9.setText(sbR4.append(dateText).toString());
                            textView9.setPadding(0, detayActivity.dp(4), 0, 0);
                            if (sigortaBaslangic == null) {
                                textView9.setTextColor(-4645860);
                            }
                            container.addView(textView9);
                            // This button appears only for "sigortali". DetailClickAction kind 3
                            // handles it, while "esnaf" gets the Faturalar button with kind 4.
                            Button button2 = new Button(detayActivity);
                            button2.setText("Sigorta başlangıcı");
                            button2.setOnClickListener(new DetailClickAction(detayActivity, (byte) 3));
                            linearLayout.addView(button2);
                        }
                        if (Checks.areEqual(tur, "esnaf")) {
                            Button button3 = new Button(detayActivity);
                            button3.setText("Faturalar");
                            button3.setOnClickListener(new DetailClickAction(detayActivity, (byte) 4));
                            linearLayout.addView(button3);
                        }
                        container.addView(linearLayout);
                    }
                    return;
                }
            // Any other kind shows the payload message as a long toast and reloads the activity,
            // with no finishing check.
            default:
                {
                    KuryeDetayActivity detayActivity = (KuryeDetayActivity) obj3;
                    String message = (String) obj2;
                    Toast.makeText(detayActivity, message, 1).show();
                    detayActivity.reload();
                    return;
                }
        }
    }

    /**
     * Reports a failure to the UI or the store. Kinds 23, 24, 26 and the default act without a
     * finishing check.
     */
    @Override
    public final void onFailure(Exception ex) {
        byte i = this.kind;
        StoreException storeException = null;
        Object obj2 = this.payload;
        Object obj3 = this.owner;
        switch (i) {
            case 7:
                {
                    Activity me = (SessionActivity) obj3;
                    Task worker = (Task) obj2;
                    String messageB = ErrorMessages.describe(ex);
                    // Only a failure whose message contains "başka bir cihaza ait" shows the
                    // dialog. Any other failure is ignored. The dialog cannot be cancelled, so its
                    // only button, "Çıkış yap", which runs worker through DialogButtonListener
                    // kind 1, closes it.
                    if (StringTools.contains(messageB, "başka bir cihaza ait", false) && !me.isFinishing()
                            && !me.isDestroyed()) {
                        new AlertDialog.Builder(me).setTitle("Cihaz tanınmadı").setMessage(messageB)
                                .setCancelable(false)
                                .setPositiveButton("Çıkış yap", new DialogButtonListener(worker, (byte) 1)).show();
                    }
                    return;
                }
            case 13:
                {
                    Activity firmalarimActivity = (FirmalarimActivity) obj3;
                    ViewGroup container = (LinearLayout) obj2;
                    if (!firmalarimActivity.isFinishing()) {
                        // On failure the container's contents are replaced by "Liste alınamadı.".
                        container.removeAllViews();
                        TextView textView = new TextView(firmalarimActivity);
                        textView.setText("Liste alınamadı.");
                        container.addView(textView);
                    }
                    return;
                }
            case 23:
                {
                    KimlikTamamlaActivity aktivity = (KimlikTamamlaActivity) obj3;
                    View view = (Button) obj2;
                    // Kinds 23 and 24 do the same work on two different KimlikTamamlaActivity
                    // classes. They show the error and re-enable the button so the user can try
                    // again.
                    aktivity.txtDurum.setText("Hata: " + ex.getMessage());
                    aktivity.txtDurum.setTextColor(-2937041);
                    view.setEnabled(true);
                    return;
                }
            case 24:
                {
                    com.ixnolia.kurye.KimlikTamamlaActivity aktivity = (com.ixnolia.kurye.KimlikTamamlaActivity) obj3;
                    View view2 = (Button) obj2;
                    aktivity.txtDurum.setText("Hata: " + ex.getMessage());
                    aktivity.txtDurum.setTextColor(-2937041);
                    view2.setEnabled(true);
                    return;
                }
            case 25:
                {
                    KiralamaActivity aktivity2 = (KiralamaActivity) obj3;
                    Map modeller = (Map) obj2;
                    if (!aktivity2.isFinishing()) {
                        // On failure the stored models are shown with a null third argument.
                        KiralamaActivity.showModels(modeller, aktivity2, null);
                    }
                    return;
                }
            case 26:
                {
                    View button = (Button) obj3;
                    TextView bilgi = (TextView) obj2;
                    // The button is re-enabled and the described error shown in a view that was
                    // hidden before.
                    button.setEnabled(true);
                    bilgi.setText(ErrorMessages.describe(ex));
                    bilgi.setVisibility(0);
                    return;
                }
            default:
                {
                    DataStore dataStore = (DataStore) obj3;
                    Map map = (Map) obj2;
                    // Only a StoreException marked retryable retries, with the same map. Any other
                    // failure ends here without effect.
                    if (ex instanceof StoreException) {
                        storeException = (StoreException) ex;
                    }
                    if (storeException != null && storeException.retryable) {
                        dataStore.retry(map);
                    }
                    return;
                }
        }
    }

    /**
     * The factory's create call is wrapped in a trace section named by owner. The finally block
     * ends the section even when create throws, keeping begin and end paired on this thread.
     */
    @Override
    public final Object traceCall(RequestBuilder requestBuilder) {
        String str = (String) this.owner;
        RegisteredComponent component = (RegisteredComponent) this.payload;
        try {
            Trace.beginSection(str);
            return component.factory.create(requestBuilder);
        } finally {
            Trace.endSection();
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate unchanged. Callers write "throw
        // sneakyThrow(...)" only so the branch ends there.
        throw (T) thrown;
    }
}
