/*
 * Robolectric tests of the courier home, plus helpers that the other test classes reuse. joinFirm
 * seeds a firm and the courier's application on the test server, stores the firm in the "kurye"
 * preferences and moves the clock past the settings refetch delay. firmCourier then builds a new
 * home, so the home opens already joined. The tests cover the home with and without a firm, the
 * drawer buttons, the 90-day performance score, offers found at start-up, crash upload with
 * old-photo cleanup and listener detaching, and a package cancelled by the firm.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import java.time.Duration;
import android.app.Dialog;
import android.widget.Button;
import java.util.Calendar;
import org.robolectric.Robolectric;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Turkish day names indexed by Calendar.DAY_OF_WEEK minus one, because that field runs from
     * Sunday = 1 to Saturday = 7; Pazar therefore sits at index 0.
     */
    private static final String[] DAYS = {"Pazar", "Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi"};

    /** A courier of a firm whose centre is at 41.0/29.0 and whose program has only tomorrow: the home reopened with the firm. */
    static MainActivity firmCourier(String tel, String firm) throws Exception {
        joinFirm(tel, firm);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The courier signed up and joined the firm, with the app closed. */
    static void joinFirm(String tel, String firm) throws Exception {
        unnamed.CourierSync.lastRunMillis = 0; // a fresh start of the app, whose firm settings were never fetched
        MainActivity first = AppRun.courierHome("Kurye " + tel, tel, tel + "@example.com", "sifre123");
        first.finish(); // the courier comes back later to a new home
        unnamed.ListenerRegistry.INSTANCE.remove(first.firmaBasvuruListener); // as its onDestroy would: it stops watching for a firm
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Only tomorrow's weekday gets a 09:00–17:00 shift. If tomorrow is a Monday, DAY_OF_WEEK
        // is 2 and the key is DAYS[1], "Pazartesi".
        JSONObject program = new JSONObject().put(DAYS[tomorrow.get(Calendar.DAY_OF_WEEK) - 1], new JSONObject().put("baslangic", "09:00").put("bitis", "17:00"));
        // The firm record holds its name, an "aktif" status, the centre at 41.0/29.0 that
        // MesaiTest's distance checks measure against, and the courier's entry carrying that
        // program.
        AppRun.write("firmalar/" + firm, new JSONObject().put("firmaAdi", "Firma " + firm).put("durum", "aktif")
                .put("merkez", new JSONObject().put("lat", 41.0).put("lng", 29.0))
                .put("kuryeler", new JSONObject().put(tel, new JSONObject().put("mesaiProgrami", program))));
        AppRun.write("basvurular/" + tel + "/firmaKodu", firm);
        // The firm as the app keeps it once joined (FirmalarimActivity.selectFirm).
        first.getSharedPreferences("kurye", 0).edit().putString("firmaKodu", firm).putString("firmaAdi", "Firma " + firm).apply();
        // The firm's settings are fetched at most every 30 s (CourierSync); the courier comes back later than that.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
    }

    /**
     * Clicks the button with the given text in the most recent dialog. When no button matches, the
     * error lists the dialog's texts so a renamed button is easy to spot.
     */
    static void click(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button b = AppRun.find(dialog.getWindow().getDecorView(), Button.class, button);
        if (b == null) {
            throw new AssertionError("no " + button + " in " + AppRun.texts(dialog.getWindow().getDecorView()));
        }
        b.performClick();
        AppRun.waitFor("the dialog's action", () -> true);
    }

    /**
     * Returns false when no dialog was ever shown or when the latest one is no longer showing, so
     * a closed dialog with the same text does not count.
     */
    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains(text);
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    @Test
    public void firmCourierHomeShowsNameFirmLineAndBanner() throws Exception {
        MainActivity home = firmCourier("05551230801", "K2HOME");
        // The failure message is the screen's texts, showing what the home displayed when "Kurye"
        // was missing.
        assertTrue(AppRun.texts(home.getWindow().getDecorView()), AppRun.find(home.getWindow().getDecorView(), TextView.class, "Kurye") != null);
        assertEquals("Kurye 05551230801", text(home, R.id.txtMenuAdSoyad));
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtFirmaliBilgi).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnMenuMesai).getVisibility());
        assertTrue(text(home, R.id.txtBilgiAkisi).length() > 0);
    }

    @Test
    public void homeWithoutFirmIsTheEmployeeHome() {
        MainActivity home = AppRun.courierHome("Veli Calisan", "05551230802", "veli0802@example.com", "sifre123");
        String screen = AppRun.texts(home.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Çalışan"));
        // All six controls (the shift, break, history and performance buttons, the firm line and
        // the shift status) must be GONE rather than merely INVISIBLE.
        for (int id : new int[]{R.id.btnMenuMesai, R.id.btnMenuMola, R.id.btnMenuGecmis, R.id.btnMenuPerformans, R.id.txtFirmaliBilgi, R.id.txtMesaiDurumAna}) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }
        home.finish(); // the home's count refresh (QueueNotifications.refresh) may end after the test; a closed home's changes nothing
    }

    @Test
    public void drawerButtonsOpenTheirSections() throws Exception {
        MainActivity home = firmCourier("05551230803", "K2MENU");
        home.findViewById(R.id.btnMenu).performClick();
        // Geçmiş, Ayarlar and Paketlerim are opened by GecmisTest, MesaiAlarmTest and PaketlerimTest.
        int[] buttons = {R.id.btnMenuMesailer, R.id.btnMenuIlanlar, R.id.btnMenuPaketIlanlari};
        Class<?>[] screens = {MesailerActivity.class, IlanlarActivity.class, PaketIlanlariActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Robolectric queues started intents. Clearing the queue before each click makes
            // getNextStartedActivity return the intent this click started, not a leftover from
            // setup or from the previous button.
            Shadows.shadowOf(home).clearNextStartedActivities();
            home.findViewById(buttons[i]).performClick();
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            // A click that starts nothing yields null, so the comparison fails with the expected
            // class name instead of a NullPointerException.
            assertEquals(screens[i].getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void performanceScreenShowsScoreFromTheLast90Days() throws Exception {
        String tel = "05551230804";
        MainActivity home = firmCourier(tel, "K2PERF");
        // 86_400_000 ms is one day. Event e1 lies inside the 90-day window; e2, at 100 days, lies
        // outside it and must be ignored.
        AppRun.write("performansOlaylari/" + tel + "/e1", new JSONObject().put("zaman", System.currentTimeMillis() - 86_400_000L)
                .put("tur", "mesaiGelmedi").put("firma", "K2PERF"));
        AppRun.write("performansOlaylari/" + tel + "/e2", new JSONObject().put("zaman", System.currentTimeMillis() - 100L * 86_400_000L)
                .put("tur", "mesaiGelmedi").put("firma", "K2PERF"));
        home.findViewById(R.id.btnMenuPerformans).performClick();
        PerformansActivity perf = AppRun.follow(home, PerformansActivity.class);
        AppRun.waitFor("the score", () -> AppRun.texts(perf.getWindow().getDecorView()).contains("Puanım"));
        String screen = AppRun.texts(perf.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Puan 9,5"));
        // split with limit -1 keeps trailing empty parts, so the number of pieces minus one equals
        // the number of occurrences even when the text ends with the phrase. For example, "a
        // Mesaiye girmedi b" gives 2 pieces, a count of 1.
        assertEquals(screen, 1, screen.split("Mesaiye girmedi", -1).length - 1);
    }

    @Test
    public void taskOfferIsAskedAndAcceptedAndShiftOffersAreAnnounced() throws Exception {
        String tel = "05551230805";
        AppRun.write("firmalar/K2TEK/firmaAdi", "Teklif Lokanta");
        // A pending task offer and a pending shift offer for this phone exist before the home
        // opens; they share id 980805 in two separate tables.
        AppRun.write("tablolar/gorev_teklifleri/980805", new JSONObject().put("id", 980805).put("tel", tel).put("firma", "K2TEK")
                .put("yer", "Kasa").put("tur", "kasa").put("durum", "bekliyor"));
        AppRun.write("tablolar/mesai_teklifleri/980805", new JSONObject().put("id", 980805).put("tel", tel).put("firma", "K2TEK")
                .put("tur", "program").put("durum", "bekliyor"));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        // The home is built after seeding, so it must find both offers on its own start.
        AppRun.courierHome("Tek Lif", tel, "teklif0805@example.com", "sifre123");
        AppRun.waitFor("the offer", () -> dialogShows("Görev teklifi: Kasa"));
        click("Kabul et");
        // Accepting writes the decision back to the offer row, where it shows up as "kabul" in the
        // row's JSON.
        AppRun.waitFor("the decision on the server", () -> AppRun.read("tablolar/gorev_teklifleri/980805").contains("\"kabul\""));
        // The shift offer is not asked in a dialog; it is counted in a banner, here as one pending
        // offer.
        AppRun.waitFor("the shift offer banner", () -> unnamed.BannerManager.messages.containsKey("mesaiTeklifi")
                && unnamed.BannerManager.messages.get("mesaiTeklifi").text.equals("Yeni mesai teklifi geldi (1)"));
    }
    @Test
    public void crashOfTheLastRunIsUploadedOldPhotosGoAndListenersAreDetached() throws Exception {
        String tel = "05551230806";
        MainActivity first = firmCourier(tel, "K3HATA");
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof unnamed.CrashHandler);
        // A separate handler is called directly with a marked exception. The only check is that it
        // leaves the local crash file in the files directory.
        new unnamed.CrashHandler(first.getApplication(), null).uncaughtException(Thread.currentThread(), new IllegalStateException("deneme çökmesi 0806"));
        java.io.File log = new java.io.File(first.getFilesDir(), "hata_log_yerel.txt");
        assertTrue(log.exists());
        java.io.File photo = new java.io.File(first.getCacheDir(), "fis-0806.jpg");
        // The receipt photo is back-dated 8 days (8 × 86_400_000 ms) so that the next home's
        // cleanup treats it as old.
        assertTrue(photo.createNewFile() && photo.setLastModified(System.currentTimeMillis() - 8L * 86_400_000L));
        first.getSharedPreferences("temizlik_yerel", 0).edit().clear().apply();

        // A second home stands in for the next app start. It must upload the saved crash to
        // hataLog as a "cokme" entry and then delete the local file.
        org.robolectric.android.controller.ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.waitFor("the crash in hataLog", () -> AppRun.read("hataLog").contains("IllegalStateException: deneme çökmesi 0806"));
        assertTrue(AppRun.read("hataLog").contains("\"tur\":\"cokme\""));
        assertFalse(log.exists());
        AppRun.waitFor("the daily cleanup", () -> !photo.exists());
        // The home registers package watchers while it is open; waiting for them first gives the
        // later empty check its meaning.
        AppRun.waitFor("the package watchers", () -> !unnamed.QueueNotifications.listeners.isEmpty());
        // Tearing the home down through pause, stop and destroy must unregister every watcher and
        // mark the app as no longer active.
        next.pause().stop().destroy();
        assertTrue(unnamed.QueueNotifications.listeners.isEmpty());
        assertFalse(unnamed.AppState.active);
    }
    @Test
    public void packageCancelledByTheFirmLeavesThePhoneWithANotice() throws Exception {
        String tel = "05551230807";
        // One package, receipt 807 at one address, is assigned to the courier of firm K3IPTAL.
        MainActivity home = PaketlerimTest.assign(tel, "K3IPTAL", "", new String[] {"807"}, new String[] {"Lale Sok. 7"});
        AppRun.write("firmalar/K3IPTAL/kuryeler/" + tel + "/iptalEdilenPaketler/p807", new JSONObject().put("adisyonNo", "807").put("sebep", "iptal"));
        AppRun.waitFor("the notice", () -> org.robolectric.shadows.ShadowToast.showedToast("Adisyon 807 işletme tarafından iptal edildi"));
        // The button label losing its count shows that the package has left the phone's list.
        AppRun.waitFor("the count to drop", () -> "Paketlerim".equals(String.valueOf(((Button) home.findViewById(R.id.btnPaketlerim)).getText())));
        // The phone removes the notice after handling it; reading a missing node returns the text
        // "null".
        AppRun.waitFor("the notice to be taken", () -> AppRun.read("firmalar/K3IPTAL/kuryeler/" + tel + "/iptalEdilenPaketler").equals("null"));
    }
}
