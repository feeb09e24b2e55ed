/*
 * Robolectric tests of the courier's workplaces screen and of joining a firm by its number. The
 * helpers open the screen and wait for a text, tap a control found by label as either a Button or
 * another TextView, and send a firm number through the join dialog. The longest test sets up a
 * manager's firm and its Kuryeler page first, then signs a new courier in on the same app, who
 * asks to join. The manager then takes the courier on, and the open courier home must switch to
 * that firm.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.PatronActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Navigator;

@RunWith(RobolectricTestRunner.class)
public class IsletmelerimTest {
    /**
     * The empty-state text, which a courier with no workplaces sees and the tests wait for.
     */
    private static final String NONE = "Kayıtlı olduğunuz bir işletme yok.";

    /**
     * Builds the screen, waits for the text, and returns the decor view that later searches use.
     */
    private static View open(String what, String text) {
        IsletmelerimActivity screen = Robolectric.buildActivity(IsletmelerimActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AppRun.waitFor(what, () -> AppRun.texts(root).contains(text));
        return root;
    }

    private static void click(View root, String text) {
        // Some labels are on Buttons and others on plain TextViews, so a Button is tried first and
        // then any TextView.
        View button = AppRun.find(root, Button.class, text);
        (button != null ? button : AppRun.find(root, TextView.class, text)).performClick();
    }

    /**
     * Opens the join dialog, types the number into its first EditText and confirms it.
     */
    private static void join(View root, String firmNo) {
        click(root, "🏢 İşletmeye katıl (Firma No)");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRun.first(ask.getWindow().getDecorView(), EditText.class).setText(firmNo);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void joinRequestByFirmNumberWaits() {
        // The firm number stored here is the one sent through the join dialog, so the lookup
        // succeeds.
        AppRun.seed("firmalar/K4F41", "{\"firmaAdi\":\"Çınar Kafe\",\"firmaNo\":\"704441\"}");
        AppRun.courierHome("İpek İşyeri", "05304440041", "k4is1@example.com", "sifre123");
        View root = open("the workplaces", NONE);
        join(root, "704441");
        // The request is listed under pending join requests together with the firm's name.
        AppRun.waitFor("the pending request", () -> AppRun.texts(root).contains("Bekleyen katılım istekleri") && AppRun.texts(root).contains("Çınar Kafe"));
    }

    @Test
    public void newCourierJoinsByFirmNumberAndGetsTheFirmsCourierHome() {
        PatronActivity boss = AppRun.managerHome("İlhan Patron", "05304440044", "k4is4@example.com", "sifre123", "İlhan Kebap");
        // The firm code comes from the manager's preferences, set when the manager registered.
        String firm = boss.getSharedPreferences("patron", 0).getString("firmaKodu", null);
        // Drains the queue of started activities, so the next follow picks up only the one that
        // Navigator.open starts.
        while (Shadows.shadowOf(boss).getNextStartedActivity() != null) {
        }
        Navigator.open(boss, "Sayfa", "kuryeler", firm);
        View page = AppRun.follow(boss, KuryelerActivity.class).getWindow().getDecorView();
        // At first the manager's Kuryeler page has no waiting join requests.
        AppRun.waitFor("the manager's Kuryeler", () -> AppRun.texts(page).contains("Bekleyen katılım talebi yok"));
        // The courier will use the same app, so the manager's session is cleared before the
        // courier signs in.
        boss.getSharedPreferences("oturum", 0).edit().clear().apply(); // the courier's phone is another one

        MainActivity home = AppRun.courierHome("İsmail Yeni", "05304440045", "k4is5@example.com", "sifre123");
        // The courier reaches İşletmelerim from home through the settings screen.
        home.findViewById(R.id.btnMenuAyarlar).performClick();
        AyarlarActivity settings = AppRun.follow(home, AyarlarActivity.class);
        click(settings.getWindow().getDecorView(), "İşletmelerim");
        View root = AppRun.follow(settings, IsletmelerimActivity.class).getWindow().getDecorView();
        AppRun.waitFor("the workplaces", () -> AppRun.texts(root).contains(NONE));
        join(root, firm);
        // The request shows on the manager's page that is still open, as a text starting with the
        // courier's name and phone.
        AppRun.waitFor("the request on Kuryeler", () -> AppRun.starting(page, "İsmail Yeni\n05304440045") != null);
        // The manager's phone keeps its own firm (here the courier's sign-in on the same app cleared it).
        boss.getSharedPreferences("patron", 0).edit().putString("firmaKodu", firm).putString("firmaAdi", "İlhan Kebap").apply();
        // The first Button in the row that holds the name and phone takes the courier on as the
        // firm's own.
        AppRun.first((View) AppRun.starting(page, "İsmail Yeni\n05304440045").getParent(), Button.class).performClick(); // take on as own courier
        // The courier home that is still open writes the firm code into its "kurye" preferences.
        AppRun.waitFor("the firm taken up by the open home", () -> firm.equals(home.getSharedPreferences("kurye", 0).getString("firmaKodu", null)));
        assertTrue(home.isDestroyed()); // recreated as the firm's courier home
        assertTrue(ShadowToast.showedToast("İlhan Kebap firmasına katılımınız onaylandı"));
        assertEquals("İlhan Kebap", home.getSharedPreferences("kurye", 0).getString("firmaAdi", null));
        assertFalse(AppRun.texts(open("the workplaces", NONE)).contains("Bekleyen katılım istekleri")); // the request is handled
        // A home built afresh shows the packages button, which marks the firm's courier home.
        MainActivity courierHome = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, courierHome.findViewById(R.id.btnPaketlerim).getVisibility());
    }

    @Test
    public void unknownFirmNumberIsRefused() {
        AppRun.courierHome("İnci İşyeri", "05304440043", "k4is3@example.com", "sifre123");
        View root = open("the workplaces", NONE);
        // No firm with this number was stored, so the lookup fails.
        join(root, "999999");
        AppRun.waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Bu numarada işletme bulunamadı"));
        // The refused number leaves no pending request behind.
        assertFalse(AppRun.texts(root).contains("Bekleyen katılım istekleri"));
    }
}
