package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AraclarTest {
    @Test
    public void addedVehicleKeepsItsFuelRecord() {
        PatronActivity home = AppRun.managerHome("Kaan Er", "05321110601", "kaan@araclar.test", "sifre123", "Kaan Lojistik");
        AraclarActivity page = Panel.open(home, "araclar", AraclarActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.waitShows(page, "Henüz araç yok.");
        Panel.click(root, "+ Araç ekle");
        Panel.type("Plaka (ör. 34ABC123)", "34KAN34");
        Panel.type("Marka", "Honda");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "34KAN34  Honda");
        Panel.click(root, "Kayıt ekle");
        Panel.fill("Litre (yakıt)", "10");
        Panel.fill("Tutar (TL)", "450");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Kayıtlar (1 · ");
    }
    @Test
    public void editedVehicleShowsItsChanges() {
        PatronActivity home = AppRun.managerHome("Ece Er", "05321110602", "ece@araclar.test", "sifre123", "Ece Lojistik");
        AraclarActivity page = Panel.open(home, "araclar", AraclarActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.waitShows(page, "Henüz araç yok.");
        Panel.click(root, "+ Araç ekle");
        Panel.type("Plaka (ör. 34ABC123)", "34ECE34");
        Panel.type("Marka", "Fiat");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "34ECE34  Fiat");
        Panel.click(root, "Düzenle");
        Panel.type("Marka", "Ford");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "34ECE34  Ford");
        assertEquals(Panel.screen(page), -1, Panel.screen(page).indexOf("Fiat"));
    }
}
