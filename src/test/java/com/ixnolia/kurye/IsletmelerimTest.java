package com.ixnolia.kurye;

import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IsletmelerimTest {
    private static final String NONE = "Kayıtlı olduğunuz bir işletme yok.";

    private static View open(String what, String text) {
        IsletmelerimActivity screen = Robolectric.buildActivity(IsletmelerimActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AppRun.waitFor(what, () -> AppRun.texts(root).contains(text));
        return root;
    }

    private static void click(View root, String text) {
        View button = AppRun.find(root, Button.class, text);
        (button != null ? button : AppRun.find(root, TextView.class, text)).performClick();
    }

    private static void join(View root, String firmNo) {
        click(root, "🏢 İşletmeye katıl (Firma No)");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRun.first(ask.getWindow().getDecorView(), EditText.class).setText(firmNo);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void joinRequestByFirmNumberWaits() {
        AppRun.seed("firmalar/K4F41", "{\"firmaAdi\":\"Çınar Kafe\",\"firmaNo\":\"704441\"}");
        AppRun.courierHome("İpek İşyeri", "05304440041", "k4is1@example.com", "sifre123");
        View root = open("the workplaces", NONE);
        join(root, "704441");
        AppRun.waitFor("the pending request", () -> AppRun.texts(root).contains("Bekleyen katılım istekleri") && AppRun.texts(root).contains("Çınar Kafe"));
    }

    @Test
    public void unknownFirmNumberIsRefused() {
        AppRun.courierHome("İnci İşyeri", "05304440043", "k4is3@example.com", "sifre123");
        View root = open("the workplaces", NONE);
        join(root, "999999");
        AppRun.waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Bu numarada işletme bulunamadı"));
        assertFalse(AppRun.texts(root).contains("Bekleyen katılım istekleri"));
    }
}
