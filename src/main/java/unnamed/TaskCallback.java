/*
 * A single callback type reacts to the outcome of one-time data reads. A numeric tag, fixed at
 * construction, chooses which screen-specific reaction runs. The same tag selects a branch in
 * handle (read failed), onResult (snapshot arrived) and apply2. Each branch casts the three
 * untyped payload slots to the types it expects, so a caller must pair the right tag with the
 * right arguments in the right constructor slots. Several branches chain further reads: tag 13
 * creates a tag 12 callback, tag 1 hands off to LiveDeliveriesCallback, and tag 10 hands off to
 * KuryeTaskCallback. Tags 5 and 6 share a ContextBuilder's AtomicBoolean and Handler, so only the
 * first completion acts.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.util.Linkify;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KuryeFiltreActivity;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.OdemePlatformlariActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Result listener whose behaviour is selected by {@link #tag}. */
public final class TaskCallback implements ResultListener2, ActionFunction {
    /**
     * Fixed for the object's lifetime. Values 0 to 18 have their own branches in handle and
     * onResult; any other value falls to the default branches, which drive updateRouteButton.
     */
    public final byte tag;
    /**
     * What each payload slot holds depends on the tag and on which constructor filled it, because
     * the constructors assign their arguments to different slots.
     */
    public final Object payloadB;
    public final Object payloadC;
    public final Object payloadD;

    /**
     * Always builds tag 11. On a result, the snapshot goes to action, then refreshTask is
     * rescheduled on handler.
     */
    public TaskCallback(ActionFunction action, Handler handler, RefreshTask refreshTask) {
        this.tag = 11;
        this.payloadD = action;
        this.payloadB = handler;
        this.payloadC = refreshTask;
    }

    /**
     * Stores obj in payloadC, activity in payloadD and str in payloadB. Tag 13 uses this form to
     * build its tag 12 follow-up from the collected list, the KuryelerActivity and the firm id.
     */
    public TaskCallback(Object obj, BaseActivity2 activity, String str, byte b) {
        this.tag = b;
        this.payloadC = obj;
        this.payloadD = activity;
        this.payloadB = str;
    }

    // A screen's save went through; tag 6: an account was added (accounting), its form closes.
    public TaskCallback(Task closeForm, byte b) {
        // Delegates to the four-argument constructor, which puts the task in payloadB, the slot
        // apply2 dismisses.
        this(closeForm, (Object) null, (Object) null, b);
    }

    @Override
    public final Object apply2(Object result) {
        // Only tag 6 does anything here. Every tag, including 6, returns UnitValue.INSTANCE.
        switch (this.tag) {
            case 6:
                ((Task) this.payloadB).dismiss();
                break;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Arguments land in payloadB, payloadC and payloadD in the order given.
     */
    public TaskCallback(Object obj, Object obj2, Object obj3, byte b) {
        this.tag = b;
        this.payloadB = obj;
        this.payloadC = obj2;
        this.payloadD = obj3;
    }

    /**
     * Unlike the other constructors, obj goes to payloadC, str to payloadB and obj2 to payloadD.
     */
    public TaskCallback(byte b, Object obj, Object obj2, String str) {
        this.tag = b;
        this.payloadC = obj;
        this.payloadB = str;
        this.payloadD = obj2;
    }

    /** Turns a yyyy-MM-dd date into dd.MM, or "?" when it can't. */
    public static final String shortDate(String str) {
        if (str != null) {
            List parts = StringUtils.split(str, new String[]{"-"});
            String result = parts.size() == 3 ? ((String) parts.get(2)) + "." + ((String) parts.get(1)) : null;
            if (result != null) {
                return result;
            }
        }
        return "?";
    }

    @Override
    public void handle(final ApiError error) {
        // Error handling mirrors onResult per tag. Tags that only render or chain further reads
        // simply return, leaving the screen as it was.
        switch (this.tag) {
            case 0:
                ((ActionFunction) this.payloadD).invoke((LinkedHashMap) this.payloadC);
                return;
            case 1:
                ((ResultHandler) this.payloadD).onResult(null, 3);
                return;
            case 2:
            case 3:
            case 4:
                return;
            case 5:
                ContextBuilder contextBuilder = (ContextBuilder) this.payloadD;
                GirisActivity girisActivity = (GirisActivity) this.payloadC;
                BaseActivity2 baseActivity2 = (BaseActivity2) contextBuilder.activity;
                // Only the first path to flip the shared flag continues. A later result, error or
                // queued handler work for the same wait sees true and returns.
                if (!((AtomicBoolean) contextBuilder.finished).compareAndSet(false, true)) {
                    return;
                }
                ((Handler) contextBuilder.handler).removeCallbacksAndMessages(null);
                // Skips UI work on an activity that is going away.
                if (!baseActivity2.isFinishing() && !baseActivity2.isDestroyed()) {
                    // A failed read does not block login: onLoginVerified runs just as it does for
                    // a valid, non-"pasif" record.
                    girisActivity.onLoginVerified();
                }
                return;
            case 6:
                ((ContextBuilder) this.payloadB).runOnce(new GirisTask((com.ixnolia.kurye.GirisActivity) this.payloadD, (byte) 15));
                return;
            case 7:
                // Duration 1 is Toast.LENGTH_LONG. The text combines a fixed prefix with
                // ErrorMessages.describe(error).
                Toast.makeText((IlanVerActivity) this.payloadC, "İlanlarım yüklenemedi: ".concat(ErrorMessages.describe(error)), 1).show();
                return;
            case 8:
            case 9:
            case 10:
            case 11:
                return;
            case 12:
                ((KuryelerActivity) this.payloadD).showKuryeler((String) this.payloadB, (ArrayList) this.payloadC);
                return;
            case 13:
                return;
            case 14:
                // Unlike tag 7, this uses error.message as is rather than ErrorMessages.describe.
                Toast.makeText((KuryelerActivity) this.payloadD, "Kurye bağlantıları okunamadı: " + error.message, 1).show();
                return;
            case 15:
            case 16:
                return;
            case 17:
                ((PaketYonetimActivity) this.payloadC).resolvedFirma = (String) this.payloadB;
                ((PaketYonetimActivity) this.payloadC).loadPackages((String) this.payloadD);
                return;
            case 18:
                return;
            default:
                // A failed read still counts down the shared Counter, so the aggregate can
                // complete even when some reads fail.
                updateRouteButton();
                return;
        }
    }

    @Override
    public void onResult(final Assignment node) {
        switch (this.tag) {
            case 0:
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.payloadC;
                // The "bekleyenGizli" entry is added only when SnapshotUtils.count finds at least
                // one match for the key in payloadB. Otherwise the map is forwarded as it came.
                if (SnapshotUtils.count(node, (String) this.payloadB) > 0) {
                    linkedHashMap.put("bekleyenGizli", true);
                }
                ((ActionFunction) this.payloadD).invoke(linkedHashMap);
                return;
            case 1:
                Integer num = (Integer) node.getValue(int.class);
                // A stored value of zero or less is discarded, so 0 or -2 becomes the default 3,
                // while 5 stays 5.
                if (num != null && num.intValue() <= 0) {
                    num = null;
                }
                int maxCount = num != null ? num.intValue() : 3;
                ((DataStore) this.payloadC).child("firmalar").child((String) this.payloadB).child("canliTeslimatlar").readOnce(new LiveDeliveriesCallback((ResultHandler) this.payloadD, maxCount));
                return;
            case 2:
                final AyarlarActivity ayarlarActivity = (AyarlarActivity) this.payloadB;
                // Only isFinishing is checked here, not isDestroyed as in other branches.
                if (!ayarlarActivity.isFinishing()) {
                    ((LinearLayout) this.payloadC).removeView((TextView) this.payloadD);
                    final Adapter holder = new Adapter();
                    // Any stored value other than exactly "otomatik", including a missing one,
                    // preselects "yonetici". The holder is shared with the ChoiceListener and
                    // SaveSettingsTask.
                    holder.value = Checks.areEqual(node.child("paketDuzeni").value, "otomatik") ? "otomatik" : "yonetici";
                    LinearLayout linearLayout = (LinearLayout) this.payloadC;
                    linearLayout.addView(BaseActivity.label(ayarlarActivity, "Paketler nasıl dağıtılsın?", 14.0f, 0, true, 4));
                    Object[] objArr = new KeyValue[2];
                    KeyValue keyValue = new KeyValue("yonetici", "Paketi yönetici seçsin — paketler havuzda bekler, kuryeye siz karar verirsiniz");
                    objArr[0] = keyValue;
                    KeyValue keyValue2 = new KeyValue("otomatik", "Otomatik paket — havuza gelen paketler sıradaki kuryelere sunucu tarafından dağıtılır");
                    objArr[1] = keyValue2;
                    linearLayout.addView(ayarlarActivity.choiceGroup(ListFactory.listOf(objArr), (String) holder.value, new ChoiceListener(holder, ayarlarActivity, (byte) 14)));
                    Object b2 = node.child("maxPaketSayisi").value;
                    Integer num2 = null;
                    // Only a numeric value counts. A string such as "4" or a missing entry falls
                    // back to 3, and so does any number whose int value is not positive.
                    Number number = b2 instanceof Number ? (Number) b2 : null;
                    if (number != null) {
                        int intValue = number.intValue();
                        Integer valueOf = Integer.valueOf(intValue);
                        if (valueOf.intValue() > 0) {
                            num2 = valueOf;
                        }
                    }
                    int maxPaket = num2 != null ? num2.intValue() : 3;
                    final EditText maxPaketInput = ayarlarActivity.inputField(2, "Kurye başına en fazla paket", String.valueOf(maxPaket));
                    linearLayout.addView(BaseActivity.label(ayarlarActivity, "Kurye başına en fazla paket", 13.0f, -9342598, false, 8));
                    linearLayout.addView(maxPaketInput);
                    linearLayout.addView(ayarlarActivity.note(-7829368, "Yoldaki paketler sayılmaz: 3 paketle yola çıkan kuryenin arkasına 3 paket daha eklenebilir (3+3)."));
                    LinearLayout linearLayout2 = (LinearLayout) this.payloadC;
                    final CheckBox[] checkBoxArr = {new CheckBox(ayarlarActivity), new CheckBox(ayarlarActivity), new CheckBox(ayarlarActivity)};
                    checkBoxArr[0].setText("Yoldaki kuryeye sonradan atanan paketler, kurye merkeze gelene kadar kuryede görünmesin");
                    CheckBox checkBox = checkBoxArr[0];
                    // Checked only when the stored value is Boolean TRUE; missing or any other
                    // value leaves it unchecked.
                    checkBox.setChecked(Checks.areEqual(node.child("bekleyenPaketGizle").value, Boolean.TRUE));
                    checkBoxArr[1].setText("Yol üstü paket alma (yoldaki kuryenin rotasına az ek süreyle giren paket önce ona; en çok 5 dk)");
                    CheckBox checkBox2 = checkBoxArr[1];
                    // Checked only for the exact string "sistem".
                    checkBox2.setChecked(Checks.areEqual(node.child("yolUstuPaketAlma").value, "sistem"));
                    checkBoxArr[2].setText("Kurye serbest mesai açabilsin (kapalıyken yalnız atanan saatlerde ve merkezdeyken)");
                    CheckBox checkBox3 = checkBoxArr[2];
                    // Inverted default: checked unless the stored value is explicitly FALSE, so a
                    // missing entry shows as checked.
                    checkBox3.setChecked(!Checks.areEqual(node.child("serbestMesaiAcabilir").value, Boolean.FALSE));
                    Iterator it = ListFactory.listOf(checkBoxArr).iterator();
                    while (it.hasNext()) {
                        linearLayout2.addView((CheckBox) it.next());
                    }
                    ((LinearLayout) this.payloadC).addView(ayarlarActivity.actionButton("Kaydet", Integer.valueOf(-16484265), new SaveSettingsTask(ayarlarActivity, holder, maxPaketInput, checkBox, checkBox2, checkBox3)));
                }
                return;
            case 3:
                // Builds one indented row with an arrow label and a name, then appends it to the
                // container in payloadD.
                LinearLayout linearLayout3 = new LinearLayout((FirmalarimActivity) this.payloadC);
                linearLayout3.setOrientation(0);
                linearLayout3.setPadding(32, 4, 0, 4);
                TextView textView = new TextView((FirmalarimActivity) this.payloadC);
                textView.setText("↳");
                textView.setTextSize(12.0f);
                textView.setTextColor(-5592406);
                textView.setPadding(0, 0, 8, 0);
                linearLayout3.addView(textView);
                TextView textView2 = new TextView((FirmalarimActivity) this.payloadC);
                String str2 = (String) node.getValue(String.class);
                // Falls back to the string in payloadB when the snapshot has no string value.
                if (str2 == null) {
                    str2 = (String) this.payloadB;
                }
                textView2.setText("Yan Firma: ".concat(str2));
                textView2.setTextSize(12.0f);
                textView2.setTextColor(-10066330);
                linearLayout3.addView(textView2);
                ((LinearLayout) this.payloadD).addView(linearLayout3);
                return;
            case 4:
                String str3 = (String) this.payloadD;
                String str4 = (String) this.payloadB;
                final FirmalarimActivity firmalarimActivity = (FirmalarimActivity) this.payloadC;
                // Direct membership is checked before side-firm membership. The first slot from 1
                // to 3 whose code key matches the firm code in payloadB opens the leave dialog for
                // that slot, and the search stops.
                for (int i = 1; i < 4; i++) {
                    if (Checks.areEqual(node.child(FirmalarimActivity.getKoduKey(i)).getValue(String.class), str4)) {
                        firmalarimActivity.showLeaveDialog(i, str4, str3);
                        return;
                    }
                }
                // Checked only when no direct slot matched. The first slot whose side-firm path
                // contains the code gets a confirmation dialog wired to LeaveFirmListener for that
                // slot.
                for (int i2 = 1; i2 < 4; i2++) {
                    if (node.child(FirmalarimActivity.getYanFirmalarPath(i2)).child(str4).exists()) {
                        DialogBuilder dialogBuilder = new DialogBuilder(firmalarimActivity);
                        DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                        dialogParams.title = "Firmadan Çık";
                        dialogParams.message = AppUtils.concatStrings(str3, " firmasından çıkmak istiyor musunuz? O firmadan artık paket göremezsiniz, o firma da sizi kurye olarak göremez.");
                        dialogBuilder.setPositiveButton("Evet, Çık", new LeaveFirmListener(firmalarimActivity, str4, str3, i2, (byte) 1));
                        dialogBuilder.setNegativeButton("Vazgeç", null);
                        dialogBuilder.show();
                        return;
                    }
                }
                // Neither loop matched, so the decision moves to a join-request lookup. The
                // snapshot is carried along in SwitchTask2.
                firmalarimActivity.fetchJoinRequests(new SwitchTask2(firmalarimActivity, str3, str4, node, (byte) 4));
                return;
            case 5:
                final SharedPreferences sharedPreferences = (SharedPreferences) this.payloadB;
                ContextBuilder contextBuilder = (ContextBuilder) this.payloadD;
                Handler handler = (Handler) contextBuilder.handler;
                AtomicBoolean atomicBoolean = (AtomicBoolean) contextBuilder.finished;
                final BaseActivity2 baseActivity2 = (BaseActivity2) contextBuilder.activity;
                final GirisActivity girisActivity = (GirisActivity) this.payloadC;
                // A missing record clears the prefs in payloadB plus the "patron" and
                // "hesap_patron" files and shows a toast. This cleanup runs before the flag check,
                // so it happens even if another path already finished the wait.
                if (!node.exists()) {
                    sharedPreferences.edit().clear().apply();
                    girisActivity.getSharedPreferences("patron", 0).edit().clear().apply();
                    girisActivity.getSharedPreferences("hesap_patron", 0).edit().clear().apply();
                    Toast.makeText(girisActivity, "Firmanız sistem tarafından silindi", 1).show();
                    if (atomicBoolean.compareAndSet(false, true)) {
                        handler.removeCallbacksAndMessages(null);
                        if (!baseActivity2.isFinishing() && !baseActivity2.isDestroyed()) {
                            girisActivity.recreate();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // A missing status counts as "aktif". Only the exact value "pasif" blocks; any
                // other value continues to onLoginVerified.
                String str5 = (String) node.child("durum").getValue(String.class);
                if (str5 == null) {
                    str5 = "aktif";
                }
                // This branch clears only the prefs in payloadB, not the two named preference
                // files cleared for a missing record.
                if (str5.equals("pasif")) {
                    sharedPreferences.edit().clear().apply();
                    Toast.makeText(girisActivity, "Kaydınız pasife alındı, lütfen ödeme/onay durumunuzu kontrol edin", 1).show();
                    if (atomicBoolean.compareAndSet(false, true)) {
                        handler.removeCallbacksAndMessages(null);
                        if (!baseActivity2.isFinishing() && !baseActivity2.isDestroyed()) {
                            girisActivity.recreate();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The record exists and is not "pasif", so the first completion opens the
                // logged-in flow.
                if (atomicBoolean.compareAndSet(false, true)) {
                    handler.removeCallbacksAndMessages(null);
                    if (!baseActivity2.isFinishing() && !baseActivity2.isDestroyed()) {
                        girisActivity.onLoginVerified();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                ContextBuilder contextBuilder2 = (ContextBuilder) this.payloadB;
                Handler handler2 = (Handler) contextBuilder2.handler;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) contextBuilder2.finished;
                BaseActivity2 baseActivity22 = (BaseActivity2) contextBuilder2.activity;
                final com.ixnolia.kurye.GirisActivity girisActivity2 = (com.ixnolia.kurye.GirisActivity) this.payloadD;
                // For this login flow the record's existence is all that is checked; there is no
                // status field test as in tag 5.
                if (node.exists()) {
                    if (atomicBoolean2.compareAndSet(false, true)) {
                        handler2.removeCallbacksAndMessages(null);
                        if (!baseActivity22.isFinishing() && !baseActivity22.isDestroyed()) {
                            girisActivity2.openMainScreen();
                            return;
                        }
                        return;
                    }
                    return;
                }
                ((SharedPreferences) this.payloadC).edit().clear().apply();
                girisActivity2.getSharedPreferences("kurye", 0).edit().clear().apply();
                girisActivity2.getSharedPreferences("hesap_kurye", 0).edit().clear().apply();
                ToastUtil.show(girisActivity2, "Firmanız sistem tarafından silindi", 1);
                if (atomicBoolean2.compareAndSet(false, true)) {
                    handler2.removeCallbacksAndMessages(null);
                    if (!baseActivity22.isFinishing() && !baseActivity22.isDestroyed()) {
                        girisActivity2.recreate();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                IlanVerActivity ilanVerActivity = (IlanVerActivity) this.payloadC;
                final LinearLayout linearLayout4 = (LinearLayout) this.payloadB;
                // The container is emptied first, so a repeated read replaces the rows instead of
                // appending duplicates.
                linearLayout4.removeAllViews();
                if (!node.exists()) {
                    TextView textView3 = new TextView(ilanVerActivity);
                    textView3.setText("Henüz ilan vermediniz");
                    textView3.setTextColor(-7829368);
                    linearLayout4.addView(textView3);
                } else {
                    Iterator it2 = node.getChildren().iterator();
                    while (it2.hasNext()) {
                        Assignment node3 = (Assignment) it2.next();
                        final String ilanId = node3.getKey();
                        if (ilanId != null) {
                            String str7 = (String) node3.child("ilanMetni").getValue(String.class);
                            if (str7 == null) {
                                str7 = "";
                            }
                            Boolean bool = (Boolean) node3.child("aktif").getValue(Boolean.TYPE);
                            // A missing "aktif" value counts as active.
                            final boolean booleanValue = bool != null ? bool.booleanValue() : true;
                            final LinearLayout linearLayout5 = new LinearLayout(ilanVerActivity);
                            linearLayout5.setOrientation(1);
                            linearLayout5.setPadding(24, 24, 24, 24);
                            linearLayout5.setBackgroundColor(booleanValue ? -657931 : -1118482);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams.setMargins(0, 0, 0, 12);
                            linearLayout5.setLayoutParams(layoutParams);
                            TextView textView4 = new TextView(ilanVerActivity);
                            StringBuilder sb = new StringBuilder();
                            sb.append(str7);
                            sb.append(' ');
                            // Inactive listings get a marker on a new line after the text. Active
                            // ones keep just the trailing space.
                            String str8 = "\n(Kapatıldı)";
                            if (booleanValue) {
                                str8 = "";
                            }
                            sb.append(str8);
                            textView4.setText(sb.toString());
                            // Flag 1 is Linkify.WEB_URLS. A second pass then links
                            // PhonePatterns.PHONE matches with the "tel:" scheme, transformed by
                            // PhoneTransformFilter.
                            Linkify.addLinks(textView4, 1);
                            Linkify.addLinks(textView4, PhonePatterns.PHONE, "tel:", null, new PhoneTransformFilter((byte) 0));
                            linearLayout5.addView(textView4);
                            LinearLayout linearLayout6 = new LinearLayout(ilanVerActivity);
                            linearLayout6.setOrientation(0);
                            linearLayout6.setPadding(0, 12, 0, 0);
                            Button button = new Button(ilanVerActivity);
                            button.setText("Başvuruları Gör");
                            button.setTextSize(12.0f);
                            button.setOnClickListener(new ApplicationsClickListener(ilanVerActivity, ilanId, (byte) 2));
                            linearLayout6.addView(button);
                            Button button2 = new Button(ilanVerActivity);
                            button2.setText(booleanValue ? "İlanı Kapat" : "İlanı Aç");
                            button2.setTextSize(12.0f);
                            final DataStore dataStore = (DataStore) this.payloadD;
                            // The toggle listener gets the current state, the store and the list
                            // container, so it knows which way to flip and what to refresh.
                            button2.setOnClickListener(new ToggleListingListener(dataStore, ilanId, booleanValue, ilanVerActivity, linearLayout4, (byte) 1));
                            linearLayout6.addView(button2);
                            linearLayout5.addView(linearLayout6);
                            linearLayout4.addView(linearLayout5);
                        }
                    }
                    return;
                }
                return;
            case 8:
                MainActivity mainActivity = (MainActivity) this.payloadD;
                Boolean zorlaBaslat = (Boolean) node.getValue(Boolean.TYPE);
                // Only an explicit true triggers; missing or false does nothing.
                if (zorlaBaslat != null ? zorlaBaslat.booleanValue() : false) {
                    ((DataStore) this.payloadC).child("zorlaMesaiBaslat").setValue(Boolean.FALSE);
                    // The owner label depends on whether payloadB is exactly "araciKurumlar".
                    String owner = ((String) this.payloadB).equals("araciKurumlar") ? "Kurye yönetim firmanız" : "Yöneticiniz";
                    MainAction startAction = new MainAction((byte) 6, mainActivity, false);
                    MainAction laterAction = new MainAction((byte) 7, mainActivity, false);
                    // The confirmation is posted with runOnUiThread, carrying the two MainAction
                    // choices.
                    mainActivity.runOnUiThread(new ConfirmTask(mainActivity, owner, startAction, laterAction, (byte) 4));
                    return;
                }
                return;
            case 9:
                // Sends one StatusNotifier call per child key with the same store, firm id and
                // data map. Null keys are skipped.
                Iterator it3 = node.getChildren().iterator();
                while (it3.hasNext()) {
                    String kuryeKey = ((Assignment) it3.next()).getKey();
                    if (kuryeKey != null) {
                        StatusNotifier.send((DataStore) this.payloadC, (String) this.payloadB, (Map) this.payloadD, kuryeKey, "firma", "yanKuryeler");
                    }
                }
                return;
            case 10:
                // LinkedHashMap keeps snapshot order. Each courier id maps to its "adSoyad", or to
                // the id itself when no name is stored.
                final LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                Iterator it4 = node.getChildren().iterator();
                while (it4.hasNext()) {
                    Assignment node4 = (Assignment) it4.next();
                    String kuryeId = node4.getKey();
                    if (kuryeId != null) {
                        String str9 = (String) node4.child("adSoyad").getValue(String.class);
                        if (str9 == null) {
                            str9 = kuryeId;
                        }
                        linkedHashMap2.put(kuryeId, str9);
                    }
                }
                ((DataStore) this.payloadC).child("firmalar").child((String) this.payloadB).child("paketGecmisi").readOnce(new KuryeTaskCallback(linkedHashMap2, (KuryeFiltreActivity) this.payloadD, (byte) 5));
                return;
            case 11:
                ((ActionFunction) this.payloadD).invoke(node);
                ((Handler) this.payloadB).removeCallbacks((RefreshTask) this.payloadC);
                ((Handler) this.payloadB).postDelayed((RefreshTask) this.payloadC, 60L);
                return;
            case 12:
                String str10 = (String) this.payloadB;
                ArrayList arrayList = (ArrayList) this.payloadC;
                Iterator it12 = node.getChildren().iterator();
                while (it12.hasNext()) {
                    Assignment assignment = (Assignment) it12.next();
                    String phoneKey = assignment.getKey();
                    if (phoneKey != null) {
                        StringBuilder sb2 = new StringBuilder();
                        // Only digits survive, so a key like "a1-2b3" becomes "123".
                        for (int i3 = 0; i3 < phoneKey.length(); i3++) {
                            char charAt = phoneKey.charAt(i3);
                            if (Character.isDigit(charAt)) {
                                sb2.append(charAt);
                            }
                        }
                        String sb3 = sb2.toString();
                        String str11 = (String) assignment.child("adSoyad").getValue(String.class);
                        String str12 = str11 == null ? phoneKey : str11;
                        Object b3 = assignment.child("puan").value;
                        Number number2 = b3 instanceof Number ? (Number) b3 : null;
                        // Side couriers are added with the "Yan" label, false for the flag and no
                        // uid. Scores are truncated by intValue, so 4.7 becomes 4.
                        arrayList.add(new KuryeItem(sb3, str12, "Yan", false, null, number2 != null ? Integer.valueOf(number2.intValue()) : null));
                    }
                }
                ((KuryelerActivity) this.payloadD).showKuryeler(str10, arrayList);
                return;
            case 13:
                final String str13 = (String) this.payloadB;
                final ArrayList arrayList2 = new ArrayList();
                Iterator it13 = node.getChildren().iterator();
                while (it13.hasNext()) {
                    Assignment assignment2 = (Assignment) it13.next();
                    String kuryeKey2 = assignment2.getKey();
                    if (kuryeKey2 != null) {
                        // only keys made up entirely of digits are taken
                        int i4 = 0;
                        // A key is taken only if the scan reaches its end without a non-digit. An
                        // empty key reaches the end at once and is taken too.
                        while (true) {
                            if (i4 >= kuryeKey2.length()) {
                                String str14 = (String) assignment2.child("telefon").getValue(String.class);
                                String str15 = (String) assignment2.child("adSoyad").getValue(String.class);
                                if (str15 == null) {
                                    str15 = "";
                                }
                                // Name fallback order: "adSoyad" if non-empty, then "telefon",
                                // then the key itself.
                                if (str15.length() <= 0) {
                                    str15 = str14 == null ? kuryeKey2 : str14;
                                }
                                String str16 = (String) assignment2.child("uid").getValue(String.class);
                                Assignment gecici = assignment2.child("mesaiProgrami").child("gecici");
                                String str17 = (String) gecici.child("bas").getValue(String.class);
                                // The shift text stays null when there is no "bas" entry. It
                                // becomes the expired label when "bitti" is true. Otherwise both
                                // dates go through shortDate, so a missing "bit" shows as "?".
                                String shiftText = null;
                                if (str17 != null) {
                                    shiftText = Checks.areEqual(gecici.child("bitti").getValue(Boolean.TYPE), Boolean.TRUE) ? "Süresi doldu" : "Geçici " + shortDate(str17) + "–" + shortDate((String) gecici.child("bit").getValue(String.class));
                                }
                                Object b4 = assignment2.child("puan").value;
                                Number number3 = b4 instanceof Number ? (Number) b4 : null;
                                arrayList2.add(new KuryeItem(kuryeKey2, str15, shiftText, true, str16, number3 != null ? Integer.valueOf(number3.intValue()) : null));
                                break;
                            } else if (Character.isDigit(kuryeKey2.charAt(i4))) {
                                i4++;
                            } else {
                                break;
                            }
                        }
                    }
                }
                // Chains a tag 12 read of firmalar/<firm>/yanKuryeler with the list built here, so
                // that one list holds both groups.
                AppUtils.childPath((DataStore) this.payloadC, "firmalar", str13, "yanKuryeler").readOnce(new TaskCallback(arrayList2, (KuryelerActivity) this.payloadD, str13, (byte) 12));
                return;
            case 14:
                // Builds one multi-path update with a null value per firm key, each path being
                // firmalar/<firm>/yanKuryeler/<id of the KuryeItem in payloadB>.
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                Iterator it14 = node.getChildren().iterator();
                while (it14.hasNext()) {
                    String firmaKey = ((Assignment) it14.next()).getKey();
                    if (firmaKey != null) {
                        linkedHashMap3.put(Strings.builderOf("firmalar/", firmaKey, "/yanKuryeler/").append(((KuryeItem) this.payloadB).id).toString(), null);
                    }
                }
                PendingTask updateTask = ((DataStore) this.payloadC).updateChildren(linkedHashMap3);
                final KuryelerActivity kuryelerActivity = (KuryelerActivity) this.payloadD;
                // Only success is observed here; the KuryelerListener runs when the update
                // succeeds.
                updateTask.addOnSuccess(new KuryelerListener(kuryelerActivity, (byte) 2));
                return;
            case 15:
                final MainActivity mainActivity2 = (MainActivity) this.payloadB;
                // Skips everything once the activity is finishing or destroyed.
                if (!mainActivity2.isFinishing() && !mainActivity2.isDestroyed()) {
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it15 = node.getChildren().iterator();
                    while (it15.hasNext()) {
                        String firmaKey2 = ((Assignment) it15.next()).getKey();
                        if (firmaKey2 != null) {
                            arrayList3.add(firmaKey2);
                        }
                    }
                    // With no firm keys nothing is read and the TextView keeps its current text.
                    if (!arrayList3.isEmpty()) {
                        // Each firm gets its own slot in the array by position, and the Counter
                        // starts at the firm count so FirmNameCallback can tell when all names
                        // have arrived.
                        final String[] strArr = new String[arrayList3.size()];
                        final Counter counter = new Counter();
                        counter.value = arrayList3.size();
                        DataStore dataStore2 = (DataStore) this.payloadC;
                        final TextView textView5 = (TextView) this.payloadD;
                        Iterator it5 = arrayList3.iterator();
                        int i5 = 0;
                        while (it5.hasNext()) {
                            String str18 = (String) it5.next();
                            final int i6 = i5 + 1;
                            // Guards the running index against int overflow; a negative index ends
                            // in ListFactory.throwIndexOverflow.
                            if (i5 >= 0) {
                                AppUtils.childPath(dataStore2, "firmalar", str18, "firmaAdi").readOnce(new FirmNameCallback(mainActivity2, strArr, i5, str18, counter, textView5));
                                i5 = i6;
                            } else {
                                ListFactory.throwIndexOverflow();
                                throw null;
                            }
                        }
                    }
                }
                return;
            case 16:
                final OdemePlatformlariActivity odemePlatformlariActivity = (OdemePlatformlariActivity) this.payloadD;
                // When nothing is stored yet, every name in the payloadB list is written as true.
                // The map capacity is never below 16.
                if (!node.exists()) {
                    List list = (List) this.payloadB;
                    int capacity = CollectionUtils.mapCapacity(IterableUtils.sizeOrDefault(list));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap4 = new LinkedHashMap(capacity);
                    Iterator it6 = list.iterator();
                    while (it6.hasNext()) {
                        linkedHashMap4.put((String) it6.next(), true);
                    }
                    PendingTask saveTask = ((DataStore) this.payloadC).setValue(linkedHashMap4);
                    PlatformsCallback platformsCallback = new PlatformsCallback(odemePlatformlariActivity, (byte) 1);
                    CompletionAdapter completionAdapter = new CompletionAdapter(platformsCallback, (byte) 12);
                    // Completion is reported on TaskExecutors.DEFAULT through a CompletionAdapter
                    // to PlatformsCallback, whether the write succeeded or failed.
                    saveTask.addOnComplete(TaskExecutors.DEFAULT, completionAdapter);
                    return;
                }
                // Existing data is shown as is; nothing is written.
                odemePlatformlariActivity.showPlatforms(node);
                return;
            case 17:
                String str19 = (String) node.getValue(String.class);
                PaketYonetimActivity paketYonetimActivity = (PaketYonetimActivity) this.payloadC;
                // resolvedFromServer records whether the firm came from the snapshot (true) or
                // from the fallback in payloadB (false). Both paths then load packages with
                // payloadD.
                if (str19 != null) {
                    paketYonetimActivity.resolvedFirma = str19;
                    paketYonetimActivity.resolvedFromServer = true;
                } else {
                    paketYonetimActivity.resolvedFirma = (String) this.payloadB;
                    paketYonetimActivity.resolvedFromServer = false;
                }
                paketYonetimActivity.loadPackages((String) this.payloadD);
                return;
            case 18:
                final PaketlerimActivity paketlerimActivity = (PaketlerimActivity) this.payloadC;
                String firmaId = (String) this.payloadB;
                if (!paketlerimActivity.isFinishing() && !paketlerimActivity.isDestroyed()) {
                    String str20 = (String) node.getValue(String.class);
                    String firmaAdi = firmaId;
                    if (str20 != null) {
                        // A name that is blank after trimming is ignored, so the firm id in
                        // payloadB is used instead.
                        String trimmed = StringUtils.trim(str20).toString();
                        if (trimmed.length() > 0) {
                            firmaAdi = trimmed;
                        }
                    }
                    // The name is cached in firmNames before the callback runs, so the callback
                    // can already see it there.
                    paketlerimActivity.firmNames.put(firmaId, firmaAdi);
                    ((ActionFunction) this.payloadD).invoke(firmaAdi);
                    return;
                }
                return;
            default:
                ArrayList c2 = node.getChildren();
                if (!c2.isEmpty()) {
                    Iterator it7 = c2.iterator();
                    while (it7.hasNext()) {
                        Assignment assignment5 = (Assignment) it7.next();
                        // A package counts as on the road only when "yolaCikti" is true and
                        // neither "teslimEdildi" nor "iptalEdildi" is true. The first such package
                        // sets the shared flag and stops the scan.
                        if (Checks.areEqual(assignment5.child("yolaCikti").getValue(Boolean.TYPE), Boolean.TRUE) && !Checks.areEqual(assignment5.child("teslimEdildi").getValue(Boolean.TYPE), Boolean.TRUE) && !Checks.areEqual(assignment5.child("iptalEdildi").getValue(Boolean.TYPE), Boolean.TRUE)) {
                            ((BooleanHolder) this.payloadB).value = true;
                            break;
                        }
                    }
                }
                // Runs whether or not a match was found, so each read's completion counts down
                // once.
                updateRouteButton();
                return;
        }
    }

    /**
     * Several reads share one Counter and one BooleanHolder. Each completion decrements the
     * counter, and the screen updates only when it reaches zero or below. With a count of 3, the
     * first two calls just decrement and the third applies the state. Any later call applies it
     * again.
     */
    public void updateRouteButton() {
        BooleanHolder holder = (BooleanHolder) TaskCallback.this.payloadB;
        PaketlerimActivity paketlerimActivity = (PaketlerimActivity) TaskCallback.this.payloadD;
        Counter counter = (Counter) TaskCallback.this.payloadC;
        counter.value--;
        if (counter.value <= 0 && !paketlerimActivity.isFinishing() && !paketlerimActivity.isDestroyed()) {
            paketlerimActivity.setDepartedState(holder.value);
            paketlerimActivity.yolaCikButton.setText(holder.value ? "Rota Belirle" : "Yola çık");
            // When no package is on the road, the stored "yolaCikisZamani" is removed before the
            // list is re-rendered.
            if (!holder.value) {
                paketlerimActivity.getStatePrefs().edit().remove("yolaCikisZamani").apply();
            }
            paketlerimActivity.renderPackageList();
        }
    }
}
