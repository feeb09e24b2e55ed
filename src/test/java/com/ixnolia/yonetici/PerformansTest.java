package com.ixnolia.yonetici;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerformansTest {
    @Test
    public void reportShowsSalesReviewsAndCouriersAndTakesAWeeklyNote() {
        PatronActivity home = AppRun.managerHome("Ela Gök", "05301112261", "ela61@example.com", "perf1234", "Gök Kebap");
        String firm = Panel.firm(home);
        long now = System.currentTimeMillis();
        AppRun.seed("tablolar/siparis/990061", "{\"f\":\"" + firm + "\",\"durum\":\"odendi\",\"zaman\":" + now
                + ",\"kalemler\":[{\"ad\":\"Adana dürüm\",\"adet\":3,\"fiyat\":80}]}");
        AppRun.seed("firmalar/" + firm + "/degerlendirmeler/05321119161", "{\"yildiz\":4,\"yorum\":\"Ödemeler zamanında\",\"zaman\":" + now + "}");
        AppRun.seed("firmalar/" + firm + "/kuryeler/05321119161", "{\"adSoyad\":\"Kaan Yol\"}");
        PerformansActivity page = Panel.open(home, "performans", PerformansActivity.class);
        Panel.waitShows(page, "Adana dürüm");
        Panel.waitShows(page, "Ödemeler zamanında");
        // the note's own value stands under a blanked key, so the label is read only after a choice
        Panel.waitShows(page, "Haftalık not: ");
        TextView note = AppRun.starting(page.getWindow().getDecorView(), "Haftalık not");
        note.performClick();
        Panel.item(1); // 4+
        AppRun.waitFor("the note stored", () -> AppRun.read("tablolar/kurye_notlari").contains("\"deger\":4"));
        Panel.waitShows(page, "Haftalık not: +4  ›");
        // the courier's card opens the courier's detail
        View card = AppRun.starting(page.getWindow().getDecorView(), "Mesaiye geç");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        KuryeDetayActivity detail = AppRun.follow(page, KuryeDetayActivity.class);
        assertTrue(detail.getIntent().getStringExtra("kuryeTel").contains("5321119161"));
    }
}
