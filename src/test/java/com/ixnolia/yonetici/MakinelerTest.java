package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakinelerTest {
    @Test
    public void machineBreakdownAddsItsCostAndDowntime() {
        PatronActivity home = AppRun.managerHome("Nur Aslan", "05321110701", "nur@makine.test", "sifre123", "Nur Fırın");
        MakinelerActivity page = Panel.open(home, "makineler", MakinelerActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.waitShows(page, "Henüz makine yok.");
        Panel.click(root, "+ Makine ekle");
        Panel.fill("Ad", "Taş fırın");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Taş fırın · ");
        Panel.click(root, "Kayıt ekle");
        Panel.fill("Tutar (TL)", "300");
        Panel.fill("Duruş (dk)", "45");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "duruş 45 dk");
    }
    @Test
    public void editedMachineShowsItsNewName() {
        PatronActivity home = AppRun.managerHome("Oya Aslan", "05321110702", "oya@makine.test", "sifre123", "Oya Fırın");
        MakinelerActivity page = Panel.open(home, "makineler", MakinelerActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.waitShows(page, "Henüz makine yok.");
        Panel.click(root, "+ Makine ekle");
        Panel.fill("Ad", "Hamur makinesi");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Hamur makinesi · ");
        Panel.click(root, "Düzenle");
        Panel.fill("Ad", "Yoğurma makinesi");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Yoğurma makinesi · ");
        assertEquals(Panel.screen(page), -1, Panel.screen(page).indexOf("Hamur makinesi"));
    }
}
