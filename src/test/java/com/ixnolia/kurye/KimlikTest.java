/*
 * Walks a courier from the profile's "Kimlik bilgileri" row into KimlikTamamlaActivity. It enters
 * a too-short TC number, then a valid one, and checks that a newly built screen loads the saved
 * value. The screen it works with is the one the profile's tap started.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Completing the identity from the profile's entry: the TC number is checked, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class KimlikTest {
    @Test
    public void tcNumberIsCheckedSavedAndReadBack() {
        AppRun.courierHome("Kemal Öz", "05321110006", "kemal.k1@example.com", "sifre66");
        ProfilActivity profile = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        AppRun.waitFor("the profile", () -> AppRun.find(profile.getWindow().getDecorView(), TextView.class, "Kimlik bilgileri") != null);
        ProfilTest.clickable(AppRun.find(profile.getWindow().getDecorView(), TextView.class, "Kimlik bilgileri")).performClick();
        AppRun.started(profile, KimlikTamamlaActivity.class);
        KimlikTamamlaActivity screen = AppRun.follow(profile, KimlikTamamlaActivity.class);
        View root = screen.getWindow().getDecorView();
        screen.tcNoEdit.setText("1234");
        AppRun.find(root, Button.class, "Kaydet").performClick();
        // Four digits fail the 11-digit rule, and the status line gives the reason.
        assertEquals("TC kimlik no 11 haneli olmalı.", screen.txtDurum.getText().toString());
        screen.tcNoEdit.setText("10000000146");
        AppRun.find(root, Button.class, "Kaydet").performClick();
        // A valid number closes the screen, which the test takes as the sign that the save went
        // through.
        AppRun.waitFor("the identity to be saved", screen::isFinishing);
        KimlikTamamlaActivity again = Robolectric.buildActivity(KimlikTamamlaActivity.class).setup().get();
        // The fresh screen must fill its field from storage, which shows that the number was kept.
        AppRun.waitFor("the saved TC number", () -> "10000000146".equals(again.tcNoEdit.getText().toString()));
    }
}
