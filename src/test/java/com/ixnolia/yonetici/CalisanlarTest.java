package com.ixnolia.yonetici;

import android.view.View;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalisanlarTest {
    @Test
    public void addedEmployeeStartsAndEndsAShift() {
        PatronActivity home = AppRun.managerHome("Cem Kaya", "05321110201", "cem@calisan.test", "sifre123", "Cem Lokanta");
        CalisanlarActivity page = Panel.open(home, "calisanlar", CalisanlarActivity.class);
        Panel.waitShows(page, "Henüz çalışan yok.");
        Panel.click(page.getWindow().getDecorView(), "Çalışan ekle");
        View form = Panel.dialog();
        Panel.type("Ad soyad", "Ayşe Yıldız");
        Panel.type("Telefon", "0532 111 02 02");
        Panel.click(form, "Tür: seçin");
        Panel.item(0);
        Panel.type("ör. Temizlik, Güvenlik", "Temizlik");
        Panel.click(null, "Tamam");
        // a new type names itself on the type button and asks for its section
        AppRun.waitFor("the new type on the form", () -> AppRun.texts(form).contains("Tür: Temizlik\nBölüm: "));
        Panel.click(form, "Kaydet");
        Panel.waitShows(page, "Ayşe Yıldız");
        Panel.waitShows(page, "Vardiyada değil");
        Panel.click(page.getWindow().getDecorView(), "Vardiya başlat");
        Panel.waitShows(page, "Vardiyada · ");
        Panel.click(page.getWindow().getDecorView(), "Vardiyayı bitir");
        Panel.waitShows(page, "Vardiyada değil");
    }
}
