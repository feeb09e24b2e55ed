/*
 * Opens the package-listing detail screen the way the listings screen does, passing the listing as
 * a JSON string in the "ilan" extra. It checks that each term appears in the screen's text in its
 * formatted form, then taps "Başvur" and checks that the screen finishes with RESULT_OK.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.ixnolia.AppRun;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PaketIlanlariTest {
    /** The listing's detail as the listings screen opens it (openDetail: extra "ilan"); "Başvur" hands the choice back. */
    @Test
    public void listingDetailShowsTermsAndApplyReturnsToTheList() throws Exception {
        // Each value is chosen so it can be found in a formatted row: km 4.0 and rota.dk 12 must
        // appear together as "4.0 km · yaklaşık 12 dk", aracCinsi "bisiklet" as "Bisiklet", and
        // paketSayisi 2 as "2 paket tek seferde".
        JSONObject listing = new JSONObject().put("firmaAdi", "Firma K3DT1").put("alisAdres", "Lale Sok. 4").put("teslimBolge", "Kadıköy")
                .put("km", 4.0).put("rota", new JSONObject().put("dk", 12)).put("ucret", 150.0).put("odeme", "haftalik").put("cariYazi", "Haftalık cari")
                .put("tahsilatNakit", 300.0).put("aracCinsi", "bisiklet").put("paketSayisi", 2);
        // setup() drives the activity through create, start and resume, so its views exist before
        // their text is read.
        Activity detail = Robolectric.buildActivity(PaketIlaniDetayActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("com.esnavia.calisan", PaketIlaniDetayActivity.class.getName()).putExtra("ilan", listing.toString())).setup().get();
        String shown = AppRun.texts(detail.getWindow().getDecorView());
        // Each row is a substring check, and the failure message carries the whole gathered text.
        for (String row : new String[] {"Firma K3DT1", "Lale Sok. 4", "Kadıköy", "4.0 km · yaklaşık 12 dk", "Haftalık cari", "Bisiklet", "2 paket tek seferde", "Müşteriden nakit"})
            assertTrue(row + " in " + shown, shown.contains(row));
        AppRun.find(detail.getWindow().getDecorView(), Button.class, "Başvur").performClick();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
    }
}
