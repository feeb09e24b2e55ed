package com.ixnolia.yonetici;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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

    @Test
    public void employeeWhoLeftIsTakenBack() {
        PatronActivity home = AppRun.managerHome("Nil Acar", "05321110203", "nil@calisan.test", "sifre123", "Nil Kafe");
        CalisanlarActivity page = Panel.open(home, "calisanlar", CalisanlarActivity.class);
        Panel.waitShows(page, "Henüz çalışan yok.");
        Panel.click(page.getWindow().getDecorView(), "Çalışan ekle");
        View form = Panel.dialog();
        Panel.type("Ad soyad", "Tuna Er");
        Panel.type("Telefon", "0532 111 02 04");
        Panel.click(form, "Tür: seçin");
        Panel.item(0);
        Panel.type("ör. Temizlik, Güvenlik", "Kasa");
        Panel.click(null, "Tamam");
        AppRun.waitFor("the new type on the form", () -> AppRun.texts(form).contains("Tür: Kasa"));
        Panel.click(form, "Kaydet");
        Panel.waitShows(page, "Vardiyada değil");
        Panel.click(page.getWindow().getDecorView(), "Ayrıldı");
        Panel.click(null, "Tarih seç");
        ShadowLooper.idleMainLooper();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the date picker: today
        Panel.click(null, "Ayrıldı");
        AppRun.find(page.getWindow().getDecorView(), CheckBox.class, "Ayrılanları da göster").setChecked(true);
        Panel.waitShows(page, "Tuna Er  (ayrıldı ");
        Panel.click(page.getWindow().getDecorView(), "Ayrılmayı geri al");
        Panel.waitShows(page, "Vardiyada değil");
    }
}
