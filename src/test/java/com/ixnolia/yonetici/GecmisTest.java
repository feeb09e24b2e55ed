/*
 * Robolectric tests of the manager's history screen. The first test makes 51 quick sales of 10
 * each, then checks the count and total, paging in fifties, an empty date range, and the 31-day
 * cap on the range. The second test seeds one delivered package on the server and expects it to be
 * counted on the package tab. The tests drive the screens only through the shared AppRun and Panel
 * helpers.
 */
package com.ixnolia.yonetici;

import android.view.View;

import com.ixnolia.AppRun;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GecmisTest {
    /**
     * Presses the button whose text starts with the given prefix to open its date picker, then
     * answers the picker with the given day.
     */
    private static void pickDate(View root, String buttonPrefix, Calendar day) {
        AppRun.starting(root, buttonPrefix).performClick();
        Panel.date(day);
    }

    @Test
    public void closedBillsArePagedAndKeptToTheRange() {
        PatronActivity home = AppRun.managerHome("Can Öz", "05301112351", "can@gecmis.test", "gecmis12", "Öz Büfe");
        SiparislerActivity orders = Panel.open(home, "siparisler", SiparislerActivity.class);
        View list = orders.getWindow().getDecorView();
        // Fifty-one sales are one more than a page. The expected result is a total of 51 × 10 =
        // 510,00 ₺, a first page of 1–50 and a second page of 51–51.
        for (int i = 1; i <= 51; i++) {
            Panel.click(list, "Hızlı satış");
            Panel.type("Tutar", "10");
            Panel.click(null, "Kaydet");
            // Waits for the sale dialog to close, so each sale is recorded before the next one is
            // opened.
            AppRun.waitFor("the sale recorded", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        GecmisActivity page = Panel.open(home, "gecmis", GecmisActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.waitShows(page, "51 kapanan hesap · toplam 510,00 ₺");
        Panel.waitShows(page, "1–50 / 51");
        Panel.click(root, "Sonraki ›");
        Panel.waitShows(page, "51–51 / 51");

        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_MONTH, -10);
        // An end date ten days back leaves out every sale, since all 51 were made today.
        pickDate(root, "Bitiş: ", before);
        Panel.waitShows(page, "Bu tarihlerde kapanan hesap yok.");
        Calendar early = (Calendar) before.clone();
        early.add(Calendar.DAY_OF_MONTH, -40);
        // The start is 50 days back and the end is 10 days back, a 40-day span. The end is then
        // expected to move to the start plus 30 days, which is 20 days back.
        pickDate(root, "Başlangıç: ", early);
        early.add(Calendar.DAY_OF_MONTH, 30); // the range is kept to 31 days
        Panel.waitShows(page, "Bitiş: " + new java.text.SimpleDateFormat("dd.MM.yyyy").format(early.getTime()));
    }

    @Test
    public void deliveredPackagesAreListed() {
        PatronActivity home = AppRun.managerHome("Ela Su", "05301112352", "ela@gecmis.test", "gecmis12", "Su Pide");
        long now = System.currentTimeMillis();
        // A delivered package of 90, taken 1,800,000 ms (30 minutes) before its delivery time of
        // now, gives the expected "1 paket · toplam 90,00 ₺".
        AppRun.seed("firmalar/" + Panel.firm(home) + "/paketGecmisi/601", "{\"adisyonNo\":\"601\",\"adres\":\"Moda Cd. 9\",\"genelToplam\":90,"
                + "\"alinmaZamani\":" + (now - 1800000) + ",\"teslimZamani\":" + now + ",\"durum\":\"teslimEdildi\"}");
        GecmisActivity page = Panel.open(home, "gecmis", GecmisActivity.class);
        AppRun.find(page.getWindow().getDecorView(), android.widget.TextView.class, "Paket geçmişi").performClick();
        Panel.waitShows(page, "1 paket · toplam 90,00 ₺");
    }
}
