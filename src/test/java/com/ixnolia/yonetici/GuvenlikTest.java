/*
 * Tests of a firm's security devices. The first test adds a device, calls its trigger address and
 * passes the push the server queued to the messaging service. It then runs the alarm service that
 * the push starts and opens the alert screen that the service starts. Dismissing the alert must
 * stop the alarm and mark the event seen on the server. The second test checks that editing a
 * device keeps its address and that renewing the address replaces it. Both tests start from the
 * added helper and read addresses back with the address helper.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixnolia.AppRun;
import com.ixnolia.kurye.KuryeMesajServisi;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GuvenlikTest {
    @Test
    public void triggeredDeviceRaisesTheEmergencyAlarmUntilSeen() throws Exception {
        GuvenlikActivity page = added("Gül Demir", "05321110101", "gul@guvenlik.test", "Gül Market", "Arka kapı");
        Panel.type("Konum (ör. Depo girişi)", "Depo girişi");
        Panel.click(null, "Kaydet");
        // After saving, the page is expected to list the device's trigger address. The tests find
        // that address by this path fragment.
        Panel.waitShows(page, "/functions/v1/guvenlik?anahtar=");

        // the device calls its trigger address
        assertEquals(200, ((HttpURLConnection) new URL(address(page)).openConnection()).getResponseCode());

        // the push the server queued for the manager reaches the app's messaging service
        JSONObject push = null;
        // Scans every user's queue of notifications for the one titled with the device's name. The
        // last match wins.
        JSONObject all = new JSONObject(AppRun.read("bildirimler"));
        for (Iterator<String> users = all.keys(); users.hasNext(); ) {
            JSONObject queued = all.getJSONObject(users.next());
            for (Iterator<String> keys = queued.keys(); keys.hasNext(); ) {
                JSONObject data = queued.getJSONObject(keys.next()).getJSONObject("veri");
                if ("ACİL: Arka kapı".equals(data.optString("baslik"))) push = data;
            }
        }
        // RemoteMessage is built from a Bundle here, so each data field of the queued push is
        // copied across as a string.
        Bundle message = new Bundle();
        for (Iterator<String> keys = push.keys(); keys.hasNext(); ) {
            String key = keys.next();
            message.putString(key, push.getString(key));
        }
        Robolectric.setupService(KuryeMesajServisi.class).onMessageReceived(new RemoteMessage(message));

        Application app = RuntimeEnvironment.getApplication();
        // The messaging service is expected to start the alarm service with action acil_basla
        // rather than open a screen itself. The test then runs that service with the same intent.
        Intent alarm = Shadows.shadowOf(app).getNextStartedService();
        assertEquals("acil_basla", alarm.getAction());
        Robolectric.buildService(AcilAlarmServisi.class, alarm).create().startCommand(0, 1);
        // The alarm service, once started, is expected to launch the alert screen.
        Intent screen = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AcilUyariActivity.class.getName(), screen.getComponent().getClassName());
        AcilUyariActivity alert = Robolectric.buildActivity(AcilUyariActivity.class, screen).setup().get();
        View root = alert.getWindow().getDecorView();
        // The alert shows the location entered on the form, not the device's name.
        assertEquals("Depo girişi", AppRun.find(root, TextView.class, "Depo girişi").getText().toString());
        Panel.click(root, "Gördüm, alarmı kapat");
        // Dismissing sends acil_durdur, which is expected to stop the alarm.
        assertEquals("acil_durdur", Shadows.shadowOf(app).getNextStartedService().getAction());
        // The push carries the event id that keys the alert record. The record counts as seen once
        // it holds a gorenler field.
        String olay = push.getString("olayId");
        AppRun.waitFor("the alert to be marked seen", () -> AppRun.read("acilUyarilar/" + olay).contains("gorenler"));
    }
    @Test
    public void editedDeviceKeepsItsChangesAndGetsANewAddress() {
        GuvenlikActivity page = added("Can Demir", "05321110102", "can@guvenlik.test", "Can Market", "Ön kapı");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "/functions/v1/guvenlik?anahtar=");
        String before = address(page);

        Panel.click(page.getWindow().getDecorView(), "Düzenle");
        Panel.type("Konum (ör. Depo girişi)", "Kasa önü");
        Panel.click(null, "Kaydet");
        // The edited location replacing the old one on the page shows that the save went through.
        Panel.waitShows(page, "Kasa önü");
        // Editing the location must leave the trigger address unchanged.
        assertEquals(before, address(page));

        Panel.click(page.getWindow().getDecorView(), "Adresi yenile");
        // The second Yenile confirms the renewal in its dialog.
        Panel.click(null, "Yenile");
        // The null check covers the moment when no address line is on screen while the list
        // reloads.
        AppRun.waitFor("a new address", () -> address(page) != null && !before.equals(address(page)));
    }

    /** A new firm's security devices page, from the settings, with the add form filled up to the device's name. */
    private static GuvenlikActivity added(String owner, String phone, String email, String firm, String device) {
        AyarlarActivity settings = Panel.open(AppRun.managerHome(owner, phone, email, "sifre123", firm), "ayarlar", AyarlarActivity.class);
        Panel.click(settings.getWindow().getDecorView(), "Güvenlik cihazları");
        GuvenlikActivity page = AppRun.follow(settings, GuvenlikActivity.class);
        // A fresh firm starts with no devices. This message also shows that the page has loaded
        // before the add form is opened.
        Panel.waitShows(page, "Henüz cihaz yok.");
        Panel.click(page.getWindow().getDecorView(), "+ Cihaz ekle");
        Panel.type("Ad (ör. Arka kapı)", device);
        return page;
    }

    /**
     * Returns the first line of the page's text that holds the trigger path, so the whole address
     * as shown, or null if no line does.
     */
    private static String address(GuvenlikActivity page) {
        for (String line : Panel.screen(page).split("\n")) if (line.contains("/functions/v1/guvenlik?anahtar=")) return line;
        return null;
    }
}
