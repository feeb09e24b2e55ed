/*
 * Places a register order set for a later time and then moves it on the reservation page. The
 * default zone is set to UTC for each test and restored afterwards. pick answers the date dialog
 * and then the time dialog that follows it. The expected lines are built with
 * ManagerUtils.formatDateTime so they match the page's own format.
 */
package com.ixnolia.yonetici;

import android.app.TimePickerDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import com.ixnolia.AppRun;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class RezerveTest {
    /**
     * The zone in force before the tests, kept so that back can restore it for later tests.
     */
    private static final java.util.TimeZone HOST = java.util.TimeZone.getDefault();

    @org.junit.Before
    public void outsideTurkey() {
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC")); // the device's zone, not the server's Turkish time
    }

    @org.junit.After
    public void back() {
        java.util.TimeZone.setDefault(HOST);
    }

    /**
     * Confirms the date dialog, then sets and confirms the time dialog it opens. The last idle
     * lets the chosen time take effect before the caller goes on.
     */
    private static void pick(Calendar when) {
        Panel.date(when);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the dialog hands its button on through the looper
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void orderSetForLaterIsMovedToAnotherDay() {
        PatronActivity home = AppRun.managerHome("Ela Su", "05301112361", "ela@rezerve.test", "rezerve1", "Su Mantı");
        SiparisTest.addProduct("Mantı", "140");
        View cart = MutfakTest.till("Mantı").getWindow().getDecorView();
        AppRun.find(cart, Button.class, "Devam ›").performClick();
        AppRun.waitFor("the table button", () -> AppRun.starting(cart, "Kasa (masasız) ▾") != null);
        AppRun.starting(cart, "Kasa (masasız) ▾").performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The last item of the table menu is the option for a later time.
        MenuItem later = menu.getMenu().getItem(menu.getMenu().size() - 1);
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(later);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow at 20:30 in the UTC default zone.
        tomorrow.set(Calendar.HOUR_OF_DAY, 20);
        tomorrow.set(Calendar.MINUTE, 30);
        pick(tomorrow);
        MutfakTest.place(cart);

        RezerveActivity page = Panel.open(home, "rezerve", RezerveActivity.class);
        Panel.waitShows(page, ManagerUtils.formatDateTime(tomorrow.getTimeInMillis()) + "  ·  Sipariş #");
        Panel.click(page.getWindow().getDecorView(), "Tarihi değiştir");
        // The clone keeps tomorrow unchanged; the new time is two days after it at 12:15, which is
        // three days from today.
        Calendar later2 = (Calendar) tomorrow.clone();
        later2.add(Calendar.DAY_OF_MONTH, 2);
        later2.set(Calendar.HOUR_OF_DAY, 12);
        later2.set(Calendar.MINUTE, 15);
        pick(later2);
        Panel.waitShows(page, ManagerUtils.formatDateTime(later2.getTimeInMillis()) + "  ·  Sipariş #");
    }
}
