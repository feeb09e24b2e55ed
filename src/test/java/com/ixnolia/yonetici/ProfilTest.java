/*
 * Covers the owner's profile page. open signs up an owner and builds the page directly, and edit
 * taps a labelled row and saves through the dialog it opens. The tests check the saved preferences
 * and store, the company device list, and a photo picked from the gallery.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfilTest {
    private static ProfilActivity open(String name, String phone, String email) {
        // The firm name is the owner's name plus " Lokanta". The wait for Firma bilgileri holds
        // each test until the page has drawn its rows.
        AppRun.managerHome(name, phone, email, "profil12", name + " Lokanta");
        ProfilActivity profile = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        Panel.waitShows(profile, "Firma bilgileri");
        return profile;
    }

    /** Taps the row of the label and types the text into the edit dialog it opens, then saves. */
    private static void edit(ProfilActivity profile, String label, String text) {
        ((View) AppRun.find(profile.getWindow().getDecorView(), TextView.class, label).getParent()).performClick();
        // The first text field of the showing dialog takes the new value; a null root makes click
        // use that same dialog.
        AppRun.first(Panel.dialog(), EditText.class).setText(text);
        Panel.click(null, "Kaydet");
    }

    @Test
    public void ownerAndCompanyNamesAreChanged() {
        ProfilActivity profile = open("Zeki Al", "05301116601", "zeki01@example.com");
        edit(profile, "Ad soyad", "Zeki Alkan");
        // The owner's name is saved in the hesap_patron preferences, while the firm name goes to
        // the patron preferences and the stored firm record.
        AppRun.waitFor("the name saved", () -> "Zeki Alkan".equals(profile.getSharedPreferences("hesap_patron", 0).getString("adSoyad", null)));
        Panel.waitShows(profile, "Zeki Alkan");
        edit(profile, "Firma adı", "Alkan Ev Yemekleri");
        AppRun.waitFor("the firm name saved", () -> "Alkan Ev Yemekleri".equals(profile.getSharedPreferences("patron", 0).getString("firmaAdi", null)));
        assertTrue(AppRun.read("firmalar/" + Panel.firm(profile)).contains("Alkan Ev Yemekleri"));
    }

    @Test
    public void companyDevicesAreListed() {
        ProfilActivity profile = open("Harun Ek", "05301116603", "harun03@example.com");
        String code = Panel.firm(profile);
        // The device row lives in the shared sirket_cihazlari table and is tied to this firm by
        // its firma field.
        AppRun.seed("tablolar/sirket_cihazlari/96603", "{\"id\":96603,\"firma\":\"" + code + "\",\"ad\":\"Depo tableti\",\"tur\":\"depo\",\"aktif\":true}");
        ((View) AppRun.find(profile.getWindow().getDecorView(), TextView.class, "Şirket cihazları").getParent()).performClick();
        AppRun.waitFor("the device list", () -> AppRun.texts(Panel.dialog()).contains("Depo tableti"));
    }

    @Test
    public void photoPickedFromTheGalleryIsSaved() throws Exception {
        ProfilActivity profile = open("Gül Ay", "05301116604", "gul04@example.com");
        java.io.File png = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "yuz.png");
        // A 64 × 64 bitmap of one colour is written as PNG to the cache directory and returned as
        // the gallery's answer by its file Uri.
        android.graphics.Bitmap face = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        face.eraseColor(0xFF3366CC);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            face.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        AppRun.first(profile.getWindow().getDecorView(), android.widget.ImageView.class).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = org.robolectric.Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("image/*", picker.intent.getType());
        org.robolectric.Shadows.shadowOf(profile).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(png)));
        AppRun.waitFor("the photo saved", () -> "Fotoğraf kaydedildi".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The first save records image version 1 under kuryeProfilleri for the owner's phone.
        assertEquals("1", AppRun.read("kuryeProfilleri/05301116604/gorselSurumleri/foto"));
    }
}
