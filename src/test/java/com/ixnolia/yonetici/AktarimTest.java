/*
 * Walks a manager through a CSV import opened from settings and then undoes it, checking the
 * firm's customer list in the store after each step. Dialog choices go by list position through
 * Panel.item, so the order of options on the import page decides which target and which column
 * mappings are picked.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AktarimTest {
    @Test
    public void importOpenedFromSettingsIsUndone() throws Exception {
        PatronActivity home = AppRun.managerHome("Ela Kurt", "05321111602", "ela@aktarim.test", "sifre123", "Ela Kitap");
        AyarlarActivity settings = Panel.open(home, "ayarlar", AyarlarActivity.class);
        AppRun.find(settings.getWindow().getDecorView(), android.widget.TextView.class, "Veri ve hesap").performClick();
        Panel.click(settings.getWindow().getDecorView(), "Aktar");
        AktarimActivity page = AppRun.follow(settings, AktarimActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.click(root, "Aktarılacak: Paket geçmişi");
        Panel.item(2);
        Panel.click(root, "CSV dosyası seç");
        // Has one header row and one data row separated by semicolons. The page reports "1 satır",
        // so the header is not counted.
        AppRun.pick(page, "eski.csv", "İsim;Cep\nSelin Ak;05321239877\n");
        Panel.waitShows(page, "eski.csv · 1 satır");
        // Each column is mapped by its position in the choice list, not by label. The button text
        // includes a sample value taken from the file.
        Panel.click(root, "İsim (ör. Selin Ak) → Aktarma");
        Panel.item(1);
        Panel.click(root, "Cep (ör. 05321239877) → Aktarma");
        Panel.item(2);
        Panel.click(root, "Aktar");
        Panel.waitShows(page, "Önceki aktarımlar");
        String customers = "firmalar/" + Panel.firm(home) + "/musteriler";
        assertTrue(AppRun.read(customers), AppRun.read(customers).contains("Selin Ak"));
        Panel.click(root, "Geri al");
        // The second "Geri al" has a null root, so it is looked for in the confirmation dialog.
        Panel.click(null, "Geri al");
        Panel.waitShows(page, " satır · geri alındı");
        assertFalse(AppRun.read(customers), AppRun.read(customers).contains("Selin Ak"));
    }
}
