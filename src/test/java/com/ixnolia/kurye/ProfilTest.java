/*
 * Runs Robolectric tests on the courier profile screen: each signs a courier in, opens
 * ProfilActivity and acts through its rows, dialogs and buttons. Each then checks what reached the
 * server through AppRun.read, whose JSON text is "null" once a path is gone. To confirm that a
 * saved value is really loaded, most tests build a second ProfilActivity instead of reusing the
 * first one's state. The profile helper serves the plain-courier cases; rating a firm needs a
 * courier joined to a firm, so that test sets up its own. Tapping a labelled row goes through
 * clickable, because a label's tap handler sits on an ancestor view.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RatingBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfilTest {
    /**
     * Signs in a courier with the given name and phone, a mail address built from the phone and a
     * fixed password. It returns only once "Kurye No" is shown, so callers never read a
     * half-loaded profile.
     */
    private static ProfilActivity profile(String name, String tel) {
        AppRun.courierHome(name, tel, tel + "@k3.example.com", "sifre123");
        ProfilActivity screen = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        AppRun.waitFor("the profile", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Kurye No"));
        return screen;
    }

    @Test
    public void profileShowsTheCourierAndSavesAnEditedAddress() {
        ProfilActivity screen = profile("Deniz Profil", "05394440001");
        String shown = AppRun.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Deniz Profil") && shown.contains("05394440001"));
        // The "Adres" text is only a label; clickable climbs to the row that handles the tap.
        clickable(AppRun.find(screen.getWindow().getDecorView(), TextView.class, "Adres")).performClick();
        AppRun.waitFor("the edit dialog", () -> MainActivityTest.dialogShows(""));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The edit dialog's first EditText is its only address field.
        AppRun.first(dialog.getWindow().getDecorView(), EditText.class).setText("Kavak Sok. 12 Kadıköy");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A contains check rather than equals, because read returns the value as quoted JSON text.
        AppRun.waitFor("the saved address on the server", () -> AppRun.read("kuryeProfilleri/05394440001/adres").contains("Kavak Sok. 12"));
        // A second screen shows the address only if it was loaded back from storage, not kept from
        // the first screen's edit.
        ProfilActivity again = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        AppRun.waitFor("the address on the profile", () -> AppRun.texts(again.getWindow().getDecorView()).contains("Kavak Sok. 12 Kadıköy"));
    }

    @Test
    public void emergencyContactIsSavedNameFirst() {
        ProfilActivity screen = profile("Acil Kişi Kurye", "05394440005");
        clickable(AppRun.find(screen.getWindow().getDecorView(), TextView.class, "Acil durumda aranacak kişi")).performClick();
        AppRun.waitFor("the edit dialog", () -> MainActivityTest.dialogShows(""));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        AppRun.find(dialog.getWindow().getDecorView(), EditText.class, "Ad soyad").setText("Hatice Ekin");
        AppRun.find(dialog.getWindow().getDecorView(), EditText.class, "Yakınlık (ör. annem)").setText("annem");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stored contact keeps the name under "ad"; the profile must then show it first, with
        // the relation in brackets: "Hatice Ekin (annem)".
        AppRun.waitFor("the saved contact", () -> AppRun.read("kuryeProfilleri/05394440005/acilDurum").contains("\"ad\":\"Hatice Ekin\""));
        ProfilActivity again = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        AppRun.waitFor("the contact on the profile", () -> AppRun.texts(again.getWindow().getDecorView()).contains("Hatice Ekin (annem)"));
    }

    @Test
    public void jobTypesListTheCourierType() {
        ProfilActivity screen = profile("İş Türü Kurye", "05394440002");
        // The job types have arrived once the loading text no longer stands directly before
        // "Kişisel".
        AppRun.waitFor("the job types", () -> !AppRun.texts(screen.getWindow().getDecorView()).contains("Yükleniyor...\nKişisel"));
        String shown = AppRun.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("+ İş türü ekle") && shown.contains("Paket dağıtımı, mesai ve sıra"));
    }

    @Test
    public void courierRatesTheFirmThenDeletesTheRating() throws Exception {
        String tel = "05394440003";
        // Joining firm K3PUAN gives the profile a firm to rate, which the plain profile helper
        // would not.
        MainActivityTest.firmCourier(tel, "K3PUAN");
        ProfilActivity screen = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        AppRun.waitFor("the firm to rate", () -> AppRun.find(screen.getWindow().getDecorView(), android.widget.Button.class, "Puan ver") != null);
        AppRun.find(screen.getWindow().getDecorView(), android.widget.Button.class, "Puan ver").performClick();
        // The first save has no stars, so it must be refused with a toast, and the dialog is
        // opened again afterwards.
        MainActivityTest.click("Kaydet");
        assertTrue(ShadowToast.showedToast("En az 1 yıldız seçin"));
        AppRun.find(screen.getWindow().getDecorView(), android.widget.Button.class, "Puan ver").performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The empty comment field shows the refused save stored nothing.
        assertEquals("", AppRun.first(form, EditText.class).getText().toString()); // no comment yet
        AppRun.first(form, RatingBar.class).setRating(4f);
        AppRun.first(form, EditText.class).setText("Düzenli ödüyor");
        MainActivityTest.click("Kaydet");
        String rating = "firmalar/K3PUAN/degerlendirmeler/" + tel;
        // The stars are stored as a JSON number, so 4 appears unquoted.
        AppRun.waitFor("the rating on the server", () -> AppRun.read(rating).contains("\"yildiz\":4"));
        assertTrue(AppRun.read(rating).contains("Düzenli ödüyor"));

        ProfilActivity again = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        AppRun.waitFor("the stars", () -> AppRun.texts(again.getWindow().getDecorView()).contains("★★★★☆"));
        // The rating's action buttons share a parent; the child at index 1 is taken as the delete
        // action, which the following question check confirms.
        ViewGroup actions = (ViewGroup) AppRun.find(again.getWindow().getDecorView(), android.widget.Button.class, "Düzelt").getParent();
        actions.getChildAt(1).performClick();
        AppRun.waitFor("the delete question", () -> MainActivityTest.dialogShows("Firma K3PUAN için verdiğiniz puan ve yorum silinsin mi?"));
        MainActivityTest.click("Sil");
        AppRun.waitFor("the rating's removal", () -> AppRun.read(rating).equals("null"));
    }

    @Test
    public void privacyTextOpensAndTheAccountIsDeleted() {
        String tel = "05394440004";
        ProfilActivity screen = profile("Silinen Kurye", tel);
        clickable(AppRun.find(screen.getWindow().getDecorView(), TextView.class, "Gizlilik ve KVKK aydınlatma metni")).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks see only screens
        // started after this one.
        Intent text = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, text.getAction());
        assertEquals("https://company.example/aydinlatma-metni", String.valueOf(text.getData()));

        clickable(AppRun.find(screen.getWindow().getDecorView(), TextView.class, "Hesabımı sil")).performClick();
        AppRun.waitFor("the delete question", () -> MainActivityTest.dialogShows("Bu işlem geri alınamaz"));
        MainActivityTest.click("Sil");
        // peek waits without removing the intent, so the next line can still take it and check its
        // target.
        AppRun.waitFor("the login", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(GirisActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("Hesabınız silindi"));
        // Deleting the account must clear the phone saved in "hesap_kurye" and remove the
        // courier's record under basvurular on the server.
        assertNull(screen.getSharedPreferences("hesap_kurye", 0).getString("telefon", null));
        assertEquals("null", AppRun.read("basvurular/" + tel));
    }

    /**
     * Walks up from the view to the nearest ancestor with a click listener; the view passed in
     * must sit inside one, or the climb runs past the view tree.
     */
    static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
