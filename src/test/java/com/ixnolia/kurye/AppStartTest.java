/*
 * Checks that the courier login screen runs under KuryeApp and shows its login button once the
 * stub server is up.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherShowsTheLoginForm() {
        // Starting the server first sets the api, geo and guide URL properties before the screen
        // is built.
        AppRun.server();
        GirisActivity screen = Robolectric.buildActivity(GirisActivity.class).setup().get();
        // Waits until the button exists; the assertions below would fail on a null view.
        AppRun.waitFor("the login form", () -> screen.findViewById(R.id.btnGirisYapAna) != null);
        assertTrue(screen.getApplication() instanceof KuryeApp);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnGirisYapAna).getVisibility());
    }
}
