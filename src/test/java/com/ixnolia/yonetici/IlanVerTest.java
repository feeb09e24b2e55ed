/*
 * Publishes a job ad from a manager's ad form with Ankara, its first district, a fee, a phone and
 * daily work switched on. It checks the numeric fee stored on the server, then signs in as a
 * courier and expects the firm's ad among the courier's ads.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.ixnolia.AppRun;
import com.ixnolia.kurye.IlanlarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IlanVerTest {
    @Test
    public void postedAdIsSeenByCouriers() {
        PatronActivity home = AppRun.managerHome("Pelin Su", "05321111401", "pelin@ilan.test", "sifre123", "Pelin Kargo");
        IlanVerActivity page = Panel.open(home, "ilan", IlanVerActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.click(root, "İl Seç");
        AppRun.find(Panel.dialog(), TextView.class, "Ankara").performClick();
        Panel.click(root, "İlçe Seç");
        // Chooses the first district in the list and confirms it.
        Panel.item(0);
        Panel.click(null, "Tamam");
        // A neighbourhood dialog is confirmed only when one is shown, so the test runs whichever
        // district comes first.
        if (AppRun.texts(Panel.dialog()).contains("Mahalle Seç")) Panel.click(null, "Tamam");
        // The fee is typed with a thousands dot as "1.250 TL", which is expected to be stored as
        // the number 1250.
        AppRun.find(root, EditText.class, "Ücret (ör. 150 TL)").setText("1.250 TL");
        AppRun.find(root, EditText.class, "Telefon").setText("05321111401");
        AppRun.find(root, Switch.class, "Sürekli (her gün)").setChecked(true);
        Panel.click(root, "İlanı Yayınla");
        AppRun.waitFor("the ad to be published", () -> "İlan yayınlandı".equals(ShadowToast.getTextOfLatestToast()));
        // The dot groups thousands, so the fee that couriers filter by is 1250.
        assertTrue(AppRun.read("ilanlar"), AppRun.read("ilanlar").contains("\"ucretSayisal\":1250"));

        // Switches to a courier account. The ads screen is then built under that session.
        AppRun.courierHome("Bora Kurye", "05321111402", "bora@ilan.test", "sifre123");
        IlanlarActivity ads = Robolectric.buildActivity(IlanlarActivity.class).setup().get();
        AppRun.waitFor("the ad among the couriers' ads", () -> AppRun.texts(ads.getWindow().getDecorView()).contains("Pelin Kargo"));
    }
}
