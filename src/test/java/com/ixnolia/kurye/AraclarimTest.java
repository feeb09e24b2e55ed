package com.ixnolia.kurye;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AraclarimTest {
    @Test
    public void savedVehicleIsListedAgain() {
        AppRun.courierHome("Araç Kurye", "05393330001", "05393330001@k3.example.com", "sifre123");
        AyarlarActivity settings = Robolectric.buildActivity(AyarlarActivity.class).setup().get();
        AppRun.find(settings.getWindow().getDecorView(), Button.class, "Araçlarım (yakıt, km, bakım)").performClick();
        AraclarimActivity screen = AppRun.follow(settings, AraclarimActivity.class);
        AppRun.waitFor("the empty list", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("Kayıtlı aracınız yok."));
        AppRun.find(screen.getWindow().getDecorView(), Button.class, "+ Araç ekle").performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        AppRun.find(dialog.getWindow().getDecorView(), EditText.class, "Plaka (ör. 34ABC123)").setText("34KRY34");
        AppRun.find(dialog.getWindow().getDecorView(), EditText.class, "Marka").setText("Honda");
        AppRun.find(dialog.getWindow().getDecorView(), EditText.class, "Bakım km").setText("12000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the saved vehicle", () -> AppRun.texts(screen.getWindow().getDecorView()).contains("34KRY34"));
        AraclarimActivity again = Robolectric.buildActivity(AraclarimActivity.class).setup().get();
        AppRun.waitFor("the vehicle from the server", () -> AppRun.texts(again.getWindow().getDecorView()).contains("34KRY34  Honda"));
        assertTrue(AppRun.texts(again.getWindow().getDecorView()).contains("Bakım: 12000 km"));
    }
}
