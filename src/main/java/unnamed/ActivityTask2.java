/*
 * Packs one of many deferred screen and data actions into a kind byte plus five untyped slots, and
 * runs the matching action when execute() is called. Each constructor fills the slots for its
 * kind, and execute() casts them back in the slot order that kind expects, so a slot's meaning
 * depends entirely on kind. Most branches hand work to screen methods or helper objects and return
 * UnitValue.INSTANCE. Any exception leaves execute() through rethrow unchanged rather than
 * wrapped.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.UrunlerActivity;

import java.io.File;
import java.time.LocalDate;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ActivityTask2 implements Task {
    /**
     * Selects the branch in execute(): values 0 to 11 each have their own case, and anything else,
     * such as the 12 set by the first constructor, runs the default branch.
     */
    public final byte kind;
    /**
     * The five slots hold different types for each kind, and execute() casts them back, so a
     * wrongly typed argument only fails at run time with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Builds the default-branch action (kind 12), which removes a product option from an item's
     * extras, redraws the box and then runs done.
     */
    public ActivityTask2(ExerciseItem master, ProductOption product, UrunlerActivity activity, LinearLayout box, Task done) {
        this.kind = 12;
        this.first = master;
        this.second = product;
        this.third = activity;
        this.fifth = box;
        this.fourth = done;
    }

    /**
     * Builds the kind 1 action. profileKey goes into second and the profile map into third, which
     * matches the reads in case 1.
     */
    public ActivityTask2(AyarlarActivity activity, Map profile, String profileKey, List profiles, LinearLayout container) {
        this.kind = 1;
        this.first = activity;
        this.third = profile;
        this.second = profileKey;
        this.fourth = profiles;
        this.fifth = container;
    }

    /**
     * Builds the kind 10 action. All five arguments keep their order in the slots.
     */
    public ActivityTask2(SiparislerActivity activity, String currentNumber, SharedPreferences prefs, String prefKey, LinearLayout container) {
        this.kind = 10;
        this.first = activity;
        this.second = currentNumber;
        this.third = prefs;
        this.fourth = prefKey;
        this.fifth = container;
    }

    /**
     * Builds every remaining kind. Arguments three, four and five go to fifth, third and fourth,
     * so callers must pass them in that order to match the casts in execute().
     */
    public ActivityTask2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.fifth = obj3;
        this.third = obj4;
        this.fourth = obj5;
    }

    @Override
    public final Object execute() {
        try {
            switch (this.kind) {
                case 0:
                    AsistanActivity.applySelection((AsistanActivity) this.first, (Adapter) this.second, (LinearLayout) this.fifth, (Map) this.third, (AlertDialog) this.fourth);
                    return UnitValue.INSTANCE;
                case 1:
                    AyarlarActivity ayarlarActivity = (AyarlarActivity) this.first;
                    Map map = (Map) this.third;
                    String profileKey = (String) this.second;
                    List<Map<String, Object>> list = (List) this.fourth;
                    LinearLayout linearLayout = (LinearLayout) this.fifth;
                    // Asks for confirmation with the profile's "ad" value quoted in the message.
                    // The deletion only happens if the confirm button is chosen, through an
                    // ActionTask of kind 6 that carries the key, the list and the container.
                    ayarlarActivity.confirm(FormHelpers.appendMapValue(map, "ad", new StringBuilder("\""), "\" profili silinsin mi? Bu dükkânın ürünleri, siparişleri, paketleri ve muhasebesi silinir."), "Sil", new ActionTask(profileKey, ayarlarActivity, list, linearLayout, (byte) 6));
                    return UnitValue.INSTANCE;
                case 2:
                    JsonNode ds = (JsonNode) this.first;
                    GirisActivity girisActivity = (GirisActivity) this.second;
                    String telefon = (String) this.fifth;
                    Task onDone = (Task) this.third;
                    Task task = (Task) this.fourth;
                    // The uid is written under the node's own path plus "uid", but only when a
                    // session exists. Without a session, nothing is stored.
                    SessionStore session = AuthManager.instance.currentSession();
                    String uid;
                    if (session != null) {
                        uid = session.uid;
                    } else {
                        uid = null;
                    }
                    if (uid != null) {
                        List children = ds.children;
                        children.getClass();
                        new DataStore(ListUtils3.plus((Collection) children, KeyUtils.pathOf("uid")), null).write(uid);
                    }
                    String adSoyad = (String) ds.child("adSoyad").getValue(String.class);
                    String isNo = (String) ds.child("isNo").getValue(String.class);
                    String kisiNo = (String) ds.child("kisiNo").getValue(String.class);
                    // Missing name or number fields are saved as empty strings, never as null.
                    girisActivity.saveCourierAccount(telefon, adSoyad == null ? "" : adSoyad, isNo == null ? "" : isNo, kisiNo == null ? "" : kisiNo);
                    String firmaKodu = girisActivity.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
                    // With a stored firm code, the "durum" node under firmalar/<code> is read once
                    // and SwitchTask2 decides the next step. Without a code, the session is saved
                    // with role "kurye" and onDone runs immediately.
                    if (firmaKodu != null) {
                        SwitchTask2 switchTask = new SwitchTask2(girisActivity, task, telefon, onDone, (byte) 5);
                        new DataStore(ListUtils3.plus(ListUtils3.plus(ListUtils3.plus(EmptyPath.ROOT, KeyUtils.pathOf("firmalar")), KeyUtils.pathOf(firmaKodu)), KeyUtils.pathOf("durum")), null).fetchOnce(new ResponseDispatcher(switchTask, (byte) 2));
                    } else {
                        girisActivity.getSharedPreferences("oturum", 0).edit().putString("telefon", telefon).putString("rol", "kurye").apply();
                        onDone.run();
                    }
                    return UnitValue.INSTANCE;
                case 3:
                    Exception error = (Exception) this.first;
                    Activity activity = (Activity) this.second;
                    UpdateInfo info = (UpdateInfo) this.fifth;
                    File apk = (File) this.third;
                    ProgressDialog progress = (ProgressDialog) this.fourth;
                    UnitValue unitValue = UnitValue.INSTANCE;
                    // Dismiss is wrapped so that a failure there cannot stop the result handling
                    // below.
                    try {
                        progress.dismiss();
                    } catch (Throwable ignored) {
                    }
                    // On a failed download the info is kept in UpdateChecker2.pendingInfo. The
                    // update dialog reopens only while the activity is neither finishing nor
                    // destroyed, so a dead screen is never used.
                    if (error != null) {
                        Toast.makeText(activity, "İndirilemedi: " + error.getMessage() + ". İnterneti kontrol edip yeniden deneyin.", 1).show();
                        UpdateChecker2.pendingInfo = info;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            UpdateChecker2.showUpdateDialog(activity, info);
                        }
                    } else {
                        // The file is exposed through the FileProvider authority formed from the
                        // package name plus ".guncelleme". The view intent then opens it with the
                        // APK MIME type.
                        Uri uriForFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".guncelleme", apk);
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_GRANT_READ_URI_PERMISSION
                        activity.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(uriForFile, "application/vnd.android.package-archive").addFlags(268435457));
                    }
                    return unitValue;
                case 4:
                    MuhasebeActivity muhasebeActivity = (MuhasebeActivity) this.first;
                    ExpenseTask expenseTask = (ExpenseTask) this.second;
                    LocalDate startDate = (LocalDate) this.fifth;
                    LocalDate endDate = (LocalDate) this.third;
                    String label = (String) this.fourth;
                    // The export is stored as pending before the launcher starts, so the result
                    // handling can pick it up afterwards.
                    muhasebeActivity.pendingExport = new FormSubmitAction(muhasebeActivity, expenseTask, startDate, endDate, label, (byte) 11);
                    muhasebeActivity.exportLauncher.launch("*/*");
                    return UnitValue.INSTANCE;
                case 5:
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.first;
                    String firmaAnahtari = (String) this.second;
                    ItemRecord item = (ItemRecord) this.fifth;
                    String targetUser = (String) this.third;
                    String senderName = (String) this.fourth;
                    paketYonetimActivity.getClass();
                    firmaAnahtari.getClass();
                    StringBuilder sb = new StringBuilder();
                    // Keeps only the digits of the target user; for example, "0555 123-45" gives
                    // "055512345". The result is used for the name lookup and passed on to the
                    // follow-up task.
                    for (char c : targetUser.toCharArray()) {
                        if (Character.isDigit(c)) {
                            sb.append(c);
                        }
                    }
                    String digits = sb.toString();
                    String displayName = PackageActions.nameFor(paketYonetimActivity, digits);
                    List firmsPath = ListUtils3.plus(EmptyPath.ROOT, KeyUtils.pathOf("firmalar"));
                    String companyKey = paketYonetimActivity.companyKey;
                    companyKey.getClass();
                    // Reads the item once from firmalar/<companyKey>/havuz/<item id>.
                    // ActivityActionTask continues with the fetched value.
                    new DataStore(ListUtils3.plus(ListUtils3.plus(firmsPath, KeyUtils.pathOf(companyKey)), KeyUtils.pathOf("havuz")), null).child(item.id).fetchOnce(new ActivityActionTask(item, paketYonetimActivity, firmaAnahtari, digits, senderName, displayName));
                    return UnitValue.INSTANCE;
                case 6:
                    // Wraps the single item in a one-element list so that the assignment helper
                    // can take it.
                    LayoutActions.assignCourier((PaketYonetimActivity) this.first, (String) this.second, (String) this.fifth, (String) this.third, ListFactory.listOf((ItemFlags) this.fourth));
                    return UnitValue.INSTANCE;
                case 7:
                    BooleanHolder booleanHolder = (BooleanHolder) this.first;
                    PaketYonetimActivity paketYonetimActivity3 = (PaketYonetimActivity) this.second;
                    ItemFlags item3 = (ItemFlags) this.fifth;
                    TextView oneLabel = (TextView) this.third;
                    TextView oneArrow = (TextView) this.fourth;
                    // Flips the shared holder and mirrors the new value into expandedIds. The
                    // header text and the arrow then follow that value.
                    booleanHolder.value = !booleanHolder.value;
                    if (booleanHolder.value) {
                        paketYonetimActivity3.expandedIds.add(item3.id);
                    } else {
                        paketYonetimActivity3.expandedIds.remove(item3.id);
                    }
                    oneLabel.setText(LayoutActions.headerText(paketYonetimActivity3, item3, booleanHolder.value));
                    oneArrow.setText(booleanHolder.value ? "▲" : "▼");
                    return UnitValue.INSTANCE;
                case 8:
                    PaketYonetimActivity paketYonetimActivity4 = (PaketYonetimActivity) this.first;
                    List<ItemRecord> packagesToMove = (List) this.second;
                    String status = (String) this.fifth;
                    String adminAnahtari = (String) this.third;
                    String firmName = (String) this.fourth;
                    // Reports the moved count, status, admin key and firm name. For example, three
                    // packages give a message starting "3 paket ".
                    Toast.makeText(paketYonetimActivity4, FormHelpers.appendThree(new StringBuilder().append(packagesToMove.size()).append(" paket ").append(status).append(" ("), adminAnahtari, ") için dağıtıma çıkarıldı. Firma: ", firmName), 1).show();
                    return UnitValue.INSTANCE;
                case 9:
                    ItemFlags item4 = (ItemFlags) this.first;
                    PaketYonetimActivity paketYonetimActivity5 = (PaketYonetimActivity) this.second;
                    // buildSummary returns a key/value pair, whose key becomes the dialog title
                    // and whose value becomes the body.
                    KeyValue summary = LayoutActions.buildSummary(paketYonetimActivity5, (String) this.fifth, (String) this.third, (LinkedHashMap) this.fourth, item4);
                    String title = (String) summary.key;
                    String body = (String) summary.value;
                    PackageDialogs.showSummary(paketYonetimActivity5, item4.id, title, body);
                    return UnitValue.INSTANCE;
                case 10:
                    SiparislerActivity siparislerActivity = (SiparislerActivity) this.first;
                    String currentNumber = (String) this.second;
                    SharedPreferences sharedPreferences = (SharedPreferences) this.third;
                    LinearLayout linearLayout2 = (LinearLayout) this.fifth;
                    String CALL_GRAY = (String) this.fourth;
                    // Opens an input dialog prefilled with the current number. A kind 1
                    // PrefsAction receives the prefs, the key, the container and the screen for
                    // the save step.
                    BaseActivity.showInputDialog(siparislerActivity, "Müşteri hizmetleri numarası", "Destek numarası", currentNumber, "Kaydet", new PrefsAction(sharedPreferences, CALL_GRAY, linearLayout2, siparislerActivity, (byte) 1), 8);
                    return UnitValue.INSTANCE;
                case 11:
                    String selected = (String) this.first;
                    String current = (String) this.second;
                    SiparislerActivity siparislerActivity2 = (SiparislerActivity) this.fifth;
                    Map map2 = (Map) this.third;
                    FilterState stopPresenter = (FilterState) this.fourth;
                    // Only a changed choice is posted. The selected method is added under "sekil"
                    // in the order's JSON, and the callback goes to the filter state.
                    if (!Checks.equal(selected, current)) {
                        JSONObject veri = SiparislerActivity.toJson(map2).put("sekil", selected);
                        veri.getClass();
                        siparislerActivity2.postUpdate("siparis_odeme_sekli", veri, new PresenterCallback(stopPresenter, (byte) 5));
                    }
                    return UnitValue.INSTANCE;
                default:
                    ExerciseItem exerciseItem = (ExerciseItem) this.first;
                    ProductOption product = (ProductOption) this.second;
                    UrunlerActivity urunlerActivity = (UrunlerActivity) this.third;
                    LinearLayout linearLayout3 = (LinearLayout) this.fifth;
                    Task done = (Task) this.fourth;
                    // The option is removed before the redraw, so the rendered list no longer
                    // shows it when done runs.
                    exerciseItem.extras.remove(product);
                    urunlerActivity.renderIngredients(linearLayout3, exerciseItem, done);
                    done.run();
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Throwables reach the caller as they are, checked ones included, with no
            // RuntimeException wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable itself is thrown. The return
        // type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
