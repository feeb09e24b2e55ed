/*
 * Exercises ReklamTest's subject, ReklamActivity, against data seeded through AppRun. The tests
 * cover accepting terms to open the ad section and saving the quiet-hours switch, claiming a
 * watched ad's earning, and a countdown that restarts after the screen is paused. Settings live
 * under reklamAyarlari/<phone>, and each test signs up with its own phone number. Ads are seeded
 * under tablolar/reklamlar/<id>. Screens are built fresh for each check, and the button that
 * appears tells which state the section loaded in.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AlertDialog;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReklamTest {
    /**
     * Must equal the switch label exactly, dashes included, because the switch is found by its
     * text.
     */
    private static final String QUIET = "Yoğun saatte gizle (11:30–14:00, 18:00–21:30)";

    /**
     * Waits for the given button because the section loads asynchronously: "Aç (koşulları oku)"
     * shows while it is closed, and "Kapat" once it is open.
     */
    private static View open(String what, String button) {
        ReklamActivity screen = Robolectric.buildActivity(ReklamActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AppRun.waitFor(what, () -> AppRun.find(root, Button.class, button) != null);
        return root;
    }

    @Test
    public void acceptingTheTermsTurnsAdsOnAndSettingsAreKept() {
        // The terms carry surum 2, the same number the other tests seed as "onay" to mark the
        // terms as already accepted.
        AppRun.seed("reklamBolumu/kosullar", "{\"baslik\":\"Ek kazanç koşulları\",\"maddeler\":[\"Reklamı sonuna kadar izleyin\"],\"onay\":\"Okudum, kabul ediyorum\",\"surum\":2}");
        AppRun.courierHome("Rana Reklam", "05304440051", "k4rek1@example.com", "sifre123");
        View root = open("the closed ad section", "Aç (koşulları oku)");
        AppRun.find(root, Button.class, "Aç (koşulları oku)").performClick();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(terms.getWindow().getDecorView()).contains("Reklamı sonuna kadar izleyin"));
        // Accepting in the dialog opens the section, and the QUIET switch only exists from then
        // on.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the open ad section", () -> AppRun.find(root, Switch.class, QUIET) != null);
        AppRun.find(root, Switch.class, QUIET).setChecked(true);
        // Checking the switch alone must save it; no other button is pressed before the server
        // value reads "true".
        AppRun.waitFor("the saved switch", () -> AppRun.read("reklamAyarlari/05304440051/yogun_kapat").equals("true"));

        // A second, separate activity must show the switch still checked, so the setting was read
        // back and not kept in memory.
        View again = open("the settings read back", "Kapat");
        AppRun.waitFor("the kept switch", () -> AppRun.find(again, Switch.class, QUIET).isChecked());
    }
    @Test
    public void watchedAdIsClaimedIntoTheEarnings() {
        AppRun.courierHome("Rıza Reklam", "05304440052", "k4rek2@example.com", "sifre123");
        // "acik" true with "onay" 2 seeds an already accepted section, so open waits for "Kapat"
        // and no terms dialog appears.
        AppRun.seed("reklamAyarlari/05304440052", "{\"acik\":true,\"onay\":2}");
        AppRun.seed("tablolar/reklamlar/94052", "{\"id\":94052,\"baslik\":\"Taze Simit\",\"reklamveren\":\"Fırın 52\",\"kazanc\":2.5,\"kalan\":100,\"sureSn\":2}");
        View root = open("the ad", "Kapat");
        AppRun.waitFor("the ad's card", () -> AppRun.texts(root).contains("Taze Simit — Fırın 52"));
        // Built with the activity's own formatPrice, so the label matches whatever currency format
        // it uses for 2.5.
        String claim = "Kazancı al (" + ReklamActivity.formatPrice(2.5) + ")";
        // sureSn is 2, so the claim button shows only after the countdown; the main looper is
        // advanced one second at a time, at most three times, and the loop stops as soon as the
        // button is found.
        for (int i = 0; i < 3 && AppRun.find(root, Button.class, claim) == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        AppRun.find(root, Button.class, claim).performClick();
        AppRun.waitFor("the claim", () -> (ReklamActivity.formatPrice(2.5) + " kazancınıza eklendi").equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The watch record must name the ad by its id.
        assertTrue(AppRun.read("reklamAyarlari/05304440052/izlemeler").contains("\"reklam\":94052"));
        // The earnings card shows "Bugün" and the amount on two lines.
        AppRun.waitFor("today's earning", () -> AppRun.texts(root).contains("Bugün\n" + ReklamActivity.formatPrice(2.5)));
    }

    @Test
    public void adLeftMidwayCountsDownAgainOnReturn() {
        AppRun.courierHome("Rüya Reklam", "05304440053", "k4rek3@example.com", "sifre123");
        AppRun.seed("reklamAyarlari/05304440053", "{\"acik\":true,\"onay\":2}");
        AppRun.seed("tablolar/reklamlar/94053", "{\"id\":94053,\"baslik\":\"Sıcak Çay\",\"reklamveren\":\"Ocak 53\",\"kazanc\":1.5,\"kalan\":100,\"sureSn\":2}");
        ActivityController<ReklamActivity> screen = Robolectric.buildActivity(ReklamActivity.class).setup();
        View root = screen.get().getWindow().getDecorView();
        // The " — " separator between title and advertiser means the card has loaded.
        AppRun.waitFor("the ad's card", () -> AppRun.texts(root).contains(" — "));
        // Three seconds pass while paused, more than sureSn 2; after resume, up to three more
        // seconds must bring the claim button, which appears by prefix since its amount is not
        // checked here.
        screen.pause();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        screen.resume();
        for (int i = 0; i < 3 && AppRun.starting(root, "Kazancı al (") == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // On failure, the message lists every text on screen.
        assertTrue(AppRun.texts(root), AppRun.starting(root, "Kazancı al (") != null);
    }
}
