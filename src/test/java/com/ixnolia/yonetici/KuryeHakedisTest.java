/*
 * Tests of a courier's earnings history. seedDay gives a courier one 150-minute shift from 09:00,
 * with two deliveries and one cancellation inside it. The first test opens the history through the
 * package tab and expects the last shift, today's totals and the chosen day to count 2 packages
 * over 2 sa 30 dk. The second test opens the page directly and checks week-number input: 54 is
 * refused, and the seeded day's week lists that shift.
 */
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
        String firm = Panel.firm(home);
        Calendar day = Calendar.getInstance();
        // Sets 09:00 today, so the 150-minute shift ends at 11:30, as the expected text says.
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 0);
        seedDay(firm, "05321119171", day.getTimeInMillis());
        GecmisActivity history = Panel.open(home, "gecmis", GecmisActivity.class);
        Panel.waitShows(history, "Paket geçmişi");
        AppRun.starting(history.getWindow().getDecorView(), "Paket geçmişi").performClick();
        Panel.waitShows(history, "Kurye: Mert Hız ›");
        Panel.click(history.getWindow().getDecorView(), "Kurye: Mert Hız ›");
        KuryeGecmisHakedisActivity page = AppRun.follow(history, KuryeGecmisHakedisActivity.class);
        Panel.waitShows(page, "Son mesaide: 2 paket, 2 sa 30 dk");
        // today's totals, read with the server's earnings summary
        Panel.waitShows(page, "Bugün");
        String today = String.valueOf(((android.widget.TextView) page.findViewById(R.id.txtHakedisGunluk)).getText());
        assertTrue(today, today.endsWith(": 2 sa 30 dk, 2 paket"));
        // Opens the day picker and accepts its preset day, which is expected to be today.
        page.findViewById(R.id.btnGunSec).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // cancelled packages are not counted: the pay scheme does not include them
        Panel.waitShows(page, "09:00-11:30 mesaisi: 2 sa 30 dk, 2 paket");
    }

    @Test
    public void weekNumberShowsThatWeeksDays() {
        PatronActivity home = AppRun.managerHome("Tülin Ak", "05301112272", "tulin72@example.com", "hak12345", "Ak Büfe");
        String firm = Panel.firm(home);
        Calendar day = Calendar.getInstance();
        // Fixes the day to 10 March of this year at 09:00:00, so the expected date text is known.
        day.set(day.get(Calendar.YEAR), Calendar.MARCH, 10, 9, 0, 0);
        seedDay(firm, "05321119172", day.getTimeInMillis());
        // Monday as the first day and 4 days minimum in the first week give ISO week numbering,
        // which the page is expected to use too.
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.setMinimalDaysInFirstWeek(4);
        // Opens the page directly with the firm, courier phone, courier name and anaMi set,
        // instead of going through the history screen.
        android.content.Intent open = new android.content.Intent(home, KuryeGecmisHakedisActivity.class).putExtra("firmaKodu", firm)
                .putExtra("kuryeTel", "05321119172").putExtra("kuryeAd", "Mert Hız").putExtra("anaMi", true);
        KuryeGecmisHakedisActivity page = org.robolectric.Robolectric.buildActivity(KuryeGecmisHakedisActivity.class, open).setup().get();
        // Waits until both the shift and package lists have loaded, so that pressing the week
        // button finds data.
        AppRun.waitFor("the shifts and packages", () -> page.mesaiKayitlari != null && page.paketKayitlari != null);
        android.widget.EditText week = page.findViewById(R.id.edtHaftaNo);
        // 54 is outside 1–53, so a toast is expected and nothing is shown.
        week.setText("54");
        page.findViewById(R.id.btnHaftaSecGoster).performClick();
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).equals("1-53 arası bir hafta numarası girin"));
        week.setText(String.valueOf(day.get(Calendar.WEEK_OF_YEAR)));
        page.findViewById(R.id.btnHaftaSecGoster).performClick();
        String shown = Panel.screen(page);
        assertTrue(shown, shown.contains(day.get(Calendar.WEEK_OF_YEAR) + ". hafta (") && shown.contains(" 10.03." + day.get(Calendar.YEAR))
                && shown.contains("09:00-11:30 mesaisi: 2 sa 30 dk, 2 paket"));
    }

    /** A courier of the firm with one shift from nine that day, two packages delivered in it and one cancelled. */
    private static void seedDay(String firm, String tel, long nine) {
        // Shift end is nine + 150 × 60000 ms. Packages are stamped nine + i × 30 minutes: 09:30
        // and 10:00 are delivered, 10:30 is cancelled.
        long minute = 60000L;
        AppRun.seed("firmalar/" + firm + "/kuryeler/" + tel, "{\"adSoyad\":\"Mert Hız\",\"mesaiGecmisi\":{\"m1\":{\"baslangic\":" + nine
                + ",\"bitis\":" + (nine + 150 * minute) + "}}}");
        for (int i = 1; i <= 3; i++) {
            String record = "{\"kuryeTel\":\"" + tel + "\",\"kuryeAd\":\"Mert Hız\",\"durum\":\"" + (i < 3 ? "teslimEdildi" : "iptalEdildi")
                    + "\",\"zaman\":" + (nine + i * 30 * minute) + ",\"genelToplam\":100,\"adres\":\"Gül Sok. " + i + "\"}";
            // Keys use the phone's digits from index 7 plus i, e.g. 05321119171 and i = 1 give
            // 91711. Each record is written to both paketGecmisi and paketOzet.
            AppRun.seed("firmalar/" + firm + "/paketGecmisi/" + tel.substring(7) + i, record);
            AppRun.seed("firmalar/" + firm + "/paketOzet/" + tel.substring(7) + i, record);
        }
    }
}
