package com.ixnolia.yonetici;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OzetTest {
    @Test
    public void homeShowsTheDayTaxCalendarAndNotes() {
        PatronActivity home = AppRun.managerHome("Umut Kar", "05301115501", "umut01@example.com", "ozet1234", "Kar Pide");
        Panel.waitShows(home, "Vergi takvimi");
        String shown = Panel.screen(home);
        assertTrue(shown, shown.contains("KDV beyannamesi") && shown.contains("Günün özeti") && shown.contains("+ Not ekle"));
    }

    @Test
    public void ownerNoteIsAddedToTheCard() {
        PatronActivity home = AppRun.managerHome("Vildan Ak", "05301115502", "vildan02@example.com", "notlar12", "Ak Tatlı");
        Panel.waitShows(home, "+ Not ekle");
        Panel.click(home.getWindow().getDecorView(), "+ Not ekle");
        Panel.type("Not (ör. Kira ödemesi, SGK, tedarikçi)", "Kira ödemesi");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Panel.waitShows(home, "• Kira ödemesi");
    }

    @Test
    public void ownerNoteIsEditedFromItsMenu() {
        PatronActivity home = AppRun.managerHome("Yusuf Er", "05301115503", "yusuf03@example.com", "notlar12", "Er Lokanta");
        String firm = home.getSharedPreferences("patron", 0).getString("firmaKodu", null);
        Panel.waitShows(home, "+ Not ekle");
        Panel.click(home.getWindow().getDecorView(), "+ Not ekle");
        Panel.type("Not (ör. Kira ödemesi, SGK, tedarikçi)", "SGK primi");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Panel.waitShows(home, "• SGK primi");
        AppRun.find(home.getWindow().getDecorView(), android.widget.TextView.class, "• SGK primi").performClick();
        Panel.item(1); // Düzenle
        Panel.type("Not (ör. Kira ödemesi, SGK, tedarikçi)", "SGK primi ödendi mi");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Panel.waitShows(home, "• SGK primi ödendi mi");
        String notes = AppRun.read("firmalar/" + firm + "/notlar");
        assertTrue(notes, notes.contains("SGK primi ödendi mi") && !notes.contains("\"SGK primi\""));
    }
}
