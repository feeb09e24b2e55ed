/*
 * Routes a user who opens the courier app to the screen that fits their saved session, or shows
 * the login form when there is none. onCreate is the entry point and checks three things in order:
 * the company-device key, the two-role and single-role management session, and the courier account
 * with its firm code. When no session is usable, it wires the form's listeners, and those
 * listeners call back into the public helpers here. The shared state is the private
 * SharedPreferences files "oturum", "hesap_kurye", "kurye", "patron" and "hesap_patron", which
 * these methods write, clear and read across launches.
 */
package com.ixnolia.kurye;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.esnavia.calisan.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import unnamed.SessionUser;
import unnamed.ListFactory;
import unnamed.Assignment;
import unnamed.NavClickListener;
import unnamed.AccountClickListener;
import unnamed.DialogParams;
import unnamed.ResourceSource;
import unnamed.CourierClickListener;
import unnamed.LoginService;
import unnamed.TaskRunner;
import unnamed.DataStore;
import unnamed.DialogBuilder;
import unnamed.ActivityCallback3;
import unnamed.JsonReader;
import unnamed.BooleanHolder;
import unnamed.EmptyList;
import unnamed.ToastUtil;
import unnamed.KeyUtils;
import unnamed.ActivityTask2;
import unnamed.TaskRunner3;
import unnamed.ClickDispatcher3;
import unnamed.DeliveryTaskCallback;
import unnamed.CourierRepository;
import unnamed.BaseActivity2;
import unnamed.ContextBuilder;
import unnamed.SyncPresenter;
import unnamed.PasswordToggleListener;
import unnamed.LoginResultCallback;
import unnamed.MultiActionClickListener2;
import unnamed.LoginErrorHandler;
import unnamed.ResultHandler2;
import unnamed.RoleDialogClickListener;
import unnamed.DeviceSetupGate;
import unnamed.SessionStore;
import unnamed.Task;
import unnamed.ListUtils2;
import unnamed.LoginCallback;
import unnamed.PathReference;
import unnamed.Task2;
import unnamed.ListUtils3;

public final class GirisActivity extends BaseActivity2 {

    /**
     * Holds exactly "patron" and "mudur"; onCreate sends a single-role session whose saved "rol"
     * is in this set to the device setup prompt instead of the courier flow.
     */
    public static final Set managementRoles;
    // The same set under the names some handlers read it by.
    public static final Set REQUIRED_PERMISSIONS, cachedKeys;

    /**
     * Toggles the login form between busy and idle in one place: z true disables the button and
     * both fields, dims the container to 0.4 alpha and shows the spinner; z false restores them to
     * enabled, full alpha and a GONE spinner.
     */
    public static final void setFormLoading(Button button, EditText editText, EditText editText2, ViewGroup viewGroup, ProgressBar progressBar, boolean z) {
        boolean enabled = !z;
        button.setEnabled(enabled);
        editText.setEnabled(enabled);
        editText2.setEnabled(enabled);
        viewGroup.setAlpha(z ? 0.4F : 1.0F);
        progressBar.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * finish() removes the login screen from the back stack, so Back from MainActivity does not
     * return here.
     */
    public final void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Attaches a handler to the task returned by the messaging instance, then launches the
     * management app's login activity right away without waiting for that task, and finishes this
     * one.
     */
    public final void openManagerApp() {
        Task2 tokenTask = FirebaseMessaging.getInstance().e();
        LoginErrorHandler tokenHandler = new LoginErrorHandler(this, (byte) 2);
        tokenTask.addCallback(new JsonReader(tokenHandler, (byte) 8));
        startActivity(new Intent(this, com.ixnolia.yonetici.GirisActivity.class));
        finish();
    }

    /**
     * onCreate later reads "telefon" from "hesap_kurye"; a non-empty value there is what marks the
     * courier account as already set up on this device.
     */
    public final void saveCourierAccount(String str, String str2, String str3, String str4) {
        getSharedPreferences("hesap_kurye", Context.MODE_PRIVATE).edit()
                .putString("telefon", str)
                .putString("adSoyad", str2)
                .putString("isNo", str3)
                .putString("kuryeNo", str4)
                .apply();
    }

    /**
     * Writes to the same "oturum" file onCreate reads, so a true ikiRol flag makes the next launch
     * take the two-role branch.
     */
    public final void saveRoleSession(String str, boolean z) {
        SharedPreferences.Editor editor = getSharedPreferences("oturum", Context.MODE_PRIVATE).edit().putBoolean("ikiRol", z);
        editor.putString("bolum", str);
        editor.apply();
    }

    /**
     * The form is made INVISIBLE, not GONE, so the layout keeps its space behind the dialog; the
     * two options are shown in order, and the listener gets the tapped index.
     */
    public final void showWorkerRoleChoice() {
        View view = findViewById(R.id.containerGirisFormu);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Hangi bölümü açalım?";
        String[] options = new String[]{
                "İşletme paneli (işyeri sahibi / müdür)",
                "Çalışan ekranı (kurye, garson, kasiyer…)"
        };
        builder.setItems((CharSequence[]) options, new RoleDialogClickListener(this, (byte) 1));
        // A non-cancelable dialog means Back or an outside tap cannot dismiss it, so the user must
        // pick a section before leaving this screen.
        params.cancelable = false;
        builder.show();
    }

    /**
     * Needs a signed-in user, because the query filters on that user's uid; without one it only
     * shows a toast and returns, and nothing is fetched.
     */
    public final void loadApplicationsForUser(String str, boolean z) {
        SessionUser user = SessionStore.current.currentUser();
        String uid = user != null ? user.uid : null;
        if (uid == null) {
            ToastUtil.show(this, "Oturum geçersiz, tekrar deneyin", Toast.LENGTH_LONG);
            return;
        }
        List basvurular = KeyUtils.pathOf("basvurular");
        // Builds a query on the "basvurular" path that matches the "uid" field against the current
        // uid; the callback receives uid, str and z together with the result.
        new DataStore(ListUtils3.plus(EmptyList.INSTANCE, basvurular), null)
                .query("uid", "alan")
                .query(uid, "esit")
                .fetch(new DeliveryTaskCallback(this, uid, str, z, (byte) 3));
    }

    /**
     * Checks are done in a fixed order: approval status, then role, then stored e-mail. Each
     * failure shows its own toast and runs task2, so the caller's failure path runs once per
     * rejected attempt. Only an approved courier record with an e-mail reaches
     * LoginService.signIn, and task2 is also handed to the sign-in error callback.
     */
    public static final void checkApprovalAndLogin(GirisActivity girisActivity, Assignment assignment, String str, Task task, Task task2) {
        String str2 = (String) assignment.child("onayDurumu").getValue(String.class);
        if (str2 == null) {
            // A record with no "onayDurumu" counts as pending, so it is blocked rather than let
            // through.
            str2 = "bekliyor";
        }
        if (str2.equals("bekliyor")) {
            ToastUtil.show(girisActivity, "Hesabınız onay bekliyor", Toast.LENGTH_LONG);
            task2.run();
            return;
        }
        if (str2.equals("reddedildi")) {
            ToastUtil.show(girisActivity, "Başvurunuz reddedildi", Toast.LENGTH_LONG);
            task2.run();
            return;
        }
        String str3 = (String) assignment.child("rol").getValue(String.class);
        // A missing "rol" is treated as "kurye", so older records without a role can still sign in
        // as couriers.
        String str4 = str3 == null ? "kurye" : str3;
        if (!str4.equals("kurye")) {
            ToastUtil.show(girisActivity, "Bu hesap bir çalışan hesabı değil.", Toast.LENGTH_LONG);
            task2.run();
            return;
        }
        String email = (String) assignment.child("eposta").getValue(String.class);
        if (email == null || email.length() == 0) {
            ToastUtil.show(girisActivity, "Hesap bilgisi eksik, lütfen tekrar kayıt olun", Toast.LENGTH_LONG);
            task2.run();
            return;
        }
        String uid = assignment.getKey();
        // A record without a key is passed on as an empty string rather than null.
        String str6 = uid == null ? "" : uid;
        LoginService.signIn(email, str, new ActivityTask2(assignment, girisActivity, str6, task, task2, (byte) 2),
                new ActivityCallback3(girisActivity, task2, (byte) 22));
    }

    /**
     * assignment and list2 describe the management-side accounts, and assignment2 describes the
     * courier record. When neither side exists it shows a toast: with an empty list it reports
     * that no account was found, otherwise that the account can't be used with this app.
     */
    public final void routeAfterAccountCheck(String str, List list, Assignment assignment, List list2, Assignment assignment2,
                                             String str2, boolean z) {
        // hasAny is true when there is a single management account or at least one entry in list2.
        boolean hasAny = (assignment != null) || !list2.isEmpty();
        if (!hasAny && assignment2 == null) {
            ToastUtil.show(this, list.isEmpty()
                    ? "Kayıtlı hesap bulunamadı"
                    : "Bu hesap Nordvik uygulamasıyla kullanılamıyor.", Toast.LENGTH_LONG);
            return;
        }
        // Without any management account, the stored boss preference files are wiped so stale data
        // from an earlier login can't leak into this session.
        if (!hasAny) {
            String[] patronPrefNames = {"patron", "hesap_patron"};
            for (String name : (List<String>) ListFactory.listOf(patronPrefNames)) {
                getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
            }
        }
        // Likewise, when there is no courier record, the courier preference files are cleared.
        if (assignment2 == null) {
            String[] courierClearNames = {"kurye", "hesap_kurye"};
            for (String name : (List<String>) ListFactory.listOf(courierClearNames)) {
                getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
            }
        }
        // Example: assignment2 non-null and list2 empty with a null assignment gives hasAny false,
        // so both is false and only the courier approval path runs.
        boolean both = hasAny && assignment2 != null;
        if (!both && assignment2 != null) {
            checkApprovalAndLogin(this, assignment2,
                    str2,
                    new SyncPresenter(this, (byte) 2),
                    new ResourceSource((byte) 10));
            return;
        }
        // At this point both is false, so !both passes true below; in the two-role branch further
        // down the same argument is false.
        if (!both) {
            SyncPresenter onSuccess = new SyncPresenter(this, (byte) 3);
            ResourceSource onFailure = new ResourceSource((byte) 11);
            if (assignment != null) {
                TaskRunner.signInAccount(assignment, onSuccess, onFailure, this, str2, z, !both);
            } else {
                // With no single account to sign into, the list is saved directly and the success
                // callback runs at once, without a network round trip.
                TaskRunner.saveAccounts(this, str, list2);
                onSuccess.run();
            }
            return;
        }
        // When both account kinds exist, the callbacks carry the courier record and password, so
        // the courier side can be handled after the management sign-in finishes.
        AccountClickListener onSuccess2 = new AccountClickListener(this, assignment2, str2, (byte) 0);
        AccountClickListener onFailure2 = new AccountClickListener(this, assignment2, str2, (byte) 1);
        if (assignment != null) {
            TaskRunner.signInAccount(assignment, onSuccess2, onFailure2, this, str2, z, !both);
        } else {
            TaskRunner.saveAccounts(this, str, list2);
            onSuccess2.run();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Any Throwable, including checked JSONException from the filter building below, is
        // rethrown unchecked through sneakyThrow.
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_giris);

            // A stored company-device key takes priority over every user session: the device
            // always goes to SirketCihaziActivity and this screen closes.
            if (getSharedPreferences("sirket_cihazi", Context.MODE_PRIVATE).getString("anahtar", null) != null) {
                startActivity(new Intent(this, SirketCihaziActivity.class));
                finish();
                return;
            }

            SharedPreferences oturum = getSharedPreferences("oturum", Context.MODE_PRIVATE);
            final String telefon = oturum.getString("telefon", null);

            // Both a saved phone and a live signed-in user are needed to skip the form; if either
            // is missing, the code falls through to the login form.
            if (telefon != null && SessionStore.current.currentUser() != null) {
                // İki rollü oturum: kayıtlı yönetim rolüne göre yönlendirilir,
                // rol yoksa bölüm seçimi sorulur.
                if (oturum.getBoolean("ikiRol", false) && !getIntent().getBooleanExtra("calisanBolumu", false)) {
                    // Only reached for a two-role session not opened with the "calisanBolumu"
                    // extra; that extra forces the worker side even when two roles are saved.
                    String kayitliBolum = oturum.getString("yonetimRolu", null);
                    String bolumFiili = null;
                    if (kayitliBolum != null) {
                        // A String switch compares hash codes first and then equals, so bolumFiili
                        // becomes non-null only for exactly "mudur" or "patron"; any other saved
                        // value falls back to the section dialog.
                        switch (kayitliBolum.hashCode()) {
                            case 104249177:
                                if (kayitliBolum.equals("mudur")) {
                                    bolumFiili = kayitliBolum;
                                }
                                break;
                            case -995351986:
                                if (kayitliBolum.equals("patron")) {
                                    bolumFiili = kayitliBolum;
                                }
                                break;
                        }
                    }
                    if (bolumFiili != null) {
                        if (bolumFiili.equals("patron")) {
                            openManagerApp();
                        } else {
                            // mudur
                            DeviceSetupGate.promptFirstRunCode(this,
                                    new SyncPresenter(this, (byte) 0),
                                    new SyncPresenter(this, (byte) 9));
                        }
                        return;
                    }
                    // No valid saved management role, so the user is asked which section to open.
                    showWorkerRoleChoice();
                    return;
                }

                // Tek rollü yönetim hesabı (patron/müdür).
                if (!oturum.getBoolean("ikiRol", false)) {
                    // Single-role session: a saved role in managementRoles goes through the device
                    // setup prompt, and any other role continues to the courier checks below.
                    String rol = oturum.getString("rol", null);

                    if (ListUtils3.contains(managementRoles, rol)) {
                        DeviceSetupGate.promptFirstRunCode(this,
                                new SyncPresenter(this, (byte) 10),
                                new SyncPresenter(this, (byte) 11));
                        return;
                    }
                }

                // Telefon yalnız rakamlardan oluşmuyorsa oturum kayıtları
                // temizlenip ekran yeniden kurulur.
                boolean tumuRakam = true;
                // Example: the phone "12345" passes, while "+12345" fails on '+', which clears all
                // three courier/session files and recreates the activity, so it reopens on the
                // login form.
                for (int i = 0; i < telefon.length(); i++) {
                    if (!Character.isDigit(telefon.charAt(i))) {
                        tumuRakam = false;
                        break;
                    }
                }
                if (!tumuRakam) {
                    oturum.edit().clear().apply();
                    getSharedPreferences("hesap_kurye", Context.MODE_PRIVATE).edit().clear().apply();
                    getSharedPreferences("kurye", Context.MODE_PRIVATE).edit().clear().apply();
                    recreate();
                    return;
                }

                // A non-empty "telefon" in "hesap_kurye" means the courier account data is already
                // saved; otherwise the application record is looked up by phone.
                String hesapTelefon = getSharedPreferences("hesap_kurye", Context.MODE_PRIVATE).getString("telefon", null);

                if (hesapTelefon != null && hesapTelefon.length() != 0) {
                    SharedPreferences kuryePrefs = getSharedPreferences("kurye", Context.MODE_PRIVATE);
                    String firmaKodu = kuryePrefs.getString("firmaKodu", null);

                    // With no firm code, there is nothing to load, so the main screen opens
                    // directly.
                    if (firmaKodu == null) {
                        openMainScreen();
                    } else {
                        // While the firm record loads, the form is hidden and the spinner is
                        // shown; both views are null-checked because the layout may lack them.
                        View containerGirisFormu = findViewById(R.id.containerGirisFormu);
                        View progressGiris = findViewById(R.id.progressGiris);
                        SyncPresenter onLoadComplete = new SyncPresenter(this, (byte) 13);

                        if (containerGirisFormu != null) {
                            containerGirisFormu.setVisibility(View.GONE);
                        }

                        if (progressGiris != null) {
                            progressGiris.setVisibility(View.VISIBLE);
                        }

                        // The 4000 ms delayed task is a fallback that runs onLoadComplete if the
                        // firm fetch has not finished; the same timer handle goes to the fetch
                        // callback, which can act on it when the data arrives.
                        ContextBuilder timerHandle = new ContextBuilder(this);

                        ((Handler) timerHandle.handler).postDelayed(new TaskRunner3(timerHandle, onLoadComplete, (byte) 10), 4000L);

                        DataStore firmaRef = new DataStore(EmptyList.INSTANCE, null);
                        // Reads "firmalar/<firmaKodu>"; the callback also gets the "oturum" prefs
                        // and the firm reference to update the session from the result.
                        firmaRef.child("firmalar").child(firmaKodu)
                                .fetch(new ResultHandler2(oturum, this, timerHandle, firmaRef, firmaKodu, (byte) 1));
                    }
                } else {
                    // Success and failure callbacks both get the phone and the same completion
                    // task, so either result ends the launch routing the same way.
                    SyncPresenter onAllDone = new SyncPresenter(this, (byte) 12);
                    LoginCallback onSuccess = new LoginCallback(this, telefon, onAllDone, (byte) 0);
                    LoginCallback onFailure = new LoginCallback(this, telefon, onAllDone, (byte) 1);

                    boolean hasOturum = (SessionStore.current.currentUser() != null);

                    if (hasOturum) {
                        // With a signed-in user the record is read directly at
                        // "basvurular/<telefon>", keyed by phone number.
                        List bekleyenYol = ListUtils3.plus(ListUtils3.plus(EmptyList.INSTANCE, KeyUtils.pathOf("basvurular")), KeyUtils.pathOf(telefon));
                        new DataStore(bekleyenYol, null).fetch(new LoginResultCallback(onSuccess, onFailure, (byte) 0));
                    } else {
                        List basvurularPath = KeyUtils.pathOf("basvurular");
                        // Otherwise a filter object is built: first {"alan": "$key"}, then "esit"
                        // set to the phone, giving a query for the "basvurular" child whose key
                        // equals the phone.
                        String json = "{}";
                        JSONObject merged = new JSONObject(json).put("alan", CourierRepository.toJsonValue("$key"));
                        String s = (merged != null) ? merged.toString() : null;
                        String dizgi = (s != null) ? s : json;
                        JSONObject esitObj = new JSONObject(dizgi).put("esit", CourierRepository.toJsonValue(telefon));

                        new PathReference(ListUtils3.plus(EmptyList.INSTANCE, basvurularPath), esitObj)
                                .fetch(new LoginResultCallback(onSuccess, onFailure, (byte) 1));
                    }
                }
                return;
            }

            // From here on, the login form is built because no usable session was found.
            EditText edtTelefon = (EditText) findViewById(R.id.edtGirisTelefon);
            EditText sifre = (EditText) findViewById(R.id.edtGirisSifre);
            TextView sifreGoster = (TextView) findViewById(R.id.txtGirisSifreGoster);

            // Shared mutable flag so the toggle listener remembers whether the password is shown
            // between taps.
            final BooleanHolder sifreGorunur = new BooleanHolder();

            sifreGoster.setOnClickListener(new PasswordToggleListener(sifreGorunur, sifre, sifreGoster, (byte) 0));

            Button btnGirisYap = (Button) findViewById(R.id.btnGirisYapAna);
            ProgressBar progressGiris = (ProgressBar) findViewById(R.id.progressGiris);
            ViewGroup containerGirisFormu = (ViewGroup) findViewById(R.id.containerGirisFormu);

            // The login button's listener gets the fields, button, container and spinner, which
            // are the same views setFormLoading expects.
            btnGirisYap.setOnClickListener(new MultiActionClickListener2(this, edtTelefon, sifre, btnGirisYap, containerGirisFormu, progressGiris, (byte) 2));

            View btnGoogleGiris = findViewById(R.id.btnGoogleGiris);
            LoginErrorHandler errorHandler1 = new LoginErrorHandler(this, (byte) 0);
            LoginErrorHandler errorHandler2 = new LoginErrorHandler(this, (byte) 1);

            // The Google sign-in button is optional in the layout; when present, it is forced
            // visible and given both error handlers.
            if (btnGoogleGiris != null) {
                btnGoogleGiris.setVisibility(View.VISIBLE);
                btnGoogleGiris.setOnClickListener(new ClickDispatcher3(btnGoogleGiris, this, errorHandler1, errorHandler2, (byte) 6));
            }

            ((TextView) findViewById(R.id.txtSorunBildir)).setOnClickListener(new CourierClickListener(this, edtTelefon, (byte) 9));
            ((TextView) findViewById(R.id.txtSirketCihazi)).setOnClickListener(new NavClickListener(this, (byte) 0));
            ((TextView) findViewById(R.id.txtKayitOlLink)).setOnClickListener(new NavClickListener(this, (byte) 1));
            ((TextView) findViewById(R.id.txtSifremiUnuttum)).setOnClickListener(new NavClickListener(this, (byte) 2));
        } catch (Throwable thrown) {
            // sneakyThrow always throws, and the throw keyword satisfies the compiler that this
            // path doesn't complete normally.
            throw sneakyThrow(thrown);
        }
    }

    // JSON hataları gibi denetlenen istisnaları sarmadan yeniden fırlatır.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // All three static fields refer to this one set instance.
        managementRoles = ListUtils2.setOf(new String[]{"patron", "mudur"});
        REQUIRED_PERMISSIONS = managementRoles;
        cachedKeys = managementRoles;
    }
}
