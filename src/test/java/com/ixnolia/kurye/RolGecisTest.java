/*
 * Covers moving between the courier side and the business side. The cases are a firm naming this
 * phone as manager, an invitation accepted at login, the section question for a user with both
 * roles, and a profession chosen in the menu. State passes through server paths written with
 * AppRun, the "oturum" and "is_turu" shared preferences, and the static
 * unnamed.JobTypeManager.savedRole. savedRole is set to null before a new MainActivity is built.
 * The next screen is read from the shadow's queue of started activities.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
public class RolGecisTest {
    @Test
    public void managerOfAFirmSwitchesToTheBusinessPanel() {
        String tel = "05551230841";
        AppRun.courierHome("Rol Mudur", tel, "rol0841@example.com", "sifre123");
        // The firm makes the courier its manager; the app is started again (its roles are read once a process).
        AppRun.write("firmalar/K3ROL/firmaAdi", "Rol Lokanta");
        // A true entry under mudurler/<tel> makes this phone a manager of K3ROL.
        AppRun.write("firmalar/K3ROL/mudurler/" + tel, true);
        unnamed.JobTypeManager.savedRole = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button panel = home.findViewById(R.id.btnMenuIsletmeyeGec);
        AppRun.waitFor("the business panel button", () -> panel.getVisibility() == View.VISIBLE);
        assertEquals("🏪 Müdüre geç", String.valueOf(panel.getText()));
        // Clears intents started while the home loaded, so the next read returns the one the click
        // started.
        Shadows.shadowOf(home).clearNextStartedActivities();
        panel.performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(com.ixnolia.yonetici.GirisActivity.class.getName(), next.getComponent().getClassName());
        // The home finishes after handing over to the business login.
        assertTrue(home.isFinishing());
        // The chosen section is kept, so the next start opens the business side.
        assertEquals("patron", home.getSharedPreferences("oturum", 0).getString("bolum", null));
    }
    @Test
    public void managerInvitationIsAccepted() throws Exception {
        String tel = "05551230842";
        AppRun.write("firmalar/K3DAVET/firmaAdi", "Davet Lokanta");
        // The invitation row has "durum" "davet" and the same tel that signs up next; logging in
        // must turn it to "kabul".
        AppRun.write("tablolar/mudur_atamalari/980842", new org.json.JSONObject().put("id", 980842).put("tel", tel).put("firma", "K3DAVET").put("durum", "davet"));
        unnamed.JobTypeManager.savedRole = null;
        MainActivity home = AppRun.courierHome("Davet Mudur", tel, "davet0842@example.com", "sifre123");
        AppRun.waitFor("the accepted invitation", () -> AppRun.read("tablolar/mudur_atamalari/980842").contains("\"kabul\""));
        android.content.SharedPreferences session = home.getSharedPreferences("oturum", 0);
        AppRun.waitFor("the manager role on the phone", () -> "mudur".equals(session.getString("yonetimRolu", null)));
        // Both flags are stored: "yonetimRolu" is "mudur" and "ikiRol" is true.
        assertTrue(session.getBoolean("ikiRol", false));
    }

    @Test
    public void dualRoleLaunchAsksWhichSectionToOpen() {
        MainActivity home = AppRun.courierHome("Iki Rol", "05551230843", "ikirol0843@example.com", "sifre123");
        // Both sides, no management role chosen yet (as an owner's accepted assignment leaves it: ManagerAcceptCallback).
        home.getSharedPreferences("oturum", 0).edit().putBoolean("ikiRol", true).remove("yonetimRolu").apply();
        GirisActivity login = Robolectric.buildActivity(GirisActivity.class).setup().get();
        // A fresh login screen asks the question at once because "ikiRol" is set.
        assertTrue(MainActivityTest.dialogShows("Hangi bölümü açalım?"));
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 is the employee section: it relaunches GirisActivity with "calisanBolumu" set and
        // stores "bolum" as "kurye".
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(GirisActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("calisanBolumu", false));
        assertEquals("kurye", home.getSharedPreferences("oturum", 0).getString("bolum", null));
        // The employee section then opens the courier home.
        GirisActivity employee = Robolectric.buildActivity(GirisActivity.class, next).setup().get();
        // peek leaves the intent queued, so the next line can still take it.
        AppRun.waitFor("the courier home", () -> Shadows.shadowOf(employee).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(employee).getNextStartedActivity().getComponent().getClassName());

        // A launch without the "calisanBolumu" extra asks again; item 0 opens the business login
        // and stores "patron".
        GirisActivity again = Robolectric.buildActivity(GirisActivity.class).setup().get();
        ListView choice = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choice.performItemClick(choice.getChildAt(0), 0, 0);
        assertEquals(com.ixnolia.yonetici.GirisActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("patron", home.getSharedPreferences("oturum", 0).getString("bolum", null));
    }

    @Test
    public void professionChosenInTheMenuIsKeptForThisPhone() {
        String tel = "05551230844";
        MainActivity first = AppRun.courierHome("Iki Meslek", tel, "ikimeslek0844@example.com", "sifre123");
        // The phone's own id, as a device has one (Robolectric gives none).
        android.provider.Settings.Secure.putString(first.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "cihaz0844");
        // An approved "garson" application is what makes the menu offer the waiter switch.
        AppRun.seed("basvurular/" + tel + "/isTurleri/garson", "{\"onayli\":true}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View menu = home.findViewById(R.id.menuProfilGecisleri);
        AppRun.waitFor("the waiter profile in the menu", () -> AppRun.find(menu, Button.class, "🧑‍🍳 Garsona geç") != null);
        AppRun.find(menu, Button.class, "🧑‍🍳 Garsona geç").performClick();
        // The click restarts MainActivity; "is_turu"/"aktif" becomes "garson", and the server
        // lists it under cihazTurleri.
        AppRun.waitFor("the home again", () -> AppRun.started(home, MainActivity.class));
        assertEquals("garson", home.getSharedPreferences("is_turu", 0).getString("aktif", null));
        // The server keeps the choice for this phone, so the next start's is_turlerim answers it too.
        assertTrue(AppRun.read("basvurular/" + tel + "/cihazTurleri").contains("\"garson\""));
    }
}
