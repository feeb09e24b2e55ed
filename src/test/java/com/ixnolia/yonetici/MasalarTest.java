/*
 * Robolectric tests of the tables page for a new firm. One opens a bill by ordering at a table and
 * closes it by taking payment. One seeds a waiter call in the database and dismisses it. One makes
 * a reservation for tomorrow and cancels it. Products and tables come from the order and floor
 * plan test helpers.
 */
package com.ixnolia.yonetici;

import android.view.View;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TableItem;

@RunWith(RobolectricTestRunner.class)
public class MasalarTest {
    @Test
    public void itemsAddedToATableOpenItsBillUntilPaid() {
        PatronActivity home = AppRun.managerHome("Sena Ak", "05301112331", "sena@masa.test", "masa1234", "Ak Çay Bahçesi");
        // Panel.item(0) later picks this product from the add-item list.
        SiparisTest.addProduct("Çay", "20");
        MasaPlaniTest.addTable(home, "5");
        MasalarActivity page = Panel.open(home, "masalar", MasalarActivity.class);
        View root = page.getWindow().getDecorView();
        // A tile's text starts with the table name, a newline and its state, and the wait lets the
        // page load before the click.
        AppRun.waitFor("the free table", () -> AppRun.starting(root, "Masa 5\nBoş") != null);
        AppRun.starting(root, "Masa 5\nBoş").performClick();
        Panel.waitShows(page, "Masa 5");
        Panel.click(null, "＋ Ürün ekle");
        Panel.item(0);
        Panel.type("Adet", "3");
        Panel.click(null, "Ekle");
        Panel.click(null, "Siparişi gönder");
        // Three at 20 each gives the 60,00 ₺ the tile shows while the bill is open.
        AppRun.waitFor("the table's bill", () -> AppRun.starting(root, "Masa 5\n60,00 ₺") != null);
        AppRun.starting(root, "Masa 5\n60,00 ₺").performClick();
        Panel.click(null, "Ödeme al, hesabı kapat");
        Panel.item(0);
        // Paying with the first listed method brings the tile back to its "Boş" state.
        AppRun.waitFor("the bill closed", () -> AppRun.starting(root, "Masa 5\nBoş") != null);
    }

    @Test
    public void waiterCallIsClosed() {
        PatronActivity home = AppRun.managerHome("Deniz Ak", "05301112332", "deniz@masa.test", "masa5678", "Ak Kahve");
        MasaPlaniActivity plan = MasaPlaniTest.addTable(home, "9");
        // The table id read from the plan view keys the call record written below.
        long id = ((TableItem) MasaPlaniTest.plan(plan).tables.get(0)).id;
        AppRun.seed("tablolar/masa/" + id + "/cagri", "{\"zaman\":" + System.currentTimeMillis() + "}"); // the customer's call from the menu
        MasalarActivity page = Panel.open(home, "masalar", MasalarActivity.class);
        Panel.waitShows(page, "Masa 9 garson çağırıyor");
        Panel.click(page.getWindow().getDecorView(), "Gidildi");
        // Tapping "Gidildi" must remove the call line from the page.
        AppRun.waitFor("the call closed", () -> !Panel.screen(page).contains("garson çağırıyor"));
    }

    @Test
    public void tableReservationIsMadeAndCancelled() {
        PatronActivity home = AppRun.managerHome("Ozan Ak", "05301112333", "ozan@masa.test", "masa9012", "Ak Balık");
        MasaPlaniTest.addTable(home, "3");
        MasalarActivity page = Panel.open(home, "masalar", MasalarActivity.class);
        View root = page.getWindow().getDecorView();
        AppRun.waitFor("the free table", () -> AppRun.starting(root, "Masa 3\nBoş") != null);
        AppRun.starting(root, "Masa 3\nBoş").performClick();
        AppRun.find(Panel.dialog(), android.widget.TextView.class, "Rezervasyon").performClick();
        Panel.type("Ad soyad", "Murat Yel");
        Panel.click(null, "Gün seçin");
        // A date one day ahead keeps the reservation in the future whatever time the test runs.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        Panel.date(tomorrow);
        Panel.click(null, "Rezerve et");
        // The dialog lists the reservation with a 90-minute length and the entered name.
        AppRun.waitFor("the reservation", () -> AppRun.texts(Panel.dialog()).contains(" · 90 dk · Murat Yel"));
        Panel.click(null, "İptal");
        AppRun.waitFor("the reservation cancelled", () -> AppRun.texts(Panel.dialog()).contains("Rezervasyon yok."));
    }
}
