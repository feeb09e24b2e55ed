/*
 * Writes one delivery event, stamped with the current time, into the firm's event log. The test
 * expects the day log screen to show it as a courier line naming the courier and the bill.
 */
package com.ixnolia.yonetici;

import com.ixnolia.AppRun;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GunlukLogTest {
    @Test
    public void courierEventOfTheDayIsLogged() {
        PatronActivity home = AppRun.managerHome("Arda Göl", "05321111101", "arda@log.test", "sifre123", "Arda Pide");
        String firm = Panel.firm(home);
        // The time is now, so the event falls in today's log, and type teslimEdildi is expected to
        // read as "paketini teslim etti".
        AppRun.write("firmalar/" + firm + "/olayLog/e1", new JSONObject(Map.of("zaman", System.currentTimeMillis(), "tur", "teslimEdildi",
                "kuryeAd", "Ali Tez", "adisyonNo", "42")));
        GunlukLogActivity page = Panel.open(home, "hareketler", GunlukLogActivity.class);
        Panel.waitShows(page, "Kurye hareketleri · Ali Tez, Adisyon 42 paketini teslim etti");
    }
}
