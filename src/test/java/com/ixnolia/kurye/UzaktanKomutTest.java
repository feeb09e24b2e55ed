/*
 * Drives a courier's home screen under Robolectric and checks how it reacts to flags and records
 * the firm writes under that courier's node in the store reached through AppRun.write and
 * AppRun.read. Each test sets up its own firm courier with a distinct phone and firm code, so no
 * two tests share a node. A test writes one command, then polls with AppRun.waitFor until both the
 * screen and the store show the result. Commands differ in how they are consumed: some flags are
 * written back as false, while others are removed.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.location.LocationManager;
import android.widget.Button;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** The firm's commands to its courier's phone, written under firmalar/<F>/kuryeler/<tel>. */
@RunWith(RobolectricTestRunner.class)
public class UzaktanKomutTest {
    /**
     * Reads one child of the courier's node as text. The tests compare the result with "false" for
     * a flag that was reset and with "null" for a child that was removed, so path layout and value
     * form must match what the app writes.
     */
    private static String node(String firm, String tel, String child) {
        return AppRun.read("firmalar/" + firm + "/kuryeler/" + tel + "/" + child);
    }

    @Test
    public void firmForcesABreakThenEndsTheShift() throws Exception {
        String tel = "05551230831";
        MainActivity home = MainActivityTest.firmCourier(tel, "K3ZORLA");
        // The shift must already be running before the forced break is sent.
        MesaiTest.startFreeShift(home);
        AppRun.write("firmalar/K3ZORLA/kuryeler/" + tel + "/zorlaMola", true);
        // Waits for the break in the "mesai" preferences before reading the button label, so the
        // label check does not race the handler.
        AppRun.waitFor("the forced break", () -> home.getSharedPreferences("mesai", 0).getBoolean("molada", false));
        assertEquals("Moladan Dön", String.valueOf(((Button) home.findViewById(R.id.btnMenuMola)).getText()));
        // Both effects are awaited together. The app writes the flag back to false so the same
        // command is not applied twice, and the break reaches the firm-side history marked "zorla"
        // true.
        AppRun.waitFor("the flag reset and the break recorded", () -> node("K3ZORLA", tel, "zorlaMola").equals("false")
                && MesaiTest.history("K3ZORLA", tel).contains("\"zorla\":true"));

        // Unlike zorlaMola, this flag is expected to be removed ("null") afterwards rather than
        // reset to false.
        AppRun.write("firmalar/K3ZORLA/kuryeler/" + tel + "/zorlaMesaiBitir", true);
        MesaiTest.waitDialog("the forced end", "Yöneticiniz mesainizi bitirdi.");
        // The default is true, so a missing key fails the assertion instead of passing it.
        assertFalse(home.getSharedPreferences("mesai", 0).getBoolean("aktif", true));
        AppRun.waitFor("the end in the record", () -> MesaiTest.history("K3ZORLA", tel).contains("\"bitiren\":\"yonetici\"")
                && node("K3ZORLA", tel, "zorlaMesaiBitir").equals("null"));
    }

    @Test
    public void firmAsksToStartTheShift() throws Exception {
        String tel = "05551230832";
        MainActivity home = MainActivityTest.firmCourier(tel, "K3BASLA");
        AppRun.write("firmalar/K3BASLA/kuryeler/" + tel + "/zorlaMesaiBaslat", true);
        MesaiTest.waitDialog("the start request", "Yöneticiniz mesainizi başlatmanızı istiyor");
        // The request only asks the courier. Its flag is reset once the dialog appears, before any
        // answer is given.
        AppRun.waitFor("the flag reset", () -> node("K3BASLA", tel, "zorlaMesaiBaslat").equals("false"));
        // The location shadow is taken before the click so the GPS request made by the start check
        // can be seen.
        ShadowLocationManager slm = MesaiTest.gps(home);
        MainActivityTest.click("Şimdi başlat");
        // The start check runs as from "Mesaiye başla": the phone's place is asked for.
        AppRun.waitFor("the shift check", () -> !slm.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void firmCountsAtTheCentreCallsAndWrites() throws Exception {
        String tel = "05551230833";
        MainActivity home = MainActivityTest.firmCourier(tel, "K3MERKEZ");
        AppRun.write("firmalar/K3MERKEZ/kuryeler/" + tel + "/zorlaMerkezde", true);
        // Being counted at the centre gives a toast rather than a dialog, and the flag is reset to
        // false.
        AppRun.waitFor("the queue entry", () -> "İşyeri sahibi sizi merkezde saydı, sıraya alındınız".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && node("K3MERKEZ", tel, "zorlaMerkezde").equals("false"));

        AppRun.write("firmalar/K3MERKEZ/kuryeler/" + tel + "/cagri", new JSONObject().put("arayan", "Şef Ali").put("telefon", "05320001122").put("aktif", true));
        MesaiTest.waitDialog("the call", "Şef Ali sizi arıyor.");
        // Drops activities started earlier, so the next one read is the dial intent from "Ara".
        Shadows.shadowOf(home).clearNextStartedActivities();
        MainActivityTest.click("Ara");
        Intent dial = Shadows.shadowOf(home).getNextStartedActivity();
        // The call's "telefon" field becomes the data of a tel: URI.
        assertEquals("tel:05320001122", String.valueOf(dial.getData()));

        AppRun.write("firmalar/K3MERKEZ/kuryeler/" + tel + "/mesaj", new JSONObject().put("metin", "Depoya uğrayın").put("gonderen", "Şef"));
        MesaiTest.waitDialog("the firm's message", "Depoya uğrayın");
        // The message node is removed once the message has been shown.
        AppRun.waitFor("the message to be taken", () -> node("K3MERKEZ", tel, "mesaj").equals("null"));
    }

    @Test
    public void firmRemovesTheCourier() throws Exception {
        String tel = "05551230834";
        MainActivity home = MainActivityTest.firmCourier(tel, "K3CIKAR");
        AppRun.write("firmalar/K3CIKAR/kuryeler/" + tel + "/zorlaCikar", true);
        // Removal finishes the home screen. It also clears "firmaKodu" from the "kurye"
        // preferences and starts GirisActivity, as the next lines check.
        AppRun.waitFor("the removal", home::isFinishing);
        assertEquals("Firmadan çıkarıldınız", ShadowToast.getTextOfLatestToast());
        assertNull(home.getSharedPreferences("kurye", 0).getString("firmaKodu", null));
        assertEquals(GirisActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void diagnosticsAreRecordedWhileTheFirmAsks() throws Exception {
        String tel = "05551230835";
        MainActivity home = MainActivityTest.firmCourier(tel, "K3TANI");
        // Diagnostics are switched on under "basvurular", not under the firm's courier node.
        AppRun.write("basvurular/" + tel + "/tanilamaAktif", true);
        AppRun.waitFor("the diagnostics session", () -> home.getSharedPreferences("tanilama", 0).getBoolean("aktif", false));
        // The session id is kept so the stop entry in "hataLog" can be matched to this session.
        // The default true on the next wait makes a missing flag count as still active.
        String session = home.getSharedPreferences("tanilama", 0).getString("oturumId", null);
        AppRun.write("basvurular/" + tel + "/tanilamaAktif", false);
        AppRun.waitFor("the session's end", () -> !home.getSharedPreferences("tanilama", 0).getBoolean("aktif", true)
                && AppRun.read("hataLog").contains("Kayıt durduruldu") && AppRun.read("hataLog").contains(session));
    }
}
