package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PaketlerimTest {
    /** A firm courier, with a ready package given to them as the manager's package screen does (atananPaketler + canliTeslimatlar). */
    static PaketlerimActivity myPackages(String tel, String firm, String bill) throws Exception {
        return myPackages(tel, firm, "", new String[] {bill}, new String[] {"Lale Sok. 4"});
    }

    /** The first package's customer is "Selin Müşteri", the others "Müşteri <bill>". */
    static PaketlerimActivity myPackages(String tel, String firm, String platform, String[] bills, String[] addresses) throws Exception {
        MainActivity home = assign(tel, firm, platform, bills, addresses);
        home.findViewById(R.id.btnPaketlerim).performClick();
        PaketlerimActivity screen = AppRun.follow(home, PaketlerimActivity.class);
        AppRun.waitFor("the package cards", () -> AppRun.texts(screen.getWindow().getDecorView()).contains(bills.length > 1 ? "Müşteri " + bills[1] : "Selin Müşteri"));
        return screen;
    }

    /** The courier's home once the packages have reached the phone. */
    static MainActivity assign(String tel, String firm, String platform, String[] bills, String[] addresses) throws Exception {
        // A fresh install: the database's singleton outlives one test's app (and the last test's threads may still set it),
        // and so does the queue's running mark, whose pass may have ended on the last test's main looper.
        AppDatabase.instance = null;
        unnamed.CourierSync2.syncRunning.set(false);
        MainActivity home = MainActivityTest.firmCourier(tel, firm);
        AppDatabase.instance = null;
        AppDatabase.provider.getDatabase(home); // opened at once, so that a late thread of the last test finds it and opens no other
        for (int i = 0; i < bills.length; i++) {
            String bill = bills[i];
            JSONObject pkg = new JSONObject().put("adisyonNo", bill).put("telefon", "05559998877").put("adres", addresses[i])
                    .put("aciklama", "").put("atanmaZamani", System.currentTimeMillis() + i).put("siparisNo", "S" + bill).put("fisNo", "")
                    .put("urunler", "2 x Pide").put("genelToplam", 240.0).put("platform", platform).put("hazir", true)
                    .put("kaynakFirmaKodu", firm).put("musteriAdi", i == 0 ? "Selin Müşteri" : "Müşteri " + bill);
            JSONObject live = new JSONObject(pkg.toString()).put("kuryeTel", tel).put("kuryeAd", "Kurye " + tel)
                    .put("yolaCikti", false).put("teslimAlindi", false);
            AppRun.write("firmalar/" + firm + "/canliTeslimatlar/p" + bill, live);
            AppRun.write("firmalar/" + firm + "/kuryeler/" + tel + "/atananPaketler/p" + bill, pkg);
            String count = "(" + (i + 1) + ")";
            AppRun.waitFor("the packages to reach the phone", () -> String.valueOf(((Button) home.findViewById(R.id.btnPaketlerim)).getText()).contains(count));
        }
        // The home's own queue pass (onResume) ends before the courier acts: one queued meanwhile would wait for the next pass.
        queueDone();
        return home;
    }

    /** The customers in the order their cards stand. */
    private static String order(PaketlerimActivity screen, String a, String b) {
        String t = AppRun.texts(screen.getWindow().getDecorView());
        return t.indexOf(a) < t.indexOf(b) ? a + "," + b : b + "," + a;
    }

    private static Button button(PaketlerimActivity screen, String label) {
        Button b = AppRun.find(screen.getWindow().getDecorView(), Button.class, label);
        if (b == null) throw new AssertionError("no " + label + " in " + AppRun.texts(screen.getWindow().getDecorView()));
        return b;
    }

    private static void confirm() {
        AppRun.waitFor("a dialog", () -> MainActivityTest.dialogShows(""));
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The app's process ends with the test: its listeners stop reading. Robolectric's setup of the next test runs
     * what the main thread holds before the new app exists, and a listener's late answer there would find none.
     */
    @After
    public void stopListening() {
        for (Object search : unnamed.SearchCache.listeners) ((unnamed.SuggestionSearch) search).stop();
    }

    /** The queue's answers come back on this test's main looper; the next test starts once they have. */
    static void queueDone() {
        AppRun.waitFor("the queue to finish", () -> !unnamed.CourierSync2.syncRunning.get());
    }

    /**
     * Waits for a step that the phone's queue sends. One queued while a pass runs goes with the
     * pass the queue posts 30 s on, so while the queue is idle and still holds a step the phone's
     * clock passes that.
     */
    static void waitSent(String what, java.util.function.BooleanSupplier onServer) {
        try {
            AppRun.waitFor(what, () -> {
                if (!onServer.getAsBoolean() && !unnamed.CourierSync2.syncRunning.get() && queued()) ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
                return onServer.getAsBoolean();
            });
        } catch (AssertionError e) {
            // Whether the step never left the phone or a pass still waits for the server's answer.
            throw new AssertionError(e.getMessage() + " (the queue " + (queued() ? "still holds a step" : "is empty")
                    + ", a pass " + (unnamed.CourierSync2.syncRunning.get() ? "runs" : "does not run") + ")", e);
        }
    }

    /** Whether bekleyen_islemler holds a step, read off the main thread as the queue reads it. */
    private static boolean queued() {
        java.util.concurrent.FutureTask<Boolean> read = new java.util.concurrent.FutureTask<>(() ->
                !AppDatabase.provider.getDatabase(org.robolectric.RuntimeEnvironment.getApplication()).pendingManager().loadOperations().isEmpty());
        new Thread(read).start();
        try {
            return read.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void assignedPackageIsPickedUpDepartedAndDelivered() throws Exception {
        PaketlerimActivity screen = myPackages("05396660002", "K3PK2", "42");
        assertTrue(AppRun.texts(screen.getWindow().getDecorView()).contains("Adisyon 42"));
        // The board's "Kurye ata" reserved it in the pool; picked up, it leaves the pool.
        AppRun.write("firmalar/K3PK2/havuz/p42", new JSONObject().put("adisyonNo", "42").put("rezerveKuryeTel", "05396660002"));
        deliver(screen, "K3PK2", "42");
        assertEquals("null", AppRun.read("firmalar/K3PK2/havuz/p42"));
        AppRun.waitFor("the empty list", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Üzerinizde aktif paket yok"));
        AppRun.waitFor("the active order to be removed", () -> AppRun.read("firmalar/K3PK2/aktifSiparisler/42").equals("null"));
        queueDone();
    }

    /** Picks the package up, departs and delivers it without proof, as the screen's buttons do. */
    static void deliver(PaketlerimActivity screen, String firm, String bill) {
        String live = "firmalar/" + firm + "/canliTeslimatlar/p" + bill;
        depart(screen, live);
        AppRun.waitFor("the deliver button", () -> AppRun.find(screen.getWindow().getDecorView(), Button.class, "Teslim et") != null);
        button(screen, "Teslim et").performClick();
        confirm();
        waitSent("the delivery on the server", () -> AppRun.read(live + "/teslimEdildi").equals("true"));
    }

    /** Picks the package up and departs, as the screen's buttons do; each step waits for the queue to send the one before. */
    private static void depart(PaketlerimActivity screen, String live) {
        button(screen, "Teslim al").performClick();
        AppRun.waitFor("the pick-up", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Teslim Alındı ✓"));
        waitSent("the pick-up on the server", () -> AppRun.read(live + "/teslimAlindi").equals("true"));
        queueDone();
        button(screen, "Yola çık").performClick();
        waitSent("the departure on the server", () -> AppRun.read(live + "/yolaCikti").equals("true"));
        queueDone();
    }

    @Test
    public void shortestOrderPutsTheNearestAddressFirst() throws Exception {
        // The first package goes far from the courier (Ankara), the second near (İstanbul).
        PaketlerimActivity screen = myPackages("05396660011", "K3RT1", "", new String[] {"51", "52"}, new String[] {"Kızılay, Ankara", "Fatih, İstanbul"});
        AppRun.write("firmalar/K3RT1/kuryeler/05396660011/konum", new JSONObject().put("lat", 41.0).put("lng", 29.0));
        assertEquals("Selin Müşteri,Müşteri 52", order(screen, "Selin Müşteri", "Müşteri 52"));
        button(screen, "En kısa sıra").performClick();
        AppRun.waitFor("the new order", () -> order(screen, "Selin Müşteri", "Müşteri 52").equals("Müşteri 52,Selin Müşteri"));
    }

    @Test
    public void downArrowSwapsTwoPackages() throws Exception {
        PaketlerimActivity screen = myPackages("05396660012", "K3RT2", "", new String[] {"53", "54"}, new String[] {"Lale Sok. 4", "Gül Sok. 8"});
        assertEquals("Selin Müşteri,Müşteri 54", order(screen, "Selin Müşteri", "Müşteri 54"));
        assertFalse(button(screen, "▲").isEnabled());
        button(screen, "▼").performClick();
        AppRun.waitFor("the swapped order", () -> order(screen, "Selin Müşteri", "Müşteri 54").equals("Müşteri 54,Selin Müşteri"));
    }

    @Test
    public void returnIsPickedUpThenHandedToTheBusiness() throws Exception {
        PaketlerimActivity screen = myPackages("05396660013", "K3IA1", "Alım · İade", new String[] {"55"}, new String[] {"Lale Sok. 4"});
        assertFalse(button(screen, "Ürünü Teslim Aldım (Önce yola çık)").isEnabled());
        depart(screen, "firmalar/K3IA1/canliTeslimatlar/p55");
        AppRun.waitFor("the return step button", () -> AppRun.find(screen.getWindow().getDecorView(), Button.class, "Ürünü Teslim Aldım") != null);
        waitSent("the departure on the server", () -> !AppRun.read("firmalar/K3IA1/aktifSiparisler/55").equals("null"));
        button(screen, "Ürünü Teslim Aldım").performClick();
        confirm();
        AppRun.waitFor("the first step on the server", () -> !AppRun.read("firmalar/K3IA1/aktifSiparisler/55/iade/aldi").equals("null"));
        AppRun.waitFor("the second step's button", () -> AppRun.find(screen.getWindow().getDecorView(), Button.class, "İadeyi Teslim Ettim") != null);
        button(screen, "İadeyi Teslim Ettim").performClick();
        confirm();
        // The firm's log keeps the hand-over; the active order itself goes with the delivery that follows it.
        AppRun.waitFor("the hand-over on the server", () -> AppRun.read("firmalar/K3IA1/olayLog").contains("\"tur\":\"iadeTeslim\""));
        queueDone();
    }

    @Test
    public void purchaseIsTakenFromTheCustomerWithoutProof() throws Exception {
        PaketlerimActivity screen = myPackages("05396660014", "K3IA2", "Alım", new String[] {"56"}, new String[] {"Lale Sok. 4"});
        depart(screen, "firmalar/K3IA2/canliTeslimatlar/p56");
        AppRun.waitFor("the purchase button", () -> AppRun.find(screen.getWindow().getDecorView(), Button.class, "Müşteriden Aldım") != null);
        button(screen, "Müşteriden Aldım").performClick();
        confirm();
        waitSent("the step on the server", () -> AppRun.read("firmalar/K3IA2/canliTeslimatlar/p56/teslimEdildi").equals("true"));
        queueDone();
    }

    @Test
    public void releasedPackageGoesBackToThePool() throws Exception {
        PaketlerimActivity screen = myPackages("05396660015", "K3HV1", "57");
        summary(screen).performClick();
        button(screen, "⋯ Diğer").performClick();
        confirm();
        waitSent("the package in the pool", () -> !AppRun.read("firmalar/K3HV1/havuz/p57").equals("null"));
        AppRun.waitFor("the empty list", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Üzerinizde aktif paket yok"));
        // The firm's history says the courier let it go (Geçmiş's "Bırakılan").
        assertTrue(AppRun.read("firmalar/K3HV1/paketGecmisi/57/durum").contains("kuryeBirakti"));
        queueDone();
    }

    @Test
    public void notReadyPackageTurnsReadyWhenTheFirmMarksItReady() throws Exception {
        String tel = "05396660020";
        MainActivity home = assign(tel, "K3HZ1", "", new String[0], new String[0]);
        JSONObject pkg = new JSONObject().put("adisyonNo", "65").put("adres", "Lale Sok. 4").put("hazir", false).put("kaynakFirmaKodu", "K3HZ1").put("musteriAdi", "Selin Müşteri");
        AppRun.write("firmalar/K3HZ1/canliTeslimatlar/p65", new JSONObject(pkg.toString()).put("kuryeTel", tel).put("yolaCikti", false).put("teslimAlindi", false));
        AppRun.write("firmalar/K3HZ1/kuryeler/" + tel + "/atananPaketler/p65", pkg);
        AppRun.waitFor("the package on the phone", () -> String.valueOf(((Button) home.findViewById(R.id.btnPaketlerim)).getText()).contains("(1)"));
        home.findViewById(R.id.btnPaketlerim).performClick();
        PaketlerimActivity screen = AppRun.follow(home, PaketlerimActivity.class);
        // The screen may draw the empty list first (the firm's live deliveries can answer before the phone's read).
        AppRun.waitFor("the package card", () -> AppRun.find(screen.getWindow().getDecorView(), Button.class, "Teslim al (henüz hazır değil)") != null);
        // The firm marks it ready on its package board.
        android.app.Activity board = Robolectric.buildActivity(com.ixnolia.yonetici.PaketYonetimActivity.class, new Intent().putExtra("firmaKodu", "K3HZ1")).setup().get();
        AppRun.waitFor("the board's live package", () -> AppRun.find(board.getWindow().getDecorView(), Button.class, "Hazır") != null);
        String inbox = "firmalar/K3HZ1/kuryeler/" + tel + "/atananPaketler/p65";
        AppRun.waitFor("the phone to take the package from its inbox", () -> AppRun.read(inbox).equals("null"));
        AppRun.find(board.getWindow().getDecorView(), Button.class, "Hazır").performClick();
        // Read off the server before this thread runs the phone's listeners: the firm's update puts nothing
        // back in the courier's inbox, which the phone would take as a new, blank package in place of this one.
        for (long end = System.currentTimeMillis() + 20_000; !AppRun.read("firmalar/K3HZ1/canliTeslimatlar/p65/hazir").equals("true"); Thread.sleep(20)) {
            assertTrue("the firm's update on the server", System.currentTimeMillis() < end);
        }
        assertEquals("null", AppRun.read(inbox));
        AppRun.waitFor("the package ready on the phone", () -> AppRun.find(screen.getWindow().getDecorView(), Button.class, "Teslim al") != null);
        AppRun.waitFor("the firm's note taken", () -> AppRun.read("firmalar/K3HZ1/kuryeler/" + tel + "/durumuDegisenPaketler").equals("null"));
        queueDone();
    }

    @Test
    public void packageMarkedReadyWhileTheAppIsClosedIsReadyWhenItOpens() throws Exception {
        String tel = "05396660022";
        unnamed.CourierSync2.syncRunning.set(false);
        MainActivityTest.joinFirm(tel, "K3HZ2");
        // With the courier's app closed, the firm's board gives its pool package to the courier, then marks it ready.
        AppRun.write("firmalar/K3HZ2/havuz/p68", new JSONObject().put("adisyonNo", "68").put("adres", "Lale Sok. 4").put("genelToplam", 120).put("zaman", System.currentTimeMillis()));
        android.app.Activity board = Robolectric.buildActivity(com.ixnolia.yonetici.PaketYonetimActivity.class, new Intent().putExtra("firmaKodu", "K3HZ2")).setup().get();
        AppRun.waitFor("the board's pool package", () -> AppRun.find(board.getWindow().getDecorView(), Button.class, "Kurye ata") != null);
        AppRun.find(board.getWindow().getDecorView(), Button.class, "Kurye ata").performClick();
        Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String courier = "firmalar/K3HZ2/kuryeler/" + tel;
        AppRun.waitFor("the package given to the courier", () -> !AppRun.read(courier + "/atananPaketler/p68").equals("null"));
        AppRun.waitFor("the board's live package", () -> AppRun.texts(board.getWindow().getDecorView()).contains("1 yolda"));
        AppRun.find(board.getWindow().getDecorView(), Button.class, "Hazır").performClick();
        AppRun.waitFor("the firm's note", () -> !AppRun.read(courier + "/durumuDegisenPaketler/p68").equals("null"));
        // The courier opens the app: the package and the note come in together.
        AppDatabase.instance = null;
        AppDatabase.provider.getDatabase(board);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor("the package on the phone", () -> String.valueOf(((Button) home.findViewById(R.id.btnPaketlerim)).getText()).contains("(1)"));
        AppRun.waitFor("the firm's note taken", () -> AppRun.read(courier + "/durumuDegisenPaketler").equals("null"));
        queueDone();
        home.findViewById(R.id.btnPaketlerim).performClick();
        PaketlerimActivity screen = AppRun.follow(home, PaketlerimActivity.class);
        AppRun.waitFor("the package card", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Adisyon 68"));
        String card = AppRun.texts(screen.getWindow().getDecorView());
        assertTrue("not ready: " + card, card.contains("[HAZIR]"));
        depart(screen, "firmalar/K3HZ2/canliTeslimatlar/p68");
    }

    @Test
    public void phoneDialsAndFirmButtonOpensDirections() throws Exception {
        PaketlerimActivity screen = myPackages("05396660016", "K3NV1", "", new String[] {"58"}, new String[] {"Katip Sok. 7 Kat 2"});
        AppRun.waitFor("the firm's name", () -> AppRun.find(screen.getWindow().getDecorView(), Button.class, "Firma K3NV1 haritada aç") != null);
        button(screen, "Firma K3NV1 haritada aç").performClick();
        AppRun.waitFor("the directions", () -> started(screen, Intent.ACTION_VIEW, "https://www.google.com/maps/dir/?api=1&destination=41.0,29.0"));
        summary(screen).performClick();
        // The floor goes from the customer's address; the street whose name starts like it stays.
        button(screen, "Haritada Aç").performClick();
        assertTrue(started(screen, Intent.ACTION_VIEW, "https://www.google.com/maps/dir/?api=1&destination=Katip+Sok.+7"));
        AppRun.find(screen.getWindow().getDecorView(), android.widget.TextView.class, "☎ 05559998877").performClick();
        assertTrue(started(screen, Intent.ACTION_DIAL, "tel:05559998877"));
    }

    /** Whether, among the screens started since the last look, one has this action and address. */
    private static boolean started(PaketlerimActivity screen, String action, String data) {
        for (Intent i; (i = Shadows.shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction()) && data.equals(i.getDataString())) return true;
        }
        return false;
    }

    /** The card's summary line (tapping it opens the details). */
    private static android.widget.TextView summary(PaketlerimActivity screen) {
        android.widget.LinearLayout card = (android.widget.LinearLayout) button(screen, "Teslim al").getParent();
        return (android.widget.TextView) card.getChildAt(0);
    }

    @Test
    public void listingPackageIsDeliveredWithItsPhotosAndClosesTheListing() throws Exception {
        String tel = "05396660017";
        AppRun.write("tablolar/paket_ilanlari/377", new JSONObject().put("id", 377).put("firma", "K3IL1").put("durum", "secildi").put("secilen", tel).put("tahsilatNakit", 240));
        PaketlerimActivity screen = myPackages(tel, "K3IL1", "", new String[] {"ILAN-377"}, new String[] {"Lale Sok. 4"});
        assertFalse(button(screen, "Teslim al (önce alış resmi çekin)").isEnabled());
        photo(screen, "📷 Alış resmi çek", "alis");
        AppRun.waitFor("the pick-up button", () -> AppRun.find(screen.getWindow().getDecorView(), Button.class, "Teslim al") != null);
        depart(screen, "firmalar/K3IL1/canliTeslimatlar/pILAN-377");
        photo(screen, "📷 Teslim resmi çek", "teslim");
        AppRun.waitFor("the deliver button", () -> AppRun.find(screen.getWindow().getDecorView(), Button.class, "Teslim et") != null);
        button(screen, "Teslim et").performClick();
        confirm();
        waitSent("the delivered listing", () -> AppRun.read("tablolar/paket_ilanlari/377/durum").equals("\"teslim\""));
        assertTrue(AppRun.read("nakit/" + tel).contains("\"tutar\":240"));
        // The firm's package history holds the one record the app began, delivered.
        android.app.Activity history = Robolectric.buildActivity(com.ixnolia.yonetici.TumPaketGecmisiActivity.class,
                new Intent().putExtra("firmaKodu", "K3IL1")).setup().get();
        AppRun.waitFor("the firm's history", () -> AppRun.texts(history.getWindow().getDecorView()).contains(" · Adisyon ILAN-377 · Teslim"));
        assertTrue(AppRun.texts(history.getWindow().getDecorView()).contains("1 paket"));
        queueDone();
    }

    /** Takes the listing photo (alis, teslim) with the screen's button; the camera app writes it where it was told. */
    private static void photo(PaketlerimActivity screen, String label, String kind) throws Exception {
        button(screen, label).performClick();
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String file = screen.getSharedPreferences("ilan_resimleri", 0).getString("bekleyen", "").split("\\|")[2];
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(screen.getCacheDir(), file))) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(screen).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        AppRun.waitFor("the photo on the server", () -> AppRun.read("tablolar/paket_ilanlari/377/resimler/" + kind).contains("data:image"));
    }

    @Test
    public void assignedPackageIsNotifiedWhileTheSwitchIsOn() throws Exception {
        String tel = "05396660019";
        MainActivity home = assign(tel, "K3BL1", "", new String[] {"61"}, new String[] {"Lale Sok. 4"});
        android.app.NotificationManager manager = home.getSystemService(android.app.NotificationManager.class);
        java.util.function.Supplier<java.util.Optional<android.app.Notification>> posted = () -> Shadows.shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "kurye_bildirim_siparis".equals(n.getChannelId())).findFirst();
        AppRun.waitFor("the package notification", () -> posted.get().isPresent());
        android.app.Notification shown = posted.get().get();
        assertEquals("Üzerinizde 1 paket var", String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        assertEquals(PaketlerimActivity.class.getName(), Shadows.shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // "Yeni sipariş bildirimleri" off (Ayarlar › Bildirimler): the next package posts none.
        home.getSharedPreferences("ayarlar", 0).edit().putBoolean("bildirimSiparis", false).apply();
        AppRun.write("firmalar/K3BL1/canliTeslimatlar/p62", new JSONObject().put("adisyonNo", "62").put("kuryeTel", tel).put("adres", "Gül Sok. 8").put("hazir", true));
        AppRun.write("firmalar/K3BL1/kuryeler/" + tel + "/atananPaketler/p62", new JSONObject().put("adisyonNo", "62").put("adres", "Gül Sok. 8").put("hazir", true).put("kaynakFirmaKodu", "K3BL1"));
        AppRun.waitFor("the second package", () -> String.valueOf(((Button) home.findViewById(R.id.btnPaketlerim)).getText()).contains("(2)"));
        AppRun.waitFor("the package notification to go", () -> posted.get().isEmpty());
        queueDone();
    }

    @Test
    public void countAndNotificationEndOnTheCurrentCountWhenSavesLandOutOfOrder() throws Exception {
        MainActivity home = assign("05396660021", "K3SY1", "", new String[] {"66", "67"}, new String[] {"Lale Sok. 4", "Gül Sok. 8"});
        // The threads can't be made to race here, so the first save's last two calls, made with
        // the one package it had counted and loaded, are replayed after the second save's.
        Thread late = new Thread(() -> {
            java.util.ArrayList one = AppDatabase.provider.getDatabase(home).packageDao().loadAll();
            one.remove(1);
            unnamed.StatusNotifier.update(home, one);
            home.runOnUiThread(new unnamed.PackageSavedUiTask(home, "66", "", 1, "K3SY1", true, "p66"));
        });
        late.start();
        late.join();
        ShadowLooper.idleMainLooper();
        AppRun.waitFor("the current count", () -> String.valueOf(((Button) home.findViewById(R.id.btnPaketlerim)).getText()).equals("Paketlerim (2)"));
        android.app.NotificationManager manager = home.getSystemService(android.app.NotificationManager.class);
        assertEquals("Üzerinizde 2 paket var", String.valueOf(Shadows.shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "kurye_bildirim_siparis".equals(n.getChannelId())).findFirst().get().extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        home.finish(); // a count refresh still on its way changes nothing in the next test
    }

    @Test
    public void voicePickUpCommandPicksTheOnlyReadyPackageUp() throws Exception {
        MainActivity home = assign("05396660018", "K3SS1", "", new String[] {"59"}, new String[] {"Lale Sok. 4"});
        // As MainActivity's voice command "teslim al" opens the screen (ActionDispatcher3).
        PaketlerimActivity screen = Robolectric.buildActivity(PaketlerimActivity.class, new Intent(home, PaketlerimActivity.class).putExtra("sesli", "teslimAl")).setup().get();
        waitSent("the pick-up on the server", () -> AppRun.read("firmalar/K3SS1/canliTeslimatlar/p59/teslimAlindi").equals("true"));
        // The screen's own reload after the pick-up has drawn (else it lands in the next test).
        AppRun.waitFor("the pick-up", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Teslim Alındı ✓"));
        queueDone();
    }
}
