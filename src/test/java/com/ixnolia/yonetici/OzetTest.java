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
}
