/*
 * Checks the site editor screen: a title typed into the draft is saved, published and still shown
 * when the screen is opened again. A logo picked through the system picker is stored with the
 * draft. Each test waits on status texts such as the publish line or the logo line, then reopens
 * the screen from the manager home to show that the state came back from storage.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.ixnolia.AppRun;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SiteTest {
    @Test
    public void editedDraftIsPublishedAndKept() {
        PatronActivity home = AppRun.managerHome("Lale Gün", "05321111501", "lale@site.test", "sifre123", "Lale Çiçek");
        SiteActivity page = Panel.open(home, "site", SiteActivity.class);
        Panel.waitShows(page, "Taslak yayınlanmadı.");
        EditText title = AppRun.find(page.getWindow().getDecorView(), EditText.class, "Site başlığı");
        title.setText("Lale Çiçekçilik");
        Panel.click(page.getWindow().getDecorView(), "Metinleri kaydet");
        // the page is drawn again from the saved draft
        AppRun.waitFor("the saved draft", () -> {
            // A field holding the new text that is not the typed field shows that the form was
            // rebuilt from the saved draft.
            EditText shown = AppRun.find(page.getWindow().getDecorView(), EditText.class, "Lale Çiçekçilik");
            return shown != null && shown != title;
        });
        Panel.click(page.getWindow().getDecorView(), "Taslağı yayınla");
        Panel.waitShows(page, "Son yayın ");

        // A second screen opened after publishing must show both the publish line and the saved
        // title.
        SiteActivity again = Panel.open(home, "site", SiteActivity.class);
        Panel.waitShows(again, "Son yayın ");
        assertNotNull(Panel.screen(again), AppRun.find(again.getWindow().getDecorView(), EditText.class, "Lale Çiçekçilik"));
    }
    @Test
    public void pickedLogoIsUploadedIntoTheDraft() throws Exception {
        PatronActivity home = AppRun.managerHome("Ada Gün", "05321111502", "ada@site.test", "sifre123", "Ada Çiçek");
        SiteActivity page = Panel.open(home, "site", SiteActivity.class);
        Panel.waitShows(page, "Logo: yok");
        Panel.click(page.getWindow().getDecorView(), "Ekle");
        // A small file in the app cache is returned to the page as the picker's result by its file
        // URI. The picker's intent is the one the Ekle tap started for a result.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Intent picker = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Panel.waitShows(page, "Logo: var");

        SiteActivity again = Panel.open(home, "site", SiteActivity.class);
        Panel.waitShows(again, "Logo: var");
    }
}
