package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Completing the identity: the TC number is checked, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class KimlikTest {
    @Test
    public void tcNumberIsCheckedSavedAndReadBack() {
        AppRun.courierHome("Kemal Öz", "05321110006", "kemal.k1@example.com", "sifre66");
        KimlikTamamlaActivity screen = Robolectric.buildActivity(KimlikTamamlaActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        screen.tcNoEdit.setText("1234");
        AppRun.find(root, Button.class, "Kaydet").performClick();
        assertEquals("TC kimlik no 11 haneli olmalı.", screen.txtDurum.getText().toString());
        screen.tcNoEdit.setText("10000000146");
        AppRun.find(root, Button.class, "Kaydet").performClick();
        AppRun.waitFor("the identity to be saved", screen::isFinishing);
        KimlikTamamlaActivity again = Robolectric.buildActivity(KimlikTamamlaActivity.class).setup().get();
        AppRun.waitFor("the saved TC number", () -> "10000000146".equals(again.tcNoEdit.getText().toString()));
    }
}
