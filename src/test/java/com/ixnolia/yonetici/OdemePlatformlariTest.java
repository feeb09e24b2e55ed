/*
 * Robolectric test that reaches the payment types page from the orders page, adds a type, deletes
 * the first default row, and reopens the page to check the change was stored.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OdemePlatformlariTest {
    @Test
    public void paymentTypeIsAddedAndDefaultDeleted() {
        PatronActivity home = AppRun.managerHome("Oya Er", "05301112341", "oya@odeme.test", "odeme123", "Er Büfe");
        SiparislerActivity orders = Panel.open(home, "siparisler", SiparislerActivity.class);
        Panel.waitShows(orders, "Ödeme şekilleri ›");
        Panel.click(orders.getWindow().getDecorView(), "Ödeme şekilleri ›");
        OdemePlatformlariActivity page = AppRun.follow(orders, OdemePlatformlariActivity.class);
        View root = page.getWindow().getDecorView();
        Panel.waitShows(page, "Kredi Kartı");
        AppRun.find(root, EditText.class, "Yeni ad").setText("Yemek Kartı");
        Panel.click(root, "Ekle");
        // Waiting for the new type makes sure the add finished before the delete.
        Panel.waitShows(page, "Yemek Kartı");
        Panel.click(root, "Sil"); // the first row: Kredi Kartı
        Panel.click(null, "Evet, Sil");
        AppRun.waitFor("the deleted type gone", () -> !Panel.screen(page).contains("Kredi Kartı"));
        // A fresh page opened from the orders page reads the types again, so the check covers what
        // was saved and not the old screen.
        Panel.click(orders.getWindow().getDecorView(), "Ödeme şekilleri ›");
        OdemePlatformlariActivity read = AppRun.follow(orders, OdemePlatformlariActivity.class);
        Panel.waitShows(read, "Yemek Kartı");
        assertFalse(Panel.screen(read), Panel.screen(read).contains("Kredi Kartı"));
    }
}
