/*
 * Exercises the manager home and its sign-in. Each test builds an owner through AppRun.managerHome
 * and then drives GirisActivity, PatronActivity or the courier MainActivity. The tests check the
 * store, the shared preferences and the started intents. Helpers at the end sign the session out,
 * build a second home that has read its firm and been resumed, make a courier into a firm's
 * manager, and find a showing dialog by its title. Tests share the application's preferences and
 * the server store, so several reset what they touch (session preferences, AuthHelper.pending, the
 * stored terms) before or after use.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatronTest {
    /**
     * Fills the login form by its field hints, taps the button and returns at once. Each caller
     * waits on its own outcome, a toast or a started screen.
     */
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
        // Signing out clears the session preferences and the started screens, so the login form
        // below starts fresh.
        signOutHere();
        GirisActivity screen = signIn("ayse2@example.com", "yanlis99");
        // String.valueOf turns a missing toast into "null", so the check just stays false until a
        // toast arrives.
        AppRun.waitFor("the error toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("E-posta veya şifre hatalı"));
        assertTrue(screen.btnGiris.isEnabled());
        assertEquals(null, Shadows.shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void companyCodeSignsTheOwnerIn() {
        PatronActivity home = AppRun.managerHome("Cem Ak", "05301112203", "cem3@example.com", "kod12345", "Ak Pide");
        String code = Panel.firm(home);
        assertNotNull(code);
        signOutHere();
        // The firm code stands where a phone or e-mail would go, with the owner's password.
        GirisActivity screen = signIn(code, "kod12345");
        AppRun.waitFor("the manager home", () -> AppRun.started(screen, PatronActivity.class));
        assertEquals(code, Panel.firm(screen));
    }

    @Test
    public void sectionMenuOpensTheSectionScreen() {
        PatronActivity home = AppRun.managerHome("Deniz Su", "05301112204", "deniz4@example.com", "menu1234", "Su Kafe");
        View menu = home.findViewById(R.id.containerMenuBolumler);
        // The section buttons are added after the home has loaded, so the test waits for the
        // Urunler one before tapping it.
        AppRun.waitFor("the section menu", () -> AppRun.find(menu, Button.class, "Urunler") != null);
        AppRun.find(menu, Button.class, "Urunler").performClick();
        AppRun.follow(home, UrunlerActivity.class);
    }

    @Test
    public void startUpSendsTheCrashLogAndCountsJoinRequests() throws Exception {
        java.io.File log = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "hata_log_yerel.txt");
        // The local crash log is written before the home is built, as one line of ||-separated
        // fields, so the start-up finds it.
        java.nio.file.Files.writeString(log.toPath(), "1700000000000||MasalarActivity||NullPointerException||at Masa.ac\n");
        PatronActivity home = AppRun.managerHome("Irmak Can", "05301112205", "irmak5@example.com", "baslat12", "Can Çay");
        AppRun.waitFor("the crash log sent", () -> AppRun.read("hataLog").contains("MasalarActivity"));
        // The sent entry is marked with tur cokme, and the local file is gone afterwards.
        assertTrue(AppRun.read("hataLog").contains("\"tur\":\"cokme\""));
        assertTrue(!log.exists());
        String code = Panel.firm(home);
        // One join request keyed by a phone number is seeded under the firm; the courier list
        // button must then show the count as Kuryeler (1).
        AppRun.seed("firmalar/" + code + "/katilimTalepleri/05301119876", "{\"adSoyad\":\"Yeni Kurye\"}");
        Button couriers = home.findViewById(R.id.btnMenuKuryelerListesi);
        AppRun.waitFor("the join request counted", () -> "Kuryeler (1)".contentEquals(couriers.getText()));
    }

    @Test
    public void deletedFirmSignsTheOwnerOut() {
        // A fresh process: the last test's session check may have answered on its own main looper, leaving its mark.
        unnamed.AuthHelper.pending = null;
        PatronActivity first = AppRun.managerHome("Oğuz Tek", "05301112206", "oguz6@example.com", "silindi1", "Tek Kebap");
        String firm = "firmalar/" + Panel.firm(first);
        // The first home's session check ends first: while one runs, the next home skips its own (AuthHelper.pending).
        AppRun.waitFor("the first home's session check", () -> unnamed.AuthHelper.pending == null);
        AppRun.write(firm, null);
        signOutHere();
        // The new home is built while the patron preferences still name the deleted firm.
        PatronActivity home = Robolectric.buildActivity(PatronActivity.class).setup().get();
        // The first home's start-up writes may still land under the firm: it is deleted again until the sign-out.
        AppRun.waitFor("the sign-out", () -> {
            if (AppRun.started(home, GirisActivity.class)) return true;
            AppRun.write(firm, null);
            return false;
        });
        // The sign-out shows this toast and removes the firm code from the patron preferences.
        assertEquals("Firmanız sistem tarafından silindi", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Panel.firm(home));
    }

    @Test
    public void trialEndsSevenDaysAfterRegistration() throws Exception {
        // resumedAgain hands back a controller whose home has read its firm code, and that code
        // names the stored path below.
        ActivityController<PatronActivity> home = resumedAgain(AppRun.managerHome("Pelin Su", "05301112208", "pelin8@example.com", "deneme12", "Su Pide"));
        String registered = "firmalar/" + home.get().firmaKodu + "/kayitZamani";
        // The stored registration time is moved 8 × 86,400,000 ms, eight days, into the past. That
        // is one day beyond the seven in the test's name.
        AppRun.server().store.set(registered, ((Number) AppRun.server().store.get(registered)).longValue() - 8 * 86400000L);
        AppRun.waitFor("the lock dialog", () -> shown("Deneme Süreniz Doldu") != null);
        assertTrue(!Shadows.shadowOf((android.app.Dialog) shown("Deneme Süreniz Doldu")).isCancelable());
    }

    @Test
    public void autoModeReportIsShownAndLevelLowered() {
        PatronActivity first = AppRun.managerHome("Sami Ay", "05301112210", "sami10@example.com", "otomat12", "Ay Kafe");
        String code = Panel.firm(first);
        // The seeded auto mode is on at level tam, with one action stamped now; its aciklama is
        // what the report lists.
        AppRun.seed("firmalar/" + code + "/otomatik", "{\"acik\":true,\"seviye\":\"tam\",\"islemler\":{\"a\":{\"zaman\":"
                + System.currentTimeMillis() + ",\"tur\":\"fiyat\",\"aciklama\":\"Ayran fiyatı 20 TL yapıldı\"}}}");
        // The last look is set one minute back (60,000 ms), so the seeded action, stamped now, is
        // newer than it.
        first.getSharedPreferences("ogretici", 0).edit().putLong("yzSonBakis", System.currentTimeMillis() - 60_000).commit();
        // A freshly built and resumed home is what shows the report.
        resumedAgain(first);
        AppRun.waitFor("the report", () -> shown("Siz yokken yapay zekâ") != null);
        android.app.AlertDialog report = shown("Siz yokken yapay zekâ");
        // Each action appears on a line that starts with • followed by its aciklama.
        assertTrue(String.valueOf(Shadows.shadowOf(report).getMessage()).contains("• Ayran fiyatı 20 TL yapıldı"));
        // The neutral button lowers the level, and the store must then show it as yari.
        report.getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
        AppRun.waitFor("the level lowered", () -> AppRun.read("firmalar/" + code + "/otomatik/seviye").contains("yari"));
    }

    @Test
    public void headerSwitchesToAnotherFirmOfTheOwner() {
        PatronActivity home = AppRun.managerHome("Tuna Er", "05301112211", "tuna11@example.com", "firma123", "Er Döner");
        // A second firm is seeded that lists this owner's phone among its mudurler, which makes it
        // one the owner can switch to.
        AppRun.seed("firmalar/Y9SUBE11", "{\"firmaAdi\":\"Er Şube\",\"mudurler\":{\"05301112211\":true}}");
        AppRun.waitFor("the section menu", () -> ((android.view.ViewGroup) home.findViewById(R.id.containerMenuBolumler)).getChildCount() > 0);
        // Earlier starts are cleared so the started check below sees only the one the switch
        // causes.
        Shadows.shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.txtMenuFirmaAdi).performClick();
        AppRun.waitFor("the firm chooser", () -> shown("Firma değiştir") != null);
        android.widget.ListView firms = ((android.app.AlertDialog) shown("Firma değiştir")).getListView();
        assertEquals("Er Şube", String.valueOf(firms.getAdapter().getItem(1)));
        Shadows.shadowOf((android.app.AlertDialog) shown("Firma değiştir")).clickOnItem(1);
        assertTrue(AppRun.started(home, PatronActivity.class));
        // The switch rewrites both firmaKodu and firmaAdi in the patron preferences.
        assertEquals("Y9SUBE11", Panel.firm(home));
        assertEquals("Er Şube", home.getSharedPreferences("patron", 0).getString("firmaAdi", null));
    }

    @Test
    public void courierWhoManagesGoesBackToTheCourierSide() {
        PatronActivity home = courierManagerHome("Ufuk Yol", "05301112212", "ufuk12@example.com", "Y9ROL12");
        Button back = home.findViewById(R.id.btnMenuCalisanaGec);
        // For a courier made manager, the button back to the courier side is visible on the
        // manager home.
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertCourierSideOpened(home);
    }

    @Test
    public void managerOnShiftEndsTheShiftFromTheCodeDialog() {
        // The shift is marked active in the mesai preferences before the home is built, so the
        // daily code button also offers to end the shift.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("mesai", 0).edit().putBoolean("aktif", true).commit();
        PatronActivity home = courierManagerHome("Vural Su", "05301112213", "vural13@example.com", "Y7MES13");
        Button code = home.findViewById(R.id.btnMenuGunlukKod);
        assertEquals("🔢 Günlük müdür kodum · ⏹ Mesai bitir", String.valueOf(code.getText()));
        code.performClick();
        // the title is the firm's name after a blanked prefix
        AppRun.waitFor("the manager code", () -> shown("Mesai Lokanta") != null);
        android.app.AlertDialog dialog = shown("Mesai Lokanta");
        dialog.getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
        assertCourierSideOpened(home);
    }

    @Test
    public void storedBusinessTermsAreAskedUntilAccepted() {
        AppRun.seed("kosullar/isletme", "{\"baslik\":\"İşletme koşulları\",\"maddeler\":[\"Siparişleri zamanında hazırlayın\"],\"surum\":3}");
        try {
            AppRun.managerHome("Zehra Ok", "05301112214", "zehra14@example.com", "kosul123", "Ok Kafe");
            AppRun.waitFor("the terms", () -> shown("İşletme koşulları") != null);
            android.app.AlertDialog terms = shown("İşletme koşulları");
            // The dialog message is the clause list, each clause on a line starting with •; here
            // there is one clause.
            assertEquals("• Siparişleri zamanında hazırlayın", String.valueOf(Shadows.shadowOf(terms).getMessage()));
            assertTrue(!Shadows.shadowOf(terms).isCancelable());
            terms.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            AppRun.waitFor("the acceptance", () -> !terms.isShowing());
            // The acceptance stores the terms' version under the owner's phone in basvurular.
            assertEquals("3", AppRun.read("basvurular/05301112214/kosulOnaylari/isletme"));
        } finally {
            AppRun.write("kosullar/isletme", null); // other owners of this run are not asked
        }
    }

    /** A courier whom the firm made its manager opens the business panel from the courier home. */
    private static PatronActivity courierManagerHome(String name, String tel, String email, String firm) {
        // The courier account is created first. The firm code passed in is then written with a
        // firm name and with this courier's phone marked as its manager.
        AppRun.courierHome(name, tel, email, "ikirol12");
        AppRun.write("firmalar/" + firm + "/firmaAdi", "Mesai Lokanta");
        AppRun.write("firmalar/" + firm + "/mudurler/" + tel, true);
        // savedRole is static, so it is reset here to keep a role left by an earlier test from
        // carrying into this courier home.
        unnamed.JobTypeManager.savedRole = null;
        com.ixnolia.kurye.MainActivity courier = Robolectric.buildActivity(com.ixnolia.kurye.MainActivity.class).setup().get();
        Button panel = courier.findViewById(R.id.btnMenuIsletmeyeGec);
        // The button becomes visible only after the courier home has loaded, so the test waits
        // before tapping it.
        AppRun.waitFor("the business panel button", () -> panel.getVisibility() == View.VISIBLE);
        Shadows.shadowOf(courier).clearNextStartedActivities();
        panel.performClick();
        // The courier home goes through the manager's login screen, which then starts the manager
        // home on its own.
        GirisActivity login = AppRun.follow(courier, GirisActivity.class);
        AppRun.waitFor("the manager home", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        PatronActivity home = AppRun.follow(login, PatronActivity.class);
        // The home's started list is cleared so callers see only what their own taps start.
        Shadows.shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static void assertCourierSideOpened(PatronActivity home) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.content.Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        // The next screen must be the courier-side GirisActivity with calisanBolumu set, and the
        // session's bolum must read kurye.
        assertEquals(com.ixnolia.kurye.GirisActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("calisanBolumu", false));
        assertEquals("kurye", home.getSharedPreferences("oturum", 0).getString("bolum", null));
    }

    /** The showing dialog with the title, or null. */
    @SuppressWarnings("unchecked")
    private static <T extends android.app.Dialog> T shown(String title) {
        // Goes through every dialog shown so far and returns the first one still showing whose
        // title equals the text. A missing title compares as "null".
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && title.contentEquals(String.valueOf(Shadows.shadowOf(d).getTitle()))) {
                return (T) d;
            }
        }
        return null;
    }

    /** A home of the signed-in owner that has read its firm and come back to the front (as from the summary it opens). */
    private static ActivityController<PatronActivity> resumedAgain(PatronActivity signedIn) {
        // Builds a new home rather than using the passed one and waits until it has its firm code.
        // It then pauses and resumes the home so the resume work runs a second time.
        ActivityController<PatronActivity> home = Robolectric.buildActivity(PatronActivity.class).setup();
        AppRun.waitFor("the firm read", () -> home.get().firmaKodu != null);
        home.pause().resume();
        return home;
    }

    /** Forgets the saved session role and the screens started so far, as a fresh start of the login would. */
    private static void signOutHere() {
        // commit writes the cleared session preferences at once, before anything reads them; drain
        // then empties the started screens.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("oturum", 0).edit().clear().commit();
        Panel.drain();
    }
}
