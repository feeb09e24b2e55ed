package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KiralamaTest {
    @Test
    public void reservationOfAFleetVehicleIsListed() {
        PatronActivity home = AppRun.managerHome("Deniz Kar", "05321111301", "deniz@kiralama.test", "sifre123", "Deniz Rent");
        AraclarActivity fleet = Panel.open(home, "araclar", AraclarActivity.class);
        Panel.waitShows(fleet, "Henüz araç yok.");
        Panel.click(fleet.getWindow().getDecorView(), "+ Araç ekle");
        Panel.type("Plaka (ör. 34ABC123)", "34RNT01");
        Panel.type("Model", "Clio");
        Panel.click(null, "Kaydet");
        Panel.waitShows(fleet, "34RNT01");

        KiralamaActivity page = Panel.open(home, "kiralama", KiralamaActivity.class);
        Panel.waitShows(page, "Kayıt yok.");
        Panel.click(page.getWindow().getDecorView(), "+ Rezervasyon");
        View reservation = Panel.dialog();
        Panel.click(reservation, "+ Yeni müşteri");
        Panel.fill("Ad soyad", "Ayla Yolcu");
        Panel.click(null, "Kaydet");
        AppRun.waitFor("the new customer to be chosen", () -> AppRun.texts(reservation).contains("Ayla Yolcu"));
        Panel.fill("Tutar (TL, boşsa fiyat listesinden)", "1500");
        Panel.click(reservation, "Kaydet");
        Panel.waitShows(page, "34RNT01 Clio · Ayla Yolcu");

        // the same car on the same days is refused
        Panel.click(page.getWindow().getDecorView(), "+ Rezervasyon");
        View second = Panel.dialog();
        AppRun.waitFor("the clash to be told", () -> AppRun.texts(second).contains("Araç bu tarihlerde başka bir kiralamada."));
        Panel.click(second, "Kaydet");
        assertEquals("Araç bu tarihlerde dolu.", ShadowToast.getTextOfLatestToast());
    }
}
