/*
 * Checks that a product added on the product screen, with a category and a comma decimal price, is
 * read back by a newly built product screen.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrunlerTest {
    @Test
    public void addedProductIsListedAgain() {
        AppRun.managerHome("Fatma Er", "05301112206", "fatma6@example.com", "urun1234", "Er Döner");
        UrunlerActivity screen = Robolectric.buildActivity(UrunlerActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AppRun.waitFor("the add form", () -> AppRun.find(root, Button.class, "Ekle") != null);
        AppRun.find(root, EditText.class, "Kategori (ör. Döner, İçecek)").setText("Tatlı");
        AppRun.find(root, EditText.class, "Ürün adı").setText("Künefe");
        // The price uses a comma as the decimal mark, and the final check expects it shown the
        // same way.
        AppRun.find(root, EditText.class, "Fiyat (TL)").setText("120,5");
        AppRun.find(root, Button.class, "Ekle").performClick();
        AppRun.waitFor("the product in the list", () -> AppRun.starting(root, "Künefe") != null);
        // A second screen is built so the product must come from storage, not from the first
        // screen's list.
        UrunlerActivity again = Robolectric.buildActivity(UrunlerActivity.class).setup().get();
        AppRun.waitFor("the product read back", () -> AppRun.texts(again.getWindow().getDecorView()).contains("Künefe"));
        String shown = AppRun.texts(again.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Tatlı") && shown.contains("120,5"));
    }
}
