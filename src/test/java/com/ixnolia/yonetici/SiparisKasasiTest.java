/*
 * Works the register screen after adding products through SiparisTest. The tests fill the cart by
 * speech, place a takeaway order with its customer, and charge an extra fee on an order. Each test
 * checks either the cart line or the order list.
 */
package com.ixnolia.yonetici;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.ixnolia.AppRun;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class SiparisKasasiTest {
    @Test
    public void spokenOrderFillsTheCart() {
        AppRun.managerHome("Umut Şen", "05301112371", "umut@kasa.test", "kasa5678", "Şen Pide");
        SiparisTest.addProduct("Lahmacun", "60");
        SiparisTest.addProduct("Ayran", "25");
        SiparisKasasiActivity register = MutfakTest.till();
        View cart = register.getWindow().getDecorView();
        // The voice button is tapped only once the Ayran tile is there, so the products are loaded
        // when the speech result arrives.
        AppRun.waitFor("the product tile", () -> AppRun.starting(cart, "Ayran\n") != null);
        Panel.click(cart, "🎤 Sesle");
        Intent asked = Shadows.shadowOf(register).getNextStartedActivityForResult().intent;
        ArrayList<String> heard = new ArrayList<>(List.of("iki lahmacun bir ayran"));
        // The recognizer's answer is handed back as a list of heard phrases holding one sentence.
        Shadows.shadowOf(register).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        // Two lahmacun at 60 and one ayran at 25 make 3 items and 145,00 ₺. The cart line may
        // start with either arrow, as it may be shown collapsed or open.
        AppRun.waitFor("the spoken lines", () -> AppRun.starting(cart, "▸ Sepet: 3 ürün · 145,00 ₺") != null
                || AppRun.starting(cart, "▾ Sepet: 3 ürün · 145,00 ₺") != null);
    }

    @Test
    public void takeawayOrderKeepsItsCustomer() {
        PatronActivity home = AppRun.managerHome("Nil Şen", "05301112372", "nil@kasa.test", "kasa9012", "Şen Döner");
        SiparisTest.addProduct("Dürüm", "110");
        View cart = MutfakTest.till("Dürüm").getWindow().getDecorView();
        AppRun.find(cart, Button.class, "Devam ›").performClick();
        AppRun.waitFor("the table button", () -> AppRun.starting(cart, "Kasa (masasız) ▾") != null);
        AppRun.starting(cart, "Kasa (masasız) ▾").performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu is searched by title for Gel-al rather than by position.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if ("Gel-al".contentEquals(menu.getMenu().getItem(i).getTitle())) {
                Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
        // The takeaway dialog's fields are found by their hints and confirmed with its Devam
        // button.
        Panel.type("Ad soyad", "Ayşe Gel");
        Panel.type("Telefon", "05329998877");
        Panel.click(null, "Devam");
        MutfakTest.place(cart);
        SiparislerActivity orders = Panel.open(home, "siparisler", SiparislerActivity.class);
        Panel.waitShows(orders, " · Gel-al · ");
        // The order list must show the takeaway kind and the customer's name and phone.
        Panel.waitShows(orders, "Ayşe Gel · 05329998877");
    }

    @Test
    public void typedExtraFeeIsChargedWithTheOrder() {
        PatronActivity home = AppRun.managerHome("Naz Şen", "05301112373", "naz@kasa.test", "kasa3456", "Şen Kebap");
        SiparisTest.addProduct("Beyti", "150");
        View cart = MutfakTest.till("Beyti").getWindow().getDecorView();
        AppRun.find(cart, Button.class, "Devam ›").performClick();
        AppRun.waitFor("the fee field", () -> AppRun.find(cart, EditText.class, "Ek ücret (servis, paket)") != null);
        // An extra fee of 20 is typed into the field that appears after Devam ›.
        AppRun.find(cart, EditText.class, "Ek ücret (servis, paket)").setText("20");
        MutfakTest.place(cart);
        SiparislerActivity orders = Panel.open(home, "siparisler", SiparislerActivity.class);
        // The Beyti at 150 plus the fee of 20 gives the 170 that the order list must show.
        Panel.waitShows(orders, ManagerUtils.formatMoney(170.0) + " · ");
    }
}
