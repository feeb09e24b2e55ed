package com.ixnolia.yonetici;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        CalisanlarActivity page = hire("Cem Kaya", "05321110201", "cem@calisan.test", "Cem Lokanta", "Ayşe Yıldız", "0532 111 02 02", "Temizlik");
        Panel.waitShows(page, "Ayşe Yıldız");
        Panel.click(page.getWindow().getDecorView(), "Vardiya başlat");
        Panel.waitShows(page, "Vardiyada · ");
        Panel.click(page.getWindow().getDecorView(), "Vardiyayı bitir");
        Panel.waitShows(page, "Vardiyada değil");
    }

    @Test
    public void employeeWhoLeftIsTakenBack() {
        CalisanlarActivity page = hire("Nil Acar", "05321110203", "nil@calisan.test", "Nil Kafe", "Tuna Er", "0532 111 02 04", "Kasa");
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

    @Test
    public void editedEmployeeKeepsInsuranceAndStartDates() {
        CalisanlarActivity page = hire("Ece Tunç", "05321110205", "ece@calisan.test", "Ece Mantı", "Oya Demir", "0532 111 02 06", "Kasa");
        Panel.click(page.getWindow().getDecorView(), "Düzenle");
        View form = Panel.dialog();
        Panel.click(form, "Sigorta başlangıcı: seçin");
        pickDate(2024, 2, 1);
        AppRun.starting(form, "İşe başlama: ").performClick();
        pickDate(2024, 1, 15);
        Panel.click(form, "Kaydet");
        editAgain(page);
        String shown = AppRun.texts(Panel.dialog());
        assertTrue(shown, shown.contains("Sigorta başlangıcı: 2024-03-01") && shown.contains("İşe başlama: 2024-02-15"));
    }

    @Test
    public void selfEmployedModeHidesTheInsuranceDate() {
        CalisanlarActivity page = hire("Ali Bal", "05321110207", "ali@calisan.test", "Ali Çorba", "Can Ekin", "0532 111 02 08", "Kasa");
        Panel.click(page.getWindow().getDecorView(), "Düzenle");
        View form = Panel.dialog();
        AppRun.starting(form, "Çalışma: ").performClick();
        Panel.item(1);
        Panel.click(form, "Kaydet");
        editAgain(page);
        View again = Panel.dialog();
        assertTrue(AppRun.texts(again).contains("Çalışma: esnaf"));
        assertNull(AppRun.starting(again, "Sigorta başlangıcı: "));
    }

    // An employee added through the form, with a new type.
    private static CalisanlarActivity hire(String owner, String phone, String email, String firm, String name, String employeePhone, String type) {
        PatronActivity home = AppRun.managerHome(owner, phone, email, "sifre123", firm);
        CalisanlarActivity page = Panel.open(home, "calisanlar", CalisanlarActivity.class);
        Panel.waitShows(page, "Henüz çalışan yok.");
        Panel.click(page.getWindow().getDecorView(), "Çalışan ekle");
        View form = Panel.dialog();
        Panel.type("Ad soyad", name);
        Panel.type("Telefon", employeePhone);
        Panel.click(form, "Tür: seçin");
        Panel.item(0);
        Panel.type("ör. Temizlik, Güvenlik", type);
        Panel.click(null, "Tamam");
        // a new type names itself on the type button and asks for its section
        AppRun.waitFor("the new type on the form", () -> AppRun.texts(form).contains("Tür: " + type + "\nBölüm: "));
        Panel.click(form, "Kaydet");
        Panel.waitShows(page, "Vardiyada değil");
        return page;
    }

    // Opens the edit dialog again once the list has been read again after the save.
    private static void editAgain(CalisanlarActivity page) {
        View root = page.getWindow().getDecorView();
        android.widget.Button old = AppRun.find(root, android.widget.Button.class, "Düzenle");
        AppRun.waitFor("the list read again", () -> AppRun.find(root, android.widget.Button.class, "Düzenle") != old);
        Panel.click(root, "Düzenle");
    }

    private static void pickDate(int year, int month, int day) {
        ShadowLooper.idleMainLooper();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
