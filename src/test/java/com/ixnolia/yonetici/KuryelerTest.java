/*
 * Tests of the couriers roster. Accepting a join request must add the courier to the firm. The
 * detail screen must send a shift toggle, and the roster must send a message and a shift start. A
 * rating with its note is kept and shown. The earnings history counts delivered packages at the
 * firm's per-package fee, and the movements button opens the day log. Most tests start from
 * roster, which gives a new firm with one courier written under its phone.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolia.AppRun;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KuryelerTest {
    @Test
    public void acceptedJoinRequestMakesTheCourierTheFirms() throws Exception {
        PatronActivity home = AppRun.managerHome("Irmak Ay", "05321110901", "irmak@kurye.test", "sifre123", "Irmak Büfe");
        String firm = Panel.firm(home);
        // A join request keyed by the courier's phone, which is also the key expected under
        // kuryeler once accepted.
        AppRun.write("firmalar/" + firm + "/katilimTalepleri/05321119101", new JSONObject(Map.of("telefon", "05321119101", "adSoyad", "Deniz Yol")));
        KuryelerActivity page = Panel.open(home, "kuryeler", KuryelerActivity.class);
        // Waits for the roster to finish loading before looking for the request row.
        Panel.waitShows(page, "Profili gör ›");
        // Finds the request row, whose text is the name and phone on two lines. Its parent holds
        // the action buttons.
        TextView request = AppRun.starting(page.getWindow().getDecorView(), "Deniz Yol\n05321119101");
        // the request's first action takes the courier on as the firm's own
        AppRun.first((View) request.getParent(), Button.class).performClick();
        Panel.waitShows(page, "Bekleyen katılım talebi yok");
        Panel.waitShows(page, "Deniz Yol");
        assertEquals(true, new JSONObject(AppRun.read("firmalar/" + firm + "/kuryeler")).has("05321119101"));
    }

    @Test
    public void courierDetailSendsTheShiftCommand() throws Exception {
        KuryelerActivity page = roster("Oya Su", "05321110902", "oya@kurye.test", "Oya Çiçek", "05321119102", "Efe Hızlı");
        String firm = Panel.firm(page);
        View card = AppRun.starting(page.getWindow().getDecorView(), "Efe Hızlı");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        KuryeDetayActivity detail = AppRun.follow(page, KuryeDetayActivity.class);
        Panel.click(detail.getWindow().getDecorView(), "Mesaiyi aç / kapat");
        // Confirms the shift toggle in its dialog.
        Panel.click(null, "Evet");
        // The command counts as sent once the courier's record holds a zorlaMesai field.
        AppRun.waitFor("the command to reach the courier", () -> AppRun.read("firmalar/" + firm + "/kuryeler/05321119102").contains("zorlaMesai"));
    }

    @Test
    public void earningsHistoryCountsTheDeliveredPackages() throws Exception {
        PatronActivity home = AppRun.managerHome("Can Işık", "05321110903", "can@kurye.test", "sifre123", "Can Tatlı");
        String firm = Panel.firm(home);
        AppRun.write("firmalar/" + firm + "/kuryeler/05321119103", new JSONObject(Map.of("adSoyad", "Umut Yol")));
        // A per-package fee of 20 and one delivered package of 150 give the expected "1 paket" and
        // "hakediş 20".
        AppRun.write("firmalar/" + firm + "/hakedisDuzeni", new JSONObject(Map.of("paketBasiUcret", 20)));
        AppRun.write("firmalar/" + firm + "/paketGecmisi/h1", new JSONObject(Map.of("kuryeTel", "05321119103", "durum", "teslimEdildi",
                "teslimZamani", System.currentTimeMillis(), "genelToplam", 150)));
        KuryelerActivity page = Panel.open(home, "kuryeler", KuryelerActivity.class);
        Panel.click(page.getWindow().getDecorView(), "Hakediş geçmişi");
        HakedisGecmisiActivity history = AppRun.follow(page, HakedisGecmisiActivity.class);
        Panel.waitShows(history, "1 kurye · 1 paket · tutar ");
        Panel.waitShows(history, " · hakediş 20");
    }

    @Test
    public void messageFromTheRosterReachesTheCourier() throws Exception {
        KuryelerActivity page = roster("Ufuk Taş", "05321110904", "ufuk@kurye.test", "Ufuk Döner", "05321119104", "Ali Hız");
        String firm = Panel.firm(page);
        Panel.click(page.getWindow().getDecorView(), "Diğer");
        // Picks the menu item at index 5 of "Diğer", which is expected to open the message form.
        Panel.item(5);
        Panel.type("Mesaj", "Depoya uğra");
        Panel.click(null, "Gönder");
        AppRun.waitFor("the message to reach the courier", () -> AppRun.read("firmalar/" + firm + "/kuryeler/05321119104/mesaj").contains("Depoya uğra"));
    }

    @Test
    public void rosterStartSendsTheShiftStartToTheCourier() throws Exception {
        KuryelerActivity page = roster("Ece Gül", "05321110905", "ece@kurye.test", "Ece Pide", "05321119105", "Baran Tez");
        String firm = Panel.firm(page);
        Panel.click(page.getWindow().getDecorView(), "Başlat");
        // The start flag is expected stored as the boolean true, read back as the text "true".
        AppRun.waitFor("the start command to reach the courier", () -> AppRun.read("firmalar/" + firm + "/kuryeler/05321119105/zorlaMesaiBaslat").equals("true"));
    }

    @Test
    public void ratingIsKeptAndShownOnTheRoster() throws Exception {
        KuryelerActivity page = roster("Sena Ak", "05321110906", "sena@kurye.test", "Sena Kebap", "05321119106", "Kaan Yol");
        String firm = Panel.firm(page);
        Panel.click(page.getWindow().getDecorView(), "Puan");
        // A rating of 4 is expected on the roster as "★4", after two spaces following the name.
        AppRun.first(Panel.dialog(), android.widget.RatingBar.class).setRating(4);
        Panel.type("Not (isteğe bağlı)", "Hep zamanında");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Kaan Yol  ★4");
        // The note is kept on the courier's record under puanNotu.
        assertEquals("Hep zamanında", new JSONObject(AppRun.read("firmalar/" + firm + "/kuryeler/05321119106")).getString("puanNotu"));
    }

    @Test
    public void movementsOpenTheFirmsDayLog() throws Exception {
        PatronActivity home = AppRun.managerHome("Tan Er", "05321110907", "tan@kurye.test", "sifre123", "Tan Balık");
        String firm = Panel.firm(home);
        // An event stamped now, so that it is in today's log when opened from the roster.
        AppRun.write("firmalar/" + firm + "/olayLog/e1", new JSONObject(Map.of("zaman", System.currentTimeMillis(), "tur", "teslimEdildi",
                "kuryeAd", "Mert Hız", "adisyonNo", "7")));
        KuryelerActivity page = Panel.open(home, "kuryeler", KuryelerActivity.class);
        Panel.click(page.getWindow().getDecorView(), "Hareketler");
        GunlukLogActivity log = AppRun.follow(page, GunlukLogActivity.class);
        Panel.waitShows(log, "Mert Hız, Adisyon 7");
    }

    /** The roster of a new firm with one courier of its own. */
    private static KuryelerActivity roster(String owner, String phone, String email, String firmName, String tel, String name) throws Exception {
        // Registers the owner and writes the courier straight to the server.
        PatronActivity home = AppRun.managerHome(owner, phone, email, "sifre123", firmName);
        AppRun.write("firmalar/" + Panel.firm(home) + "/kuryeler/" + tel, new JSONObject(Map.of("adSoyad", name)));
        KuryelerActivity page = Panel.open(home, "kuryeler", KuryelerActivity.class);
        // Waits until the courier's name is on the roster, so callers start from a loaded list.
        Panel.waitShows(page, name);
        return page;
    }
}
