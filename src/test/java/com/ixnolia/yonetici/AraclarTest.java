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
        AraclarActivity page = added("Kaan Er", "05321110601", "kaan@araclar.test", "Kaan Lojistik", "34KAN34", "Honda");
        View root = page.getWindow().getDecorView();
        Panel.click(root, "Kayıt ekle");
        Panel.fill("Litre (yakıt)", "10");
        Panel.fill("Tutar (TL)", "450");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Kayıtlar (1 · ");
    }
    @Test
    public void editedVehicleShowsItsChanges() {
        AraclarActivity page = added("Ece Er", "05321110602", "ece@araclar.test", "Ece Lojistik", "34ECE34", "Fiat");
        View root = page.getWindow().getDecorView();
        Panel.click(root, "Düzenle");
        Panel.type("Marka", "Ford");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "34ECE34  Ford");
        assertEquals(Panel.screen(page), -1, Panel.screen(page).indexOf("Fiat"));
    }

    /** A new firm's vehicle page with one vehicle added through its form. */
    private static AraclarActivity added(String owner, String phone, String email, String firm, String plate, String make) {
        AraclarActivity page = Panel.open(AppRun.managerHome(owner, phone, email, "sifre123", firm), "araclar", AraclarActivity.class);
        Panel.waitShows(page, "Henüz araç yok.");
        Panel.click(page.getWindow().getDecorView(), "+ Araç ekle");
        Panel.type("Plaka (ör. 34ABC123)", plate);
        Panel.type("Marka", make);
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, plate + "  " + make);
        return page;
    }
}
