/*
 * Drives one pool package through the manager's package board. A courier and a pool entry are
 * written straight into the store under the signed-in owner's firm. The board's buttons then take
 * the package from waiting to ready, to assigned, to delivered. Each click first waits for the
 * board text of the step before it, and the end state is checked in the store.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixnolia.AppRun;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaketYonetimTest {
    @Test
    public void poolPackageIsAssignedToACourier() {
        PatronActivity home = AppRun.managerHome("Ozan Şen", "05321110801", "ozan@paket.test", "sifre123", "Ozan Döner");
        String firm = Panel.firm(home);
        AppRun.write("firmalar/" + firm + "/kuryeler/05321119001", new JSONObject(Map.of("adSoyad", "Veli Kurye")));
        // The pool key is p501 while the board and the history use the adisyonNo 501.
        AppRun.write("firmalar/" + firm + "/havuz/p501", new JSONObject(Map.of("adisyonNo", "501", "adres", "Moda Cd. 5",
                "genelToplam", 120, "zaman", System.currentTimeMillis())));
        PaketYonetimActivity page = Panel.open(home, "paketler", PaketYonetimActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.waitShows(page, "Adisyon 501 · bekliyor");
        Panel.click(root, "Hazır");
        Panel.waitShows(page, "Adisyon 501 · hazır");
        Panel.click(root, "Kurye ata");
        Panel.item(0);
        Panel.waitShows(page, "Adisyon 501 · Veli Kurye");
        // Delivered on the board before the courier picked it up: it leaves the pool it was reserved in.
        Panel.click(root, "Teslim edildi");
        AppRun.waitFor("the delivery", () -> AppRun.read("firmalar/" + firm + "/paketGecmisi/501/durum").contains("teslimEdildi"));
        // A path with nothing under it reads back as the text "null", so this checks that the pool
        // entry was removed.
        assertEquals("null", AppRun.read("firmalar/" + firm + "/havuz/p501"));
    }
}
