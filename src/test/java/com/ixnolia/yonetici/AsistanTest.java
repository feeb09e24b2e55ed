package com.ixnolia.yonetici;

import android.widget.EditText;

import com.ixnolia.AppRun;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsistanTest {
    @Test
    public void questionIsAnsweredFromTheFirmsData() {
        PatronActivity home = AppRun.managerHome("Selin Ok", "05321111001", "selin@asistan.test", "sifre123", "Selin Kebap");
        String firm = Panel.firm(home);
        AppRun.write("firmalar/" + firm + "/havuz/p77", new JSONObject(Map.of("adisyonNo", "77", "genelToplam", 80)));
        AsistanActivity page = Panel.open(home, "asistan", AsistanActivity.class);
        AppRun.find(page.getWindow().getDecorView(), EditText.class, "Sorun ya da isteyin (ör. bugün kaç paket çıktı?)").setText("Bugün kaç paket var?");
        Panel.click(page.getWindow().getDecorView(), "Gönder");
        Panel.waitShows(page, "Havuzda 1 paket bekliyor.");
    }
}
