package com.ixnolia.yonetici;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SiteTest {
    @Test
    public void editedDraftIsPublishedAndKept() {
        PatronActivity home = AppRun.managerHome("Lale Gün", "05321111501", "lale@site.test", "sifre123", "Lale Çiçek");
        SiteActivity page = Panel.open(home, "site", SiteActivity.class);
        Panel.waitShows(page, "Taslak yayınlanmadı.");
        EditText title = AppRun.find(page.getWindow().getDecorView(), EditText.class, "Site başlığı");
        title.setText("Lale Çiçekçilik");
        Panel.click(page.getWindow().getDecorView(), "Metinleri kaydet");
        // the page is drawn again from the saved draft
        AppRun.waitFor("the saved draft", () -> {
            EditText shown = AppRun.find(page.getWindow().getDecorView(), EditText.class, "Lale Çiçekçilik");
            return shown != null && shown != title;
        });
        Panel.click(page.getWindow().getDecorView(), "Taslağı yayınla");
        Panel.waitShows(page, "Son yayın ");

        SiteActivity again = Panel.open(home, "site", SiteActivity.class);
        Panel.waitShows(again, "Son yayın ");
        assertNotNull(Panel.screen(again), AppRun.find(again.getWindow().getDecorView(), EditText.class, "Lale Çiçekçilik"));
    }
}
