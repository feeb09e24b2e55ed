/*
 * Opens the manager's assistant page with data seeded in the store and checks three things: an
 * answer built from the firm's pool, a profile choice that reopens the page for the same firm, and
 * a report of what automatic mode did while the manager was away. Each test registers its own
 * manager through AppRun.managerHome and reads the firm code back with Panel.firm, so that every
 * store path uses that code.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixnolia.AppRun;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AsistanTest {
    @Test
    public void questionIsAnsweredFromTheFirmsData() {
        PatronActivity home = AppRun.managerHome("Selin Ok", "05321111001", "selin@asistan.test", "sifre123", "Selin Kebap");
        String firm = Panel.firm(home);
        // One entry in the pool, so the answer counts 1.
        AppRun.write("firmalar/" + firm + "/havuz/p77", new JSONObject(Map.of("adisyonNo", "77", "genelToplam", 80)));
        AsistanActivity page = Panel.open(home, "asistan", AsistanActivity.class);
        AppRun.find(page.getWindow().getDecorView(), EditText.class, "Sorun ya da isteyin (ör. bugün kaç paket çıktı?)").setText("Bugün kaç paket var?");
        Panel.click(page.getWindow().getDecorView(), "Gönder");
        Panel.waitShows(page, "Havuzda 1 paket bekliyor.");
    }

    @Test
    public void profileAssistantOpensForTheFirm() {
        PatronActivity home = AppRun.managerHome("Kaan Ay", "05321111002", "kaan@asistan.test", "sifre123", "Kaan Market");
        String firm = Panel.firm(home);
        // With two profiles seeded, the page lists them. Picking one starts AsistanActivity again,
        // and it must carry the same company id.
        AppRun.seed("firmalar/" + firm + "/profiller", "[\"restoran\", \"market\"]");
        AsistanActivity page = Panel.open(home, "asistan", AsistanActivity.class);
        Panel.waitShows(page, "Market / mağaza");
        Panel.click(page.getWindow().getDecorView(), "Market / mağaza");
        assertEquals(firm, AppRun.follow(page, AsistanActivity.class).getCompanyId());
    }

    @Test
    public void awayReportShowsWhatTheAutomaticModeDidMeanwhile() {
        PatronActivity home = AppRun.managerHome("Deniz Su", "05321111003", "deniz@asistan.test", "sifre123", "Deniz Pide");
        String firm = Panel.firm(home);
        AppRun.seed("firmalar/" + firm + "/otomatik", "{\"acik\":true}");
        // A first visit is made with automatic mode on, confirmed by "Sıklık", before the action
        // is written. The action therefore counts as happening while the manager was away.
        Panel.waitShows(Panel.open(home, "asistan", AsistanActivity.class), "Sıklık");
        // The action is stamped with the current time, which falls after the first visit.
        AppRun.write("firmalar/" + firm + "/otomatik/islemler/a1", new JSONObject(Map.of("zaman", System.currentTimeMillis(),
                "tur", "siparisOnay", "aciklama", "WhatsApp siparişi #12 otomatik onaylandı")));
        // Opening the page a second time brings up the away report as a dialog.
        Panel.open(home, "asistan", AsistanActivity.class);
        AppRun.waitFor("the away report", () -> !ShadowDialog.getShownDialogs().isEmpty() && AppRun.texts(Panel.dialog()).contains("Siz yokken yapay zekâ"));
        String report = AppRun.texts(Panel.dialog());
        assertTrue(report, report.contains("WhatsApp siparişi #12 otomatik onaylandı"));
    }
}
