/*
 * A Robolectric test that a delivered package shows up in the package history. It uses the
 * package-screen helpers to open a courier's packages, deliver one for firm K3GC1 and let the
 * queued work finish, then goes from a new home's history button to the Paketler tab and reads the
 * summary line.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GecmisTest {
    @Test
    public void deliveredPackageIsInThePackageHistory() throws Exception {
        PaketlerimActivity packages = PaketlerimTest.myPackages("05396660003", "K3GC1", "43");
        PaketlerimTest.deliver(packages, "K3GC1", "43");
        // The queued delivery work is finished before the history is read, or the package would
        // not be counted yet.
        PaketlerimTest.queueDone();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnMenuGecmis).performClick();
        GecmisActivity screen = AppRun.follow(home, GecmisActivity.class);
        AppRun.find(screen.getWindow().getDecorView(), Button.class, "Paketler").performClick();
        // Waits only until the loading text is gone and then takes one snapshot, so the failed
        // assertion can print what was shown.
        AppRun.waitFor("the package history", () -> !AppRun.texts(screen.getWindow().getDecorView()).contains("Yükleniyor..."));
        String shown = AppRun.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("K3GC1: 1 paket"));
    }
}
