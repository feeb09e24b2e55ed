/*
 * Robolectric tests of the courier's firms screen. One test stores an active firm with a firm
 * number, signs a courier in, sends a join request from the "Firma ekle" dialog, and then checks
 * that a second screen built from scratch shows the pending request too. The other test sets up a
 * courier who already works for a firm and waits for the first numbered task card.
 */
package com.ixnolia.kurye;

import android.widget.Button;
import android.widget.EditText;

import com.ixnolia.AppRun;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirmalarimTest {
    @Test
    public void joinRequestByFirmNumberIsSent() throws Exception {
        // The firm number stored here is the one typed into the dialog, so the lookup finds "Martı
        // Döner".
        AppRun.write("firmalar/K3FM1", new JSONObject().put("firmaAdi", "Martı Döner").put("firmaNo", "7301234").put("durum", "aktif"));
        AppRun.courierHome("Firma Kurye", "05391110001", "05391110001@k3.example.com", "sifre123");
        FirmalarimActivity screen = Robolectric.buildActivity(FirmalarimActivity.class).setup().get();
        AppRun.find(screen.getWindow().getDecorView(), Button.class, "Firma ekle").performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The number field is found by its hint text inside the dialog's own window, not the
        // screen's.
        AppRun.find(dialog.getWindow().getDecorView(), EditText.class, "Firma numarası").setText("7301234");
        AppRun.find(dialog.getWindow().getDecorView(), Button.class, "Bul ve katılım iste").performClick();
        AppRun.waitFor("the request on the screen", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Martı Döner: katılım talebiniz onay bekliyor"));
        // A fresh screen shows the request as well, so the request is read back from storage and
        // not only held by the first screen.
        FirmalarimActivity again = Robolectric.buildActivity(FirmalarimActivity.class).setup().get();
        AppRun.waitFor("the request read back", () -> AppRun.texts(again.getWindow().getDecorView()).contains("Martı Döner: katılım talebiniz onay bekliyor"));
    }

    @Test
    public void taskCardIsNumbered() throws Exception {
        // Reuses the home test's helper that makes this phone a courier of firm K3FM2. The first
        // task card's title starts its count at 1.
        MainActivityTest.firmCourier("05391110002", "K3FM2");
        FirmalarimActivity screen = Robolectric.buildActivity(FirmalarimActivity.class).setup().get();
        AppRun.waitFor("the task card", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("1. görev"));
    }
}
