package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.SignatureView;

@RunWith(RobolectricTestRunner.class)
public class KiralamaTest {
    @Test
    public void reservationOfAFleetVehicleIsListed() {
        KiralamaActivity page = reserved("Deniz Kar", "05321111301", "deniz@kiralama.test", "34RNT01");
        Panel.waitShows(page, "34RNT01 Clio · " + renter);
        openRental(page, "34RNT01");
        assertTrue(AppRun.texts(Panel.dialog()), AppRun.texts(Panel.dialog()).contains(renter + " · \n34RNT01 Clio\n"));

        // the same car on the same days is refused
        Panel.click(page.getWindow().getDecorView(), "+ Rezervasyon");
        View second = Panel.dialog();
        AppRun.waitFor("the clash to be told", () -> AppRun.texts(second).contains("Araç bu tarihlerde başka bir kiralamada."));
        Panel.click(second, "Kaydet");
        assertEquals("Araç bu tarihlerde dolu.", ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void editedCustomerIsListedWithTheChange() {
        PatronActivity home = AppRun.managerHome("Sena Kar", "05321111302", "sena@kiralama.test", "sifre123", "Sena Rent");
        KiralamaActivity page = Panel.open(home, "kiralama", KiralamaActivity.class);
        Panel.waitShows(page, "Kayıt yok.");
        AppRun.find(page.getWindow().getDecorView(), TextView.class, "Müşteriler").performClick();
        Panel.click(page.getWindow().getDecorView(), "+ Müşteri");
        Panel.fill("Ad soyad", "Ali Yolcu");
        Panel.fill("Telefon", "05551112233");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Ali Yolcu · 05551112233");
        AppRun.find(page.getWindow().getDecorView(), TextView.class, "Ali Yolcu · 05551112233").performClick();
        Panel.fill("Telefon", "05554445566");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Ali Yolcu · 05554445566");
        assertEquals(-1, Panel.screen(page).indexOf("05551112233"));
    }

    @Test
    public void handedOverVehicleIsTakenBackWithItsDifferences() {
        KiralamaActivity page = reserved("Emre Kar", "05321111303", "emre@kiralama.test", "34EMR01");
        handOver(page, "34EMR01", "Aracı teslim et", "1000");
        Panel.waitShows(page, " · Kirada · ");
        assertEquals("Araç teslim edildi; tutanak ve imza kaydedildi.", ShadowToast.getTextOfLatestToast());

        openRental(page, "34EMR01");
        Panel.click(Panel.dialog(), "Aracı teslim al");
        Panel.type("Km", "1100");
        Panel.click(Panel.dialog(), "+ Hasar");
        Panel.type("ör. ayna kırık", "Tampon çizik");
        Panel.type("TL", "400");
        sign();
        Panel.waitShows(page, "Kayıt yok.");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Hasar: Tampon çizik"));
        AppRun.find(page.getWindow().getDecorView(), TextView.class, "Biten").performClick();
        Panel.waitShows(page, "Biten · 1900,00");
    }

    @Test
    public void listPriceOfTheModelIsQuotedAndCharged() {
        PatronActivity home = fleetCar("Ayşe Kar", "05321111305", "ayse@kiralama.test", "34AYS01");
        AppRun.seed("firmalar/" + Panel.firm(home) + "/kiralamaFiyatlari/Clio", "[{\"gun\": 1, \"tutar\": 700}]");
        KiralamaActivity page = rentals(home);
        Panel.click(page.getWindow().getDecorView(), "+ Rezervasyon");
        View reservation = Panel.dialog();
        AppRun.waitFor("the quote", () -> AppRun.texts(reservation).contains("1 gün · 700,00 ₺"));
        Panel.click(reservation, "+ Yeni müşteri");
        Panel.fill("Ad soyad", "Oya Yolcu");
        Panel.click(null, "Kaydet");
        AppRun.waitFor("the new customer to be chosen", () -> AppRun.texts(reservation).contains("Oya Yolcu"));
        Panel.click(reservation, "Kaydet");
        Panel.waitShows(page, "Rezervasyon · 700,00 ₺");
    }

    @Test
    public void priceListOfTheModelIsShown() {
        PatronActivity home = fleetCar("Okan Kar", "05321111306", "okan@kiralama.test", "34OKN01");
        AppRun.seed("firmalar/" + Panel.firm(home) + "/kiralamaFiyatlari/Clio", "[{\"gun\": 1, \"tutar\": 700}, {\"gun\": 7, \"tutar\": 4200}]");
        KiralamaActivity page = rentals(home);
        Panel.click(page.getWindow().getDecorView(), "Fiyatlar");
        AppRun.waitFor("the prices", () -> AppRun.texts(Panel.dialog()).contains("Clio (1 boş)\n   700,00 ₺\n   4200,00 ₺"));
    }

    private static String renter;

    /** A manager with one fleet car of model Clio, on the manager home. */
    static PatronActivity fleetCar(String name, String phone, String email, String plate) {
        PatronActivity home = AppRun.managerHome(name, phone, email, "sifre123", name + " Rent");
        AraclarActivity fleet = Panel.open(home, "araclar", AraclarActivity.class);
        Panel.waitShows(fleet, "Henüz araç yok.");
        Panel.click(fleet.getWindow().getDecorView(), "+ Araç ekle");
        Panel.type("Plaka (ör. 34ABC123)", plate);
        Panel.type("Model", "Clio");
        Panel.click(null, "Kaydet");
        Panel.waitShows(fleet, plate);
        return home;
    }

    /** A manager with one fleet car (model Clio) reserved for a new customer at 1500 TL, on the rentals page. */
    private static KiralamaActivity reserved(String name, String phone, String email, String plate) {
        PatronActivity home = fleetCar(name, phone, email, plate);
        renter = "Kiracı " + name;
        KiralamaActivity page = rentals(home);
        Panel.click(page.getWindow().getDecorView(), "+ Rezervasyon");
        View reservation = Panel.dialog();
        Panel.click(reservation, "+ Yeni müşteri");
        Panel.fill("Ad soyad", renter);
        Panel.click(null, "Kaydet");
        AppRun.waitFor("the new customer to be chosen", () -> AppRun.texts(reservation).contains(renter));
        Panel.fill("Tutar (TL, boşsa fiyat listesinden)", "1500");
        Panel.click(reservation, "Kaydet");
        Panel.waitShows(page, plate + " Clio");
        return page;
    }

    /** The rentals page once the fleet has come with the rentals (the customers alone already show the empty list). */
    private static KiralamaActivity rentals(PatronActivity home) {
        KiralamaActivity page = Panel.open(home, "kiralama", KiralamaActivity.class);
        Panel.waitShows(page, "Kayıt yok.");
        AppRun.waitFor("the fleet", () -> !KiralamaActivity.vehicleOptions(page).isEmpty());
        return page;
    }

    private static void openRental(KiralamaActivity page, String plate) {
        ((View) AppRun.find(page.getWindow().getDecorView(), TextView.class, plate + " Clio · " + renter).getParent()).performClick();
        AppRun.waitFor("the rental to be shown", () -> {
            ShadowLooper.idleMainLooper();
            return AppRun.texts(Panel.dialog()).contains("Kiralama #");
        });
    }

    /** Hands the rental's car over (or takes it back) with the km, signing on the pad. */
    private static void handOver(KiralamaActivity page, String plate, String action, String km) {
        openRental(page, plate);
        Panel.click(Panel.dialog(), action);
        Panel.type("Km", km);
        sign();
    }

    private static void sign() {
        Panel.click(null, "İmzaya geç");
        SignatureView pad = AppRun.first(Panel.dialog(), SignatureView.class);
        pad.layout(0, 0, 600, 300);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 120, 0));
        Panel.click(null, "Kaydet");
    }
}
