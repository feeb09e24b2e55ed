package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RolGecisTest {
    @Test
    public void managerOfAFirmSwitchesToTheBusinessPanel() {
        String tel = "05551230841";
        AppRun.courierHome("Rol Mudur", tel, "rol0841@example.com", "sifre123");
        // The firm makes the courier its manager; the app is started again (its roles are read once a process).
        AppRun.write("firmalar/K3ROL/firmaAdi", "Rol Lokanta");
        AppRun.write("firmalar/K3ROL/mudurler/" + tel, true);
        unnamed.JobTypeManager.savedRole = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button panel = home.findViewById(R.id.btnMenuIsletmeyeGec);
        AppRun.waitFor("the business panel button", () -> panel.getVisibility() == View.VISIBLE);
        assertEquals("🏪 Müdüre geç", String.valueOf(panel.getText()));
        Shadows.shadowOf(home).clearNextStartedActivities();
        panel.performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(com.ixnolia.yonetici.GirisActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The chosen section is kept, so the next start opens the business side.
        assertEquals("patron", home.getSharedPreferences("oturum", 0).getString("bolum", null));
    }
}
