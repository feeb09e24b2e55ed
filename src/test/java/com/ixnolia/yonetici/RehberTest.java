/*
 * Covers the app guide opened from the manager settings: its text, the suggestion form, voting for
 * a searched item, and resetting the tutorial flags.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RehberTest {
    private static RehberActivity open(String name, String phone, String email) {
        // Each test signs up its own owner and reaches the guide through the settings page's
        // Uygulama rehberi button.
        AyarlarActivity settings = Panel.open(AppRun.managerHome(name, phone, email, "rehber12", name + " Dükkan"), "ayarlar", AyarlarActivity.class);
        Panel.click(settings.getWindow().getDecorView(), "Uygulama rehberi");
        return AppRun.follow(settings, RehberActivity.class);
    }

    @Test
    public void guideTextComesFromTheGuideHost() {
        RehberActivity guide = open("Oya Tan", "05301113301", "oya01@example.com");
        Panel.waitShows(guide, "Paket ilanları");
        // The fetched guide text is also kept in the rehber preferences under metin.
        assertTrue(guide.getSharedPreferences("rehber", 0).getString("metin", "").contains("UYGULAMA REHBERİ"));
    }

    @Test
    public void suggestionIsSentAndListed() {
        RehberActivity guide = open("Efe Ün", "05301113302", "efe02@example.com");
        View root = guide.getWindow().getDecorView();
        AppRun.find(root, EditText.class, "Ör. Kuryeye haftalık prim hedefi koyabilmek istiyorum").setText("Kasada bahşiş ayrı görünsün");
        Panel.click(root, "Öneriyi gönder");
        Panel.waitShows(guide, "Gönderildi");
        assertEquals("Öneriniz bize ulaştı, teşekkürler.", ShadowToast.getTextOfLatestToast());
        // The sent suggestion is also listed on the page.
        assertTrue(Panel.screen(guide).contains("Kasada bahşiş ayrı görünsün"));
    }

    @Test
    public void missingItemIsVotedFor() {
        RehberActivity guide = open("Can Ay", "05301113304", "can04@example.com");
        View root = guide.getWindow().getDecorView();
        Panel.waitShows(guide, "Paket ilanları");
        // The search box is found by its hint. Bunu istiyorum then votes for what was searched,
        // and the page marks the vote with İstediniz · .
        AppRun.find(root, EditText.class, "Rehberde ara (ör. ortak havuz, iade, mesai)").setText("özellik");
        Panel.click(root, "Bunu istiyorum");
        Panel.waitShows(guide, "İstediniz · ");
    }

    @Test
    public void tutorialsAreShownAgain() {
        RehberActivity guide = open("Ali Er", "05301113303", "ali03@example.com");
        SharedPreferences tutorial = guide.getSharedPreferences("ogretici", 0);
        // Both flags are set first so the two buttons have something to reset.
        tutorial.edit().putBoolean("karsilama", true).putBoolean("tanitim:profiller", true).commit();
        View root = guide.getWindow().getDecorView();
        Panel.click(root, "Karşılamayı yeniden göster");
        Panel.click(root, "Bölüm tanıtımlarını yeniden göster");
        assertFalse(tutorial.getBoolean("karsilama", true));
        // The welcome flag is set to false, while the section flag is removed outright.
        assertFalse(tutorial.contains("tanitim:profiller"));
    }
}
