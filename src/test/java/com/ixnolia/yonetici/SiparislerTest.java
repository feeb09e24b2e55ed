/*
 * Exercises the order list screen for a fresh manager account. Orders are placed through the
 * shared helpers and the list is opened from the manager home; openCard then expands the single
 * order's card and yields its id for direct store reads and writes. The tests follow an order
 * through the ready, delivered and cancelled states, a kitchen note and its reply, and a
 * double-tapped counter sale. They also cover changes written straight into the store while the
 * screen stays open. One test swaps the stubbed firma_siparisleri handler in the static RPCS map
 * and restores it in a finally block.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnolia.AppRun;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import unnamed.ClientProvider;

@RunWith(RobolectricTestRunner.class)
public class SiparislerTest {
    /** The order list with the single order's card opened; returns its id. */
    private static String openCard(SiparislerActivity page) {
        View root = page.getWindow().getDecorView();
        AppRun.waitFor("the order", () -> AppRun.starting(root, "#") != null);
        String title = AppRun.starting(root, "#").getText().toString();
        ((View) AppRun.starting(root, "#").getParent()).performClick();
        Panel.waitShows(page, "1 × ");
        // The title starts with # and its id ends at the first space, so a title such as "#42 ·
        // ..." yields "42". A title without a space makes substring throw.
        return title.substring(1, title.indexOf(' '));
    }

    @Test
    public void orderIsMarkedReadyThenDelivered() {
        PatronActivity home = AppRun.managerHome("Ece Tan", "05301112311", "ece@siparis.test", "siparis1", "Tan Pide");
        SiparisTest.addProduct("Kıymalı", "90");
        MutfakTest.placeOrder("Kıymalı");
        SiparislerActivity page = Panel.open(home, "siparisler", SiparislerActivity.class);
        View root = page.getWindow().getDecorView();
        openCard(page);
        // Before the ready tap the card must not show the ready state, so the wait after the tap
        // proves the tap changed it.
        assertTrue(Panel.screen(page), !Panel.screen(page).contains(" · hazır"));
        Panel.click(root, "Hazır ✓");
        Panel.waitShows(page, " · hazır");
        Panel.click(root, "Teslim edildi");
        Panel.click(null, "Evet");
        // Once delivered, the order drops out of the default selection, leaving the empty message.
        // The Teslim edilenler chip then lists it again with its delivered state.
        Panel.waitShows(page, "Bu seçimde sipariş yok.");
        AppRun.find(root, android.widget.TextView.class, "Teslim edilenler").performClick();
        Panel.waitShows(page, " · teslim edildi");
    }

    @Test
    public void cancelledOrderShowsCancelled() {
        PatronActivity home = AppRun.managerHome("Ali Tan", "05301112312", "ali@siparis.test", "siparis2", "Tan Köfte");
        SiparisTest.addProduct("Köfte", "150");
        MutfakTest.placeOrder("Köfte");
        SiparislerActivity page = Panel.open(home, "siparisler", SiparislerActivity.class);
        openCard(page);
        Panel.click(page.getWindow().getDecorView(), "İptal");
        Panel.type("Sebep (isteğe bağlı)", "Müşteri vazgeçti");
        Panel.click(null, "Sil");
        Panel.waitShows(page, "Sipariş yok.");
        // A live reload asked with the old chips is answered only after the "İptaller" list shows
        // (it waits on the store, whose lock the server's calls hold, so the newer one goes on).
        StubServer.Rpc orders = StubServer.RPCS.get("firma_siparisleri");
        AtomicBoolean shown = new AtomicBoolean(), olderAnswered = new AtomicBoolean();
        // Requests flagged iptaller are answered at once. Any other request waits on the store in
        // 50 ms steps until the cancelled list is shown, capped at 400 steps (about 20 seconds),
        // and then records that the older answer went out.
        StubServer.RPCS.put("firma_siparisleri", c -> {
            Object answer = orders.call(c);
            if (c.body.optBoolean("iptaller")) return answer;
            for (int i = 0; i < 400 && !shown.get(); i++) c.store.wait(50);
            olderAnswered.set(true);
            return answer;
        });
        try {
            page.reload();
            AppRun.find(page.getWindow().getDecorView(), android.widget.TextView.class, "İptaller").performClick();
            Panel.waitShows(page, " · İPTAL");
            shown.set(true);
            // The test waits for that stale answer and for the client executor to have no active
            // task. The check below therefore sees the screen after the old answer was handled,
            // and the screen must still show the cancelled order.
            AppRun.waitFor("the older answer", () -> olderAnswered.get() && ((ThreadPoolExecutor) ClientProvider.executor).getActiveCount() == 0);
        } finally {
            // RPCS is static, so the original handler is put back even when a wait fails, leaving
            // later tests in the same run with the normal stub.
            StubServer.RPCS.put("firma_siparisleri", orders);
        }
        assertTrue(Panel.screen(page), Panel.screen(page).contains(" · İPTAL"));
    }

    @Test
    public void kitchenMessageIsAnswered() {
        PatronActivity home = AppRun.managerHome("Naz Tan", "05301112313", "naz@siparis.test", "siparis3", "Tan Izgara");
        SiparisTest.addProduct("Şiş", "220");
        MutfakTest.placeOrder("Şiş");
        SiparislerActivity first = Panel.open(home, "siparisler", SiparislerActivity.class);
        String id = openCard(first);
        // The kitchen's note is written straight into the order's mutfakNotu in the store, and a
        // newly opened list must show it under the Mutfak label.
        AppRun.write("tablolar/siparis/" + id + "/mutfakNotu", "Şiş bitti"); // the kitchen's message
        SiparislerActivity page = Panel.open(home, "siparisler", SiparislerActivity.class);
        openCard(page);
        Panel.waitShows(page, "Mutfak: Şiş bitti");
        AppRun.find(page.getWindow().getDecorView(), EditText.class, "Mutfağa yanıt").setText("Tavuk verelim");
        Panel.click(page.getWindow().getDecorView(), "Gönder");
        AppRun.waitFor("the reply sent", () -> "Mutfağa iletildi.".equals(ShadowToast.getTextOfLatestToast()));
        // The reply is checked in the stored note itself, not only in the toast.
        assertTrue(AppRun.read("tablolar/siparis/" + id + "/mutfakNotu"), AppRun.read("tablolar/siparis/" + id + "/mutfakNotu").contains("Tavuk verelim"));
    }

    @Test
    public void counterSaveTappedTwiceRecordsOneSale() throws Exception {
        PatronActivity home = AppRun.managerHome("Cem Tan", "05301112315", "cem@siparis.test", "siparis5", "Tan Lokanta");
        // A new account shows a welcome dialog first. It is dismissed so that later dialog lookups
        // reach the dialogs this test opens.
        AppRun.waitFor("the welcome", () -> ShadowDialog.getLatestDialog() != null);
        Panel.click(null, "Tamam");
        SiparislerActivity page = Panel.open(home, "siparisler", SiparislerActivity.class);
        // The till is opened before the quick sale is entered.
        Panel.waitShows(page, "Kasayı aç ›");
        Panel.click(null, "Kasayı aç");
        Panel.waitShows(page, "Kasayı kapat");
        Panel.click(page.getWindow().getDecorView(), "Hızlı satış");
        Panel.type("Tutar", "45");
        Button save = AppRun.find(Panel.dialog(), Button.class, "Kaydet");
        for (int tap = 0; tap < 2; tap++) { // a finger's taps, each handled before the next; a disabled button takes none
            // Down and up events at point 1,1 go through the button's touch handling, unlike
            // performClick. A button disabled after the first save therefore ignores the second
            // tap.
            save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            ShadowLooper.idleMainLooper();
        }
        AppRun.waitFor("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Every stored order whose f field matches this company counts as a sale. The new company
        // has no other orders, so a count of exactly one means the double tap saved once.
        JSONObject orders = new JSONObject(AppRun.read("tablolar/siparis"));
        JSONArray sales = new JSONArray();
        for (String key : orders.keySet()) {
            if (orders.getJSONObject(key).optString("f").equals(page.getCompanyId())) sales.put(orders.getJSONObject(key));
        }
        assertEquals(sales.toString(), 1, sales.length());
    }

    @Test
    public void changesFromAnotherDeviceShowLive() throws Exception {
        PatronActivity home = AppRun.managerHome("Arda Tan", "05301112314", "arda@siparis.test", "siparis4", "Tan Börek");
        SiparisTest.addProduct("Börek", "70");
        MutfakTest.placeOrder("Börek");
        SiparislerActivity page = Panel.open(home, "siparisler", SiparislerActivity.class);
        String id = openCard(page);
        // An open till shows as the Kasayı kapat action, which the closing below must change.
        Panel.waitShows(page, "Kasayı kapat");
        // the kitchen's tablet marks the order ready, then the till is closed at the counter
        AppRun.seed("tablolar/siparis/" + id, new JSONObject(AppRun.read("tablolar/siparis/" + id)).put("hazir", true).toString());
        Panel.waitShows(page, " · hazır");
        // Every open till of this company, meaning one without kapanis, gets a closing time in the
        // store. The open page must then say that sales are blocked, without the test reloading
        // it.
        JSONObject tills = new JSONObject(AppRun.read("tablolar/kasa"));
        for (String key : tills.keySet()) {
            JSONObject till = tills.getJSONObject(key);
            if (till.optString("f").equals(page.getCompanyId()) && !till.has("kapanis")) {
                AppRun.seed("tablolar/kasa/" + key, till.put("kapanis", System.currentTimeMillis()).toString());
            }
        }
        Panel.waitShows(page, "kapalı: satış yapılamaz.");
    }
}
