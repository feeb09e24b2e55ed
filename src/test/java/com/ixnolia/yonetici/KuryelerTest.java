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
        String firm = firm(home);
        AppRun.write("firmalar/" + firm + "/katilimTalepleri/05321119101", new JSONObject(Map.of("telefon", "05321119101", "adSoyad", "Deniz Yol")));
        KuryelerActivity page = Panel.open(home, "kuryeler", KuryelerActivity.class);
        Panel.waitShows(page, "Profili gör ›");
        TextView request = find(page, "Deniz Yol\n05321119101");
        // the request's first action takes the courier on as the firm's own
        AppRun.first((View) request.getParent(), Button.class).performClick();
        Panel.waitShows(page, "Bekleyen katılım talebi yok");
        Panel.waitShows(page, "Deniz Yol");
        assertEquals(true, new JSONObject(AppRun.read("firmalar/" + firm + "/kuryeler")).has("05321119101"));
    }

    @Test
    public void courierDetailSendsTheShiftCommand() throws Exception {
        PatronActivity home = AppRun.managerHome("Oya Su", "05321110902", "oya@kurye.test", "sifre123", "Oya Çiçek");
        String firm = firm(home);
        AppRun.write("firmalar/" + firm + "/kuryeler/05321119102", new JSONObject(Map.of("adSoyad", "Efe Hızlı")));
        KuryelerActivity page = Panel.open(home, "kuryeler", KuryelerActivity.class);
        Panel.waitShows(page, "Efe Hızlı");
        View card = find(page, "Efe Hızlı");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        KuryeDetayActivity detail = AppRun.follow(page, KuryeDetayActivity.class);
        Panel.click(detail.getWindow().getDecorView(), "Mesaiyi aç / kapat");
        Panel.click(null, "Evet");
        AppRun.waitFor("the command to reach the courier", () -> AppRun.read("firmalar/" + firm + "/kuryeler/05321119102").contains("zorlaMesai"));
    }

    @Test
    public void earningsHistoryCountsTheDeliveredPackages() throws Exception {
        PatronActivity home = AppRun.managerHome("Can Işık", "05321110903", "can@kurye.test", "sifre123", "Can Tatlı");
        String firm = firm(home);
        AppRun.write("firmalar/" + firm + "/kuryeler/05321119103", new JSONObject(Map.of("adSoyad", "Umut Yol")));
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
        PatronActivity home = AppRun.managerHome("Ufuk Taş", "05321110904", "ufuk@kurye.test", "sifre123", "Ufuk Döner");
        String firm = firm(home);
        AppRun.write("firmalar/" + firm + "/kuryeler/05321119104", new JSONObject(Map.of("adSoyad", "Ali Hız")));
        KuryelerActivity page = Panel.open(home, "kuryeler", KuryelerActivity.class);
        Panel.waitShows(page, "Ali Hız");
        Panel.click(page.getWindow().getDecorView(), "Diğer");
        Panel.item(5);
        Panel.type("Mesaj", "Depoya uğra");
        Panel.click(null, "Gönder");
        AppRun.waitFor("the message to reach the courier", () -> AppRun.read("firmalar/" + firm + "/kuryeler/05321119104/mesaj").contains("Depoya uğra"));
    }

    @Test
    public void rosterStartSendsTheShiftStartToTheCourier() throws Exception {
        PatronActivity home = AppRun.managerHome("Ece Gül", "05321110905", "ece@kurye.test", "sifre123", "Ece Pide");
        String firm = firm(home);
        AppRun.write("firmalar/" + firm + "/kuryeler/05321119105", new JSONObject(Map.of("adSoyad", "Baran Tez")));
        KuryelerActivity page = Panel.open(home, "kuryeler", KuryelerActivity.class);
        Panel.waitShows(page, "Baran Tez");
        Panel.click(page.getWindow().getDecorView(), "Başlat");
        AppRun.waitFor("the start command to reach the courier", () -> AppRun.read("firmalar/" + firm + "/kuryeler/05321119105/zorlaMesaiBaslat").equals("true"));
    }

    @Test
    public void ratingIsKeptAndShownOnTheRoster() throws Exception {
        PatronActivity home = AppRun.managerHome("Sena Ak", "05321110906", "sena@kurye.test", "sifre123", "Sena Kebap");
        String firm = firm(home);
        AppRun.write("firmalar/" + firm + "/kuryeler/05321119106", new JSONObject(Map.of("adSoyad", "Kaan Yol")));
        KuryelerActivity page = Panel.open(home, "kuryeler", KuryelerActivity.class);
        Panel.waitShows(page, "Kaan Yol");
        Panel.click(page.getWindow().getDecorView(), "Puan");
        AppRun.first(Panel.dialog(), android.widget.RatingBar.class).setRating(4);
        Panel.type("Not (isteğe bağlı)", "Hep zamanında");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Kaan Yol  ★4");
        assertEquals("Hep zamanında", new JSONObject(AppRun.read("firmalar/" + firm + "/kuryeler/05321119106")).getString("puanNotu"));
    }

    @Test
    public void movementsOpenTheFirmsDayLog() throws Exception {
        PatronActivity home = AppRun.managerHome("Tan Er", "05321110907", "tan@kurye.test", "sifre123", "Tan Balık");
        String firm = firm(home);
        AppRun.write("firmalar/" + firm + "/olayLog/e1", new JSONObject(Map.of("zaman", System.currentTimeMillis(), "tur", "teslimEdildi",
                "kuryeAd", "Mert Hız", "adisyonNo", "7")));
        KuryelerActivity page = Panel.open(home, "kuryeler", KuryelerActivity.class);
        Panel.click(page.getWindow().getDecorView(), "Hareketler");
        GunlukLogActivity log = AppRun.follow(page, GunlukLogActivity.class);
        Panel.waitShows(log, "Mert Hız, Adisyon 7");
    }

    private static String firm(PatronActivity home) {
        return home.getSharedPreferences("patron", 0).getString("firmaKodu", null);
    }

    private static TextView find(KuryelerActivity page, String startsWith) {
        TextView[] found = new TextView[1];
        walk(page.getWindow().getDecorView(), startsWith, found);
        if (found[0] == null) throw new AssertionError("no " + startsWith + " in\n" + Panel.screen(page));
        return found[0];
    }

    private static void walk(View view, String startsWith, TextView[] found) {
        if (found[0] == null && view instanceof TextView && String.valueOf(((TextView) view).getText()).startsWith(startsWith)) found[0] = (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) walk(((android.view.ViewGroup) view).getChildAt(i), startsWith, found);
        }
    }
}
