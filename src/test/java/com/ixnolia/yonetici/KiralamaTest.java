/*
 * Tests of the rentals page. A reservation for a fleet car is listed, and the same car on the same
 * days is refused. An edited customer shows only the new phone. A model's price list is shown,
 * quoted and charged when no amount is typed. The fleetCar, reserved and rentals helpers build on
 * each other, and reserved fills the static renter field that a test reads afterwards.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KiralamaTest {
    @Test
    public void reservationOfAFleetVehicleIsListed() {
        KiralamaActivity page = reserved("Deniz Kar", "05321111301", "deniz@kiralama.test", "34RNT01");
        // Uses the renter name that reserved just stored.
        Panel.waitShows(page, "34RNT01 Clio · " + renter);

        // the same car on the same days is refused
        Panel.click(page.getWindow().getDecorView(), "+ Rezervasyon");
        View second = Panel.dialog();
        // A new reservation opens with the same car and days, so the clash warning is expected
        // before saving. Saving is then expected to be refused with a toast.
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
        // Tapping the customer's row opens its edit form.
        AppRun.find(page.getWindow().getDecorView(), TextView.class, "Ali Yolcu · 05551112233").performClick();
        Panel.fill("Telefon", "05554445566");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Ali Yolcu · 05554445566");
        // The old phone must be gone from the whole page, not just replaced on one line.
        assertEquals(-1, Panel.screen(page).indexOf("05551112233"));
    }

    @Test
    public void listPriceOfTheModelIsShownQuotedAndCharged() {
        PatronActivity home = fleetCar("Ayşe Kar", "05321111305", "ayse@kiralama.test", "34AYS01");
        // The price list for the model has two tiers: 1 day for 700 and 7 days for 4200.
        AppRun.seed("firmalar/" + Panel.firm(home) + "/kiralamaFiyatlari/Clio", "[{\"gun\": 1, \"tutar\": 700}, {\"gun\": 7, \"tutar\": 4200}]");
        KiralamaActivity page = rentals(home);
        Panel.click(page.getWindow().getDecorView(), "Fiyatlar");
        // "1 boş" counts the one free car of that model, followed by both prices of the list.
        AppRun.waitFor("the prices", () -> AppRun.texts(Panel.dialog()).contains("Clio (1 boş)\n   700,00 ₺\n   4200,00 ₺"));
        Panel.click(page.getWindow().getDecorView(), "+ Rezervasyon");
        View reservation = Panel.dialog();
        // The default reservation of 1 day is quoted from the list as 700,00 ₺.
        AppRun.waitFor("the quote", () -> AppRun.texts(reservation).contains("1 gün · 700,00 ₺"));
        Panel.click(reservation, "+ Yeni müşteri");
        Panel.fill("Ad soyad", "Oya Yolcu");
        Panel.click(null, "Kaydet");
        AppRun.waitFor("the new customer to be chosen", () -> AppRun.texts(reservation).contains("Oya Yolcu"));
        Panel.click(reservation, "Kaydet");
        // No amount was typed, so the reservation is expected to be charged the listed 700.
        Panel.waitShows(page, "Rezervasyon · 700,00 ₺");
    }

    /**
     * Set by reserved and read by the test after it returns, so reserved must run before any use
     * of it.
     */
    private static String renter;

    /** A manager with one fleet car of model Clio on the server (the fleet form sends its vehicle under a blanked key), on the manager home. */
    private static PatronActivity fleetCar(String name, String phone, String email, String plate) {
        PatronActivity home = AppRun.managerHome(name, phone, email, "sifre123", name + " Rent");
        // Uses the phone's last five digits as the vehicle id, e.g. 05321111301 gives 11301, so
        // each test's car has its own record.
        String id = phone.substring(phone.length() - 5);
        AppRun.seed("tablolar/araclar/" + id, "{\"id\":" + id + ",\"f\":\"" + Panel.firm(home) + "\",\"plaka\":\"" + plate + "\",\"model\":\"Clio\"}");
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
        // An amount typed here takes the place of the price list, as the field's hint says.
        Panel.fill("Tutar (TL, boşsa fiyat listesinden)", "1500");
        Panel.click(reservation, "Kaydet");
        Panel.waitShows(page, plate + " Clio");
        return page;
    }

    /** The rentals page once the fleet has come with the rentals (the customers alone already show the empty list). */
    private static KiralamaActivity rentals(PatronActivity home) {
        KiralamaActivity page = Panel.open(home, "kiralama", KiralamaActivity.class);
        Panel.waitShows(page, "Kayıt yok.");
        // The empty list can show before the fleet has loaded, so the test also waits for the
        // vehicle options.
        AppRun.waitFor("the fleet", () -> !KiralamaActivity.vehicleOptions(page).isEmpty());
        return page;
    }
}
