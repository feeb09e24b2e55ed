/*
 * Drives one order from product entry to a closed account through Robolectric screens. A manager
 * home is set up, addProduct saves a priced product, and the kitchen test's helper places the
 * order. The orders, payment and history screens are then checked in turn, each step waiting on
 * visible text before the next. The other order tests also use addProduct to get a product in
 * place.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SiparisTest {
    /**
     * Opens a fresh product screen and fills category, name and price into the fields found by
     * their hint texts, then taps Ekle. It returns only once a text starting with the name shows,
     * so callers can rely on the product being listed.
     */
    static void addProduct(String name, String price) {
        UrunlerActivity products = Robolectric.buildActivity(UrunlerActivity.class).setup().get();
        View root = products.getWindow().getDecorView();
        AppRun.waitFor("the add form", () -> AppRun.find(root, Button.class, "Ekle") != null);
        AppRun.find(root, EditText.class, "Kategori (ör. Döner, İçecek)").setText("Ana yemek");
        AppRun.find(root, EditText.class, "Ürün adı").setText(name);
        AppRun.find(root, EditText.class, "Fiyat (TL)").setText(price);
        AppRun.find(root, Button.class, "Ekle").performClick();
        AppRun.waitFor("the product saved", () -> AppRun.starting(root, name) != null);
    }

    @Test
    public void placedOrderIsPaidAndClosed() {
        AppRun.managerHome("Gül Ay", "05301112207", "gul7@example.com", "kasa1234", "Ay Lokanta");
        addProduct("Lahmacun", "60");
        MutfakTest.placeOrder("Lahmacun", "Lahmacun");

        SiparislerActivity orders = Robolectric.buildActivity(SiparislerActivity.class).setup().get();
        View list = orders.getWindow().getDecorView();
        // The test expects two Lahmacun at 60 each, giving the 120,00 ₺ total. The card is found
        // by this prefix, and its parent row is tapped to open it.
        AppRun.waitFor("the unpaid order", () -> AppRun.starting(list, "120,00 ₺ · ödenmedi") != null);
        ((View) AppRun.starting(list, "120,00 ₺ · ödenmedi").getParent()).performClick();
        AppRun.waitFor("the order's lines", () -> AppRun.starting(list, "2 × Lahmacun") != null && AppRun.find(list, Button.class, "Ödeme al") != null);
        AppRun.find(list, Button.class, "Ödeme al").performClick();
        // The payment dialog is the latest one shown. Nakit is picked before the positive button
        // confirms, and the dialog closing marks the payment as taken.
        AlertDialog pay = (AlertDialog) ShadowDialog.getLatestDialog();
        View payView = pay.getWindow().getDecorView();
        AppRun.waitFor("the payment types", () -> AppRun.find(payView, TextView.class, "Nakit") != null);
        AppRun.find(payView, TextView.class, "Nakit").performClick();
        pay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the payment taken", () -> !pay.isShowing());

        GecmisActivity history = Robolectric.buildActivity(GecmisActivity.class).setup().get();
        View closed = history.getWindow().getDecorView();
        // The history screen must count one closed account at the same 120,00 ₺, and its text must
        // mention the cash payment type.
        Panel.waitShows(history, "1 kapanan hesap · toplam 120,00 ₺");
        assertTrue(AppRun.texts(closed), AppRun.texts(closed).contains("Nakit"));
    }
}
