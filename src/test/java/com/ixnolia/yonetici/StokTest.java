/*
 * Covers the stock screen and the purchasing screen reached from it, for fresh manager accounts.
 * Products are added through the add dialog or seeded straight into the store under the firm's id.
 * They are then moved, shelved, edited, filtered and paged. The supplier tests add, edit and
 * search suppliers, send a purchase order, and link a stock item to a partner firm. The shared
 * step add waits until the new name is listed, so the next step sees it.
 */
package com.ixnolia.yonetici;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StokTest {
    @Test
    public void addedProductTakesAStockMovement() {
        PatronActivity home = AppRun.managerHome("Sena Ak", "05321110301", "sena@stok.test", "sifre123", "Sena Depo");
        StokActivity page = Panel.open(home, "stok", StokActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.waitShows(page, "Ürün yok.");
        Panel.click(root, "Ürün ekle");
        Panel.type("Ürün adı", "Pirinç");
        Panel.type("Başlangıç stoğu", "10");
        Panel.click(null, "Kaydet");
        // A starting stock of 10 lists the product as 10 adet.
        Panel.waitShows(page, "10 adet");
        ((View) AppRun.find(root, TextView.class, "Pirinç").getParent()).performClick();
        View movement = Panel.dialog();
        Panel.type("Miktar", "3");
        AppRun.find(movement, CheckBox.class, "Stoktan düş (çıkış)").setChecked(true);
        Panel.click(movement, "Kaydet");
        Panel.waitShows(page, "7 adet");
    }

    @Test
    public void addedSupplierIsListed() {
        PatronActivity home = AppRun.managerHome("Sami Ay", "05321110302", "sami@stok.test", "sifre123", "Sami Bakkal");
        StokSatinAlmaActivity page = purchasing(home);
        Panel.click(page.getWindow().getDecorView(), "Tedarikçiler");
        Panel.waitShows(page, "Tedarikçi yok.");
        Panel.click(page.getWindow().getDecorView(), "Tedarikçi ekle");
        Panel.type("Ad", "Toptan Gıda");
        Panel.type("Telefon", "02121234567");
        Panel.type("Teslim süresi (gün)", "2");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Toptan Gıda");
        // The new supplier's line shows its two-day delivery time.
        Panel.waitShows(page, " · teslim 2 gün");
    }

    @Test
    public void purchaseOrderToTheSupplierIsListed() {
        PatronActivity home = AppRun.managerHome("Oğuz Tan", "05321110303", "oguz@stok.test", "sifre123", "Oğuz Market");
        // The seeded supplier 6005 and a stock item pointing to it with nothing on hand let the
        // order form offer Mercimek under that supplier.
        AppRun.seed("tablolar/cariler/6005", "{\"id\":6005,\"f\":\"" + Panel.firm(home) + "\",\"tur\":\"tedarikci\",\"ad\":\"Bakliyat Toptan\",\"telefon\":\"02121234568\"}");
        AppRun.seed("tablolar/stok/7002", "{\"id\":7002,\"f\":\"" + Panel.firm(home) + "\",\"ad\":\"Mercimek\",\"miktar\":0,\"tedarikci\":6005}");
        StokSatinAlmaActivity page = purchasing(home);
        View root = page.getWindow().getDecorView();
        Panel.waitShows(page, "Bakliyat Toptan");
        Panel.click(root, "Sipariş ver");
        AppRun.waitFor("the order form", () -> AppRun.texts(Panel.dialog()).contains("Mercimek (elde "));
        // The first field in the form is the amount. Sending opens a WhatsApp message, and the
        // order then shows under Siparişler with 5.
        AppRun.first(Panel.dialog(), EditText.class).setText("5");
        Panel.click(null, "Gönder");
        Panel.waitShows(page, "WhatsApp açıldı; mesajı gönderin.");
        Panel.click(root, "Siparişler");
        Panel.waitShows(page, "Mercimek: 5 ");
    }

    @Test
    public void productMovedToAShelfIsListedUnderIt() {
        PatronActivity home = AppRun.managerHome("Nur Er", "05321110304", "nur@stok.test", "sifre123", "Nur Depo");
        AppRun.seed("tablolar/stok_raflari/901", "{\"id\":901,\"f\":\"" + Panel.firm(home) + "\",\"ad\":\"Raf A\",\"yer\":\"Depo\"}");
        StokActivity page = Panel.open(home, "stok", StokActivity.class);
        View root = page.getWindow().getDecorView();
        add(page, "Pirinç", null);
        add(page, "Bulgur", null);
        ((View) AppRun.find(root, TextView.class, "Pirinç").getParent()).performClick();
        // The first shelf choice is the seeded Raf A, which then shows on the product's line. In
        // the shelf filter, choice 1 must select it too, since only Pirinç should stay listed.
        Panel.click(Panel.dialog(), "Rafa taşı");
        Panel.item(0);
        Panel.waitShows(page, "0 adet · Raf A");
        Panel.click(root, "Bütün raflar");
        Panel.item(1);
        AppRun.waitFor("only the shelf's product", () -> !Panel.screen(page).contains("Bulgur"));
        Panel.waitShows(page, "Raf A (Depo)");
    }

    @Test
    public void editedProductShowsItsChanges() {
        PatronActivity home = AppRun.managerHome("Ece Su", "05321110305", "ece@stok.test", "sifre123", "Ece Gıda");
        StokActivity page = Panel.open(home, "stok", StokActivity.class);
        View root = page.getWindow().getDecorView();
        add(page, "Un", null);
        ((View) AppRun.find(root, TextView.class, "Un").getParent()).performClick();
        Panel.click(Panel.dialog(), "Düzenle");
        Panel.type("Ürün adı", "Un Tip 1");
        // A critical level of 5, above the 0 on hand, marks the line as critical.
        Panel.type("Kritik seviye", "5");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Un Tip 1");
        Panel.waitShows(page, "0 adet · kritik");
    }

    @Test
    public void categoryFilterShowsItsProducts() {
        PatronActivity home = AppRun.managerHome("Can Şen", "05321110306", "can@stok.test", "sifre123", "Can Manav");
        StokActivity page = Panel.open(home, "stok", StokActivity.class);
        View root = page.getWindow().getDecorView();
        add(page, "Elma", "Meyve");
        add(page, "Pırasa", "Sebze");
        Panel.click(root, "Kategori: hepsi");
        int meyve = 0;
        while (!"Meyve".equals(((java.util.Map) page.categories.get(meyve)).get("ad"))) meyve++;
        Panel.item(1 + meyve);
        Panel.waitShows(page, "Kategori: Meyve");
        AppRun.waitFor("only the category's products", () -> !Panel.screen(page).contains("Pırasa"));
        Panel.waitShows(page, "Elma");
    }

    @Test
    public void moreShowsTheNextPage() {
        PatronActivity home = AppRun.managerHome("Ada Kum", "05321110307", "ada@stok.test", "sifre123", "Ada Kırtasiye");
        // PAGE + 1 items named from Kalem 101 upward are seeded. The expected texts hold when PAGE
        // is 30: the first page ends at Kalem 130, and Kalem 131 appears only after Daha fazla,
        // with Kalem 101 still listed.
        for (int i = 1; i <= StokActivity.PAGE + 1; i++)
            AppRun.seed("tablolar/stok/" + (5000 + i), "{\"id\":" + (5000 + i) + ",\"f\":\"" + Panel.firm(home) + "\",\"ad\":\"Kalem " + (100 + i) + "\",\"miktar\":1}");
        StokActivity page = Panel.open(home, "stok", StokActivity.class);
        Panel.waitShows(page, "Kalem 130");
        if (Panel.screen(page).contains("Kalem 131")) throw new AssertionError("the first page holds more than a page");
        Panel.click(page.getWindow().getDecorView(), "Daha fazla");
        Panel.waitShows(page, "Kalem 131");
        Panel.waitShows(page, "Kalem 101");
    }

    @Test
    public void editedSupplierShowsItsChanges() {
        PatronActivity home = AppRun.managerHome("Efe Koç", "05321110308", "efe@stok.test", "sifre123", "Efe Büfe");
        // The seeded supplier has a two-day delivery time, which the edit raises to 4.
        AppRun.seed("tablolar/cariler/6001", "{\"id\":6001,\"f\":\"" + Panel.firm(home) + "\",\"tur\":\"tedarikci\",\"ad\":\"Su Deposu\",\"telefon\":\"02121234569\",\"teslimGun\":2}");
        StokSatinAlmaActivity page = purchasing(home);
        Panel.waitShows(page, " · teslim 2 gün");
        Panel.click(page.getWindow().getDecorView(), "Düzenle");
        Panel.type("Teslim süresi (gün)", "4");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, " · teslim 4 gün");
    }

    @Test
    public void supplierSearchKeepsTheMatches() {
        PatronActivity home = AppRun.managerHome("Ela Bal", "05321110309", "ela@stok.test", "sifre123", "Ela Fırın");
        AppRun.seed("tablolar/cariler/6002", "{\"id\":6002,\"f\":\"" + Panel.firm(home) + "\",\"tur\":\"tedarikci\",\"ad\":\"Süt Evi\",\"telefon\":\"02120000001\"}");
        AppRun.seed("tablolar/cariler/6003", "{\"id\":6003,\"f\":\"" + Panel.firm(home) + "\",\"tur\":\"tedarikci\",\"ad\":\"Un Ofisi\",\"telefon\":\"02120000002\"}");
        StokSatinAlmaActivity page = purchasing(home);
        Panel.waitShows(page, "Un Ofisi");
        // The lowercase query must still find Süt Evi and drop Un Ofisi.
        AppRun.find(page.getWindow().getDecorView(), EditText.class, "Ara").setText("süt");
        Panel.waitShows(page, "Süt Evi");
        if (Panel.screen(page).contains("Un Ofisi")) throw new AssertionError("the search kept a supplier it does not match");
    }

    @Test
    public void partnerFirmLinksAStockItemToItsSupplier() {
        PatronActivity home = AppRun.managerHome("Aras Göl", "05321110310", "aras@stok.test", "sifre123", "Aras Kafe");
        // A firm record, a supplier linked to it by bagliFirma, and an unlinked stock item are
        // seeded. The partner pool then lists the firm by its name.
        AppRun.seed("firmalar/EGE5310", "{\"firmaAdi\":\"Ege Zeytin\"}");
        AppRun.seed("tablolar/cariler/6004", "{\"id\":6004,\"f\":\"" + Panel.firm(home) + "\",\"tur\":\"tedarikci\",\"ad\":\"Ege Zeytin\",\"bagliFirma\":\"EGE5310\"}");
        AppRun.seed("tablolar/stok/7001", "{\"id\":7001,\"f\":\"" + Panel.firm(home) + "\",\"ad\":\"Siyah zeytin\",\"miktar\":0}");
        FirmalarActivity page = Panel.open(home, "ortak-havuz", FirmalarActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.waitShows(page, "Ege Zeytin");
        ((View) AppRun.find(root, TextView.class, "Ege Zeytin").getParent()).performClick();
        Panel.waitShows(page, "Stok kalemlerini bu tedarikçiye bağla");
        Panel.click(root, "Stok kalemlerini bu tedarikçiye bağla");
        AppRun.waitFor("the stock items", () -> AppRun.texts(Panel.dialog()).contains("Siyah zeytin"));
        AppRun.find(Panel.dialog(), CheckBox.class, "Siyah zeytin").setChecked(true);
        Panel.click(null, "Kaydet");
        // The toast counts one linked item. Reopening the dialog then shows the item with the
        // supplier's id, 6004.
        AppRun.waitFor("the link to be saved", () -> "1 kalem Ege Zeytin tedarikçisine bağlandı.".equals(ShadowToast.getTextOfLatestToast()));
        Panel.click(root, "Stok kalemlerini bu tedarikçiye bağla");
        AppRun.waitFor("the item under its supplier", () -> AppRun.texts(Panel.dialog()).contains("Siyah zeytin (6004)"));
    }

    /**
     * Adds a product through the dialog, typing a category only when one is given, and waits until
     * the name is listed.
     */
    private static void add(StokActivity page, String name, String category) {
        Panel.waitShows(page, "Ürün ekle");
        Panel.click(page.getWindow().getDecorView(), "Ürün ekle");
        Panel.type("Ürün adı", name);
        if (category != null) Panel.type("Kategori", category);
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, name);
    }

    /**
     * Opens purchasing from the stock screen and follows the activity that the tap started.
     */
    private static StokSatinAlmaActivity purchasing(PatronActivity home) {
        StokActivity stock = Panel.open(home, "stok", StokActivity.class);
        Panel.click(stock.getWindow().getDecorView(), "Satın alma");
        return AppRun.follow(stock, StokSatinAlmaActivity.class);
    }
}
