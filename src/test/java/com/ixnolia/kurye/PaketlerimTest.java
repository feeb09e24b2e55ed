package com.ixnolia.kurye;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaketlerimTest {
    /** A firm courier, with a ready package given to them as the manager's package screen does (atananPaketler + canliTeslimatlar). */
    static PaketlerimActivity myPackages(String tel, String firm, String bill) throws Exception {
        MainActivity home = MainActivityTest.firmCourier(tel, firm);
        JSONObject pkg = new JSONObject().put("adisyonNo", bill).put("telefon", "05559998877").put("adres", "Lale Sok. 4")
                .put("aciklama", "").put("atanmaZamani", System.currentTimeMillis()).put("siparisNo", "S" + bill).put("fisNo", "")
                .put("urunler", "2 x Pide").put("genelToplam", 240.0).put("platform", "").put("hazir", true)
                .put("kaynakFirmaKodu", firm).put("musteriAdi", "Selin Müşteri");
        JSONObject live = new JSONObject(pkg.toString()).put("kuryeTel", tel).put("kuryeAd", "Kurye " + tel)
                .put("yolaCikti", false).put("teslimAlindi", false);
        AppRun.write("firmalar/" + firm + "/canliTeslimatlar/p" + bill, live);
        AppRun.write("firmalar/" + firm + "/kuryeler/" + tel + "/atananPaketler/p" + bill, pkg);
        AppRun.waitFor("the package to reach the phone", () -> String.valueOf(((Button) home.findViewById(R.id.btnPaketlerim)).getText()).contains("(1)"));
        home.findViewById(R.id.btnPaketlerim).performClick();
        PaketlerimActivity screen = AppRun.follow(home, PaketlerimActivity.class);
        AppRun.waitFor("the package card", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Selin Müşteri"));
        return screen;
    }

    private static Button button(PaketlerimActivity screen, String label) {
        Button b = AppRun.find(screen.getWindow().getDecorView(), Button.class, label);
        if (b == null) throw new AssertionError("no " + label + " in " + AppRun.texts(screen.getWindow().getDecorView()));
        return b;
    }

    private static void confirm() {
        AppRun.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void assignedPackageShowsAndPickUpReachesTheServer() throws Exception {
        PaketlerimActivity screen = myPackages("05396660001", "K3PK1", "41");
        String card = AppRun.texts(screen.getWindow().getDecorView());
        assertTrue(card, card.contains("Adisyon 41"));
        button(screen, "Teslim al").performClick();
        AppRun.waitFor("the pick-up on the server", () -> AppRun.read("firmalar/K3PK1/canliTeslimatlar/p41/teslimAlindi").equals("true"));
        AppRun.waitFor("the card to show it", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Teslim Alındı ✓"));
        queueDone();
    }

    /** The queue's answers come back on this test's main looper; the next test starts once they have. */
    static void queueDone() {
        AppRun.waitFor("the queue to finish", () -> !unnamed.CourierSync2.syncRunning.get());
    }

    @Test
    public void deliveryAfterDepartingIsQueuedToTheServer() throws Exception {
        PaketlerimActivity screen = myPackages("05396660002", "K3PK2", "42");
        deliver(screen, "K3PK2", "42");
        AppRun.waitFor("the empty list", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Üzerinizde aktif paket yok"));
        AppRun.waitFor("the active order to be removed", () -> AppRun.read("firmalar/K3PK2/aktifSiparisler/42").equals("null"));
        queueDone();
    }

    /** Picks the package up, departs and delivers it without proof, as the screen's buttons do. */
    static void deliver(PaketlerimActivity screen, String firm, String bill) {
        button(screen, "Teslim al").performClick();
        AppRun.waitFor("the pick-up", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Teslim Alındı ✓"));
        button(screen, "Yola çık").performClick();
        AppRun.waitFor("the departure", () -> AppRun.read("firmalar/" + firm + "/canliTeslimatlar/p" + bill + "/yolaCikti").equals("true"));
        AppRun.waitFor("the deliver button", () -> AppRun.find(screen.getWindow().getDecorView(), Button.class, "Teslim et") != null);
        button(screen, "Teslim et").performClick();
        confirm();
        AppRun.waitFor("the delivery on the server", () -> AppRun.read("firmalar/" + firm + "/canliTeslimatlar/p" + bill + "/teslimEdildi").equals("true"));
    }
}
