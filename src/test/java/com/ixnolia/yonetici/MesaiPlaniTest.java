/*
 * Robolectric test that writes one courier under a new firm and builds a shift template from the
 * first person in the picker. It then applies the template to the first offered day and checks the
 * courier is listed on the plan.
 */
package com.ixnolia.yonetici;

import com.ixnolia.AppRun;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MesaiPlaniTest {
    @Test
    public void templateAppliedToADayPlansItsPeople() {
        PatronActivity home = AppRun.managerHome("Berk Ova", "05321111701", "berk@mesai.test", "sifre123", "Berk Ekmek");
        String firm = Panel.firm(home);
        // The courier record is written straight into the firm's data, so the template picker has
        // this person to offer at item 0.
        AppRun.write("firmalar/" + firm + "/kuryeler/05321119701", new JSONObject(Map.of("adSoyad", "Kaya Hız")));
        MesaiPlaniActivity page = Panel.open(home, "mesai-plani", MesaiPlaniActivity.class);
        Panel.waitShows(page, "Kimse yazılı değil");
        Panel.click(page.getWindow().getDecorView(), "Şablon ekle");
        Panel.item(0);
        Panel.click(null, "İleri");
        Panel.type("ör. Akşam ekibi", "Akşam ekibi");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Akşam ekibi · ");
        Panel.click(page.getWindow().getDecorView(), "Güne uygula");
        Panel.item(0);
        Panel.waitShows(page, "Kaya Hız  ");
    }
}
