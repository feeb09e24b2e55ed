/*
 * Robolectric tests of the courier's sign-in and registration screens. Most tests register a
 * courier through the home helper, clear only the local session, and then drive a fresh login
 * form, checking for a started activity or the latest toast. The checks of phone format are made
 * before any call is sent, so those tests read the toast straight away without waiting. A saved
 * session skips the form and opens home, and the help links open the company-device screen and the
 * password-reset dialog.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The courier's login screen: password login, Google, a saved session, help links, registration rules. */
@RunWith(RobolectricTestRunner.class)
public class GirisTest {

    /**
     * The server is prepared before the login activity is built, so the form has something to talk
     * to as it starts.
     */
    private static GirisActivity loginForm() {
        AppRun.server();
        return Robolectric.buildActivity(GirisActivity.class).setup().get();
    }

    private static void signOutLocally(Context context) {
        // Clearing the "oturum" preferences drops the saved session, so the next login form stays
        // on screen instead of going home. commit writes at once, before the next activity reads
        // the preferences.
        context.getSharedPreferences("oturum", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Types the phone or e-mail and the password into the form's two fields, then presses the main
     * login button.
     */
    private static void submit(GirisActivity login, String who, String password) {
        AppRun.type(login, R.id.edtGirisTelefon, who);
        AppRun.type(login, R.id.edtGirisSifre, password);
        login.findViewById(R.id.btnGirisYapAna).performClick();
    }

    @Test
    public void phoneLoginSavesTheAccountAndEmailLoginOpensHome() {
        MainActivity home = AppRun.courierHome("Ayşe Yılmaz", "05321110001", "ayse.k1@example.com", "sifre11");
        // Registering saves the account's phone in "hesap_kurye" and the courier role in the
        // session preferences.
        assertEquals("05321110001", home.getSharedPreferences("hesap_kurye", Context.MODE_PRIVATE).getString("telefon", null));
        assertEquals("kurye", home.getSharedPreferences("oturum", Context.MODE_PRIVATE).getString("rol", null));
        signOutLocally(home);
        GirisActivity login = loginForm();
        // The same account is signed into by e-mail, which shows that the identifier field accepts
        // an address as well as a phone.
        submit(login, "ayse.k1@example.com", "sifre11");
        AppRun.waitFor("the home screen after e-mail login", () -> AppRun.started(login, MainActivity.class));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysOnTheForm() {
        MainActivity home = AppRun.courierHome("Veli Kaya", "05321110002", "veli.k1@example.com", "dogru1");
        signOutLocally(home);
        GirisActivity login = loginForm();
        // Earlier toasts are cleared, so the wait below only sees the answer to this login.
        ShadowToast.reset();
        submit(login, "05321110002", "yanlis9");
        AppRun.waitFor("the login error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Giriş hatası"));
        // Nothing is left in the started-activity queue, so the failed login stayed on the form.
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void tooShortPhoneIsRefusedBeforeSignIn() {
        GirisActivity login = loginForm();
        ShadowToast.reset();
        // Five digits are refused before any sign-in starts, so the toast is already there and no
        // wait is needed.
        submit(login, "12345", "abcd");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Geçerli bir telefon numarası"));
    }

    @Test
    public void googleButtonEndsInTheAppsFailureMessage() {
        GirisActivity login = loginForm();
        ShadowToast.reset();
        View google = login.findViewById(R.id.btnGoogleGiris);
        google.performClick();
        AppRun.waitFor("the Google failure message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Google ile giriş yapılamadı"));
        // After the failure message the Google button is enabled again, so the courier can try
        // once more.
        assertTrue(google.isEnabled());
    }

    @Test
    public void savedSessionOpensHomeAtLaunch() {
        // The session from registering is left in place here, unlike in the other tests.
        AppRun.courierHome("Can Demir", "05321110003", "can.k1@example.com", "sifre33");
        GirisActivity launch = loginForm();
        AppRun.waitFor("the saved session to open home", () -> AppRun.started(launch, MainActivity.class));
    }

    @Test
    public void helpLinksOpenTheDeviceScreenAndSendTheResetLink() {
        MainActivity home = AppRun.courierHome("Ece Şahin", "05321110004", "ece.k1@example.com", "sifre44");
        signOutLocally(home);
        GirisActivity login = loginForm();
        login.findViewById(R.id.txtSirketCihazi).performClick();
        // Following the company-device link proves that its screen was started; the login activity
        // itself stays open for the next link.
        AppRun.follow(login, SirketCihaziActivity.class);
        login.findViewById(R.id.txtSifremiUnuttum).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The registered phone is typed with spaces, and the reply still names the account's
        // e-mail, so the spaces are ignored in the lookup.
        AppRun.find(root, EditText.class, "Kayıtlı telefon numaranız").setText("0532 111 00 04");
        ShadowToast.reset();
        AppRun.find(root, Button.class, "Gönder").performClick();
        AppRun.waitFor("the reset answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Şifre sıfırlama bağlantısı ece.k1@example.com adresine gönderildi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationRefusesAnInvalidPhone() {
        AppRun.server();
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        AppRun.type(form, R.id.edtKayitAdSoyad, "Deniz Ak");
        // "0532" has four digits where eleven starting with 05 are needed, and every other field,
        // including the checkbox, is valid so this is the only error.
        AppRun.type(form, R.id.edtKayitTelefon, "0532");
        AppRun.type(form, R.id.edtKayitEposta, "deniz.k1@example.com");
        AppRun.type(form, R.id.edtKayitSifre, "sifre55");
        ((CheckBox) form.findViewById(R.id.chkKayitAydinlatma)).setChecked(true);
        ShadowToast.reset();
        form.findViewById(R.id.btnKayitGonder).performClick();
        assertEquals("Geçerli bir telefon numarası (05xxxxxxxxx, 11 haneli) girin", ShadowToast.getTextOfLatestToast());
        // The send button stays enabled after the refusal, so the form can be corrected and sent
        // again.
        assertTrue(form.findViewById(R.id.btnKayitGonder).isEnabled());
    }
}
