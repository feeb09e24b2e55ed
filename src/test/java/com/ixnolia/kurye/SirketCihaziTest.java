/*
 * Drives SirketCihaziActivity as a company device: the pairing code rules, staff clocking in and
 * out with a PIN, and the order panel with sign-out and unlinking. pairedDevice writes a firm, a
 * device row with its key and one employee row to the server, puts the same key and type into the
 * "sirket_cihazi" prefs, then waits for the shift screen. tap, pin and collect drive the screen
 * and its latest dialog by visible text and by the order of input fields.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** This phone as a company device: pairing, staff shifts with a PIN, the panel. */
@RunWith(RobolectricTestRunner.class)
public class SirketCihaziTest {
    @Test
    public void pairingNeedsSixDigitsAndAKnownCode() {
        // Called before the screen is built, as pairedDevice does too.
        AppRun.server();
        SirketCihaziActivity screen = Robolectric.buildActivity(SirketCihaziActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        EditText code = AppRun.find(root, EditText.class, "6 haneli kod");
        Button link = AppRun.find(root, Button.class, "Bağla");
        // Clearing the toasts makes the next wait see only the toast from this click.
        ShadowToast.reset();
        // Five digits must be refused with the length message.
        code.setText("12345");
        link.performClick();
        AppRun.waitFor("the length rule", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("6 haneli kodu girin.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Six digits that match no device must bring a message containing "Kod bulunamadı" and
        // leave no key in the prefs.
        code.setText("999999");
        link.performClick();
        AppRun.waitFor("the server's refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Kod bulunamadı"));
        assertEquals(null, screen.getSharedPreferences("sirket_cihazi", 0).getString("anahtar", null));
    }
    /** A device of the firm with one employee, as pairing leaves it (sirket_cihazi_bagla: the key on the server and in the prefs). */
    private static SirketCihaziActivity pairedDevice(String firm, long id, String employee) throws Exception {
        AppRun.server();
        AppRun.write("firmalar/" + firm + "/firmaAdi", "Cihaz Lokanta");
        AppRun.write("tablolar/sirket_cihazlari/" + id, new org.json.JSONObject().put("id", id).put("firma", firm).put("ad", "Kasa")
                .put("tur", "garson").put("aktif", true).put("anonim", false).put("anahtar", "anahtar" + id));
        // The employee id is the device id plus one, so device 980861 has employee 980862, which
        // the shift test later looks for in vardiyalar.
        AppRun.write("tablolar/calisanlar/" + (id + 1), new org.json.JSONObject().put("id", id + 1).put("firma", firm).put("adSoyad", employee).put("tel", "0555" + id));
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("sirket_cihazi", 0).edit()
                .putString("anahtar", "anahtar" + id).putString("tur", "garson").apply();
        SirketCihaziActivity screen = Robolectric.buildActivity(SirketCihaziActivity.class).setup().get();
        AppRun.waitFor("the shift screen", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Cihaz Lokanta — Kasa"));
        return screen;
    }

    private static void tap(SirketCihaziActivity screen, String prefix) {
        View root = screen.getWindow().getDecorView();
        // Waits because buttons appear after asynchronous loads, and then clicks the first view
        // whose text starts with prefix.
        AppRun.waitFor(prefix, () -> AppRun.starting(root, prefix) != null);
        AppRun.starting(root, prefix).performClick();
    }

    private static void pin(String... digits) {
        // The fields are read only once a dialog is up.
        AppRun.waitFor("the PIN dialog", () -> MainActivityTest.dialogShows(""));
        View form = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        collect(form, fields);
        // Values fill the fields in tree order: two values (PIN and repeat) when setting a PIN,
        // then "Kaydet"; one value when checking it, then "Tamam". More values than fields would
        // throw.
        for (int i = 0; i < digits.length; i++) fields.get(i).setText(digits[i]);
    }

    /**
     * A depth-first walk adds each EditText in layout order.
     */
    private static void collect(View view, java.util.List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void staffSetsAPinAndClocksInThenOutWithIt() throws Exception {
        SirketCihaziActivity screen = pairedDevice("K3CIHAZ", 980861, "Ayşe Garson");
        tap(screen, "Vardiyaya giriş");
        tap(screen, "Ayşe Garson");
        pin("1234", "1234");
        MainActivityTest.click("Kaydet");
        AppRun.waitFor("the shift's start", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Ayşe Garson vardiyaya girdi"));
        // The employee's id, 980862, must appear in the shifts table.
        assertTrue(AppRun.read("tablolar/vardiyalar").contains("980862"));
        tap(screen, "Tamam");
        AppRun.waitFor("the staff on shift", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Vardiyada: Ayşe Garson"));

        tap(screen, "Vardiyadan çıkış");
        tap(screen, "Ayşe Garson");
        // A wrong PIN brings "Şifre hatalı", and the whole exit is then repeated with the right
        // PIN.
        pin("9999");
        MainActivityTest.click("Tamam");
        AppRun.waitFor("the wrong PIN", () -> MainActivityTest.dialogShows("Şifre hatalı"));
        tap(screen, "Vardiyadan çıkış");
        tap(screen, "Ayşe Garson");
        pin("1234");
        MainActivityTest.click("Tamam");
        AppRun.waitFor("the shift's end", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Görüşmek üzere, Ayşe Garson"));
    }

    @Test
    public void chosenUserWorksInThePanelThenSignsOutAndTheDeviceIsUnlinked() throws Exception {
        SirketCihaziActivity screen = pairedDevice("K3PANEL", 980863, "Can Kasiyer");
        tap(screen, "Sipariş ekranına geç");
        AppRun.waitFor("who is working", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Kim çalışıyor?"));
        tap(screen, "Can Kasiyer");
        pin("4321", "4321");
        MainActivityTest.click("Kaydet");
        AppRun.waitFor("the panel", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Can Kasiyer · Kasa"));
        android.webkit.WebView panel = AppRun.first(screen.getWindow().getDecorView(), android.webkit.WebView.class);
        // The panel URL is built from the device type "garson" and the device key.
        assertEquals("https://panel.example/garson/anahtar980863", org.robolectric.Shadows.shadowOf(panel).getLastLoadedUrl());

        tap(screen, "Çıkış");
        // Sign-out removes "sonKullanici" from the device row.
        AppRun.waitFor("the sign-out", () -> !AppRun.read("tablolar/sirket_cihazlari/980863").contains("sonKullanici"));
        tap(screen, "Bu cihazı işletmeden ayır");
        AppRun.waitFor("the unlink question", () -> MainActivityTest.dialogShows("Bağlantı bu cihazdan silinsin mi?"));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the pairing screen", () -> AppRun.find(screen.getWindow().getDecorView(), Button.class, "Bağla") != null);
        assertEquals(null, screen.getSharedPreferences("sirket_cihazi", 0).getString("anahtar", null));
    }
}
