package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

@RunWith(RobolectricTestRunner.class)
public class PatronTest {
    private static GirisActivity signIn(String login, String password) {
        GirisActivity screen = Robolectric.buildActivity(GirisActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AppRun.find(root, EditText.class, "Telefon, e-posta veya firma kodu").setText(login);
        AppRun.find(root, EditText.class, "Şifre").setText(password);
        AppRun.find(root, Button.class, "Giriş yap").performClick();
        return screen;
    }

    @Test
    public void wrongPasswordIsToldAndTheFormComesBack() {
        AppRun.managerHome("Ayşe Kaya", "05301112202", "ayse2@example.com", "dogru123", "Kaya Büfe");
        signOutHere();
        GirisActivity screen = signIn("ayse2@example.com", "yanlis99");
        AppRun.waitFor("the error toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("E-posta veya şifre hatalı"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("E-posta veya şifre hatalı"));
        assertTrue(screen.btnGiris.isEnabled());
        assertEquals(null, Shadows.shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void companyCodeSignsTheOwnerIn() {
        PatronActivity home = AppRun.managerHome("Cem Ak", "05301112203", "cem3@example.com", "kod12345", "Ak Pide");
        String code = home.getSharedPreferences("patron", 0).getString("firmaKodu", null);
        assertNotNull(code);
        signOutHere();
        GirisActivity screen = signIn(code, "kod12345");
        AppRun.waitFor("the manager home", () -> PatronActivity.class.getName().equals(nextScreen(screen)));
        assertEquals(code, screen.getSharedPreferences("patron", 0).getString("firmaKodu", null));
    }

    @Test
    public void sectionMenuOpensTheSectionScreen() {
        PatronActivity home = AppRun.managerHome("Deniz Su", "05301112204", "deniz4@example.com", "menu1234", "Su Kafe");
        View menu = home.findViewById(R.id.containerMenuBolumler);
        AppRun.waitFor("the section menu", () -> AppRun.find(menu, Button.class, "Urunler") != null);
        AppRun.find(menu, Button.class, "Urunler").performClick();
        AppRun.follow(home, UrunlerActivity.class);
    }

    /** Forgets the saved session role and the screens started so far, as a fresh start of the login would. */
    private static void signOutHere() {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("oturum", 0).edit().clear().commit();
        while (Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private static String nextScreen(GirisActivity screen) {
        android.content.Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        return next != null && next.getComponent() != null ? next.getComponent().getClassName() : null;
    }
}
