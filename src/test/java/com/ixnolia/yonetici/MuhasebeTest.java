package com.ixnolia.yonetici;

import static org.junit.Assert.assertTrue;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MuhasebeTest {
    @Test
    public void expenseEntryCountsInTheSummary() {
        PatronActivity home = AppRun.managerHome("Mert Can", "05321110401", "mert@muhasebe.test", "sifre123", "Mert Kafe");
        MuhasebeActivity page = Panel.open(home, "muhasebe", MuhasebeActivity.class);
        Panel.waitShows(page, "Bu aralıkta kayıt yok.");
        Panel.click(page.getWindow().getDecorView(), "+ Kayıt");
        Panel.fill("Kategori", "Kira");
        Panel.fill("Tutar (TL)", "250");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Gider · Kira");
        assertTrue(Panel.screen(page), Panel.screen(page).contains("Net −") || Panel.screen(page).contains("Net -"));
    }
}
