/*
 * Tests records typed as free text, one stock line per row, on the phone records screen reached
 * from the stock screen. The helper records opens the list and returns its controller, record
 * enters a text through the form and brings the list back, and item seeds a stock item for the
 * firm so that lines can match it. The tests check how lines parse into name, amount and unit, how
 * a line is corrected field by field, how a record is parsed again from edited text, and how a
 * matched record is booked into stock.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StokTelefonKayitlariTest {
    @Test
    public void recordWrittenByPhoneIsListedInLines() {
        PatronActivity home = AppRun.managerHome("Tuna Er", "05321110401", "tuna@telstok.test", "sifre123", "Tuna Market");
        ActivityController<StokTelefonKayitlariActivity> records = records(home);
        record(records, "3 koli su\n2 kg peynir");
        // With no stock items, each row parses into name, amount and unit and stays unmatched, so
        // "3 koli su" shows as su: 3 koli.
        Panel.waitShows(records.get(), "su: 3 koli → eşleşmedi");
        Panel.waitShows(records.get(), "peynir: 2 kg → eşleşmedi");
    }

    @Test
    public void lineIsCorrected() {
        PatronActivity home = AppRun.managerHome("Deniz Ak", "05321110402", "deniz@telstok.test", "sifre123", "Deniz Bakkal");
        ActivityController<StokTelefonKayitlariActivity> records = records(home);
        StokTelefonKayitlariActivity page = records.get();
        View root = page.getWindow().getDecorView();
        item(home, 8001, "Ayran");
        record(records, "6 ayr");
        // A line with no unit is shown in adet, and the partial name ayr matches no item yet.
        Panel.waitShows(page, "ayr: 6 adet → eşleşmedi");
        Panel.click(root, "Miktar");
        Panel.type("ör. 2,5", "12");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "ayr: 12 adet");
        Panel.click(root, "Birim");
        // Index 5 in the unit choices gives paket, as the next wait expects.
        Panel.item(5);
        Panel.waitShows(page, "ayr: 12 paket");
        Panel.click(root, "Ürün");
        AppRun.waitFor("the items named like the line", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The first offered item is the seeded Ayran.
        Panel.item(0);
        Panel.waitShows(page, "ayr: 12 paket → Ayran");
    }

    @Test
    public void recordIsSolvedAgainFromItsText() {
        PatronActivity home = AppRun.managerHome("Gül Ay", "05321110403", "gul@telstok.test", "sifre123", "Gül Şarküteri");
        ActivityController<StokTelefonKayitlariActivity> records = records(home);
        StokTelefonKayitlariActivity page = records.get();
        item(home, 8002, "Kaşar");
        record(records, "2 kg kasr");
        Panel.waitShows(page, "kasr: 2 kg → eşleşmedi");
        Panel.click(page.getWindow().getDecorView(), "Yeniden çöz");
        AppRun.first(Panel.dialog(), EditText.class).setText("3 kg kaşar\n1 koli su");
        Panel.click(null, "Yeniden çöz");
        // The edited text is parsed again: kaşar shows as kasar and now matches the seeded Kaşar
        // item, while su still matches nothing.
        Panel.waitShows(page, "kasar: 3 kg → Kaşar");
        Panel.waitShows(page, "su: 1 koli → eşleşmedi");
    }

    @Test
    public void recordIsTakenIntoStock() {
        PatronActivity home = AppRun.managerHome("Oya Taş", "05321110404", "oya@telstok.test", "sifre123", "Oya Kuruyemiş");
        ActivityController<StokTelefonKayitlariActivity> records = records(home);
        StokTelefonKayitlariActivity page = records.get();
        View root = page.getWindow().getDecorView();
        item(home, 8003, "Fındık");
        record(records, "5 findik");
        Panel.waitShows(page, "findik: 5 adet → Fındık");
        Panel.click(root, "Stoğa işle");
        Panel.waitShows(page, "Kayıt yok.");
        // Once booked, the record leaves the pending-only view; unticking the filter shows it
        // again with a check mark.
        AppRun.find(root, CheckBox.class, "Sadece bekleyenler").setChecked(false);
        Panel.waitShows(page, "findik: 5 adet → Fındık ✓");
        // The seeded item holds 4, so booking the record's 5 brings the stock screen to 9 adet.
        Panel.waitShows(Panel.open(home, "stok", StokActivity.class), "9 adet");
    }

    /**
     * Seeds one stock item in adet with 4 on hand for the manager's firm, so each test knows the
     * starting amount.
     */
    private static void item(PatronActivity home, long id, String name) {
        AppRun.seed("tablolar/stok/" + id, "{\"id\":" + id + ",\"f\":\"" + Panel.firm(home)
                + "\",\"ad\":\"" + name + "\",\"birim\":\"adet\",\"miktar\":4}");
    }

    /**
     * The stock screen's button starts the records screen. Its intent is taken from the shadow and
     * built into a controller so the test can pause and resume the list.
     */
    private static ActivityController<StokTelefonKayitlariActivity> records(PatronActivity home) {
        StokActivity stock = Panel.open(home, "stok", StokActivity.class);
        Panel.click(stock.getWindow().getDecorView(), "Telefonla kayıtlar");
        Intent next = Shadows.shadowOf(stock).getNextStartedActivity();
        ActivityController<StokTelefonKayitlariActivity> records = Robolectric.buildActivity(StokTelefonKayitlariActivity.class, next).setup();
        Panel.waitShows(records.get(), "Kayıt yok.");
        return records;
    }

    /** A new record from the list's button; the list comes back to the front when it closes. */
    private static void record(ActivityController<StokTelefonKayitlariActivity> records, String text) {
        Panel.click(records.get().getWindow().getDecorView(), "Yeni kayıt");
        // The list is paused before following to the form and resumed once the form finishes,
        // which reproduces its trip to the back and to the front again.
        records.pause();
        StokTelefonKaydiActivity form = AppRun.follow(records.get(), StokTelefonKaydiActivity.class);
        AppRun.first(form.getWindow().getDecorView(), EditText.class).setText(text);
        Panel.click(form.getWindow().getDecorView(), "Kaydet");
        AppRun.waitFor("the record to be saved", form::isFinishing);
        records.resume();
    }
}
