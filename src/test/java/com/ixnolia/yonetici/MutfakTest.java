/*
 * Robolectric test that adds two products, orders both through the till, and checks the kitchen
 * page lists the lines and can mark the order ready. The till helpers are static and
 * package-visible. till opens the register when the latest dialog offers to, then taps each
 * product. place submits the cart's second step and waits for the placed-order text.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MutfakTest {
    /** Places an order of one of each product through the till. */
    static void placeOrder(String... products) {
        View cart = till(products).getWindow().getDecorView();
        AppRun.find(cart, Button.class, "Devam ›").performClick();
        place(cart);
    }

    /** Opens the till, opening the register first when it is closed, and taps one of each product. */
    static SiparisKasasiActivity till(String... products) {
        SiparisKasasiActivity register = Robolectric.buildActivity(SiparisKasasiActivity.class).setup().get();
        View cart = register.getWindow().getDecorView();
        // Either the open-register dialog appears, or the till already shows "Kasayı kapat"
        // because the register is open.
        AppRun.waitFor("the register", () -> open() != null || AppRun.starting(cart, "Kasayı kapat") != null);
        if (open() != null) open().performClick();
        AppRun.waitFor("the register open", () -> AppRun.starting(cart, "Kasayı kapat") != null);
        for (String product : products) {
            // Matching the name followed by a newline keeps a product from matching the tile of a
            // longer name with the same start.
            AppRun.waitFor("the product tile", () -> AppRun.starting(cart, product + "\n") != null);
            AppRun.starting(cart, product + "\n").performClick();
        }
        return register;
    }

    /** Gives the order of the till's second step. */
    static void place(View cart) {
        AppRun.waitFor("the order button", () -> AppRun.starting(cart, "Siparişi ver") != null);
        AppRun.starting(cart, "Siparişi ver").performClick();
        AppRun.waitFor("the order placed", () -> AppRun.texts(cart).contains("Kasa sekmesinde görünür"));
    }

    private static Button open() {
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        // Returns the positive button only when the latest dialog is a showing AlertDialog whose
        // button reads "Kasayı aç"; otherwise it returns null.
        Button open = latest instanceof AlertDialog && latest.isShowing() ? ((AlertDialog) latest).getButton(AlertDialog.BUTTON_POSITIVE) : null;
        return open != null && "Kasayı aç".contentEquals(open.getText()) ? open : null;
    }

    @Test
    public void kitchenShowsTheLinesAndMarksReady() {
        PatronActivity home = AppRun.managerHome("Cem Işık", "05301112301", "cem@mutfak.test", "mutfak123", "Işık Kebap");
        SiparisTest.addProduct("Adana", "200");
        SiparisTest.addProduct("Ayran", "30");
        placeOrder("Adana", "Ayran");
        MutfakActivity kitchen = Panel.open(home, "mutfak", MutfakActivity.class);
        View root = kitchen.getWindow().getDecorView();
        Panel.waitShows(kitchen, "1 × Ayran");
        ((View) AppRun.starting(root, "#").getParent()).performClick();
        Panel.click(root, "Hazır ✓");
        Panel.waitShows(kitchen, "  ·  hazır");
    }
}
