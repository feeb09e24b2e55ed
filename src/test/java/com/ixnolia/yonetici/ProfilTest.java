package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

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
        AppRun.managerHome(name, phone, email, "profil12", name + " Lokanta");
        ProfilActivity profile = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        Panel.waitShows(profile, "Firma bilgileri");
        return profile;
    }

    /** Taps the row of the label and types the text into the edit dialog it opens, then saves. */
    private static void edit(ProfilActivity profile, String label, String text) {
        ((View) AppRun.find(profile.getWindow().getDecorView(), TextView.class, label).getParent()).performClick();
        AppRun.first(Panel.dialog(), EditText.class).setText(text);
        Panel.click(null, "Kaydet");
    }

    @Test
    public void ownerNameIsChanged() {
        ProfilActivity profile = open("Zeki Al", "05301116601", "zeki01@example.com");
        edit(profile, "Ad soyad", "Zeki Alkan");
        AppRun.waitFor("the name saved", () -> "Zeki Alkan".equals(profile.getSharedPreferences("hesap_patron", 0).getString("adSoyad", null)));
        Panel.waitShows(profile, "Zeki Alkan");
    }

    @Test
    public void companyNameIsChanged() {
        ProfilActivity profile = open("Yeşim Ta", "05301116602", "yesim02@example.com");
        edit(profile, "Firma adı", "Ta Ev Yemekleri");
        AppRun.waitFor("the firm name saved", () -> "Ta Ev Yemekleri".equals(profile.getSharedPreferences("patron", 0).getString("firmaAdi", null)));
        assertEquals(true, AppRun.read("firmalar/" + profile.getSharedPreferences("patron", 0).getString("firmaKodu", null)).contains("Ta Ev Yemekleri"));
    }

    @Test
    public void companyDevicesAreListed() {
        ProfilActivity profile = open("Harun Ek", "05301116603", "harun03@example.com");
        String code = profile.getSharedPreferences("patron", 0).getString("firmaKodu", null);
        AppRun.seed("tablolar/sirket_cihazlari/96603", "{\"id\":96603,\"firma\":\"" + code + "\",\"ad\":\"Depo tableti\",\"tur\":\"depo\",\"aktif\":true}");
        ((View) AppRun.find(profile.getWindow().getDecorView(), TextView.class, "Şirket cihazları").getParent()).performClick();
        AppRun.waitFor("the device list", () -> AppRun.texts(Panel.dialog()).contains("Depo tableti"));
    }
}
