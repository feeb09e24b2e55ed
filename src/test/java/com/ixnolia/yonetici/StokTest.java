package com.ixnolia.yonetici;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.AppRun;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        StokActivity stock = Panel.open(home, "stok", StokActivity.class);
        Panel.click(stock.getWindow().getDecorView(), "Satın alma");
        StokSatinAlmaActivity page = AppRun.follow(stock, StokSatinAlmaActivity.class);
        Panel.click(page.getWindow().getDecorView(), "Tedarikçiler");
        Panel.waitShows(page, "Tedarikçi yok.");
        Panel.click(page.getWindow().getDecorView(), "Tedarikçi ekle");
        Panel.type("Ad", "Toptan Gıda");
        Panel.type("Telefon", "02121234567");
        Panel.type("Teslim süresi (gün)", "2");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Toptan Gıda");
        Panel.waitShows(page, " · teslim 2 gün");
    }

    @Test
    public void purchaseOrderToTheSupplierIsListed() throws Exception {
        PatronActivity home = AppRun.managerHome("Oğuz Tan", "05321110303", "oguz@stok.test", "sifre123", "Oğuz Market");
        StokActivity stock = Panel.open(home, "stok", StokActivity.class);
        Panel.waitShows(stock, "Ürün yok.");
        Panel.click(stock.getWindow().getDecorView(), "Ürün ekle");
        Panel.type("Ürün adı", "Mercimek");
        Panel.click(null, "Kaydet");
        Panel.waitShows(stock, "Mercimek");
        Panel.click(stock.getWindow().getDecorView(), "Satın alma");
        StokSatinAlmaActivity page = AppRun.follow(stock, StokSatinAlmaActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.click(root, "Tedarikçi ekle");
        Panel.type("Ad", "Bakliyat Toptan");
        Panel.type("Telefon", "02121234568");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Bakliyat Toptan");
        // the item is bound to the supplier (the partner firms page does this)
        AppRun.write("tablolar/stok/" + id("stok", "Mercimek") + "/tedarikci", id("cariler", "Bakliyat Toptan"));
        Panel.click(root, "Sipariş ver");
        AppRun.waitFor("the order form", () -> AppRun.texts(Panel.dialog()).contains("Mercimek (elde "));
        AppRun.first(Panel.dialog(), EditText.class).setText("5");
        Panel.click(null, "Gönder");
        Panel.waitShows(page, "WhatsApp açıldı; mesajı gönderin.");
        Panel.click(root, "Siparişler");
        Panel.waitShows(page, "Mercimek: 5 ");
    }

    private static long id(String table, String name) throws Exception {
        JSONObject rows = new JSONObject(AppRun.read("tablolar/" + table));
        for (String key : rows.keySet()) if (name.equals(rows.getJSONObject(key).optString("ad"))) return Long.parseLong(key);
        throw new AssertionError("no " + name + " in " + table);
    }
}
