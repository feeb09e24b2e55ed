/*
 * Exercises the tabs of the manager's settings page. Each test opens settings through tab, changes
 * one value using the real widgets, and waits for a confirmation toast or text. It then opens
 * settings again so the value is read back from storage rather than from the screen. The helpers
 * wrap lookups in AppRun.waitFor because tabs fill in asynchronously: field polls until a widget
 * with the text or hint exists, shows checks a dialog without failing when none is up, and
 * waitToast matches the latest toast exactly. Dialog choices go by position through Panel.item, so
 * reordering options in the app changes what is picked.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnolia.AppRun;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AyarlarTest {
    @Test
    public void locationIntervalIsSavedAndReadBack() {
        PatronActivity home = AppRun.managerHome("Ece Tan", "05321110501", "ece@ayarlar.test", "sifre123", "Ece Pastane");
        AyarlarActivity page = tab(home, "Dağıtım");
        // The interval shown before any change.
        Panel.waitShows(page, "her 5 dk'da");
        Panel.click(root(page), "Değiştir");
        // Picks by list position. Afterwards the label must read 10 minutes both here and on a
        // newly opened page.
        Panel.item(4);
        Panel.waitShows(page, "her 10 dk'da");
        Panel.waitShows(tab(home, "Dağıtım"), "her 10 dk'da");
    }

    @Test
    public void businessTypeChangeIsSaved() {
        PatronActivity home = AppRun.managerHome("Nur Ak", "05321110511", "nur@ayarlar.test", "sifre123", "Nur Kafe");
        AyarlarActivity page = tab(home, "Genel");
        Panel.waitShows(page, "İşletme türünü değiştir");
        Panel.click(root(page), "İşletme türünü değiştir");
        Panel.item(1);
        // A null root looks for the button in the confirmation dialog that follows the list pick.
        Panel.click(null, "Değiştir");
        Panel.waitShows(page, "market\n");
        Panel.waitShows(tab(home, "Genel"), "market\n");
    }

    @Test
    public void profileIsAdded() {
        PatronActivity home = AppRun.managerHome("Can Er", "05321110512", "can@ayarlar.test", "sifre123", "Can Lokanta");
        AyarlarActivity page = tab(home, "Genel");
        Panel.waitShows(page, "+ İşletme profili ekle");
        Panel.click(root(page), "+ İşletme profili ekle");
        // The form opens as a dialog, and shows returns false until that dialog exists.
        AppRun.waitFor("the profile form", () -> shows("İş türü"));
        // The first spinner in the dialog is the type. Position 1 must give the type that the
        // expected row text names.
        AppRun.first(Panel.dialog(), Spinner.class).setSelection(1);
        Panel.fill("Ad (isteğe bağlı)", "Can Market");
        Panel.click(null, "Ekle");
        Panel.waitShows(page, "Can Market · market");
    }

    @Test
    public void workerScreenIsAddedToTheDevice() {
        PatronActivity home = AppRun.managerHome("Lale Su", "05321110527", "lale@ayarlar.test", "sifre123", "Lale Pastane");
        AyarlarActivity page = tab(home, "Genel");
        field(page, "+ Çalışan ekranı ekle", Button.class).performClick();
        // Reads the first offered screen's name from the dialog before picking it, so the test
        // does not depend on that text.
        String name = String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
        Panel.item(0);
        waitToast("Çalışan ekranı eklendi.");
        TextView row = field(tab(home, "Genel"), name, TextView.class);
        // The new row is reached through the name label's parent, and it must carry a "Geç"
        // control.
        assertTrue(AppRun.texts((View) row.getParent()).contains("Geç"));
    }

    @Test
    public void payRuleIsSaved() {
        PatronActivity home = AppRun.managerHome("Ali Su", "05321110513", "ali@ayarlar.test", "sifre123", "Ali Döner");
        // payTab waits until both calendars are drawn before any field is touched.
        AyarlarActivity page = payTab(home);
        field(page, "Sadece paket başı", RadioButton.class).setChecked(true);
        field(page, "Paket başı ücret (₺)").setText("35");
        Panel.click(root(page), "Kaydet");
        waitToast("Hakediş düzeni kaydedildi.");
        AyarlarActivity again = payTab(home);
        assertTrue(field(again, "Sadece paket başı", RadioButton.class).isChecked());
        assertEquals("35", field(again, "Paket başı ücret (₺)").getText().toString());
    }

    @Test
    public void paymentCalendarIsSaved() {
        PatronActivity home = AppRun.managerHome("Cem Ulu", "05321110524", "cem@ayarlar.test", "sifre123", "Cem Kebap");
        AyarlarActivity page = payTab(home);
        field(page, "Aylık", RadioButton.class).setChecked(true);
        // The day of month for the monthly calendar. It is read back from a fresh page after
        // saving.
        field(page, "Ayın kaçında ödenir").setText("15");
        Panel.click(root(page), "Takvimi kaydet");
        waitToast("Ödeme takvimi kaydedildi.");
        AyarlarActivity again = payTab(home);
        assertTrue(field(again, "Aylık", RadioButton.class).isChecked());
        assertEquals("15", field(again, "Ayın kaçında ödenir").getText().toString());
    }

    @Test
    public void cashRulesAreSaved() {
        PatronActivity home = AppRun.managerHome("Ebru Gök", "05321110514", "ebru@ayarlar.test", "sifre123", "Ebru Fırın");
        AyarlarActivity page = tab(home, "Nakit");
        field(page, "Kuryenin nakit payı (%)").setText("40");
        Panel.click(root(page), "Kaydet");
        waitToast("Kaydedildi.");
        // A newly opened Nakit tab must show the saved share.
        assertEquals("40", field(tab(home, "Nakit"), "Kuryenin nakit payı (%)").getText().toString());
    }

    @Test
    public void ibanAndBonusAreSaved() {
        PatronActivity home = AppRun.managerHome("Halil Koş", "05321110525", "halil@ayarlar.test", "sifre123", "Halil Lahmacun");
        AyarlarActivity page = tab(home, "Nakit");
        field(page, "IBAN").setText("TR120006200000000012345678");
        field(page, "Aylık bonus", RadioButton.class).setChecked(true);
        Panel.click(root(page), "IBAN ve bonusu kaydet");
        waitToast("IBAN kaydedildi.");
        AyarlarActivity again = tab(home, "Nakit");
        assertEquals("TR120006200000000012345678", field(again, "IBAN").getText().toString());
        assertTrue(field(again, "Aylık bonus", RadioButton.class).isChecked());
    }

    @Test
    public void listingSelectionModeIsSaved() {
        PatronActivity home = AppRun.managerHome("Oya Gür", "05321110515", "oya@ayarlar.test", "sifre123", "Oya Çiçek");
        AyarlarActivity page = tab(home, "Paket ilanı");
        String timed = "Belli süre başvuru toplansın, ben seçeyim";
        // Checking this radio opens a duration list. Position 2 must yield the 10-minute text on
        // this page and on a fresh one.
        field(page, timed, RadioButton.class).setChecked(true);
        Panel.item(2);
        Panel.waitShows(page, "10 dk boyunca başvuru toplanır");
        Panel.waitShows(tab(home, "Paket ilanı"), "10 dk boyunca başvuru toplanır");
    }

    @Test
    public void sectionIsClosed() {
        PatronActivity home = AppRun.managerHome("Ilgaz Koç", "05321110516", "ilgaz@ayarlar.test", "sifre123", "Ilgaz Cafe");
        AyarlarActivity page = tab(home, "Bölümler");
        // Unticking saves at once, confirmed by a toast, with no separate save button.
        field(page, "stok", CheckBox.class).setChecked(false);
        waitToast("Bölüm kapatıldı.");
        AyarlarActivity again = tab(home, "Bölümler");
        assertFalse(field(again, "stok", CheckBox.class).isChecked());
    }

    @Test
    public void salesChannelIsAdded() {
        PatronActivity home = AppRun.managerHome("Zeki Ilık", "05321110526", "zeki@ayarlar.test", "sifre123", "Zeki Pilav");
        AyarlarActivity page = tab(home, "Bölümler");
        TextView channel = field(page, "Gel al", TextView.class);
        // Looks for "Ekle" only inside the channel's own row, its label's parent, since other rows
        // have their own buttons.
        Panel.click((View) channel.getParent(), "Ekle");
        waitToast("Satış kanalları kaydedildi.");
        Panel.waitShows(tab(home, "Bölümler"), "Gel al ✓");
    }

    @Test
    public void connectionIsAddedAndTested() {
        PatronActivity home = AppRun.managerHome("Eren Taş", "05321110517", "eren@ayarlar.test", "sifre123", "Eren Burger");
        AyarlarActivity page = tab(home, "Bağlantılar");
        Panel.waitShows(page, "Bağlantı yok.");
        Panel.click(root(page), "+ Bağlantı ekle");
        // The connection kind is chosen by position. Its fields are found by hint, and it is saved
        // as not connected until tested.
        Panel.item(0);
        Panel.type("kullanici", "eren");
        Panel.type("anahtar", "k-123");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Trendyol Yemek · bağlı değil");
        AyarlarActivity again = tab(home, "Bağlantılar");
        Panel.waitShows(again, "Trendyol Yemek · bağlı değil");
        // "Dene" switches the status to connected, as a fresh page confirms.
        Panel.click(root(again), "Dene");
        Panel.waitShows(again, "Bağlandı");
        Panel.waitShows(tab(home, "Bağlantılar"), "Trendyol Yemek · bağlı\n");
    }

    @Test
    public void apiKeyIsCreated() {
        PatronActivity home = AppRun.managerHome("Sibel Ay", "05321110518", "sibel@ayarlar.test", "sifre123", "Sibel Kasap");
        AyarlarActivity page = tab(home, "API anahtarları");
        Panel.waitShows(page, "Henüz anahtar yok.");
        Panel.click(root(page), "+ Anahtar oluştur");
        Panel.type("ör. Kasa programı", "Kasa");
        Panel.click(null, "Oluştur");
        // The new key is recognised in the dialog by its "ixk_" prefix.
        AppRun.waitFor("the new key", () -> shows("ixk_"));
    }

    @Test
    public void eDocumentAccountIsSavedAndTested() {
        PatronActivity home = AppRun.managerHome("Deniz Öz", "05321110519", "deniz@ayarlar.test", "sifre123", "Deniz Balık");
        AyarlarActivity page = tab(home, "e-Belge");
        field(page, "Entegratör (ör. uyumsoft)").setText("uyumsoft");
        field(page, "Kullanıcı adı").setText("denizbalik");
        field(page, "VKN / TCKN").setText("1234567890");
        EditText password = field(page, "Şifre (değişmeyecekse boş)");
        password.setText("gizli1");
        // The password field masks its input.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        Panel.click(root(page), "Kaydet");
        // Saving does not test the account; the test is a separate button on the reopened page.
        waitToast("Kaydedildi. Şimdi \"Bağlantıyı dene\"ye basın.");
        AyarlarActivity again = tab(home, "e-Belge");
        assertEquals("denizbalik", field(again, "Kullanıcı adı").getText().toString());
        Panel.click(root(again), "Bağlantıyı dene");
        Panel.waitShows(again, "e-Belge bağlı ✓");
        Panel.waitShows(tab(home, "e-Belge"), "e-Belge bağlı ✓");
    }

    @Test
    public void dataIsExportedToTheChosenFile() throws Exception {
        PatronActivity home = AppRun.managerHome("Mert Işık", "05321110520", "mert@ayarlar.test", "sifre123", "Mert Pide");
        AyarlarActivity page = tab(home, "Veri ve hesap");
        Panel.waitShows(page, "İndir");
        Panel.click(root(page), "İndir");
        // The export reports 7 sections ready before it asks for a file.
        Panel.waitShows(page, "7 bölüm hazır");
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "verilerim.json");
        // The save picker started for a result is answered with a file in the app's cache
        // directory, and the app writes its JSON there.
        Intent picker = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        waitToast("Verileriniz kaydedildi.");
        String saved = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("\"ayarlar\"") && saved.contains("\"paketler\""));
    }

    @Test
    public void accountDeletionIsRequested() {
        PatronActivity home = AppRun.managerHome("Ayla Şen", "05321110521", "ayla@ayarlar.test", "sifre123", "Ayla Butik");
        AyarlarActivity page = tab(home, "Veri ve hesap");
        Panel.waitShows(page, "Hesabımı sil");
        Panel.click(root(page), "Hesabımı sil");
        Panel.click(null, "Hesabımı sil");
        Panel.waitShows(page, "Silme talebiniz");
        Panel.waitShows(tab(home, "Veri ve hesap"), "Silme talebiniz");
    }

    @Test
    public void giftProductIsSaved() {
        PatronActivity home = AppRun.managerHome("Tuna Kaya", "05321110522", "tuna@ayarlar.test", "sifre123", "Tuna Tatlı");
        // A product is added first through the products page, since the gift choice lists the
        // firm's products.
        UrunlerActivity products = Robolectric.buildActivity(UrunlerActivity.class).setup().get();
        View form = root(products);
        AppRun.waitFor("the add form", () -> AppRun.find(form, Button.class, "Ekle") != null);
        AppRun.find(form, EditText.class, "Kategori (ör. Döner, İçecek)").setText("Tatlı");
        AppRun.find(form, EditText.class, "Ürün adı").setText("Sütlaç");
        AppRun.find(form, Button.class, "Ekle").performClick();
        AppRun.waitFor("the product", () -> AppRun.texts(form).contains("Sütlaç"));
        AyarlarActivity page = tab(home, "Veri ve hesap");
        Button gift = field(page, "Hediye ürün seç", Button.class);
        // Waits until the gift button's listener is an unnamed.ClickDispatcher3, which the test
        // uses as the sign that the products have loaded before clicking.
        AppRun.waitFor("the products to pick from", () -> Shadows.shadowOf(gift).getOnClickListener() instanceof unnamed.ClickDispatcher3);
        gift.performClick();
        Panel.item(0);
        waitToast("Hediye ürün kaydedildi.");
        Panel.waitShows(tab(home, "Veri ve hesap"), "Hediye: Sütlaç");
    }

    /** The machine records kept on this device go to the account; afterwards the account's are used. */
    @Test
    public void deviceRecordsGoToTheAccountOnPairing() {
        PatronActivity home = AppRun.managerHome("Gül Bal", "05321110523", "gul@ayarlar.test", "sifre123", "Gül Atölye");
        // One machine and one record are stored locally. The app counts them as "2 kayıt" when
        // asking to move them.
        home.getSharedPreferences("cihaz_kayitlari", 0).edit()
                .putString("veri", "{\"makineler\":[{\"id\":1,\"ad\":\"Pres\"}],\"kayitlar\":[{\"makineId\":1,\"tarih\":\"2026-01-05\"}]}").apply();
        AyarlarActivity page = tab(home, "Veri ve hesap");
        Panel.waitShows(page, "Eşle");
        Panel.click(root(page), "Eşle");
        AppRun.waitFor("the pairing question", () -> shows("2 kayıt hesabınıza aktarılacak."));
        Panel.click(null, "Aktar");
        Panel.waitShows(page, "Kayıtlar hesabınıza aktarıldı");
        AyarlarActivity again = tab(home, "Veri ve hesap");
        Panel.waitShows(again, "Eşle");
        // Pairing again after the move reports 1 machine from the account.
        Panel.click(root(again), "Eşle");
        Panel.waitShows(again, "hesabınızdaki 1 makine kullanılıyor");
    }

    /**
     * Each call opens a new settings activity and clicks the tab label. Tests rely on this fresh
     * instance to prove a value persisted.
     */
    private static AyarlarActivity tab(PatronActivity home, String label) {
        AyarlarActivity page = Panel.open(home, "ayarlar", AyarlarActivity.class);
        AppRun.find(root(page), TextView.class, label).performClick();
        return page;
    }

    /** The Hakediş tab once both kinds' rules and calendars have loaded, in either order (the insured couriers' stand first). */
    private static AyarlarActivity payTab(PatronActivity home) {
        AyarlarActivity page = tab(home, "Hakediş");
        // split with limit -1 keeps trailing empty pieces, so two occurrences always give 3
        // pieces. For example, "a Takvimi kaydet b Takvimi kaydet" splits into "a ", " b " and "".
        AppRun.waitFor("both calendars", () -> AppRun.texts(root(page)).split("Takvimi kaydet", -1).length == 3);
        return page;
    }

    private static View root(Activity page) {
        return page.getWindow().getDecorView();
    }

    /**
     * Looks up an EditText by its hint.
     */
    private static EditText field(Activity page, String hint) {
        return field(page, hint, EditText.class);
    }

    private static <T extends TextView> T field(Activity page, String textOrHint, Class<T> type) {
        // Polls until the widget exists, then looks it up again to return it.
        AppRun.waitFor(textOrHint, () -> AppRun.find(root(page), type, textOrHint) != null);
        return AppRun.find(root(page), type, textOrHint);
    }

    /** Whether a dialog shows the text. */
    private static boolean shows(String text) {
        // Panel.dialog signals that no dialog is shown by throwing AssertionError. Mapping that to
        // false lets this be used inside waitFor.
        try {
            return AppRun.texts(Panel.dialog()).contains(text);
        } catch (AssertionError none) {
            return false;
        }
    }

    private static void waitToast(String text) {
        // Only the most recent toast is compared, so an expected toast replaced by a later one is
        // missed.
        AppRun.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
