/*
 * Robolectric tests of the job ads screen. Each test stores one or more ads, signs a courier in,
 * and opens the screen through a helper that waits for the "Motorlu kurye aranıyor" text before
 * going on. The tests cover hiding inactive ads, an application read back on reopening, reporting
 * an ad, the minimum fee filter, the professions in the side panel, and saving a notification
 * filter by province and district that is then listed.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IlanlarTest {
    /**
     * Builds the screen and waits for the ad text, so the callers can find buttons on cards that
     * are already loaded.
     */
    private static IlanlarActivity open() {
        IlanlarActivity screen = Robolectric.buildActivity(IlanlarActivity.class).setup().get();
        AppRun.waitFor("the job ads", () -> AppRun.texts(root(screen)).contains("Motorlu kurye aranıyor"));
        return screen;
    }

    /**
     * Gives the window's decor view, so searches also reach views outside the content layout.
     */
    private static View root(IlanlarActivity screen) {
        return screen.getWindow().getDecorView();
    }

    @Test
    public void activeAdsAreListedAndApplyingIsReadBack() {
        AppRun.seed("ilanlar/k4ad1", "{\"aktif\":true,\"il\":\"İzmir\",\"firmaAdi\":\"Deniz Kargo\",\"ilanMetni\":\"Motorlu kurye aranıyor\",\"zaman\":1760000000000}");
        // An inactive ad with its own text, which must not appear in the list.
        AppRun.seed("ilanlar/k4ad2", "{\"aktif\":false,\"il\":\"İzmir\",\"firmaAdi\":\"Eski Firma\",\"ilanMetni\":\"Kapanmış ilan\",\"zaman\":1760000000000}");
        AppRun.courierHome("Kerem Ilan", "05304440001", "k4ilan1@example.com", "sifre123");
        IlanlarActivity screen = open();
        assertFalse(AppRun.texts(root(screen)).contains("Kapanmış ilan"));

        AppRun.find(root(screen), Button.class, "Başvur").performClick();
        // Applying turns the button into "Başvuruldu ✓", which marks the application as done.
        AppRun.waitFor("the application", () -> AppRun.find(root(screen), Button.class, "Başvuruldu ✓") != null);

        // A second screen opened with the helper shows the applied state, so the application was
        // stored, and the button there can't be pressed again.
        Button again = AppRun.find(root(open()), Button.class, "Başvuruldu ✓");
        assertNotNull(again);
        assertFalse(again.isEnabled());
    }

    @Test
    public void reportingAnAdThanksTheCourier() {
        AppRun.seed("ilanlar/k4ad3", "{\"aktif\":true,\"il\":\"Bursa\",\"firmaAdi\":\"Yeşil Lojistik\",\"ilanMetni\":\"Motorlu kurye aranıyor\",\"zaman\":1760000000001}");
        AppRun.courierHome("Kerem Rapor", "05304440002", "k4ilan2@example.com", "sifre123");
        IlanlarActivity screen = open();
        AppRun.find(root(screen), TextView.class, "⚑ Uygunsuz ilanı bildir").performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Picks the first reason in the dialog's list, at position 0.
        AppRun.first(reasons.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        AppRun.waitFor("the report's answer", () -> AppRun.find(root(screen), TextView.class, "⚑ Bildirildi, teşekkürler") != null);
        // Once reported, the link reads as thanked and is disabled, so the same ad can't be
        // reported twice.
        assertFalse(AppRun.find(root(screen), TextView.class, "⚑ Bildirildi, teşekkürler").isEnabled());
    }

    @Test
    public void feeFilterHidesCheaperAds() {
        // The two ads differ only in their fee, 1500 and 3500, which sits in ucretSayisal.
        AppRun.seed("ilanlar/k4ad4", "{\"aktif\":true,\"il\":\"Bursa\",\"firmaAdi\":\"Ucuz Firma\",\"ilanMetni\":\"Gece kuryesi 1500\",\"ucretSayisal\":1500,\"zaman\":1760000000002}");
        AppRun.seed("ilanlar/k4ad5", "{\"aktif\":true,\"il\":\"Bursa\",\"firmaAdi\":\"İyi Firma\",\"ilanMetni\":\"Gece kuryesi 3500\",\"ucretSayisal\":3500,\"zaman\":1760000000003}");
        AppRun.courierHome("Kerem Filtre", "05304440003", "k4ilan3@example.com", "sifre123");
        IlanlarActivity screen = open();
        AppRun.waitFor("both ads", () -> AppRun.texts(root(screen)).contains("Gece kuryesi 1500") && AppRun.texts(root(screen)).contains("Gece kuryesi 3500"));
        // A minimum of 2000 falls between the two fees, so 1500 < 2000 drops the first ad and 3500
        // ≥ 2000 keeps the second.
        AppRun.find(root(screen), EditText.class, "Min").setText("2000");
        AppRun.find(root(screen), Button.class, "Filtrele").performClick();
        // The wait is for the cheaper ad to leave the list, and then the dearer one must still be
        // there.
        AppRun.waitFor("the filtered list", () -> !AppRun.texts(root(screen)).contains("Gece kuryesi 1500"));
        assertTrue(AppRun.texts(root(screen)).contains("Gece kuryesi 3500"));
    }
    @Test
    public void filterPanelOffersTheProfessionsOfTheLoadedAds() {
        AppRun.seed("ilanlar/k4ad7", "{\"aktif\":true,\"il\":\"Bursa\",\"firmaAdi\":\"Usta Firma\",\"meslek\":\"Moto Kurye\",\"ilanMetni\":\"Motorlu kurye aranıyor\",\"zaman\":1760000000005}");
        AppRun.courierHome("Kerem Meslek", "05304440005", "k4ilan5@example.com", "sifre123");
        IlanlarActivity screen = open();
        // The panel slides open in frames that Robolectric doesn't draw, so it is opened at once,
        // as a swipe that ends would leave it.
        screen.drawerLayout.openDrawer(GravityCompat.START, false);
        // The panel's profession checkboxes come from the loaded ads, so "Moto Kurye" appears as
        // one of them.
        AppRun.waitFor("the profession box", () -> AppRun.find(root(screen), CheckBox.class, "Moto Kurye") != null);
    }

    @Test
    public void savedNotificationFilterIsListed() {
        AppRun.seed("ilanlar/k4ad6", "{\"aktif\":true,\"il\":\"İzmir\",\"firmaAdi\":\"Körfez Kurye\",\"ilanMetni\":\"Motorlu kurye aranıyor\",\"zaman\":1760000000004}");
        AppRun.courierHome("Kerem Bildirim", "05304440004", "k4ilan4@example.com", "sifre123");
        IlanlarActivity screen = open();
        // The province is picked by tapping its row in the dialog, and that row is found as a
        // TextView.
        AppRun.find(root(screen), Button.class, "İl Seç (hepsi)").performClick();
        AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "İzmir").performClick();
        AppRun.find(root(screen), Button.class, "İlçe Seç").performClick();
        Dialog districts = ShadowDialog.getLatestDialog();
        // Konak is ticked, and the dialog's positive button applies the choice of district.
        AppRun.find(districts.getWindow().getDecorView(), CheckBox.class, "Konak").setChecked(true);
        ((AlertDialog) districts).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.find(root(screen), Button.class, "Kaydet ve Bildirim Ekle").performClick();
        AppRun.waitFor("the saved filter", () -> "Bildirim kaydedildi".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The saved filter is stored under the courier's phone and holds the district.
        assertTrue(AppRun.read("bildirimFiltreleri/05304440004").contains("Konak"));

        AppRun.find(root(screen), Button.class, "Kayıtlı Bildirimlerim").performClick();
        // The dialog must be a new one and not the district dialog, and it must list Konak.
        AppRun.waitFor("the saved filters' list", () -> ShadowDialog.getLatestDialog() != districts
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Konak"));
    }
}
