package com.ixnolia.yonetici;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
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
    /** The first visible view, not an input, whose text starts with the prefix. */
    static TextView starting(View view, String prefix) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && !(view instanceof EditText) && String.valueOf(((TextView) view).getText()).startsWith(prefix)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = starting(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Button openButton() {
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        Button open = latest instanceof AlertDialog && latest.isShowing() ? ((AlertDialog) latest).getButton(AlertDialog.BUTTON_POSITIVE) : null;
        return open != null && "Kasayı aç".contentEquals(open.getText()) ? open : null;
    }

    static void addProduct(String name, String price) {
        UrunlerActivity products = Robolectric.buildActivity(UrunlerActivity.class).setup().get();
        View root = products.getWindow().getDecorView();
        AppRun.waitFor("the add form", () -> AppRun.find(root, Button.class, "Ekle") != null);
        AppRun.find(root, EditText.class, "Kategori (ör. Döner, İçecek)").setText("Ana yemek");
        AppRun.find(root, EditText.class, "Ürün adı").setText(name);
        AppRun.find(root, EditText.class, "Fiyat (TL)").setText(price);
        AppRun.find(root, Button.class, "Ekle").performClick();
        AppRun.waitFor("the product saved", () -> starting(root, name) != null);
    }

    @Test
    public void placedOrderIsPaidAndClosed() {
        AppRun.managerHome("Gül Ay", "05301112207", "gul7@example.com", "kasa1234", "Ay Lokanta");
        addProduct("Lahmacun", "60");
        SiparisKasasiActivity register = Robolectric.buildActivity(SiparisKasasiActivity.class).setup().get();
        View cart = register.getWindow().getDecorView();
        AppRun.waitFor("the closed register's dialog", () -> openButton() != null);
        openButton().performClick();
        AppRun.waitFor("the register open", () -> starting(cart, "Kasa 1 kapalı") == null && starting(cart, "Kasayı kapat") != null);
        AppRun.waitFor("the product tile", () -> starting(cart, "Lahmacun\n") != null);
        starting(cart, "Lahmacun\n").performClick();
        starting(cart, "Lahmacun\n").performClick();
        AppRun.find(cart, Button.class, "Devam ›").performClick();
        AppRun.waitFor("the order button", () -> starting(cart, "Siparişi ver") != null);
        starting(cart, "Siparişi ver").performClick();
        AppRun.waitFor("the order placed", () -> AppRun.texts(cart).contains("Kasa sekmesinde görünür"));

        SiparislerActivity orders = Robolectric.buildActivity(SiparislerActivity.class).setup().get();
        View list = orders.getWindow().getDecorView();
        AppRun.waitFor("the unpaid order", () -> starting(list, "120,00 ₺ · ödenmedi") != null);
        ((View) starting(list, "120,00 ₺ · ödenmedi").getParent()).performClick();
        AppRun.waitFor("the order's lines", () -> starting(list, "2 × Lahmacun") != null && AppRun.find(list, Button.class, "Ödeme al") != null);
        AppRun.find(list, Button.class, "Ödeme al").performClick();
        AlertDialog pay = (AlertDialog) ShadowDialog.getLatestDialog();
        View payView = pay.getWindow().getDecorView();
        AppRun.waitFor("the payment types", () -> AppRun.find(payView, TextView.class, "Nakit") != null);
        AppRun.find(payView, TextView.class, "Nakit").performClick();
        pay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the payment taken", () -> !pay.isShowing());

        GecmisActivity history = Robolectric.buildActivity(GecmisActivity.class).setup().get();
        View closed = history.getWindow().getDecorView();
        AppRun.waitFor("the closed bill", () -> AppRun.texts(closed).contains("120"));
        String shown = AppRun.texts(closed);
        assertTrue(shown, shown.contains("Nakit"));
    }
}
