/*
 * Tests the page for lending the manager's couriers to a partner firm: sending one without a time
 * limit and calling it back, and proposing a price layout and a payment calendar. partnerPage
 * builds the same starting point for each test. It registers a manager, writes one courier and a
 * partner firm that lists the manager's phone under "mudurler", opens the page from the roster,
 * ticks the courier and chooses the partner. Proposals are checked by reading the partner's nodes
 * in the store directly.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import com.ixnolia.AppRun;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FirmaKuryeTest {
    @Test
    public void courierSentToThePartnerIsCalledBack() throws Exception {
        FirmaKuryeActivity page = partnerPage("Gül Ok", "05321110911", "gul@firmakurye.test", "7711001", "Ortak Pizza");
        Panel.click(page.getWindow().getDecorView(), "Kurye gönder");
        // Ticking "Süresiz" makes the share open-ended, and the page then shows "süresiz".
        AppRun.find(Panel.dialog(), CheckBox.class, "Süresiz").setChecked(true);
        Panel.click(null, "Gönder");
        Panel.waitShows(page, "süresiz");
        Panel.click(page.getWindow().getDecorView(), "Geri çek");
        // The share has ended once the call-back button is gone from the screen.
        AppRun.waitFor("the share to end", () -> !Panel.screen(page).contains("Geri çek"));
    }

    @Test
    public void priceLayoutIsProposedToThePartner() throws Exception {
        FirmaKuryeActivity page = partnerPage("Ada Kır", "05321110913", "ada@firmakurye.test", "7711003", "Ortak Döner");
        String firm = Panel.firm(page);
        Panel.click(page.getWindow().getDecorView(), "Ücret düzeni");
        Panel.type("₺ / paket", "30");
        Panel.click(null, "Firmaya öner");
        // The proposal is stored under the partner's "kuryeDuzeni", keyed by the manager's firm
        // code.
        AppRun.waitFor("the proposal at the partner", () -> AppRun.read("firmalar/7711003/kuryeDuzeni/" + firm + "/oneri").contains("30"));
    }

    @Test
    public void paymentCalendarIsProposedToThePartner() throws Exception {
        FirmaKuryeActivity page = partnerPage("Efe Tan", "05321110914", "efe@firmakurye.test", "7711004", "Ortak Kafe");
        Panel.click(page.getWindow().getDecorView(), "Ödeme takvimi öner");
        Panel.item(8); // the 15th of each month
        AppRun.waitFor("the calendar at the partner", () -> AppRun.read("firmalar/7711004/odemeTakvimiKurye/oneri").contains("\"gun\":15"));
        // The period is stored as "aylik" next to the day.
        assertEquals("aylik", new JSONObject(AppRun.read("firmalar/7711004/odemeTakvimiKurye/oneri")).getString("periyot"));
    }

    // The manager's firm with one courier, a partner firm the manager works with, and the page opened from the roster with the courier ticked and that partner chosen.
    private static FirmaKuryeActivity partnerPage(String name, String phone, String email, String partner, String partnerName) throws Exception {
        PatronActivity home = AppRun.managerHome(name, phone, email, "sifre123", name + " Lokanta");
        String firm = Panel.firm(home);
        // The courier's phone is a fixed prefix plus the last four digits of the manager's phone.
        // For example, 05321110911 gives substring "0911" and then 05321190911, which keeps
        // couriers apart across tests.
        String courier = "0532119" + phone.substring(7);
        AppRun.write("firmalar/" + firm + "/kuryeler/" + courier, new JSONObject(Map.of("adSoyad", "Veli Koş")));
        // The partner names the manager's phone among its managers, which ties the two firms
        // together for this page.
        AppRun.write("firmalar/" + partner, new JSONObject(Map.of("firmaAdi", partnerName, "mudurler", Map.of(phone, true))));
        KuryelerActivity roster = Panel.open(home, "kuryeler", KuryelerActivity.class);
        Panel.click(roster.getWindow().getDecorView(), "Başka firmalardaki kuryelerim");
        FirmaKuryeActivity page = AppRun.follow(roster, FirmaKuryeActivity.class);
        Panel.waitShows(page, "Veli Koş · " + courier);
        AppRun.find(page.getWindow().getDecorView(), CheckBox.class, "Veli Koş · " + courier).setChecked(true);
        Panel.click(page.getWindow().getDecorView(), "Firma seçin");
        // Waits until the chooser dialog has its list before picking the first item.
        AppRun.waitFor("the firms worked with", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        Panel.item(0);
        Panel.waitShows(page, "Firma: " + partnerName);
        Panel.waitShows(page, "Bu firmadaki kuryelerim"); // the partner's state has come
        return page;
    }
}
