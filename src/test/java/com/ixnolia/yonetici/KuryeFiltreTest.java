/*
 * Seeds one courier of the firm and three package records. One record belongs to that courier, and
 * two belong to a courier who appears only in the history. The test opens the full package history
 * and expects all three records. It then picks the second courier in the filter screen, passes the
 * result back, and expects the history narrowed to that courier's two packages.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.ixnolia.AppRun;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class KuryeFiltreTest {
    @Test
    public void pickedCourierNarrowsThePackageHistory() {
        PatronActivity home = AppRun.managerHome("Derya Al", "05301112281", "derya81@example.com", "filt1234", "Al Kahve");
        String firm = Panel.firm(home);
        // The firm's own courier, keyed by phone.
        AppRun.seed("firmalar/" + firm + "/kuryeler/05321119181", "{\"adSoyad\":\"Oğuz Tan\"}");
        long now = System.currentTimeMillis();
        AppRun.seed("firmalar/" + firm + "/paketGecmisi/p1", "{\"kuryeTel\":\"05321119181\",\"kuryeAd\":\"Oğuz Tan\",\"durum\":\"teslimEdildi\",\"zaman\":" + now + "}");
        // Only this record has a bill number and an address, which the list is expected to show as
        // " · Adisyon 900 · " and the street.
        AppRun.seed("firmalar/" + firm + "/paketGecmisi/p2", "{\"adisyonNo\":\"900\",\"adres\":\"Bağdat Cd. 9\",\"kuryeTel\":\"05321119182\",\"kuryeAd\":\"Bora Er\",\"durum\":\"teslimEdildi\",\"zaman\":" + now + "}");
        AppRun.seed("firmalar/" + firm + "/paketGecmisi/p3", "{\"kuryeTel\":\"05321119182\",\"kuryeAd\":\"Bora Er\",\"durum\":\"teslimEdildi\",\"zaman\":" + now + "}");
        PaketYonetimActivity packages = Panel.open(home, "paketler", PaketYonetimActivity.class);
        Panel.click(packages.getWindow().getDecorView(), "Geçmiş");
        TumPaketGecmisiActivity history = AppRun.follow(packages, TumPaketGecmisiActivity.class);
        Panel.waitShows(history, "3 paket");
        Panel.waitShows(history, " · Adisyon 900 · ");
        Panel.waitShows(history, "Bağdat Cd. 9");
        Panel.click(history.getWindow().getDecorView(), "Kuryeler: hepsi");
        // The filter screen is requested for a result. The test builds it from the same intent and
        // later hands its answer back.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(history).getNextStartedActivityForResult();
        KuryeFiltreActivity filter = Robolectric.buildActivity(KuryeFiltreActivity.class, asked.intent).setup().get();
        // the firm's own courier and the one seen only in the history are both offered
        Panel.waitShows(filter, "Bora Er");
        Panel.waitShows(filter, "Oğuz Tan");
        // Tapping a name selects that courier, and Uygula returns the selected phone numbers under
        // seciliKuryeler.
        Panel.click(filter.getWindow().getDecorView(), "Bora Er");
        Panel.click(filter.getWindow().getDecorView(), "Uygula");
        Intent answer = Shadows.shadowOf(filter).getResultIntent();
        assertEquals(List.of("05321119182"), answer.getStringArrayListExtra("seciliKuryeler"));
        // Passing the answer back to the history must relabel the filter and recount the packages
        // to 2.
        Shadows.shadowOf(history).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        Panel.waitShows(history, "Kuryeler: 1 seçili");
        Panel.waitShows(history, "2 paket");
    }
}
