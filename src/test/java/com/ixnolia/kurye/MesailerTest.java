/*
 * Checks the shift list screen for couriers and for firm employees. courierOf signs a courier up,
 * seeds a firm and its application, and waits for the open home to store the firm code in its
 * preferences. employeeOf instead seeds a calisanlar row with a role, a task, pay and a weekly
 * program. open builds a fresh MesailerActivity and waits for a given text. The tests read the
 * weekly program, accept a shift offer that then becomes the program, and view an employee's week,
 * pay and records.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MesailerTest {
    /**
     * A template for a week with %1$s as the start and %2$s as the end on each day from Monday to
     * Saturday, and Sunday as "izin". For example, format(WEEK, "09:00", "17:00") gives six
     * 09:00–17:00 days.
     */
    private static final String WEEK = "{\"Pazartesi\":{\"baslangic\":\"%1$s\",\"bitis\":\"%2$s\"},\"Salı\":{\"baslangic\":\"%1$s\",\"bitis\":\"%2$s\"},"
            + "\"Çarşamba\":{\"baslangic\":\"%1$s\",\"bitis\":\"%2$s\"},\"Perşembe\":{\"baslangic\":\"%1$s\",\"bitis\":\"%2$s\"},"
            + "\"Cuma\":{\"baslangic\":\"%1$s\",\"bitis\":\"%2$s\"},\"Cumartesi\":{\"baslangic\":\"%1$s\",\"bitis\":\"%2$s\"},\"Pazar\":{\"baslangic\":\"izin\"}}";

    /** A courier of a firm; the firm's name is shown on its shifts. */
    private static void courierOf(String firm, String name, String tel, String email) {
        MainActivity home = AppRun.courierHome(name, tel, email, "sifre123");
        AppRun.seed("firmalar/" + firm, "{\"firmaAdi\":\"Kuzey Pide " + firm + "\"}");
        AppRun.seed("basvurular/" + tel + "/firmaKodu", "\"" + firm + "\"");
        // Because the default is null, the wait continues until the home has stored the firm code.
        AppRun.waitFor("the firm taken up by the open home", () -> firm.equals(home.getSharedPreferences("kurye", 0).getString("firmaKodu", null)));
    }

    private static View open(String what, String text) {
        MesailerActivity screen = Robolectric.buildActivity(MesailerActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        try {
            AppRun.waitFor(what, () -> AppRun.texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in\n" + AppRun.texts(root));
        }
        return root;
    }

    @Test
    public void weeklyProgramShowsThePlannedHours() {
        courierOf("K4F21", "Mert Mesai", "05304440021", "k4mesai1@example.com");
        AppRun.seed("firmalar/K4F21/kuryeler/05304440021/mesaiProgrami", String.format(WEEK, "09:00", "17:00"));
        // The screen shows the hours as "09:00 – 17:00" with an en dash, and shows Sunday as
        // "İzin" on the line below its day name.
        View root = open("the week's program", "09:00 – 17:00");
        String texts = AppRun.texts(root);
        assertTrue(texts, texts.contains("1. mesai · Kuzey Pide K4F21") && texts.contains("Pazar\nİzin"));
        assertFalse(texts, texts.contains("Mesai teklifleri"));
    }

    @Test
    public void acceptedOfferBecomesTheProgram() {
        courierOf("K4F22", "Mina Mesai", "05304440022", "k4mesai2@example.com");
        // A pending offer whose veri.program is the same week at 10:00–18:00.
        AppRun.seed("tablolar/mesai_teklifleri/94022", "{\"id\":94022,\"tel\":\"05304440022\",\"firma\":\"K4F22\",\"tur\":\"mesaiProgrami\",\"durum\":\"bekliyor\",\"veri\":{\"program\":"
                + String.format(WEEK, "10:00", "18:00") + "}}");
        View root = open("the shift offer", "Mesai teklifleri (1)");
        AppRun.find(root, Button.class, "Kabul et").performClick();
        AppRun.waitFor("the answer", () -> "Kabul edildi; mesailerinize eklendi".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Reopening the screen must show the offered hours as the program, with no offer section
        // left.
        View again = open("the accepted program", "10:00 – 18:00");
        assertFalse(AppRun.texts(again).contains("Mesai teklifleri"));
    }
    /** A non-courier employee of a firm, as the firm's side leaves it on the server. */
    private static void employeeOf(String firm, long id, String name, String tel, String email) {
        AppRun.courierHome(name, tel, email, "sifre123");
        AppRun.seed("firmalar/" + firm, "{\"firmaAdi\":\"Kuzey Pide " + firm + "\"}");
        // The employee's program uses bas/bit keys instead of the baslangic/bitis keys of the
        // courier program. The monthly pay of 30000 is expected on screen as "30.000,00 TL ·
        // aylık".
        AppRun.seed("tablolar/calisanlar/" + id, "{\"id\":" + id + ",\"firma\":\"" + firm + "\",\"tel\":\"" + tel + "\",\"tur\":\"Garson\",\"gorevler\":[\"Salon\"],"
                + "\"ucret\":30000,\"ucretTuru\":\"aylik\",\"program\":{\"Pazartesi\":{\"bas\":\"09:00\",\"bit\":\"18:00\"}}}");
    }

    @Test
    public void employeeSeesTheWeekTheMonthAndTheRecords() {
        employeeOf("K4F25", 94025, "Gül Garson", "05304440025", "k4mesai25@example.com");
        long now = System.currentTimeMillis();
        // A finished 60-minute shift that ran from two hours ago (7_200_000 ms) to one hour ago
        // (3_600_000 ms), which falls inside the 60-day record window.
        AppRun.seed("tablolar/vardiyalar/94125", "{\"id\":94125,\"calisan\":94025,\"tel\":\"05304440025\",\"firma\":\"K4F25\",\"baslangic\":" + (now - 7_200_000)
                + ",\"bitis\":" + (now - 3_600_000) + ",\"dk\":60,\"gecDk\":0,\"ekDk\":0}");
        View root = open("the employee's shifts", "Kuzey Pide K4F25 · Salon");
        String texts = AppRun.texts(root);
        assertTrue(texts, texts.contains("Mesailerim") && texts.contains("Haftalık program") && texts.contains("Pazartesi")
                && texts.contains("30.000,00 TL · aylık") && texts.contains("Mesai kayıtları (son 60 gün)") && texts.contains("Vardiyaya giriş"));
    }
}
