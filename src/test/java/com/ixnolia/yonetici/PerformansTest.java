/*
 * Seeds one paid order with a line item and one review for a new owner's firm. It then opens the
 * performance page from the menu and waits for both the item name and the review text to appear.
 */
package com.ixnolia.yonetici;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerformansTest {
    @Test
    public void reportShowsSalesAndReviews() {
        PatronActivity home = AppRun.managerHome("Ela Gök", "05301112261", "ela61@example.com", "perf1234", "Gök Kebap");
        String firm = Panel.firm(home);
        long now = System.currentTimeMillis();
        // The order row lives in the shared tablolar/siparis table and names the firm in its f
        // field.
        AppRun.seed("tablolar/siparis/990061", "{\"f\":\"" + firm + "\",\"durum\":\"odendi\",\"zaman\":" + now
                + ",\"kalemler\":[{\"ad\":\"Adana dürüm\",\"adet\":3,\"fiyat\":80}]}");
        AppRun.seed("firmalar/" + firm + "/degerlendirmeler/05321119161", "{\"yildiz\":4,\"yorum\":\"Ödemeler zamanında\",\"zaman\":" + now + "}");
        PerformansActivity page = Panel.open(home, "performans", PerformansActivity.class);
        Panel.waitShows(page, "Adana dürüm");
        Panel.waitShows(page, "Ödemeler zamanında");
    }
}
