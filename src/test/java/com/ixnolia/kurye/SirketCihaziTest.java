package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pairing this phone as a company device. */
@RunWith(RobolectricTestRunner.class)
public class SirketCihaziTest {
    @Test
    public void pairingNeedsSixDigitsAndAKnownCode() {
        AppRun.server();
        SirketCihaziActivity screen = Robolectric.buildActivity(SirketCihaziActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        EditText code = AppRun.find(root, EditText.class, "6 haneli kod");
        Button link = AppRun.find(root, Button.class, "Bağla");
        ShadowToast.reset();
        code.setText("12345");
        link.performClick();
        AppRun.waitFor("the length rule", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("6 haneli kodu girin.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        code.setText("999999");
        link.performClick();
        AppRun.waitFor("the server's refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Kod bulunamadı"));
        assertEquals(null, screen.getSharedPreferences("sirket_cihazi", 0).getString("anahtar", null));
    }
}
