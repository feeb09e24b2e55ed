/*
 * Dispatches taps from dialogs and views by a kind byte fixed at construction, so one class serves
 * many screens. Each constructor stores a target and a payload, and their expected types depend on
 * kind; each onClick casts them and runs the branch for that kind. Dialog branches use which as an
 * index into a payload list, or as an offset when row 0 is an "all" choice; other branches ignore
 * which and act on an input field or a stored value. Branches that start server work attach
 * success listeners on MainExecutor.executor and failure listeners separately. Any Throwable from
 * a dialog branch, including checked JSON exceptions, is rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnolia.kurye.AyarlarActivity;
import com.ixnolia.kurye.FaturalarimActivity;
import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.IsletmelerimActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.kurye.ReklamActivity;
import com.ixnolia.yonetici.AktarimActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;
import com.ixnolia.yonetici.HaritaCizimActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.MutfakActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.PatronActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.SiparislerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Implements both listener interfaces so one instance can be passed to dialog item lists, dialog
 * buttons or a view's click listener; the view path handles only kind 12, and the dialog path
 * handles kinds 0 to 28 with a default for everything else.
 */
public final class ClickHandler implements DialogInterface.OnClickListener, android.view.View.OnClickListener {
    /**
     * Selects the branch, and the same number means different things in the two onClick methods:
     * 12 dials a phone on a view tap but selects a job type on a dialog tap.
     */
    public final byte kind;
    /**
     * Usually the activity or callback a branch acts on; for kinds 1, 6, 7, 8, 9, 10 and 13 it
     * holds a package name, an option list, an input field or update info instead.
     */
    public final Object target;
    /**
     * Branch data such as a list indexed by which, a string key, or the host activity when target
     * already holds the data.
     */
    public final Object payload;

    /**
     * Kind 14 constructor: target is the manager activity and payload the list of rejected
     * records, whose entry at which is offered for deletion.
     */
    public ClickHandler(com.ixnolia.yonetici.BaseActivity activity, ArrayList items) {
        this.kind = 14;
        RejectedRecords records = RejectedRecords.INSTANCE;
        this.target = activity;
        this.payload = items;
    }

    /**
     * General constructor; callers must pair kind with target and payload of the types that kind's
     * branch casts to, or a click fails with ClassCastException.
     */
    public ClickHandler(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // A button's click; 12: calls an applicant of a job posting.
    @Override
    public final void onClick(android.view.View view) {
        // Only kind 12 is handled here, so a view tap on any other kind does nothing.
        switch (this.kind) {
            case 12: {
                // Target is a CourierEntry and payload the Activity that starts the dialer.
                // Everything except digits and '+' is stripped from the stored phone before the
                // tel: URI is built, e.g. "+90 (555) 123-45" becomes "+9055512345".
                CourierEntry applicant = (CourierEntry) this.target;
                ((Activity) this.payload).startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + applicant.telefon.replaceAll("[^0-9+]", ""))));
                return;
            }
        }
    }

    /**
     * For item lists, which is the tapped index; the branches that index a list with it assume an
     * item tap, not a button constant.
     */
    // "Mahallesiz kaydet" of the region picker: the province and its chosen districts are saved
    // without neighbourhoods (the region picker's save, SelectionClickHandler 1).
    private List districts;

    /**
     * Stores callback as target and province as payload through the general constructor; the
     * non-null districts list then routes every dialog click past the kind switch.
     */
    public ClickHandler(ActionFunction callback, String province, List districts, byte kind) {
        this(callback, province, kind);
        this.districts = districts;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Forwards the click to a SelectionClickHandler of kind 1 with the callback, province and
        // districts, an empty neighbourhood list and an empty flags array, passing dialog and
        // which through unchanged.
        if (this.districts != null) {
            new SelectionClickHandler((ActionFunction) this.target, (String) this.payload, this.districts, new ArrayList(), new boolean[0],
                    (byte) 1).onClick(dialog, which);
            return;
        }
        // The try covers every branch, so checked exceptions such as JSONException from
        // JSONObject.put reach the caller unwrapped through sneakyThrow.
        try {
            switch (this.kind) {
                // Kind 0: payload is a list of map entries; the tapped entry's key becomes the
                // selected key, entries are reloaded only when some are already loaded, and the
                // view is updated in either case.
                case 0:
                    int aktarimMarker = AktarimActivity.initMarker;
                    AktarimActivity aktarimActivity = (AktarimActivity) this.target;
                    aktarimActivity.selectedKey = (String) ((Map.Entry) ((List) this.payload).get(which)).getKey();
                    if (!((Collection) aktarimActivity.entries).isEmpty()) {
                        aktarimActivity.reloadEntries();
                    }
                    aktarimActivity.updateView();
                    return;
                // Kind 1: asks the system to exempt this package from battery optimization. If
                // starting that request throws, e.g. ActivityNotFoundException when no activity
                // handles it, it opens the general battery optimization settings list instead.
                case 1:
                    int ayarlarMarker = AyarlarActivity.initMarker;
                    String packageName = (String) this.target;
                    Context context = (AyarlarActivity) this.payload;
                    try {
                        Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        intent.setData(Uri.parse("package:" + packageName));
                        context.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        context.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                        return;
                    }
                // Kind 2: payload holds the speed values, and which picks one; the same index also
                // picks the toast label from a fixed three-entry array, so a which above 2 would
                // throw only after the preference was saved.
                case 2:
                    int ayarlarMarker2 = AyarlarActivity.initMarker;
                    AyarlarActivity settingsActivity = (AyarlarActivity) this.target;
                    boolean fastScroll = BannerManager.fastScroll;
                    String speed = ((String[]) this.payload)[which];
                    // Throws NullPointerException before anything is stored if the chosen entry is
                    // null.
                    speed.getClass();
                    // Stores the choice under seritHizi in the ayarlar preferences with apply,
                    // which writes asynchronously, and then posts a DelayedRecheck of kind 1 to
                    // BannerManager.handler.
                    settingsActivity.getSharedPreferences("ayarlar", 0).edit().putString("seritHizi", speed).apply();
                    BannerManager.handler.post(new DelayedRecheck(settingsActivity, (byte) 1));
                    ToastHelper.show(settingsActivity, "Ekran geçişleri: " + (new String[]{"hızlı", "yavaş", "kapalı"})[which], 0);
                    dialog.dismiss();
                    return;
                case 3:
                    int yoneticiAyarlarMarker = com.ixnolia.yonetici.AyarlarActivity.initMarker;
                    ((com.ixnolia.yonetici.AyarlarActivity) this.target).selectOption((String) this.payload);
                    return;
                case 4:
                    // Kind 4: shows the details of the map at which in payload, with null as the
                    // third argument.
                    ProfileHelpers.showDetails((Activity) this.target, (Map) ((ArrayList) this.payload).get(which), null);
                    return;
                case 5:
                    int faturalarimMarker = FaturalarimActivity.initMarker;
                    ((FaturalarimActivity) this.target).callBusiness((Map) this.payload);
                    return;
                case 6:
                    // Kind 6: target is the option list and payload the activity, the reverse of
                    // kind 5's order.
                    int firmaKuryeMarker = FirmaKuryeActivity.initMarker;
                    ArrayList options = (ArrayList) this.target;
                    FirmaKuryeActivity firmaKuryeActivity = (FirmaKuryeActivity) this.payload;
                    // Each option key is split at ':' into a period and a day, e.g. "p:15" gives
                    // period "p" and day 15; a key without a second part makes parts.get(1) throw,
                    // and a non-numeric day throws NumberFormatException.
                    List parts = StringUtils.split((CharSequence) ((KeyValue) options.get(which)).key, new String[]{":"});
                    String period = (String) parts.get(0);
                    String day = (String) parts.get(1);
                    JSONObject scheduleJson = new JSONObject().put("h", firmaKuryeActivity.requestKey()).put("periyot", period)
                            .put("gun", Integer.parseInt(day));
                    // The request carries h from requestKey, and a FirmaKuryeCallback of kind 4
                    // receives the outcome along with the message Önerildi.
                    firmaKuryeActivity.callFunction("firma_odeme_takvimi_oner", scheduleJson, "Önerildi.", new FirmaKuryeCallback(firmaKuryeActivity, (byte) 4));
                    return;
                case 7:
                    int firmalarimMarker = FirmalarimActivity.initMarker;
                    // Kind 7: target is the company number field, and only its digits are sent as
                    // firma, e.g. "12 34-5" becomes "12345"; input with no digits still sends an
                    // empty string, because this branch has no emptiness check.
                    EditText supportField = (EditText) this.target;
                    FirmalarimActivity firmalarimActivity = (FirmalarimActivity) this.payload;
                    String firmaInput = supportField.getText().toString();
                    // Keep only the digits of the entered company number.
                    StringBuilder firmaDigits = new StringBuilder();
                    int firmaInputLength = firmaInput.length();
                    for (int k = 0; k < firmaInputLength; k++) {
                        char ch = firmaInput.charAt(k);
                        if (Character.isDigit(ch)) {
                            firmaDigits.append(ch);
                        }
                    }
                    JSONObject supportJson = new JSONObject().put("firma", firmaDigits.toString());
                    ApiRequest supportRequest = RequestFactory.call("kurye_destek_basvur", supportJson);
                    // Success is handled on the main executor by FirmalarimResponseHandler kind 7,
                    // and failure by kind 8 of the same class.
                    supportRequest.addSuccessListener(MainExecutor.executor, new FirmalarimResponseHandler(firmalarimActivity, (byte) 7));
                    supportRequest.addFailureListener(new FirmalarimResponseHandler(firmalarimActivity, (byte) 8));
                    return;
                case 8:
                    // Kind 8: courier login by phone. Unlike kind 7, the digits-only number is
                    // checked for emptiness, and the branch shows a toast and stops when nothing
                    // numeric was entered.
                    EditText phoneField = (EditText) this.target;
                    GirisActivity girisActivity = (GirisActivity) this.payload;
                    Set cachedKeys = GirisActivity.cachedKeys;
                    String phoneInput = AppUtils.textOf(phoneField);
                    // Keep only the digits of the entered phone number.
                    StringBuilder phoneDigits = new StringBuilder();
                    int phoneInputLength = phoneInput.length();
                    for (int k = 0; k < phoneInputLength; k++) {
                        char ch = phoneInput.charAt(k);
                        if (Character.isDigit(ch)) {
                            phoneDigits.append(ch);
                        }
                    }
                    String phone = phoneDigits.toString();
                    if (phone.length() == 0) {
                        ToastHelper.show(girisActivity, "Telefon numarası girin", 0);
                        return;
                    }
                    LoginErrorHandler loginCallback = new LoginErrorHandler(girisActivity, (byte) 1);
                    LoginErrorHandler loginErrorCallback = new LoginErrorHandler(girisActivity, (byte) 4);
                    // The PhoneTask is given to a TaskRunner together with taskSource; the lookup
                    // listeners are attached to taskSource.task right after the runner is handed
                    // to WorkQueue.executor, without waiting for it to run.
                    PhoneTask phoneTask = new PhoneTask(phone, (byte) 0);
                    TaskSource taskSource = new TaskSource();
                    WorkQueue.executor.execute(new TaskRunner(taskSource, phoneTask, (byte) 1));
                    ApiRequest lookup = taskSource.task;
                    CallbackAdapter loginAdapter = new CallbackAdapter(loginCallback, (byte) 6);
                    // Success passes through CallbackAdapter kind 6 and ListenerAdapter kind 19 to
                    // LoginErrorHandler kind 1; failure reaches LoginErrorHandler kind 4 through
                    // ListenerAdapter kind 21.
                    lookup.addSuccessListener(MainExecutor.executor, new ListenerAdapter(loginAdapter, (byte) 19));
                    lookup.addFailureListener(new ListenerAdapter(loginErrorCallback, (byte) 21));
                    return;
                case 9:
                    // Kind 9 repeats kind 8 for the manager login screen, with a plain Toast, the
                    // YoneticiGiris callbacks, and adapter kinds 5, 18 and 20.
                    EditText managerPhoneField = (EditText) this.target;
                    com.ixnolia.yonetici.GirisActivity yoneticiGirisActivity = (com.ixnolia.yonetici.GirisActivity) this.payload;
                    int yoneticiGirisMarker = com.ixnolia.yonetici.GirisActivity.initMarker;
                    String managerPhoneInput = AppUtils.textOf(managerPhoneField);
                    // Keep only the digits of the entered phone number.
                    StringBuilder managerPhoneDigits = new StringBuilder();
                    int managerPhoneInputLength = managerPhoneInput.length();
                    for (int k = 0; k < managerPhoneInputLength; k++) {
                        char ch = managerPhoneInput.charAt(k);
                        if (Character.isDigit(ch)) {
                            managerPhoneDigits.append(ch);
                        }
                    }
                    String managerPhone = managerPhoneDigits.toString();
                    if (managerPhone.length() == 0) {
                        Toast.makeText(yoneticiGirisActivity, "Telefon numarası girin", 0).show();
                        return;
                    }
                    YoneticiGirisCallback managerCallback = new YoneticiGirisCallback(yoneticiGirisActivity, (byte) 2);
                    YoneticiGirisErrorCallback managerErrorCallback = new YoneticiGirisErrorCallback(yoneticiGirisActivity, (byte) 1);
                    PhoneTask managerPhoneTask = new PhoneTask(managerPhone, (byte) 0);
                    TaskSource managerTaskSource = new TaskSource();
                    WorkQueue.executor.execute(new TaskRunner(managerTaskSource, managerPhoneTask, (byte) 1));
                    ApiRequest managerLookup = managerTaskSource.task;
                    CallbackAdapter managerAdapter = new CallbackAdapter(managerCallback, (byte) 5);
                    managerLookup.addSuccessListener(MainExecutor.executor, new ListenerAdapter(managerAdapter, (byte) 18));
                    managerLookup.addFailureListener(new ListenerAdapter(managerErrorCallback, (byte) 20));
                    return;
                case 10:
                    // Kind 10: starts installing an update. A non-persistent update clears
                    // UpdateChecker2.pendingInfo first; when installs are not yet allowed, the
                    // update is stored there again before the user is sent to settings, so it
                    // stays pending in that case even if it is not persistent.
                    UpdateInfo update = (UpdateInfo) this.target;
                    Activity hostActivity = (Activity) this.payload;
                    if (!update.persistent) {
                        UpdateChecker2.pendingInfo = null;
                    }
                    String downloadUrl = (String) update.downloadUrl;
                    // canRequestPackageInstalls needs API 26. When installs are allowed, a
                    // progress dialog that the user cannot cancel is shown, and a
                    // MultiTaskRunnable of kind 1 receives the activity, URL, update and dialog on
                    // WorkQueue.executor.
                    if (hostActivity.getPackageManager().canRequestPackageInstalls()) {
                        ProgressDialog progressDialog = new ProgressDialog(hostActivity);
                        progressDialog.setMessage("Yeni sürüm indiriliyor...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        WorkQueue.executor.execute(new MultiTaskRunnable(hostActivity, downloadUrl, update, progressDialog, (byte) 1));
                        return;
                    }
                    // Otherwise a long toast tells the user to allow this source, return and press
                    // Güncelle again, and the unknown-sources settings page for this package is
                    // opened.
                    Toast.makeText(hostActivity, "\"Bu kaynaktan izin ver\"i açıp geri dönün, sonra yeniden Güncelle'ye basın", 1).show();
                    hostActivity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + hostActivity.getPackageName())));
                    UpdateChecker2.pendingInfo = update;
                    return;
                case 11:
                    // Kind 11: payload is the city list. The tapped city opens a second dialog
                    // whose first row is "Şehrin tamamı" followed by that city's sub-regions;
                    // ActionClickListener2 kind 13 receives the same combined list, so row 0 there
                    // stands for the whole city.
                    List cities = (List) this.payload;
                    int haritaMarker = HaritaCizimActivity.initMarker;
                    HaritaCizimActivity haritaCizimActivity = (HaritaCizimActivity) this.target;
                    String city = (String) cities.get(which);
                    ArrayList regions = ListUtils3.plus((Collection) CollectionsHelper.listOf("Şehrin tamamı"), (Iterable) RegionData.subRegions(haritaCizimActivity, city));
                    new AlertDialog.Builder(haritaCizimActivity).setTitle(city).setItems((CharSequence[]) regions.toArray(new String[0]), new ActionClickListener2(haritaCizimActivity, city, regions, (byte) 13)).show();
                    return;
                case 12:
                    // Kind 12 in a dialog sends the JobType's code as tur and the device's
                    // ANDROID_ID as cihaz to is_turu_sec; a null id is sent as an empty string.
                    Activity jobActivity = (Activity) this.target;
                    JobType jobType = (JobType) this.payload;
                    String androidId = Settings.Secure.getString(jobActivity.getContentResolver(), "android_id");
                    JSONObject deviceJson = new JSONObject().put("cihaz", androidId != null ? androidId : "");
                    ApiRequest jobTypeRequest = MiscUtils.callWith("tur", jobType.code, "is_turu_sec", deviceJson);
                    jobTypeRequest.addSuccessListener(MainExecutor.executor, new JobTypeCallback(jobActivity, jobType, (byte) 0));
                    jobTypeRequest.addFailureListener(new ErrorToast(jobActivity, (byte) 24));
                    return;
                case 13:
                    int isletmeMarker = IsletmelerimActivity.initMarker;
                    // Kind 13 sends the field's text unfiltered as firma_no, unlike kind 7, which
                    // keeps only digits; IsletmelerimCallback kinds 4 and 5 handle success and
                    // failure.
                    EditText companyField = (EditText) this.target;
                    IsletmelerimActivity isletmelerimActivity = (IsletmelerimActivity) this.payload;
                    JSONObject joinJson = new JSONObject().put("firma_no", companyField.getText().toString());
                    ApiRequest joinRequest = RequestFactory.call("calisan_katilim_iste", joinJson);
                    joinRequest.addSuccessListener(MainExecutor.executor, new IsletmelerimCallback(isletmelerimActivity, (byte) 4));
                    joinRequest.addFailureListener(new IsletmelerimCallback(isletmelerimActivity, (byte) 5));
                    return;
                case 14:
                    // Kind 14 asks for confirmation before removing the record at which. The Sil
                    // button gets a ConfirmStartListener with the list and index, and Vazgeç has
                    // no listener, so it only closes the dialog.
                    RejectedRecords rejectedRecords = RejectedRecords.INSTANCE;
                    com.ixnolia.yonetici.BaseActivity baseActivity = (com.ixnolia.yonetici.BaseActivity) this.target;
                    ArrayList records = (ArrayList) this.payload;
                    new AlertDialog.Builder(baseActivity).setMessage(((RejectedRecord) records.get(which)).label().concat(" listeden silinsin mi? Sunucu bu kaydı reddetti; gerekirse yeniden girin.")).setPositiveButton("Sil", new ConfirmStartListener(records, which)).setNegativeButton("Vazgeç", (DialogInterface.OnClickListener) null).show();
                    return;
                case 15:
                    // Kind 15 removes the courier from the company with the typed reason. A record
                    // with phone, name, removal type, reason, current epoch milliseconds and the
                    // remover's uid is first written under cikarmaKayitlari/<firmaKodu>, and then
                    // the branch splits on isOwnCourier.
                    KuryeDetayActivity kuryeDetayActivity = (KuryeDetayActivity) this.target;
                    EditText reasonField = (EditText) this.payload;
                    int kuryeDetayMarker = KuryeDetayActivity.initMarker;
                    String reason = AppUtils.textOf(reasonField);
                    String tel = kuryeDetayActivity.kuryeTel;
                    if (tel == null) {
                        // Each of these fields is checked before use; a null field calls
                        // Checks.uninitialized with its name, and if that returns, throw null
                        // raises a NullPointerException.
                        Checks.uninitialized("kuryeTel");
                        throw null;
                    }
                    KeyValue telEntry = new KeyValue("kuryeTel", tel);
                    String ad = kuryeDetayActivity.kuryeAd;
                    if (ad == null) {
                        Checks.uninitialized("kuryeAd");
                        throw null;
                    }
                    KeyValue nameEntry = new KeyValue("kuryeAd", ad);
                    // The removal type records whether the courier was the company's own courier
                    // or one borrowed from another company.
                    KeyValue typeEntry = new KeyValue("tur", kuryeDetayActivity.isOwnCourier ? "isten_cikarma" : "yan_firmadan_cikarma");
                    KeyValue reasonEntry = new KeyValue("gerekce", reason);
                    KeyValue timeEntry = new KeyValue("zaman", Long.valueOf(System.currentTimeMillis()));
                    ApiSession apiSession = Auth.instance.currentUser();
                    // When no user is signed in, the record carries an empty uid rather than
                    // failing.
                    KeyValue uidEntry = new KeyValue("cikaranUid", apiSession != null ? apiSession.uid : "");
                    Map removalRecord = MapFactory.mapOf(new KeyValue[]{telEntry, nameEntry, typeEntry, reasonEntry, timeEntry, uidEntry});
                    EmptyItems rootPath = EmptyItems.INSTANCE;
                    ArrayList recordsPath = ListUtils3.plus(rootPath, KeyUtils.segment("cikarmaKayitlari"));
                    String firma = kuryeDetayActivity.firmaKodu;
                    if (firma == null) {
                        Checks.uninitialized("firmaKodu");
                        throw null;
                    }
                    // The record is written through push() on the company's child of
                    // cikarmaKayitlari, before any of the removal paths below are touched.
                    new DataStore(ListUtils3.plus(recordsPath, KeyUtils.segment(firma)), null).push().setValue(removalRecord);
                    DataStore root = new DataStore(rootPath, null);
                    boolean ownCourier = kuryeDetayActivity.isOwnCourier;
                    String firmaForPaths = kuryeDetayActivity.firmaKodu;
                    // A courier from another company is detached at once. One updateChildren call
                    // writes null at three paths, e.g. firma "F1" and tel "555" give
                    // firmalar/F1/yanKuryeler/555, firmalar/F1/sira/555 and
                    // basvurular/555/yanFirmalar/F1; the screen then toasts and finishes without
                    // waiting for the update.
                    if (!ownCourier) {
                        StringBuilder sideCourierPath = new StringBuilder("firmalar/");
                        if (firmaForPaths == null) {
                            Checks.uninitialized("firmaKodu");
                            throw null;
                        }
                        sideCourierPath.append(firmaForPaths).append("/yanKuryeler/");
                        String sideTel = kuryeDetayActivity.kuryeTel;
                        if (sideTel == null) {
                            Checks.uninitialized("kuryeTel");
                            throw null;
                        }
                        KeyValue sideCourierEntry = new KeyValue(sideCourierPath.append(sideTel).toString(), null);
                        StringBuilder queuePath = new StringBuilder("firmalar/");
                        String queueFirma = kuryeDetayActivity.firmaKodu;
                        if (queueFirma == null) {
                            Checks.uninitialized("firmaKodu");
                            throw null;
                        }
                        queuePath.append(queueFirma).append("/sira/");
                        String queueTel = kuryeDetayActivity.kuryeTel;
                        if (queueTel == null) {
                            Checks.uninitialized("kuryeTel");
                            throw null;
                        }
                        KeyValue queueEntry = new KeyValue(queuePath.append(queueTel).toString(), null);
                        StringBuilder applicationPath = new StringBuilder("basvurular/");
                        String applicationTel = kuryeDetayActivity.kuryeTel;
                        if (applicationTel == null) {
                            Checks.uninitialized("kuryeTel");
                            throw null;
                        }
                        applicationPath.append(applicationTel).append("/yanFirmalar/");
                        String applicationFirma = kuryeDetayActivity.firmaKodu;
                        if (applicationFirma == null) {
                            Checks.uninitialized("firmaKodu");
                            throw null;
                        }
                        KeyValue applicationEntry = new KeyValue(applicationPath.append(applicationFirma).toString(), null);
                        JsonRequests.updateChildren(root, MapFactory.mapOf(new KeyValue[]{sideCourierEntry, queueEntry, applicationEntry}));
                        Toast.makeText(kuryeDetayActivity, "Kurye bu firmadan çıkarıldı", 0).show();
                        kuryeDetayActivity.finish();
                        return;
                    }
                    // An own courier is not detached here. Instead, zorlaMesaiBitir and zorlaCikar
                    // under firmalar/<firma>/kuryeler/<tel> are both set to true, and a
                    // RemovalCompleteListener holding the root and the activity is attached to
                    // that update's completion.
                    StringBuilder endShiftPath = new StringBuilder("firmalar/");
                    if (firmaForPaths == null) {
                        Checks.uninitialized("firmaKodu");
                        throw null;
                    }
                    endShiftPath.append(firmaForPaths).append("/kuryeler/");
                    String endShiftTel = kuryeDetayActivity.kuryeTel;
                    if (endShiftTel == null) {
                        Checks.uninitialized("kuryeTel");
                        throw null;
                    }
                    String endShiftKey = MiscUtils.appendAndBuild(endShiftPath, endShiftTel, "/zorlaMesaiBitir");
                    Boolean flag = Boolean.TRUE;
                    KeyValue endShiftEntry = new KeyValue(endShiftKey, flag);
                    StringBuilder removePath = new StringBuilder("firmalar/");
                    String removeFirma = kuryeDetayActivity.firmaKodu;
                    if (removeFirma == null) {
                        Checks.uninitialized("firmaKodu");
                        throw null;
                    }
                    removePath.append(removeFirma).append("/kuryeler/");
                    String removeTel = kuryeDetayActivity.kuryeTel;
                    if (removeTel == null) {
                        Checks.uninitialized("kuryeTel");
                        throw null;
                    }
                    KeyValue removeEntry = new KeyValue(MiscUtils.appendAndBuild(removePath, removeTel, "/zorlaCikar"), flag);
                    ApiRequest removalRequest = JsonRequests.updateChildren(root, MapFactory.mapOf(new KeyValue[]{endShiftEntry, removeEntry}));
                    RemovalCompleteListener removalListener = new RemovalCompleteListener(root, kuryeDetayActivity);
                    removalRequest.addCompleteListener(new CompleteAdapter(removalListener, (byte) 19));
                    return;
                case 16:
                    int kuryeDetayMarker2 = KuryeDetayActivity.initMarker;
                    // Kind 16 sends the company code as sahip, the courier phone as tel and the
                    // stored employment type as tur; KuryeDetayCallback kinds 17 and 18 handle the
                    // outcome.
                    KuryeDetayActivity employmentActivity = (KuryeDetayActivity) this.target;
                    String employmentType = (String) this.payload;
                    JSONObject employmentJson = new JSONObject();
                    String ownerCode = employmentActivity.firmaKodu;
                    if (ownerCode == null) {
                        Checks.uninitialized("firmaKodu");
                        throw null;
                    }
                    JSONObject withOwner = employmentJson.put("sahip", ownerCode);
                    String courierTel = employmentActivity.kuryeTel;
                    if (courierTel == null) {
                        Checks.uninitialized("kuryeTel");
                        throw null;
                    }
                    JSONObject employmentRequestJson = withOwner.put("tel", courierTel).put("tur", employmentType);
                    ApiRequest employmentRequest = RequestFactory.call("kurye_istihdam_ayarla", employmentRequestJson);
                    employmentRequest.addSuccessListener(MainExecutor.executor, new KuryeDetayCallback(employmentActivity, (byte) 17));
                    employmentRequest.addFailureListener(new KuryeDetayCallback(employmentActivity, (byte) 18));
                    return;
                case 17:
                    // Kind 17 confirms starting an unscheduled shift. It returns silently when the
                    // activity is finishing or destroyed, because a dialog cannot be shown on an
                    // activity in that state.
                    MainActivity mainActivity = (MainActivity) this.target;
                    Task task = (Task) this.payload;
                    if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                        return;
                    }
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(mainActivity);
                    ((DialogParams) alertDialogBuilder.params).title = "Programsız mesai";
                    ((DialogParams) alertDialogBuilder.params).message = "Programsız mesai 10 saat sonra kendiliğinden biter. Başlatmak istediğinize emin misiniz?";
                    alertDialogBuilder.setNegativeButton("Vazgeç", (DialogInterface.OnClickListener) null);
                    // Only Başlat runs the stored Task, through DialogButtonListener kind 8;
                    // Vazgeç passes null and only closes the dialog.
                    alertDialogBuilder.setPositiveButton("Başlat", new DialogButtonListener(task, (byte) 8));
                    alertDialogBuilder.show();
                    return;
                case 18:
                    ((ItemListener) this.target).onItem(((ArrayList) this.payload).get(which));
                    return;
                case 19:
                    // Kind 19: which 0 clears the station filter, and any other which indexes
                    // stations directly, e.g. which 2 selects stations.get(2), so stations holds a
                    // placeholder at index 0. The current selection is then reset, the list
                    // refreshed and mutfak_paneli called with an empty object.
                    MutfakActivity mutfakActivity = (MutfakActivity) this.target;
                    ArrayList stations = (ArrayList) this.payload;
                    String station;
                    if (which == 0) {
                        station = null;
                    } else {
                        Map mutfakCache = MutfakActivity.cache;
                        station = (String) stations.get(which);
                    }
                    mutfakActivity.selectedFilter = station;
                    mutfakActivity.selection = null;
                    mutfakActivity.refreshList();
                    mutfakActivity.callPanel("mutfak_paneli", new JSONObject());
                    return;
                case 20:
                    PatronActivity patronActivity = (PatronActivity) this.target;
                    // Kind 20 requests automatic level yari for the company code in payload; the
                    // success callback PatronCallback kind 3 also receives a LevelResult of kind
                    // 19.
                    JSONObject levelJson = new JSONObject().put("f", (String) this.payload).put("seviye", "yari");
                    LevelResult levelResult = new LevelResult((byte) 19);
                    ApiRequest levelRequest = RequestFactory.call("otomatik_seviye", levelJson);
                    levelRequest.addSuccessListener(MainExecutor.executor, new PatronCallback(patronActivity, levelResult, (byte) 3));
                    levelRequest.addFailureListener(new ErrorToast(patronActivity, (byte) 25));
                    return;
                case 21:
                    // Kind 21: row 0 is the unfiltered choice, which is not in filters, so other
                    // rows map to filters.get(which - 1), e.g. which 3 selects filters.get(2).
                    OzetActivity ozetActivity = (OzetActivity) this.target;
                    List filters = (List) this.payload;
                    String filter = null;
                    if (which != 0) {
                        Map ozetCache = OzetActivity.cache;
                        filter = (String) filters.get(which - 1);
                    }
                    ozetActivity.selectedFilter = filter;
                    ozetActivity.reload();
                    return;
                case 22:
                    int ilanMarker = PaketIlanlariActivity.initMarker;
                    PaketIlanlariActivity paketIlanlariActivity = (PaketIlanlariActivity) this.target;
                    // Kind 22 stores the tapped listing map on the activity before showListing
                    // reads it.
                    paketIlanlariActivity.selectedListing = (Map) ((List) this.payload).get(which);
                    paketIlanlariActivity.showListing();
                    return;
                case 23:
                    int ilanMarker2 = PaketIlanlariActivity.initMarker;
                    ((ActionFunction) this.target).accept(((EditText) this.payload).getText().toString());
                    return;
                case 24:
                    // Kind 24 writes null at firmalar/<companyCode>/havuz/<poolKey>; the getClass
                    // call throws NullPointerException before any write if companyCode is null.
                    PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.target;
                    String poolKey = (String) this.payload;
                    ArrayList companiesPath = ListUtils3.plus(EmptyItems.INSTANCE, KeyUtils.segment("firmalar"));
                    String companyCode = paketYonetimActivity.companyCode;
                    companyCode.getClass();
                    new DataStore(ListUtils3.plus(companiesPath, KeyUtils.segment(companyCode)), null).child("havuz").child(poolKey).setValue(null);
                    return;
                case 25:
                    PaketlerimActivity paketlerimActivity = (PaketlerimActivity) this.target;
                    ArrayList orders = (ArrayList) this.payload;
                    int paketlerimMarker = PaketlerimActivity.initMarker;
                    // Kind 25 pairs each order's id with its adisyonNo in list order and hands the
                    // pairs to PaketlerimTask kind 1 on a new thread, so that work runs off the
                    // thread delivering the click.
                    ArrayList orderPairs = new ArrayList(CollectionUtils.sizeOf(orders));
                    int orderCount = orders.size();
                    for (int k = 0; k < orderCount; k++) {
                        DeliveryOrder order = (DeliveryOrder) orders.get(k);
                        orderPairs.add(new KeyValue(order.id, order.adisyonNo));
                    }
                    new Thread(new PaketlerimTask(paketlerimActivity, orderPairs, (byte) 1)).start();
                    return;
                case 26:
                    LinkedHashMap profilCache = ProfilActivity.cache;
                    ProfilActivity profilActivity = (ProfilActivity) this.target;
                    // Kind 26 stores the tapped phone on the activity and then launches the picker
                    // for any image type.
                    profilActivity.phone = (String) ((ArrayList) this.payload).get(which);
                    profilActivity.pickFileLauncher.launch("image/*");
                    return;
                case 27:
                    List kuryeProfilItems = com.ixnolia.kurye.ProfilActivity.cachedItems;
                    com.ixnolia.kurye.ProfilActivity kuryeProfilActivity = (com.ixnolia.kurye.ProfilActivity) this.target;
                    // Kind 27 sends the company in payload as firma; success shows Silindi through
                    // ActionCallback3 kind 17, and failure goes to ErrorToast kind 14.
                    ApiRequest deleteRequest = AppUtils.jsonResult("firma", (String) this.payload, "kurye_firma_degerlendirmesini_sil");
                    deleteRequest.addSuccessListener(MainExecutor.executor, new ActionCallback3((byte) 17, kuryeProfilActivity, "Silindi"));
                    deleteRequest.addFailureListener(new ErrorToast(kuryeProfilActivity, (byte) 14));
                    return;
                case 28:
                    ReklamActivity reklamActivity = (ReklamActivity) this.target;
                    // Kind 28 saves acik true with onay set to the surum value when that value is
                    // a Number, truncated by intValue, e.g. 3.7 gives 3; a missing or non-numeric
                    // surum falls back to 1.
                    Map adSettings = (Map) this.payload;
                    int reklamMarker = ReklamActivity.initMarker;
                    JSONObject openJson = new JSONObject().put("acik", true);
                    Object version = adSettings.get("surum");
                    JSONObject approvalJson = openJson.put("onay", version instanceof Number ? ((Number) version).intValue() : 1);
                    reklamActivity.saveSettings(approvalJson);
                    return;
                default:
                    // Any kind not listed above lands here. Row 0 clears the courier filter; other
                    // rows take the id of couriers.get(which - 1), converted through
                    // BaseActivity.asNumber and cast to long, then the orders reload.
                    List couriers = (List) this.payload;
                    SiparislerActivity siparislerActivity = (SiparislerActivity) this.target;
                    Long selectedId = null;
                    if (which != 0) {
                        int siparislerMarker = SiparislerActivity.initMarker;
                        selectedId = Long.valueOf((long) com.ixnolia.yonetici.BaseActivity.asNumber(((Map) couriers.get(which - 1)).get("id")));
                    }
                    siparislerActivity.selectedId = selectedId;
                    siparislerActivity.reload();
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged; the declared return type only lets the
            // call appear after throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 11 constructor that takes the city list first and the map-drawing activity second, the
     * reverse of the general constructor's target-first order.
     */
    public ClickHandler(List cities, HaritaCizimActivity activity) {
        this.kind = 11;
        this.payload = cities;
        this.target = activity;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
