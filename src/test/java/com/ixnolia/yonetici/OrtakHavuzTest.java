/*
 * Robolectric tests of the shared pool screen, reached from the pool regions page. They cover
 * setting up a pool, renaming an own pool that has a waiting boundary request, and a member firm
 * seeing pool couriers and leaving. They also cover asking a pool for a boundary drawn on the map
 * and making a firm visible to pools. Tests seed pool records under araciKurumlar, keyed by the
 * pool code, before opening the screen.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import unnamed.PoolScreen;

@RunWith(RobolectricTestRunner.class)
public class OrtakHavuzTest {
    @Test
    public void poolIsSetUp() {
        PatronActivity home = AppRun.managerHome("Oya Er", "05321113001", "oya@ortakhavuz.test", "sifre123", "Oya Kurye");
        PoolScreen page = open(home);
        Panel.waitShows(page, "Firmanız henüz bir ortak havuzda değil.");
        Panel.click(root(page), "Havuz kur");
        Panel.fill("Havuzun adı", "Kadıköy Havuzu");
        Panel.click(null, "Kur");
        // A pool set up by a firm takes the firm id as its code.
        Panel.waitShows(page, "Havuzunuzun kodu: " + Panel.firm(home));
        Panel.waitShows(page, "Kadıköy Havuzu · " + Panel.firm(home));
        Panel.waitShows(page, "Havuzun sahibisiniz");
    }

    @Test
    public void ownPoolIsRenamedAndShowsBoundaryRequests() {
        PatronActivity home = AppRun.managerHome("Ece Su", "05321113002", "ece@ortakhavuz.test", "sifre123", "Ece Paket");
        // the firm's pool, with a member firm's boundary request waiting
        AppRun.seed("araciKurumlar/" + Panel.firm(home), "{\"firmaAdi\":\"Moda Havuzu\",\"sinirTalepleri\":{\"t1\":{\"firma\":\"X1\",\"notu\":\"sahil\"}}}");
        PoolScreen page = open(home);
        Panel.waitShows(page, "1 sınır isteği bekliyor");
        Panel.click(root(page), "Adını değiştir");
        // The rename dialog's field is found by the pool's current name.
        AppRun.find(Panel.dialog(), EditText.class, "Moda Havuzu").setText("Moda Ortak Havuzu");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Moda Ortak Havuzu · " + Panel.firm(home));
    }

    @Test
    public void memberSeesPoolCouriersAndLeaves() {
        PatronActivity home = AppRun.managerHome("Can Ay", "05321113003", "can@ortakhavuz.test", "sifre123", "Can Döner");
        // another pool took the firm in; two couriers work for it, one on shift
        AppRun.seed("araciKurumlar/MRKZ", "{\"firmaAdi\":\"Merkez Havuz\",\"firmalar\":{\"" + Panel.firm(home) + "\":{\"durum\":\"uye\"}},"
                + "\"kuryeler\":{\"05321113091\":{\"mesaideMi\":true},\"05321113092\":{\"mesaideMi\":false}}}");
        PoolScreen page = open(home);
        Panel.waitShows(page, "Üyesiniz");
        // Of the two couriers, only one has mesaideMi true, which gives "1 mesaide · 2 kurye".
        Panel.waitShows(page, "Havuz kuryeleri: 1 mesaide · 2 kurye");
        Panel.click(root(page), "Havuzdan ayrıl");
        Panel.click(null, "Evet");
        Panel.waitShows(page, "Firmanız henüz bir ortak havuzda değil.");
        // After leaving, the firm is in no pool, but the pool it left is still listed with its
        // code.
        Panel.waitShows(page, "• Merkez Havuz · MRKZ");
    }

    @Test
    public void boundaryIsAskedOfThePool() {
        PatronActivity home = AppRun.managerHome("Ali Al", "05321113004", "ali@ortakhavuz.test", "sifre123", "Ali Pide");
        AppRun.seed("araciKurumlar/SNRH", "{\"firmaAdi\":\"Sahil Havuzu\",\"firmalar\":{\"" + Panel.firm(home) + "\":{\"durum\":\"uye\"}}}");
        PoolScreen page = open(home);
        Panel.waitShows(page, "Sahil Havuzu · SNRH");
        Panel.click(root(page), "Sınır iste");
        // "Sınır iste" must start the map drawing activity for a result.
        Intent map = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(HaritaCizimActivity.class.getName(), map.getComponent().getClassName());
        // Hands back three coordinate pairs in the "sonuc" extra, as a finished drawing would.
        Shadows.shadowOf(page).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("sonuc", "[[41.0,29.0],[41.0,29.1],[41.1,29.1]]"));
        Panel.type("Not (isteğe bağlı)", "sahil yolu");
        Panel.click(null, "Gönder");
        String sent = "Sınır isteğiniz \"Sahil Havuzu\" havuzuna gönderildi.";
        AppRun.waitFor(sent, () -> sent.equals(ShadowToast.getTextOfLatestToast()));
        // The note must be stored under the pool's sinirTalepleri.
        assertTrue(AppRun.read("araciKurumlar/SNRH/sinirTalepleri").contains("sahil yolu"));
    }

    @Test
    public void firmInNoPoolBecomesVisibleToPools() {
        PatronActivity home = AppRun.managerHome("Naz Ok", "05321113005", "naz@ortakhavuz.test", "sifre123", "Naz Kebap");
        PoolScreen page = open(home);
        Panel.waitShows(page, "Firmanız havuzlara gizli ›");
        Panel.click(root(page), "Firmanız havuzlara gizli ›");
        // Picks the first option of the visibility list.
        Panel.item(0);
        AppRun.waitFor("the choice to be saved", () -> "Kaydedildi.".equals(ShadowToast.getTextOfLatestToast()));
        // A newly opened screen must read the stored choice back.
        Panel.waitShows(open(home), "Havuzlar firmanızı görebilir ›");
    }

    // The shared pools are opened from the pool regions page of the menu.
    private static PoolScreen open(PatronActivity home) {
        // Each call builds a new regions page, so every screen it returns reads the current data.
        HavuzBolgeleriActivity regions = Panel.open(home, "havuzlar", HavuzBolgeleriActivity.class);
        Panel.click(root(regions), "Ortak havuzlar");
        return AppRun.follow(regions, PoolScreen.class);
    }

    private static View root(Activity page) {
        return page.getWindow().getDecorView();
    }
}

