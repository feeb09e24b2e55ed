/*
 * Tests for starting, pausing and ending a shift from the courier home. tapStartAt grants location
 * permission, enables GPS, taps the shift button, waits for the app's GPS request and then feeds a
 * fix at the given latitude and 29.0001 longitude. startFreeShift builds on it by answering the
 * no-program and 10-hour questions. The tests check the shift record and the local session, the
 * break flags at the firm, the refusals for a mock fix and for a distant fix, and the background
 * service that keeps posting fixes.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MesaiTest {
    /** Taps "Mesaiye başla" and gives the phone a fix near the firm centre (41.0/29.0). */
    static void tapStartAt(MainActivity home, double lat, boolean mock) {
        ShadowLocationManager slm = gps(home);
        home.findViewById(R.id.btnMenuMesai).performClick();
        // The fix is sent only after the tap has asked GPS for updates, so that it reaches that
        // request.
        AppRun.waitFor("the location request", () -> !slm.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        fix(slm, lat, mock);
    }

    /** The phone's GPS, switched on and allowed to the app. */
    static ShadowLocationManager gps(MainActivity home) {
        // Both fine and coarse location are granted so that no permission prompt stops the tap.
        Shadows.shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager slm = Shadows.shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE));
        slm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return slm;
    }

    /** Starts a shift without a program at the firm centre, answering both questions. */
    static void startFreeShift(MainActivity home) {
        // Latitude 41.0001 is about 11 m north of the centre, since 0.0001° of latitude is about
        // 11.1 m.
        tapStartAt(home, 41.0001, false);
        waitDialog("the no-program question", "Kayıtlı mesainiz yok");
        MainActivityTest.click("Devam");
        waitDialog("the free-shift confirmation", "10 saat");
        MainActivityTest.click("Başlat");
        // Because the default is false, the wait ends only once the "aktif" flag has been written
        // true.
        AppRun.waitFor("the shift to start", () -> home.getSharedPreferences("mesai", 0).getBoolean("aktif", false));
    }

    static void waitDialog(String what, String text) {
        // On timeout the error is rebuilt with the latest toast and with the latest dialog's
        // visibility and texts, because a refusal may appear as either one.
        try {
            AppRun.waitFor(what, () -> MainActivityTest.dialogShows(text));
        } catch (AssertionError e) {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError(e.getMessage() + "; toast " + ShadowToast.getTextOfLatestToast()
                    + "; dialog " + (d == null ? null : d.isShowing() + " " + AppRun.texts(d.getWindow().getDecorView())));
        }
    }

    static String history(String firm, String tel) {
        return AppRun.read("firmalar/" + firm + "/kuryeler/" + tel + "/mesaiGecmisi");
    }

    @Test
    public void freeShiftStartsAtTheCentreAndEnds() throws Exception {
        String tel = "05551230811";
        MainActivity home = MainActivityTest.firmCourier(tel, "K3MESAI");
        home.getSharedPreferences("ayarlar", 0).edit().putBoolean("bildirimMesai", false).apply(); // "Mesai bildirimleri" off (Ayarlar › Bildirimler)
        startFreeShift(home);
        // A start without a program is recorded with the "programsiz" marker.
        AppRun.waitFor("the shift record", () -> history("K3MESAI", tel).contains("\"programsiz\""));
        // With "Mesai bildirimleri" switched off, no notification may appear on the
        // kurye_bildirim_mesai channel.
        assertTrue(Shadows.shadowOf(home.getSystemService(android.app.NotificationManager.class)).getAllNotifications().stream()
                .noneMatch(n -> "kurye_bildirim_mesai".equals(n.getChannelId())));
        assertEquals("Mesaiyi bitir", String.valueOf(((Button) home.findViewById(R.id.btnMenuMesai)).getText()));
        // The location is shared in the background while on shift.
        assertEquals(KuryeService.class.getName(), Shadows.shadowOf(home).getNextStartedService().getComponent().getClassName());

        home.findViewById(R.id.btnMenuMesai).performClick();
        waitDialog("the stop question", "Mesaiyi bitir");
        MainActivityTest.click("Evet, Bitir");
        // The default true makes a missing flag fail as well, so the stop must actually write
        // false.
        assertFalse(home.getSharedPreferences("mesai", 0).getBoolean("aktif", true));
        // The record must name the courier as the one who ended the shift.
        AppRun.waitFor("the end in the record", () -> history("K3MESAI", tel).contains("\"bitiren\":\"kurye\""));
        // The local session (mesai_oturumlari) is closed too.
        AppRun.waitFor("the local session's end", () -> {
            // try-with-resources closes the cursor on every poll; the check passes once the row's
            // bitis column is filled.
            try (Cursor c = AppDatabase.provider.getDatabase(home).query("SELECT bitis FROM mesai_oturumlari WHERE firmaKodu = ?", new Object[]{"K3MESAI"})) {
                return c.moveToFirst() && !c.isNull(0);
            }
        });
    }

    @Test
    public void breakIsTakenAndEndedDuringTheShift() throws Exception {
        String tel = "05551230812";
        MainActivity home = MainActivityTest.firmCourier(tel, "K3MOLA");
        startFreeShift(home);
        Button mola = home.findViewById(R.id.btnMenuMola);
        mola.performClick();
        // The label flips as soon as it is tapped, while the server flag is awaited separately.
        assertEquals("Moladan Dön", String.valueOf(mola.getText()));
        AppRun.waitFor("the break at the firm", () -> AppRun.read("firmalar/K3MOLA/kuryeler/" + tel + "/molada").equals("true"));
        AppRun.waitFor("the break in the record", () -> history("K3MOLA", tel).contains("molalar"));
        mola.performClick();
        assertEquals("Molaya çık", String.valueOf(mola.getText()));
        AppRun.waitFor("the break's end at the firm", () -> AppRun.read("firmalar/K3MOLA/kuryeler/" + tel + "/molada").equals("false"));
    }

    @Test
    public void startIsRefusedFarFromTheCentreOrWithAFakeLocation() throws Exception {
        String tel = "05551230813";
        MainActivity home = MainActivityTest.firmCourier(tel, "K3UZAK");
        // A mock fix at the nearby point is refused outright, even though its distance would pass.
        tapStartAt(home, 41.0001, true);
        AppRun.waitFor("the fake-location refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sahte konum algılandı"));
        // Moving 0.01° of latitude north plus 0.0001° east puts the fix about 1112 m from
        // 41.0/29.0 (0.01 × 111.2 km), and the refusal dialog shows that figure rounded.
        tapStartAt(home, 41.01, false);
        waitDialog("the distance refusal", "Firma K3UZAK merkezine 1112 m uzaktasınız");
        MainActivityTest.click("Yöneticiye bildir");
        AppRun.waitFor("the report in the firm's log", () -> AppRun.read("firmalar/K3UZAK/olayLog").contains("konumHatasi"));
        assertFalse(home.getSharedPreferences("mesai", 0).getBoolean("aktif", false));
    }
    @Test
    public void backgroundServiceSharesAFixEachInterval() throws Exception {
        String tel = "05551230814";
        MainActivity home = MainActivityTest.firmCourier(tel, "K3KONUM");
        startFreeShift(home);
        android.content.Intent start = Shadows.shadowOf(home).getNextStartedService();
        // The service is built from the intent the home started, with flags 0 and start id 1, just
        // as the system would deliver it.
        KuryeService service = org.robolectric.Robolectric.buildService(KuryeService.class, start).create().startCommand(0, 1).get();
        android.app.Notification ongoing = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals("Mesai açık, konum paylaşılıyor", String.valueOf(ongoing.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        // Fixes are fed through the service's own LocationManager so that they arrive at its
        // listener.
        ShadowLocationManager slm = Shadows.shadowOf(service.locationManager);
        String konum = "firmalar/K3KONUM/kuryeler/" + tel + "/konum";
        fix(slm, 41.0007, false);
        AppRun.waitFor("the first fix at the firm", () -> AppRun.read(konum).contains("41.0007"));
        // The next poll comes after the chosen interval (ayarlar.konumAralik, 30 s by default).
        org.robolectric.shadows.ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        // A different latitude proves that the second write came from the new poll and not from
        // the first fix.
        fix(slm, 41.0009, false);
        AppRun.waitFor("the next fix at the firm", () -> AppRun.read(konum).contains("41.0009"));
        service.onDestroy();
    }

    /**
     * Builds a GPS fix at the given latitude and 29.0001 longitude with 10 m accuracy, stamped
     * with the current time and flagged as mock when asked, then pushes it to the shadow manager.
     */
    private static void fix(ShadowLocationManager slm, double lat, boolean mock) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(29.0001);
        here.setAccuracy(10f);
        here.setTime(System.currentTimeMillis());
        here.setMock(mock);
        slm.simulateLocation(here);
    }
}
