package com.ixnolia.yonetici;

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
}
