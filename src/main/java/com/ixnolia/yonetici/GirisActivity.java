/*
 * Runs the business sign-in screen, built in code by onCreate. If the "oturum" preferences hold a
 * role or section and a user is signed in, the form is skipped: with no stored firm code the panel
 * opens at once, otherwise a 4-second timer that opens the panel runs while firmalar/<code> is
 * fetched. Otherwise the form is shown; after a sign-in, loadApplicationsForUser looks up the
 * user's basvurular and passes the result on to continueLogin. continueLogin picks a role,
 * saveManagerSession writes it to three preference files, and recreate() runs onCreate again so
 * that the saved-session path decides. The view fields set in onCreate are what resetForm uses.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import unnamed.Assignment;
import unnamed.BaseActivity2;
import unnamed.BooleanHolder;
import unnamed.ContextBuilder;
import unnamed.DataStore;
import unnamed.DeliveryTaskCallback;
import unnamed.EmptyList;
import unnamed.KeyUtils;
import unnamed.ListUtils3;
import unnamed.LoginClickListener;
import unnamed.MultiActionClickListener2;
import unnamed.PasswordToggleListener;
import unnamed.SessionStore;
import unnamed.SessionUser;
import unnamed.Task;
import unnamed.TaskCallback;
import unnamed.TaskRunner3;
import unnamed.UnitValue;

/**
 * İşletme (patron / müdür) girişi. A saved session goes on to the panel once the firm is checked;
 * otherwise the form asks for a phone, e-mail or company code and the password.
 */
public final class GirisActivity extends BaseActivity2 {

    public static final int initMarker = 0;
    public static final int defaultValue = 0;

    public EditText edtGiris;
    public EditText edtSifre;
    public Button btnGiris;
    public ViewGroup containerForm;
    public ProgressBar progress;

    /**
     * Passes every argument unchanged to the courier app's sign-in screen, so both screens toggle
     * the form and spinner the same way.
     */
    public static final void setFormLoading(Button button, EditText login, EditText password, ViewGroup form, ProgressBar progressBar, boolean loading) {
        com.ixnolia.kurye.GirisActivity.setFormLoading(button, login, password, form, progressBar, loading);
    }

    /** Gives the form back after a failed sign-in. */
    public final void resetForm() {
        // btnGiris is assigned only when the form is built, so on the saved-session path this
        // reset does nothing.
        if (btnGiris != null) {
            setFormLoading(btnGiris, edtGiris, edtSifre, containerForm, progress, false);
        }
    }

    /** The firm is there and active (or could not be checked in time): the panel opens. */
    public final void onLoginVerified() {
        startActivity(new Intent(this, PatronActivity.class));
        // Finishing takes the sign-in screen off the back stack, so Back from the panel does not
        // return here.
        finish();
    }

    /**
     * After the sign-in: the applications of the signed-in user (basvurular where uid matches).
     * credential is the password when it was an e-mail sign-in; codeLogin tells a company-code
     * sign-in.
     */
    public final void loadApplicationsForUser(String credential, boolean codeLogin) {
        SessionUser user = SessionStore.current.currentUser();
        String uid = user != null ? user.uid : null;
        // Without a signed-in uid there is nothing to query by, so the user is told and the form
        // is given back.
        if (uid == null) {
            Toast.makeText(this, "Oturum geçersiz, tekrar deneyin", Toast.LENGTH_LONG).show();
            resetForm();
            return;
        }
        List basvurular = KeyUtils.pathOf("basvurular");
        // The path is "basvurular" added to an empty list. Per the method comment, the two query
        // calls keep records whose uid matches. uid, credential and codeLogin travel with the
        // callback so the next step still has them.
        new DataStore(ListUtils3.plus(EmptyList.INSTANCE, basvurular), null)
                .query("uid", "alan")
                .query(uid, "esit")
                .fetch(new DeliveryTaskCallback(this, uid, credential, codeLogin, (byte) 2));
    }

    /** Stores the signed-in manager: firm, account and session role. */
    public final void saveManagerSession(String firmaKodu, String firmaAdi, String rol, String telefon, String adSoyad, String eposta) {
        SharedPreferences.Editor patron = getSharedPreferences("patron", 0).edit();
        // A null firm value is skipped rather than written, so whatever value was stored before
        // stays in place.
        if (firmaKodu != null) {
            patron.putString("firmaKodu", firmaKodu);
        }
        if (firmaAdi != null) {
            patron.putString("firmaAdi", firmaAdi);
        }
        patron.apply();
        // Written whatever the values are; for SharedPreferences, putString with null removes that
        // key.
        getSharedPreferences("hesap_patron", 0).edit()
                .putString("telefon", telefon)
                .putString("adSoyad", adSoyad)
                .putString("eposta", eposta)
                .apply();
        // "bolum" is always written, so the contains("rol") || contains("bolum") test in onCreate
        // passes after recreate().
        getSharedPreferences("oturum", 0).edit()
                .putString("rol", rol)
                .putString("yonetimRolu", rol)
                .putString("telefon", telefon)
                .putString("bolum", "patron")
                .apply();
    }

    /**
     * The management roles ({rol, firmaKodu, firmaAdi}) of the signed-in user, patron ones first.
     * A company-code sign-in takes the role of that firm. The session is saved and the screen
     * starts again, so the firm check of a saved session decides whether the panel opens.
     */
    public final void continueLogin(Assignment account, List roles, String credential, boolean codeLogin) {
        // The query answer can arrive after the screen has closed; nothing is saved or recreated
        // then.
        if (isFinishing()) {
            return;
        }
        Map secilen = null;
        // The digits of what was typed; empty when the form was never built.
        String girilen = edtGiris != null ? KeyUtils.digits(edtGiris.getText().toString()) : "";
        // With a company-code sign-in, only roles whose firmaKodu text equals those digits count.
        // Among the rest, the first role is kept unless a later one is patron and the kept one is
        // not. For example, [müdür A, patron B, patron C] gives B, since C cannot replace a
        // patron.
        for (Object item : roles) {
            Map role = (Map) item;
            if (codeLogin && !girilen.equals(String.valueOf(role.get("firmaKodu")))) {
                continue;
            }
            if (secilen == null || ("patron".equals(role.get("rol")) && !"patron".equals(secilen.get("rol")))) {
                secilen = role;
            }
        }
        if (secilen == null) {
            Toast.makeText(this, "Bu hesap bir işletme hesabı değil.", Toast.LENGTH_LONG).show();
            resetForm();
            return;
        }
        String telefon = account != null ? account.getKey() : null;
        // The phone falls back to the typed digits only when the account has no key, at least 10
        // digits were typed and it was not a company-code sign-in.
        if (telefon == null && girilen.length() >= 10 && !codeLogin) {
            telefon = girilen;
        }
        String adSoyad = account != null ? (String) account.child("adSoyad").getValue(String.class) : null;
        SessionUser user = SessionStore.current.currentUser();
        Object firmaAdi = secilen.get("firmaAdi");
        // firmaAdi stays null when it is missing, so saveManagerSession leaves the stored firm
        // name alone.
        saveManagerSession(String.valueOf(secilen.get("firmaKodu")), firmaAdi == null ? null : String.valueOf(firmaAdi),
                String.valueOf(secilen.get("rol")), telefon, adSoyad, user != null ? user.email : null);
        // Rebuilds the activity; onCreate then finds the saved session and runs the firm check
        // instead of opening the panel directly.
        recreate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 24 dp in pixels; for example, density 2.0 gives 48 px.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        ScrollView scroll = new ScrollView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        scroll.addView(root);

        TextView baslik = new TextView(this);
        baslik.setText("İşletme girişi");
        baslik.setTextSize(22);
        baslik.setPadding(0, 0, 0, pad);
        root.addView(baslik);

        progress = new ProgressBar(this);
        progress.setVisibility(View.GONE);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(progress, progressParams);

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // Kept so setFormLoading can hide and show the whole form.
        containerForm = form;
        root.addView(form);
        setContentView(scroll);

        // Saved session: the firm record decides, with a 4 s limit, whether the panel opens.
        SharedPreferences oturum = getSharedPreferences("oturum", 0);
        String firmaKodu = getSharedPreferences("patron", 0).getString("firmaKodu", null);
        boolean kayitliOturum = oturum.contains("rol") || oturum.contains("bolum");
        if (kayitliOturum && SessionStore.current.currentUser() != null) {
            // With no firm code there is nothing to check, so the panel opens straight away.
            if (firmaKodu == null) {
                onLoginVerified();
                return;
            }
            // The form is hidden and the spinner shown while the firm record is fetched.
            form.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            ContextBuilder timer = new ContextBuilder(this);
            ((Handler) timer.handler).postDelayed(new TaskRunner3(timer, (Task) () -> {
                onLoginVerified();
                return UnitValue.INSTANCE;
            }, (byte) 10), 4000L);
            new DataStore(EmptyList.INSTANCE, null).child("firmalar").child(firmaKodu)
                    .fetch(new TaskCallback(oturum, this, timer, (byte) 5));
            return;
        }

        // The form is built only when there is no saved session.
        edtGiris = new EditText(this);
        edtGiris.setHint("Telefon, e-posta veya firma kodu");
        edtGiris.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(edtGiris);
        edtSifre = new EditText(this);
        edtSifre.setHint("Şifre");
        edtSifre.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(edtSifre);
        TextView txtGoster = new TextView(this);
        txtGoster.setText("Göster");
        txtGoster.setPadding(0, pad / 3, 0, pad / 3);
        // A fresh BooleanHolder holds the show/hide state of this password field.
        txtGoster.setOnClickListener(new PasswordToggleListener(new BooleanHolder(), edtSifre, txtGoster, (byte) 1));
        form.addView(txtGoster);
        btnGiris = new Button(this);
        btnGiris.setText("Giriş yap");
        // The listener receives the fields, the button, the form and the spinner, so it can read
        // the input and lock the form.
        btnGiris.setOnClickListener(new MultiActionClickListener2(this, edtGiris, edtSifre, btnGiris, form, progress, (byte) 3));
        form.addView(btnGiris);
        TextView txtKayit = new TextView(this);
        txtKayit.setText("Kayıt ol");
        txtKayit.setPadding(0, pad / 2, 0, pad / 3);
        // "Kayıt ol" and "Şifremi unuttum" use the same listener class, told apart by the last
        // argument.
        txtKayit.setOnClickListener(new LoginClickListener(this, (byte) 0));
        form.addView(txtKayit);
        TextView txtSifremiUnuttum = new TextView(this);
        txtSifremiUnuttum.setText("Şifremi unuttum");
        txtSifremiUnuttum.setPadding(0, pad / 3, 0, pad / 3);
        txtSifremiUnuttum.setOnClickListener(new LoginClickListener(this, (byte) 1));
        form.addView(txtSifremiUnuttum);
    }
}
