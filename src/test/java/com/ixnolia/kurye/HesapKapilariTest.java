/*
 * A Robolectric test of two checks that the courier home makes as it starts. After registering, it
 * publishes new courier terms, marks the courier as working with idle mode left on, and resets the
 * flag that records the terms were checked. A fresh home must then turn idle mode off at once and
 * show the terms dialog, and confirming that dialog must leave the courier's terms status approved
 * on the server.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixnolia.AppRun;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ClientProvider;
import unnamed.DebugFlags;

/** The gates of the courier home: new terms must be accepted, listing mode is closed on start. */
@RunWith(RobolectricTestRunner.class)
public class HesapKapilariTest {
    @Test
    public void newTermsMustBeAcceptedAndIdleModeEnds() throws Exception {
        MainActivity first = AppRun.courierHome("Selin Tan", "05321110007", "selin.k1@example.com", "sifre77");
        // Version 3 of the courier terms, with a title and a single clause.
        JSONObject terms = new JSONObject().put("baslik", "Kurye koşulları").put("surum", 3)
                .put("maddeler", new JSONArray().put("Paketi zamanında teslim et"));
        // The terms are written through the client's kosullu_yaz call, which takes a map from path
        // to value under "yazim".
        ClientProvider.call("kosullu_yaz", new JSONObject().put("yazim", new JSONObject().put("kosullar/kurye", terms)));
        // Working as a courier (the job type chosen) and left in idle mode by the last run.
        first.getSharedPreferences("is_turu", 0).edit().putString("aktif", "kurye").commit();
        first.getSharedPreferences("bosta_calis", 0).edit().putBoolean("aktif", true).commit();
        // Without this reset the new home would take the terms as checked already and show no
        // dialog.
        DebugFlags.conditionsChecked = false;
        // Clears earlier alert dialogs so the latest one can only be the terms dialog.
        ShadowAlertDialog.reset();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default passed is true, so false here means the home wrote false for idle mode while
        // it started.
        assertFalse(home.getSharedPreferences("bosta_calis", 0).getBoolean("aktif", true));
        AppRun.waitFor("the terms dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kurye koşulları", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog closes once the acceptance has been handled, so the test waits for that
        // before reading the status.
        AppRun.waitFor("the acceptance to be saved", () -> !dialog.isShowing());
        // kosul_durumum returns the courier's own terms status, and its onayli field must now be
        // true.
        JSONObject state = (JSONObject) ClientProvider.call("kosul_durumum", null);
        assertTrue(state.toString(), state.getBoolean("onayli"));
    }
}
