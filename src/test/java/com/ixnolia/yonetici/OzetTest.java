/*
 * Robolectric tests of the owner's home summary. One seeded order shows in the day's sales and
 * pending work. An owner note is added, edited from its tap menu, and saved under the firm's
 * notes.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OzetTest {
    @Test
    public void homeShowsTheDaySalesAndNotes() {
        String firm = Panel.firm(AppRun.managerHome("Umut Kar", "05301115501", "umut01@example.com", "ozet1234", "Kar Pide"));
        // A new order of 240 stamped now, with state yeni and tied to the firm by "f", makes one
        // sale and one pending job for today.
        AppRun.seed("tablolar/siparis/995501", "{\"f\":\"" + firm + "\",\"durum\":\"yeni\",\"toplam\":240,\"zaman\":" + System.currentTimeMillis() + "}");
        // A fresh home activity is built after seeding so it loads the order.
        PatronActivity home = Robolectric.buildActivity(PatronActivity.class).setup().get();
        Panel.waitShows(home, "1   ·   Ortalama sepet: ");
        Panel.waitShows(home, "Bekleyen iş: 1");
        assertTrue(Panel.screen(home), Panel.screen(home).contains("Günün özeti") && Panel.screen(home).contains("+ Not ekle"));
    }

    @Test
    public void ownerNoteIsEditedFromItsMenu() {
        PatronActivity home = AppRun.managerHome("Yusuf Er", "05301115503", "yusuf03@example.com", "notlar12", "Er Lokanta");
        String firm = Panel.firm(home);
        Panel.waitShows(home, "+ Not ekle");
        Panel.click(home.getWindow().getDecorView(), "+ Not ekle");
        Panel.type("Not (ör. Kira ödemesi, SGK, tedarikçi)", "SGK primi");
        // The dialog's positive button saves the note.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Panel.waitShows(home, "• SGK primi");
        AppRun.find(home.getWindow().getDecorView(), android.widget.TextView.class, "• SGK primi").performClick();
        Panel.item(1); // Düzenle
        Panel.type("Not (ör. Kira ödemesi, SGK, tedarikçi)", "SGK primi ödendi mi");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Panel.waitShows(home, "• SGK primi ödendi mi");
        String notes = AppRun.read("firmalar/" + firm + "/notlar");
        // The old text may appear only inside the new one, never as a whole quoted value, so the
        // edit replaced the note instead of adding a second one.
        assertTrue(notes, notes.contains("SGK primi ödendi mi") && !notes.contains("\"SGK primi\""));
    }
}
