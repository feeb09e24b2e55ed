/*
 * Tests of sign-up and session handling. Sign-up must store an owner application, and a tax number
 * already in use must be refused with the server's own wording while the form stays usable. A
 * saved session must go straight to the manager home. A firm marked passive must clear the session
 * and open nothing. An identity number must be saved under the user and read back into a new form.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import unnamed.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class KayitTest {
    /**
     * Starts the test server, fills every field of the registration form with a fixed password and
     * submits. The form is returned without waiting, so each caller chooses what counts as done:
     * finishing for success, a toast for refusal.
     */
    private static RegisterActivity register(String name, String phone, String email, String firm, String tax) {
        AppRun.server();
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        AppRun.type(form, R.id.edtKayitAdSoyad, name);
        AppRun.type(form, R.id.edtKayitTelefon, phone);
        AppRun.type(form, R.id.edtKayitEposta, email);
        AppRun.type(form, R.id.edtKayitSifre, "kayit123");
        AppRun.type(form, R.id.edtKayitFirmaAdi, firm);
        AppRun.type(form, R.id.edtKayitVergiNo, tax);
        form.findViewById(R.id.btnKayitGonder).performClick();
        return form;
    }

    @Test
    public void ownerRegistersACompany() {
        RegisterActivity form = register("Naz Ece", "05301114401", "naz01@example.com", "Ece Fırın", "4401440144");
        // The form finishing is taken as the sign that registration succeeded.
        AppRun.waitFor("the registration", form::isFinishing);
        // The application is stored under the phone number, and must carry role patron and the
        // firm name.
        String account = AppRun.read("basvurular/05301114401");
        assertTrue(account, account.contains("\"rol\":\"patron\"") && account.contains("\"firmaAdi\":\"Ece Fırın\""));
    }

    @Test
    public void takenTaxNumberIsRefusedWithTheServersReason() {
        // The first registration must finish before the second reuses its tax number, or there
        // would be nothing to clash with.
        AppRun.waitFor("the first firm", register("Can Ata", "05301114402", "can02@example.com", "Ata Et", "4402440244")::isFinishing);
        RegisterActivity form = register("Selin Ay", "05301114403", "selin03@example.com", "Ay Et", "4402440244");
        AppRun.waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Bu vergi numarasıyla"));
        // The toast must carry the server's reason without the "KAYIT:" prefix. The form stays
        // open with its button enabled, so the user can try again.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("KAYIT:"));
        assertFalse(form.isFinishing());
        assertTrue(form.findViewById(R.id.btnKayitGonder).isEnabled());
    }

    @Test
    public void savedSessionGoesOnToTheHome() {
        AppRun.managerHome("Tuna Er", "05301114404", "tuna04@example.com", "oturum12", "Er Kafe");
        Panel.drain();
        // A new login screen opened while a session is saved is expected to start PatronActivity
        // without any input.
        GirisActivity again = Robolectric.buildActivity(GirisActivity.class).setup().get();
        AppRun.waitFor("the home", () -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(PatronActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passiveFirmClearsTheSavedSession() {
        PatronActivity home = AppRun.managerHome("Ela Su", "05301114405", "ela05@example.com", "pasif123", "Su Büfe");
        String code = Panel.firm(home);
        // The firm is set to passive directly on the server, after the session was saved.
        AppRun.write("firmalar/" + code + "/durum", "pasif");
        Panel.drain();
        GirisActivity login = Robolectric.buildActivity(GirisActivity.class).setup().get();
        AppRun.waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Kaydınız pasife alındı"));
        // The login screen must drop the saved "rol" from the "oturum" preferences and start no
        // other screen.
        assertFalse(login.getSharedPreferences("oturum", 0).contains("rol"));
        assertEquals(null, Shadows.shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void identityNumberIsSavedAndShownAgain() {
        AppRun.managerHome("Mert Öz", "05301114406", "mert06@example.com", "kimlik12", "Öz Döner");
        KimlikTamamlaActivity identity = Robolectric.buildActivity(KimlikTamamlaActivity.class).setup().get();
        View root = identity.getWindow().getDecorView();
        // An 11-digit number is entered as the identity number.
        AppRun.find(root, EditText.class, "TC Kimlik No").setText("12345678901");
        AppRun.find(root, Button.class, "Kaydet").performClick();
        AppRun.waitFor("the save", identity::isFinishing);
        // The number is expected under the current user's "sabit" node.
        String saved = AppRun.read("kullanicilar/" + SessionStore.INSTANCE.currentUser().uid + "/sabit");
        assertTrue(saved, saved.contains("12345678901"));
        // A second form is built to check that the saved number is loaded back into its field.
        KimlikTamamlaActivity again = Robolectric.buildActivity(KimlikTamamlaActivity.class).setup().get();
        AppRun.waitFor("the saved number", () -> "12345678901".equals(again.edtTcNo.getText().toString()));
    }
}
