/*
 * Drives KuryeMesajServisi directly under Robolectric with hand-built RemoteMessage bundles, then
 * checks what each "tur" value leads to. The result is either a posted notification with a given
 * channel, title and target activity, a started AcilAlarmServisi intent, or a token written to the
 * server. Every push carries "alici_tur" ("kurye" or "yonetici") next to "tur". The helpers share
 * one service instance and the application's shadow NotificationManager. notified compares the
 * posted list before and after a push, so notifications from earlier steps in the same test do not
 * count.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ixnolia.AppRun;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A push of each type KuryeMesajServisi handles, delivered as the host would. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private KuryeMesajServisi service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any push, so the tests observe posted notifications and not a missing
        // permission.
        Shadows.shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // setupService creates the service once per test, and every push in that test goes to this
        // same instance.
        service = Robolectric.setupService(KuryeMesajServisi.class);
    }

    /**
     * pairs alternates key and value, so it needs an even length; push("alici_tur", "yonetici",
     * "tur", "acilBitti") puts two keys. Every bundle also gets "from" set to "sunucu".
     */
    private void push(String... pairs) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sunucu");
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        // Called synchronously on the test thread, so the service's effects can be checked on the
        // next line.
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    private List<Notification> posted() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    /** The one notification the push added. */
    private Notification notified(String... pairs) {
        // removeAll on the after list leaves only what this push added: with two notifications
        // before and three after, one remains, and the assertion demands exactly one.
        List<Notification> before = posted();
        push(pairs);
        List<Notification> after = posted();
        after.removeAll(before);
        assertEquals(1, after.size());
        return after.get(0);
    }

    private static String title(Notification n) {
        // String.valueOf turns a missing title into the text "null", so a wrong case fails as an
        // unequal string and not with a null error.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String opens(Notification n) {
        // The saved intent behind contentIntent names the activity the notification opens when
        // tapped.
        return Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void courierMessagesRaiseTheirNotifications() {
        Notification ilan = notified("alici_tur", "kurye", "tur", "ilan", "baslik", "Yeni ilan", "metin", "Kadıköy'de kurye aranıyor");
        assertEquals("ilan_bildirim", ilan.getChannelId());
        assertEquals(IlanlarActivity.class.getName(), opens(ilan));

        // This push has no "baslik", yet the title is "Yeni cihaz", so the service supplies the
        // title for this type.
        assertEquals("Yeni cihaz", title(notified("alici_tur", "kurye", "tur", "cihaz", "metin", "Yeni telefondan giriş")));

        Notification mesai = notified("alici_tur", "kurye", "tur", "mesai", "baslik", "Mesai değişti", "metin", "Yarın 09:00");
        assertEquals("Mesai değişti", title(mesai));
        assertEquals(MainActivity.class.getName(), opens(mesai));

        // Also sent without "baslik"; it must still get the title "Yeni paket ilanı" and its own
        // channel, "paket_ilani".
        Notification ilani = notified("alici_tur", "kurye", "tur", "paketIlani", "metin", "2 paket");
        assertEquals("paket_ilani", ilani.getChannelId());
        assertEquals("Yeni paket ilanı", title(ilani));
        assertEquals(PaketIlanlariActivity.class.getName(), opens(ilani));
    }

    @Test
    public void aPackageIsAnnouncedOnceADay() {
        assertEquals("Paket hazır", title(notified("alici_tur", "kurye", "tur", "paket", "baslik", "Paket hazır", "havuzId", "h-71")));
        // The same havuzId with the same baslik posts nothing new, so the count stays 1.
        push("alici_tur", "kurye", "tur", "paket", "baslik", "Paket hazır", "havuzId", "h-71");
        assertEquals(1, posted().size());
        // The same havuzId with a different baslik posts again, giving 2.
        push("alici_tur", "kurye", "tur", "paket", "baslik", "Yeni paket", "havuzId", "h-71");
        assertEquals(2, posted().size());
    }

    @Test
    public void managerAlarmStartsAndStops() {
        push("alici_tur", "yonetici", "tur", "acil", "metin", "Kasa alarmı", "olayId", "o-5");
        Intent start = Shadows.shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(com.ixnolia.yonetici.AcilAlarmServisi.class.getName(), start.getComponent().getClassName());
        assertEquals("acil_basla", start.getAction());
        // The title extra is fixed, whatever "metin" says, and "olayId" is forwarded under the
        // extra name "olay".
        assertEquals("ACİL UYARI", start.getStringExtra("baslik"));
        assertEquals("o-5", start.getStringExtra("olay"));

        push("alici_tur", "yonetici", "tur", "acilBitti");
        // getNextStartedService takes intents in order, so this reads the intent that followed the
        // start intent above.
        assertEquals("acil_durdur", Shadows.shadowOf(app).getNextStartedService().getAction());

        Notification order = notified("alici_tur", "yonetici", "tur", "siparis", "baslik", "Yeni sipariş", "metin", "Masa 4");
        assertEquals("Yeni sipariş", title(order));
        assertEquals(com.ixnolia.yonetici.PatronActivity.class.getName(), opens(order));
    }
    @Test
    public void tokenReachesTheServer() {
        AppRun.courierHome("Token Kurye", "05551230851", "token0851@example.com", "sifre123");
        // The token node sits under the uid of the session that courierHome just opened.
        String node = "kullanicilar/" + unnamed.SessionStore.current.uid + "/bildirimToken";
        String token = com.google.firebase.messaging.FirebaseMessaging.getInstance().a();
        // waitFor polls the server until the home screen has stored the current token, and only
        // then is a new token pushed, so the second wait proves onNewToken overwrote it.
        AppRun.waitFor("the home's token on the server", () -> AppRun.read(node).contains(token));
        service.onNewToken("yeni-token-0851");
        AppRun.waitFor("the new token on the server", () -> AppRun.read(node).contains("yeni-token-0851"));
    }
}
