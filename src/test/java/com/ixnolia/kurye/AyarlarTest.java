package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ListView;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AyarlarTest {
    private static AyarlarActivity settings(String name, String phone) {
        AppRun.courierHome(name, phone, phone + "@k3.example.com", "sifre123");
        return Robolectric.buildActivity(AyarlarActivity.class).setup().get();
    }

    private static void tap(AyarlarActivity screen, String label) {
        AppRun.find(screen.getWindow().getDecorView(), Button.class, label).performClick();
        AppRun.waitFor(label, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notificationTypesAreSavedFromTheMultiChoice() {
        AyarlarActivity screen = settings("Nur Ayar", "05397770001");
        tap(screen, "Bildirimler");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        items.performItemClick(items, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the choice to be saved", () -> screen.getSharedPreferences("ayarlar", 0).contains("bildirimSiparis"));
        assertFalse(screen.getSharedPreferences("ayarlar", 0).getBoolean("bildirimSiparis", true));
        assertTrue(screen.getSharedPreferences("ayarlar", 0).getBoolean("bildirimMesai", false));
    }

    @Test
    public void chosenThemeColoursTheNextScreen() {
        AyarlarActivity screen = settings("Tema Kurye", "05397770002");
        int before = accent(screen);
        tap(screen, "Renk Teması");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        int last = items.getAdapter().getCount() - 1;
        items.performItemClick(items.getChildAt(last), last, last);
        AppRun.find(screen.getWindow().getDecorView(), Button.class, "Profil").performClick();
        ProfilActivity next = AppRun.follow(screen, ProfilActivity.class);
        assertNotEquals(before, accent(next));
    }

    @Test
    public void logOutClearsTheSessionAndOpensTheLogin() {
        AyarlarActivity screen = settings("Çıkış Kurye", "05397770003");
        tap(screen, "Çıkış Yap");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the login to open", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(GirisActivity.class.getName(), next.getComponent().getClassName());
        assertNull(screen.getSharedPreferences("hesap_kurye", 0).getString("telefon", null));
        assertTrue(screen.isFinishing());
    }

    private static int accent(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(R.attr.vurguRengi, value, true));
        return value.data;
    }
}
