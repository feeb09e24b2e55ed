package com.ixnolia.yonetici;

import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KuryeHakedisTest {
    @Test
    public void courierHistoryCountsTheShiftsPackagesByDay() {
        PatronActivity home = AppRun.managerHome("Sibel Ok", "05301112271", "sibel71@example.com", "hak12345", "Ok Büfe");
        String firm = home.getSharedPreferences("patron", 0).getString("firmaKodu", null);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 0);
        long nine = day.getTimeInMillis(), minute = 60000L;
        AppRun.seed("firmalar/" + firm + "/kuryeler/05321119171", "{\"adSoyad\":\"Mert Hız\",\"mesaiGecmisi\":{\"m1\":{\"baslangic\":" + nine
                + ",\"bitis\":" + (nine + 150 * minute) + "}}}");
        for (int i = 1; i <= 3; i++) {
            String record = "{\"kuryeTel\":\"05321119171\",\"kuryeAd\":\"Mert Hız\",\"durum\":\"" + (i < 3 ? "teslimEdildi" : "iptalEdildi")
                    + "\",\"zaman\":" + (nine + i * 30 * minute) + ",\"genelToplam\":100,\"adres\":\"Gül Sok. " + i + "\"}";
            AppRun.seed("firmalar/" + firm + "/paketGecmisi/100" + i, record);
            AppRun.seed("firmalar/" + firm + "/paketOzet/100" + i, record);
        }
        GecmisActivity history = Panel.open(home, "gecmis", GecmisActivity.class);
        Panel.waitShows(history, "Paket geçmişi");
        SiparisTest.starting(history.getWindow().getDecorView(), "Paket geçmişi").performClick();
        Panel.waitShows(history, "Kurye: Mert Hız ›");
        Panel.click(history.getWindow().getDecorView(), "Kurye: Mert Hız ›");
        KuryeGecmisHakedisActivity page = AppRun.follow(history, KuryeGecmisHakedisActivity.class);
        Panel.waitShows(page, "Son mesaide: 2 paket, 2 sa 30 dk");
        // today's totals, read with the server's earnings summary
        Panel.waitShows(page, "Bugün");
        String today = String.valueOf(((android.widget.TextView) page.findViewById(R.id.txtHakedisGunluk)).getText());
        assertTrue(today, today.endsWith(": 2 sa 30 dk, 2 paket"));
        page.findViewById(R.id.btnGunSec).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // cancelled packages are not counted: the pay scheme does not include them
        Panel.waitShows(page, "09:00-11:30 mesaisi: 2 sa 30 dk, 2 paket");
    }
}
