package com.ixnolia.yonetici;

import android.widget.TextView;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AyarlarTest {
    @Test
    public void locationIntervalIsSavedAndReadBack() {
        PatronActivity home = AppRun.managerHome("Ece Tan", "05321110501", "ece@ayarlar.test", "sifre123", "Ece Pastane");
        AyarlarActivity page = dispatchTab(home);
        Panel.waitShows(page, "her 5 dk'da");
        Panel.click(page.getWindow().getDecorView(), "Değiştir");
        Panel.item(4);
        Panel.waitShows(page, "her 10 dk'da");
        AyarlarActivity again = dispatchTab(home);
        Panel.waitShows(again, "her 10 dk'da");
    }

    private static AyarlarActivity dispatchTab(PatronActivity home) {
        AyarlarActivity page = Panel.open(home, "ayarlar", AyarlarActivity.class);
        AppRun.find(page.getWindow().getDecorView(), TextView.class, "Dağıtım").performClick();
        return page;
    }
}
