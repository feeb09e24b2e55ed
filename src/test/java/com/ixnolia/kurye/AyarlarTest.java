/*
 * Drives the courier settings screen through Robolectric against the shared stub server. Most
 * tests register and sign in a fresh courier with its own phone number, open AyarlarActivity, tap
 * a labelled button and check the saved preferences or the started screen. Dialogs are read
 * through ShadowDialog's latest dialog, so every tap waits for one to show first.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ListView;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AyarlarTest {
    /**
     * The email is built from the phone, so each test's distinct phone gives a distinct account on
     * the shared server.
     */
    private static AyarlarActivity settings(String name, String phone) {
        AppRun.courierHome(name, phone, phone + "@k3.example.com", "sifre123");
        return Robolectric.buildActivity(AyarlarActivity.class).setup().get();
    }

    /**
     * An empty text is passed to dialogShows. Steps after tap read ShadowDialog's latest dialog,
     * so they rely on this wait.
     */
    private static void tap(AyarlarActivity screen, String label) {
        AppRun.find(screen.getWindow().getDecorView(), Button.class, label).performClick();
        AppRun.waitFor(label, () -> MainActivityTest.dialogShows(""));
    }

    @Test
    public void notificationTypesAreSavedFromTheMultiChoice() {
        AyarlarActivity screen = settings("Nur Ayar", "05397770001");
        tap(screen, "Bildirimler");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // The assertions below tie list position 2 to bildirimSiparis: the click turns that flag
        // false, while bildirimMesai stays true.
        items.performItemClick(items, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This waits on contains, not on the value, because getBoolean returns its default until
        // something is saved.
        AppRun.waitFor("the choice to be saved", () -> screen.getSharedPreferences("ayarlar", 0).contains("bildirimSiparis"));
        assertFalse(screen.getSharedPreferences("ayarlar", 0).getBoolean("bildirimSiparis", true));
        assertTrue(screen.getSharedPreferences("ayarlar", 0).getBoolean("bildirimMesai", false));
    }

    @Test
    public void chosenThemeColoursTheNextScreen() {
        AyarlarActivity screen = settings("Tema Kurye", "05397770002");
        // accent resolves vurguRengi to an int, so the colours before and after can be compared.
        int before = accent(screen);
        tap(screen, "Renk Teması");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // The last entry is chosen; the assertion then needs its accent to differ from the
        // starting one.
        int last = items.getAdapter().getCount() - 1;
        items.performItemClick(items.getChildAt(last), last, last);
        // The colour is checked on the newly opened ProfilActivity, which is built after the theme
        // was chosen.
        AppRun.find(screen.getWindow().getDecorView(), Button.class, "Profil").performClick();
        ProfilActivity next = AppRun.follow(screen, ProfilActivity.class);
        assertNotEquals(before, accent(next));
    }

    @Test
    public void logOutClearsTheSessionAndOpensTheLogin() {
        AyarlarActivity screen = settings("Çıkış Kurye", "05397770003");
        tap(screen, "Çıkış Yap");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout starts the login screen asynchronously, so the checks wait for it.
        AppRun.waitFor("the login to open", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(GirisActivity.class.getName(), next.getComponent().getClassName());
        // The stored phone in hesap_kurye must be gone after logout.
        assertNull(screen.getSharedPreferences("hesap_kurye", 0).getString("telefon", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void locationPrecisionIsSavedAndBatteryOptimisationAsksTheSystem() {
        AyarlarActivity screen = settings("Konum Ayar", "05397770004");
        tap(screen, "Konum Hassasiyeti");
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 2 must save a konumAralik of 60000 ms. No wait is used, so the save must happen
        // within the click.
        items.performItemClick(items.getChildAt(2), 2, 2);
        assertEquals(60000L, screen.getSharedPreferences("ayarlar", 0).getLong("konumAralik", 0));

        tap(screen, "Pil Optimizasyonu");
        // Confirming must start the system's battery-optimisation request for this package,
        // addressed by a package: URI.
        MainActivityTest.click("Ayarları Aç");
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", next.getAction());
        assertEquals("package:" + screen.getPackageName(), String.valueOf(next.getData()));
        // Once the system lets the app run in the background, it only says so.
        Shadows.shadowOf((android.os.PowerManager) screen.getSystemService("power")).setIgnoringBatteryOptimizations(screen.getPackageName(), true);
        AppRun.find(screen.getWindow().getDecorView(), Button.class, "Pil Optimizasyonu").performClick();
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("Pil optimizasyonu zaten kapalı"));
    }

    @Test
    public void otherEntriesOpenTheirScreens() throws Exception {
        // This uses MainActivityTest's firm courier with firm code K3AYAR instead of settings().
        MainActivityTest.firmCourier("05397770005", "K3AYAR");
        AyarlarActivity screen = Robolectric.buildActivity(AyarlarActivity.class).setup().get();
        // Profil, Araçlarım and Mikrofon Eğit are opened by chosenThemeColoursTheNextScreen, AraclarimTest and MikrofonEgitTest.
        String[] labels = {"Firmalarım", "💰 Ek kazanç (reklam, anket, kısa işler)"};
        Class<?>[] screens = {FirmalarimActivity.class, ReklamActivity.class};
        for (int i = 0; i < labels.length; i++) {
            // Cleared each round so the next started intent is the one this click made.
            Shadows.shadowOf(screen).clearNextStartedActivities();
            AppRun.find(screen.getWindow().getDecorView(), Button.class, labels[i]).performClick();
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            // The label is the failure message. A null intent compares as null, so the test fails
            // with that label instead of throwing.
            assertEquals(labels[i], screens[i].getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    private static int accent(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the final colour. The
        // assert fails if the theme lacks vurguRengi.
        assertTrue(activity.getTheme().resolveAttribute(R.attr.vurguRengi, value, true));
        return value.data;
    }
}
