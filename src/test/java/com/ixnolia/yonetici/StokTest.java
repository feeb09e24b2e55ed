package com.ixnolia.yonetici;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnolia.AppRun;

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
}
