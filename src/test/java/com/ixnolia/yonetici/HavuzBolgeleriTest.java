/*
 * Adds a courier-pool record for a new firm and opens its pool regions page. It then feeds back a
 * drawn polygon as if the map screen had returned it. The test expects the region to be listed
 * with its corner count, and to be gone after delete and confirm.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ixnolia.AppRun;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HavuzBolgeleriTest {
    @Test
    public void drawnRegionIsSavedThenDeleted() {
        PatronActivity home = AppRun.managerHome("Ilgaz Öz", "05321111201", "ilgaz@havuz.test", "sifre123", "Ilgaz Kurye Merkezi");
        // the firm runs a courier pool (an aracı kurum, set up outside the app)
        String firm = Panel.firm(home);
        AppRun.write("araciKurumlar/" + firm, new JSONObject(Map.of("firmaAdi", "Ilgaz Kurye Merkezi")));
        HavuzBolgeleriActivity page = Panel.open(home, "havuzlar", HavuzBolgeleriActivity.class);
        Panel.waitShows(page, "Henüz bölge yok.");
        Panel.click(page.getWindow().getDecorView(), "Yeni bölge çiz");
        // "Yeni bölge çiz" must start the drawing screen for a result. The test only checks the
        // target and then answers in its place.
        Intent map = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(HaritaCizimActivity.class.getName(), map.getComponent().getClassName());
        // the map screen hands back the drawn polygon
        Shadows.shadowOf(page).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("sonuc", "[[41.0,29.0],[41.0,29.1],[41.1,29.1]]"));
        // The returned JSON holds three [lat, lng] points, so the region is expected as "Bölge 1"
        // with "3 köşe".
        Panel.waitShows(page, "Bölge 1");
        Panel.waitShows(page, "3 köşe");
        Panel.click(page.getWindow().getDecorView(), "Sil");
        // The first Sil asks and the second, in the dialog, confirms.
        Panel.click(null, "Sil");
        Panel.waitShows(page, "Henüz bölge yok.");
    }
}
