/*
 * Dispatches the outcome of a data-store read to one of ten numbered kinds or a default branch,
 * chosen by the byte `kind` fixed at construction. The kinds reserve, count a batch of reads down
 * into a map, build daily log entries, copy a side-courier map into firms, check or approve a
 * courier's firm, load selected package ids, gate a departure, or open or tear down the owner
 * panel. The four Object fields carry whatever each kind needs, so their types only make sense
 * together with `kind`. `onResult` handles a delivered snapshot and `handle` handles an ApiError.
 * Several kinds then hand off to further callbacks, as when kind 6 creates a kind-5 instance to
 * fetch the firm name.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.GunlukLogActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PatronActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class CourierTaskCallback implements ResultListener2 {
    /**
     * Selects the branch in both handle and onResult; 10, set by the PatronActivity constructor,
     * and any value outside 0 to 9 reach the default branch of onResult and do nothing in handle.
     */
    public final byte kind;
    /**
     * Holds a DataStore for kinds 0, 3, 4, 6 and 8, an AtomicInteger counter for kind 1, the
     * entries list for kind 2, the calling activity for kinds 5, 7 and 9, and the owner's
     * SharedPreferences for the default kind.
     */
    public final Object source;
    public final Object value;
    public final Object target;
    /**
     * Usually a string id such as a firm code, application key or courier key, but kind 2 stores a
     * Counter and kind 7 a ResultHandler here.
     */
    public final Object key;

    /**
     * Builds the owner-panel callback; the default branch of onResult uses firmaAdi as the menu
     * title and clears sharedPreferences when the firm record is gone.
     */
    public CourierTaskCallback(SharedPreferences sharedPreferences, PatronActivity patronActivity, String firmaKodu, String firmaAdi) {
        this.kind = (byte) 10;
        this.source = sharedPreferences;
        this.target = patronActivity;
        this.key = firmaKodu;
        this.value = firmaAdi;
    }

    private final void onIdle(ApiError apiError) {
    }

    private final void onBusy(ApiError apiError) {
    }

    private final void onAbort(ApiError apiError) {
    }

    private final void onRetry(ApiError apiError) {
    }

    private final void onCancel(ApiError apiError) {
    }

    private final void onDone(ApiError apiError) {
    }

    /**
     * Error path: only kinds 0, 1, 2, 7 and 8 react, and every other kind returns without acting
     * on the ApiError.
     */
    @Override // unnamed.ResultListener2
    public final void handle(ApiError apiError) {
        byte kind = this.kind;
        Object key = this.key;
        Object value = this.value;
        Object source = this.source;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 treats a failed read like a read that did not hold TRUE and goes on to
                // reserve.
                ReserveAction.reserve((DataStore) source, (String) key, (String) value, (String) target);
                return;
            case 1:
                // The counter is still decremented on error so a batch of parallel reads
                // completes; the map then just lacks this key. With a counter started at 3 and one
                // failure, whichever reply arrives third delivers the map.
                if (((AtomicInteger) source).decrementAndGet() == 0) {
                    ((MapResultCallback) value).onResult((ConcurrentHashMap) target);
                }
                return;
            case 2:
                // Passes the entries list unchanged, so the log screen still receives whatever
                // entries it already holds when this read fails.
                GunlukLogActivity.onLogsFetched((Counter) key, (GunlukLogActivity) value, (ArrayList) source, (ArrayList) target);
                return;
            // Uses my.c as the selection instead of fetched ids, then makes the same handler call
            // as a successful read so the screen still loads.
            case 7:
                ((PaketYonetimActivity) source).selectedIds = my.c;
                ((ResultHandler) key).handle((Assignment) value, (Assignment) target);
                return;
            case 8:
                ((ResultHandler) target).handle(null, null);
                return;
            default:
        }
    }

    /**
     * Success path: reads the Assignment snapshot according to kind.
     */
    @Override // unnamed.ResultListener2
    public final void onResult(Assignment assignment) {
        byte kind = this.kind;
        Object value = this.value;
        Object source = this.source;
        Object target = this.target;
        Object key = this.key;
        switch (kind) {
            case 0:
                // A stored TRUE means nothing is left to do; any value not equal to TRUE, null
                // included, leads to reserve.
                if (Checks.areEqual(assignment.as(boolean.class), Boolean.TRUE)) {
                    return;
                }
                ReserveAction.reserve((DataStore) source, (String) key, (String) value, (String) target);
                return;
            case 1: {
                ConcurrentHashMap map = (ConcurrentHashMap) target;
                String text = (String) assignment.as(String.class);
                String nonBlank;
                // Blank or missing text is not stored, so the final map holds only keys with
                // non-blank values.
                if (text != null && (nonBlank = StringUtils.isBlank(text) ? null : text) != null) {
                    map.put((String) key, nonBlank);
                }
                // Each reply counts once whether it stored a value or not; the callback whose
                // decrement reaches zero delivers the map, so all sibling callbacks must share the
                // same counter, map and MapResultCallback.
                if (((AtomicInteger) source).decrementAndGet() == 0) {
                    ((MapResultCallback) value).onResult(map);
                }
                return;
            }
            case 2: {
                ArrayList entries = (ArrayList) source;
                ArrayList children = assignment.children();
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    Assignment child = (Assignment) children.get(i);
                    // Entries with no time are dropped entirely.
                    Long time = (Long) child.field("zaman").as(long.class);
                    if (time == null) {
                        continue;
                    }
                    long longValue = time;
                    String type = (String) child.field("tur").as(String.class);
                    if (type == null) {
                        type = "";
                    }
                    String courierName = (String) child.field("kuryeAd").as(String.class);
                    if (courierName == null) {
                        courierName = "?";
                    }
                    String receiptNo = (String) child.field("adisyonNo").as(String.class);
                    if (receiptNo == null) {
                        receiptNo = "";
                    }
                    String address = (String) child.field("adres").as(String.class);
                    if (address == null) {
                        address = "";
                    }
                    String detail = (String) child.field("detay").as(String.class);
                    if (detail == null) {
                        detail = "";
                    }
                    // The free text prefers detail and falls back to address; suffix adds it after
                    // a dash only when non-empty, e.g. empty detail and address "X" give " – X".
                    String text = detail.length() == 0 ? address : detail;
                    String suffix = text.length() > 0 ? " – ".concat(text) : "";
                    String message;
                    // Turns the event type into a Turkish sentence; e.g. tur "teslimEdildi", no
                    // kuryeAd and adisyonNo "12" give "?, Adisyon 12 paketini teslim etti".
                    switch (type) {
                        case "mesaiEklendi":
                        case "mesaiUzatildi":
                        case "mesaiDisiCalistirma":
                            message = FormHelpers.concat(courierName, ": ", text);
                            break;
                        case "merkezeDondu":
                            message = courierName.concat(" merkeze döndü");
                            break;
                        case "merkezdeSayildi":
                        case "molayaCikarildi":
                        case "mesaiGelmedi":
                        case "mesaiGecKaldi":
                        case "dukkanGecKaldi":
                        case "gecDonus":
                        case "paketGecKaldi":
                            // These types append detail directly, not the address fallback, so an
                            // empty detail leaves the name followed by a space.
                            message = new StringBuilder(courierName).append(' ').append(detail).toString();
                            break;
                        case "mesaiBasladi":
                            message = FormHelpers.concat(courierName, " mesaiye başladı", suffix);
                            break;
                        case "mesaiBitti":
                            message = FormHelpers.concat(courierName, " mesaiden çıktı", suffix);
                            break;
                        case "paketAlindi":
                            message = AppUtils.concatFive(courierName, ", Adisyon ", receiptNo, " paketini üzerine aldı - ", address);
                            break;
                        case "yolaCikti":
                            message = FormHelpers.concat(courierName, " yola çıktı - Paketler: ", receiptNo);
                            break;
                        case "teslimEdildi":
                            message = FormHelpers.concat(courierName, ", Adisyon ", receiptNo, " paketini teslim etti");
                            break;
                        case "iptalEdildi":
                            message = FormHelpers.concat(courierName, ", Adisyon ", receiptNo, " paketini iptal etti");
                            break;
                        case "kuryeBirakti":
                            message = FormHelpers.concat(courierName, ", Adisyon ", receiptNo, " paketini üstünden çıkardı");
                            break;
                        // Unknown or missing types show the name and the receipt number.
                        default:
                            message = FormHelpers.concat(courierName, " - ", receiptNo);
                            break;
                    }
                    String color = (String) child.field("renk").as(String.class);
                    if (color == null) {
                        color = "#1565C0";
                    }
                    // Every entry gets the same category label and an empty second text; only
                    // time, message and colour vary.
                    entries.add(new GunlukLogEntry(longValue, "Kurye hareketleri", "", message, color));
                }
                // Called after the loop so the log screen is notified once with the whole batch.
                GunlukLogActivity.onLogsFetched((Counter) key, (GunlukLogActivity) value, entries, (ArrayList) target);
                return;
            }
            case 3: {
                ArrayList children = assignment.children();
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    // Child text values are firm keys; a non-null key restricts the copy to that
                    // single firm.
                    String firmKey = ((Assignment) children.get(i)).asText();
                    if (firmKey == null) {
                        continue;
                    }
                    String onlyFirm = (String) key;
                    if (onlyFirm != null && !onlyFirm.equals(firmKey)) {
                        continue;
                    }
                    // Writes the target map under firmalar/<firm>/yanKuryeler/<value> for each
                    // matching firm.
                    AppUtils.appendThreeParts((DataStore) source, "firmalar", firmKey, "yanKuryeler").child((String) value).setValue((Map) target);
                }
                return;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) value;
                // Replies that arrive after the courier screen starts closing are ignored, so no
                // dialog or preference change targets a dead activity.
                if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                    return;
                }
                // An existing record is a status check: a missing durum counts as "aktif" and only
                // "pasif" builds the blocking dialog. With no record, the firm code is passed on
                // under araciKurumlar through FirmaSelectCallback instead.
                if (assignment.exists()) {
                    String durum = (String) assignment.field("durum").as(String.class);
                    if (durum == null) {
                        durum = "aktif";
                    }
                    if (durum.equals("pasif")) {
                        DialogBuilder dialogBuilder = new DialogBuilder(mainActivity);
                        ((DialogParams) dialogBuilder.params).title = "Firma Askıya Alındı";
                        ((DialogParams) dialogBuilder.params).message = "Bağlı olduğunuz firma şu anda pasif durumda. Lütfen işyeri sahibiyle iletişime geçin.";
                        dialogBuilder.setPositiveButton("Tamam", null);
                        ((DialogParams) dialogBuilder.params).cancelable = false;
                        // The dialog is created and stored on the activity but not shown here.
                        mainActivity.dialog = dialogBuilder.create();
                        return;
                    }
                    return;
                }
                ((DataStore) source).child("araciKurumlar").child((String) key).setValueAsync(new FirmaSelectCallback(mainActivity, (SharedPreferences) target));
                return;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) source;
                if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                    return;
                }
                // A missing name becomes an empty string, so the toast then begins with the fixed
                // text.
                String firmaAdi = "";
                String name = (String) assignment.as(String.class);
                if (name != null) {
                    firmaAdi = name;
                }
                String anaFirmaTuruValue = (String) ((Assignment) value).field("anaFirmaTuru").as(String.class);
                // anaFirmaTuru comes from the earlier snapshot held in value, not from this reply,
                // and defaults to "firma".
                String anaFirmaTuru = anaFirmaTuruValue == null ? "firma" : anaFirmaTuruValue;
                SharedPreferences sharedPreferences = (SharedPreferences) target;
                // getClass throws NullPointerException if the preferences are null, failing before
                // any edit.
                sharedPreferences.getClass();
                String firmaKodu = (String) key;
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                sharedPreferencesEditor.putString("firmaKodu", firmaKodu);
                sharedPreferencesEditor.putString("firmaAdi", firmaAdi);
                sharedPreferencesEditor.putString("anaFirmaTuru", anaFirmaTuru);
                // apply updates the in-memory preferences immediately, so checkAnaFirma and the
                // recreated activity already see the new firm.
                sharedPreferencesEditor.apply();
                mainActivity.checkAnaFirma();
                ToastUtil.show(mainActivity, firmaAdi.concat(" firmasına katılımınız onaylandı"), 1);
                // Rebuilds the screen for the firm the courier now belongs to.
                mainActivity.recreate();
                return;
            }
            case 6: {
                Adapter adapter = (Adapter) target;
                MainActivity mainActivity = (MainActivity) value;
                if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                    return;
                }
                String firmaKodu = (String) assignment.field("firmaKodu").as(String.class);
                // adapter.value caches the last firm code seen, so a repeated notification with
                // the same code, null to null included, does nothing.
                if (Checks.areEqual(firmaKodu, adapter.value)) {
                    return;
                }
                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("kurye", 0);
                if (firmaKodu != null) {
                    // The code is cached before the async lookup, so a repeat of the same code
                    // meanwhile is ignored; the kind-5 callback then stores the name and rebuilds
                    // the screen.
                    adapter.value = firmaKodu;
                    ((DataStore) source).child("basvurular").child((String) key).child("firmaAdi").setValueAsync(new CourierTaskCallback(mainActivity, assignment, sharedPreferences, firmaKodu, (byte) 5));
                    return;
                } else if (adapter.value != null || sharedPreferences.getString("firmaKodu", null) != null) {
                    adapter.value = null;
                    sharedPreferences.getClass();
                    SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                    sharedPreferencesEditor.clear();
                    sharedPreferencesEditor.apply();
                    mainActivity.recreate();
                    return;
                } else {
                    return;
                }
            }
            case 7: {
                PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) source;
                ArrayList children = assignment.children();
                ArrayList keys = new ArrayList<>();
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    String childKey = ((Assignment) children.get(i)).asText();
                    if (childKey != null) {
                        keys.add(childKey);
                    }
                }
                // Non-null child texts become the selection set stored on the package screen
                // before the handler receives value and target.
                Set selected = ListUtils3.toSet(keys);
                paketYonetimActivity.getClass();
                paketYonetimActivity.selectedIds = selected;
                ((ResultHandler) key).handle((Assignment) value, (Assignment) target);
                return;
            }
            case 8: {
                DataStore dataStore = (DataStore) source;
                // Hands the firm key, the handler and this reply to ResultHandler2, which is
                // passed to the firmalar/<key>/yanKuryeler reference.
                dataStore.child("firmalar").child((String) key).child("yanKuryeler").setValueAsync(new ResultHandler2((PaketYonetimActivity) value, dataStore, (String) key, (ResultHandler) target, assignment));
                return;
            }
            case 9: {
                String courierKey = (String) key;
                PaketlerimActivity paketlerimActivity = (PaketlerimActivity) source;
                // Departure is published only if the reply allows this courier key; otherwise a
                // short toast refuses it.
                if (assignment.isAllowed(courierKey)) {
                    paketlerimActivity.publishDeparture((String) value, courierKey, (String) target);
                    return;
                }
                ToastUtil.show(paketlerimActivity, "Sırada değilsiniz, yola çıkamazsınız", 0);
                return;
            }
            // Kind 10: an existing firm record opens the owner panel, while a missing one signs
            // the owner out.
            default: {
                String firmaKodu = (String) key;
                PatronActivity patronActivity = (PatronActivity) target;
                if (assignment.exists()) {
                    patronActivity.firmaKodu = firmaKodu;
                    TextView textView = patronActivity.txtMenuFirmaAdi;
                    if (textView == null) {
                        // Fails at once if the menu views were not bound before this reply
                        // arrived.
                        Checks.throwUninitialized("txtMenuFirmaAdi");
                        throw null;
                    }
                    String firmaAdi = (String) value;
                    if (firmaAdi == null) {
                        // A null firm name shows the generic panel title, and a missing firmaNo
                        // shows "-".
                        firmaAdi = "İşyeri Paneli";
                    }
                    textView.setText(firmaAdi);
                    TextView textView2 = patronActivity.txtMenuFirmaKodu;
                    if (textView2 == null) {
                        Checks.throwUninitialized("txtMenuFirmaKodu");
                        throw null;
                    }
                    String firmaNo = (String) assignment.field("firmaNo").as(String.class);
                    if (firmaNo == null) {
                        firmaNo = "-";
                    }
                    textView2.setText("Firma No: ".concat(firmaNo));
                    SharedPreferences prefs = patronActivity.getSharedPreferences("bildirim_takip", 0);
                    LongHolder lastCancelTime = new LongHolder();
                    // Seeds the holder shared with CancelNotificationListener from iptalSonZaman,
                    // or with the current time when nothing is stored.
                    lastCancelTime.c = prefs.getLong("iptalSonZaman", System.currentTimeMillis());
                    ArrayList firmsKeyPath = KeyUtils.buildKeyPath("firmalar");
                    ky emptyList = ky.c;
                    // Builds the path firmalar/<firmaKodu> by appending key paths onto ky.c.
                    ArrayList logPath = ListUtils3.concatLists(ListUtils3.concatLists(emptyList, firmsKeyPath), KeyUtils.buildKeyPath(firmaKodu));
                    new DataStore(logPath, null).child("olayLog").withField("zaman", "alan").withField(20, "sonN")
                            .listen(new CancelNotificationListener(lastCancelTime, prefs, patronActivity));
                    ArrayList firmPath = ListUtils3.concatLists(ListUtils3.concatLists(emptyList, KeyUtils.buildKeyPath("firmalar")), KeyUtils.buildKeyPath(firmaKodu));
                    // anaFirmaKodu is requested twice through equivalent paths, with listener
                    // modes 1 and 0.
                    new DataStore(firmPath, null).child("anaFirmaKodu").setValueAsync(new AnaFirmaListener((byte) 1, patronActivity, firmaKodu));
                    ParticipationRequestLoader.showParticipationRequests(patronActivity, firmaKodu);
                    ArrayList firmsPath = ListUtils3.concatLists(emptyList, KeyUtils.buildKeyPath("firmalar"));
                    new DataStore(firmsPath, null).child(firmaKodu).child("anaFirmaKodu").setValueAsync(new AnaFirmaListener((byte) 0, patronActivity, firmaKodu));
                    // The kosul_durumum request is skipped when DebugFlags.ENABLED is set;
                    // ogretici_durumum is always requested.
                    if (!DebugFlags.ENABLED) {
                        FormHelpers.createRequest("kosul_durumum").onCancelOrError(new KosulListener((byte) 3, patronActivity, "isletme"));
                    }
                    FormHelpers.createRequest("ogretici_durumum").onCancelOrError(new TaskCompleteListener(patronActivity, (byte) 1));
                    return;
                }
                // The firm is missing: this preference file and hesap_patron are both cleared
                // before the login screen opens, so no stored owner data remains.
                SharedPreferences sharedPreferences = (SharedPreferences) source;
                sharedPreferences.edit().clear().apply();
                patronActivity.getSharedPreferences("hesap_patron", 0).edit().clear().apply();
                Toast.makeText(patronActivity, "Firmanız sistem tarafından silindi", 1).show();
                Intent intent = new Intent(patronActivity, GirisActivity.class);
                intent.setFlags(268468224);
                patronActivity.startActivity(intent);
                return;
            }
        }
    }

    /**
     * The generic constructors differ only in parameter order and static types, so overload choice
     * decides which field gets which argument; kind 6 resolves here, with the activity as source
     * and the firm code as key.
     */
    public CourierTaskCallback(Object source, Object value, Object target, String key, byte kind) {
        this.kind = kind;
        this.source = source;
        this.value = value;
        this.target = target;
        this.key = key;
    }

    public CourierTaskCallback(String key, Object source, String value, Object target, byte kind) {
        this.kind = kind;
        this.key = key;
        this.source = source;
        this.value = value;
        this.target = target;
    }

    public CourierTaskCallback(Object source, Object key, Object value, Object target, byte kind) {
        this.kind = kind;
        this.source = source;
        this.key = key;
        this.value = value;
        this.target = target;
    }

    /**
     * Kind 4: the status check for a courier's firm.
     */
    public CourierTaskCallback(MainActivity mainActivity, DataStore dataStore, String firmaKodu, SharedPreferences sharedPreferences) {
        this.kind = (byte) 4;
        this.value = mainActivity;
        this.source = dataStore;
        this.key = firmaKodu;
        this.target = sharedPreferences;
    }

    /**
     * Kind 6: watches the courier's application record under applicationKey.
     */
    public CourierTaskCallback(MainActivity mainActivity, Adapter adapter, DataStore dataStore, String applicationKey) {
        this.kind = (byte) 6;
        this.value = mainActivity;
        this.target = adapter;
        this.source = dataStore;
        this.key = applicationKey;
    }
}
