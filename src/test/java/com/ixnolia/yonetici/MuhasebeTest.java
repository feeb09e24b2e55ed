/*
 * Robolectric tests of the manager's accounting page. They cover an expense entry, a payment
 * against a monthly wage, a stored progress document and an uploaded invoice. They also cover
 * turning an incoming document into an invoice, adding an account, and the kitchen shift report.
 * Most tests create a new firm, seed records carrying its id, open the page and wait for its
 * empty-range message. They then act and check the screen, a toast or the stored JSON.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixnolia.AppRun;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MuhasebeTest {
    /** The manager's accounting page on the section's tab, with one employee of the firm as the staff screen leaves it. */
    private static MuhasebeActivity openWithEmployee(String owner, String phone, long id, String employee, String tab) {
        // The email is built from the phone, so each test needs a distinct phone number.
        PatronActivity home = AppRun.managerHome(owner, phone, phone + "@muhasebe.test", "sifre123", owner + " Kafe");
        String firm = Panel.firm(home);
        // A null employee skips seeding, as the tabs without people do with id 0; otherwise each
        // FIRMA in the JSON is replaced with this firm's id so the record belongs to it.
        if (employee != null) AppRun.seed("tablolar/calisanlar/" + id, employee.replace("FIRMA", firm));
        MuhasebeActivity page = Panel.open(home, "muhasebe", MuhasebeActivity.class);
        // Waiting for the empty-range message makes sure the page has loaded before the tab is
        // tapped.
        Panel.waitShows(page, "Bu aralıkta kayıt yok.");
        AppRun.find(page.getWindow().getDecorView(), TextView.class, tab).performClick();
        return page;
    }

    @Test
    public void expenseEntryCountsInTheSummary() {
        PatronActivity home = AppRun.managerHome("Mert Can", "05321110401", "mert@muhasebe.test", "sifre123", "Mert Kafe");
        MuhasebeActivity page = Panel.open(home, "muhasebe", MuhasebeActivity.class);
        Panel.waitShows(page, "Bu aralıkta kayıt yok.");
        Panel.click(page.getWindow().getDecorView(), "+ Kayıt");
        Panel.fill("Kategori", "Kira");
        Panel.fill("Tutar (TL)", "250");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Gider · Kira");
        // The net line must be negative, and both the U+2212 minus sign and an ASCII hyphen are
        // accepted.
        assertTrue(Panel.screen(page), Panel.screen(page).contains("Net −") || Panel.screen(page).contains("Net -"));
    }

    @Test
    public void paymentLowersWhatIsLeftToPay() {
        MuhasebeActivity page = openWithEmployee("Pelin Ödeme", "05321110402", 95002, "{\"id\":95002,\"firma\":\"FIRMA\",\"adSoyad\":\"Selin Sigortalı\","
                + "\"tel\":\"05329990002\",\"tur\":\"garson\",\"calisma\":\"sigortali\",\"ucret\":20000,\"ucretTuru\":\"aylik\"}", "Hakediş ve ödemeler");
        Panel.waitShows(page, "Selin Sigortalı");
        Panel.click(page.getWindow().getDecorView(), "Ödeme / avans");
        Panel.fill("Tutar (TL)", "5000");
        Panel.click(null, "Kaydet");
        // The toast confirms the save before "Yenile" reloads the list.
        AppRun.waitFor("the saved payment", () -> "Kaydedildi.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Panel.click(page.getWindow().getDecorView(), "Yenile");
        // A monthly wage of 20000 minus the 5000 paid leaves 15000, and formatMoney builds the
        // expected text in the page's own money format.
        Panel.waitShows(page, "ödenen " + BaseActivity.formatMoney(5000.0) + " · kalan " + BaseActivity.formatMoney(15000.0));
    }

    @Test
    public void progressDocumentReachesTheFirmsFiles() throws Exception {
        MuhasebeActivity page = openWithEmployee("Emre Esnaf", "05321110403", 95003, "{\"id\":95003,\"firma\":\"FIRMA\",\"adSoyad\":\"Ersin Esnaf\","
                + "\"tel\":\"05329990003\",\"tur\":\"kurye\",\"calisma\":\"esnaf\",\"ucret\":9000,\"ucretTuru\":\"aylik\"}", "Hakediş ve ödemeler");
        Panel.waitShows(page, "Ersin Esnaf");
        Panel.click(page.getWindow().getDecorView(), "Belge ekle");
        // Answers the file pick started by "Belge ekle" with a small file whose contents begin
        // with a PDF header.
        AppRun.pick(page, "hakedis-95003.pdf", "%PDF-1.4 belge");
        // The stored document must name the employee id as a string under "kisi" and carry the
        // type "hakedis".
        AppRun.waitFor("the stored progress document", () -> AppRun.read("tablolar/belgeler").contains("\"kisi\":\"95003\""));
        assertTrue(AppRun.read("tablolar/belgeler").contains("\"tur\":\"hakedis\""));
    }

    @Test
    public void uploadedInvoiceJoinsTheIncomingDocuments() throws Exception {
        MuhasebeActivity page = openWithEmployee("Fikri Fatura", "05321110404", 0, null, "Belgeler");
        Panel.waitShows(page, "Gelen belge yok.");
        Panel.click(page.getWindow().getDecorView(), "Fatura yükle");
        AppRun.pick(page, "fatura-95004.pdf", "%PDF-1.4 belge");
        AppRun.waitFor("the uploaded invoice", () -> "Belge yüklendi.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Panel.waitShows(page, "İşle");
        // Besides the toast and the "İşle" action, the stored record must carry the type
        // "gelen_fatura".
        assertTrue(AppRun.read("tablolar/gelen_belgeler").contains("\"tur\":\"gelen_fatura\""));
    }

    @Test
    public void processedDocumentBecomesAnIncomingInvoice() {
        PatronActivity home = AppRun.managerHome("İsmail İşle", "05321110405", "05321110405@muhasebe.test", "sifre123", "İşle Kafe");
        String firm = Panel.firm(home);
        // The incoming document is tied to the firm by its "f" field and timestamped now.
        AppRun.seed("tablolar/gelen_belgeler/95005", "{\"id\":95005,\"f\":\"" + firm + "\",\"ad\":\"Kırtasiye faturası\",\"gonderen\":\"Ege Kırtasiye\","
                + "\"zaman\":" + System.currentTimeMillis() + "}");
        MuhasebeActivity page = Panel.open(home, "muhasebe", MuhasebeActivity.class);
        Panel.waitShows(page, "Bu aralıkta kayıt yok.");
        AppRun.find(page.getWindow().getDecorView(), TextView.class, "Belgeler").performClick();
        Panel.waitShows(page, "Kırtasiye faturası · Ege Kırtasiye");
        Panel.click(page.getWindow().getDecorView(), "İşle");
        Panel.fill("Kategori", "Kırtasiye");
        Panel.fill("Tutar (TL)", "480");
        Panel.click(null, "İşle");
        Panel.waitShows(page, "Ege Kırtasiye · işlendi (Kırtasiye)");
        // Processing writes an accounting record of type fatura with the entered category and the
        // amount 480.
        assertTrue(AppRun.read("tablolar/muhasebe").contains("\"tur\":\"fatura\",\"kategori\":\"Kırtasiye\",\"tutar\":480"));
    }

    @Test
    public void addedAccountIsListedWithItsTaxNumber() {
        MuhasebeActivity page = openWithEmployee("Cemil Cari", "05321110406", 0, null, "Cariler");
        Panel.waitShows(page, "Cari yok.");
        Panel.click(page.getWindow().getDecorView(), "+ Firma ekle");
        Panel.fill("Firma adı", "Ege Toptan");
        Panel.fill("Vergi no", "1234567890");
        Panel.fill("Telefon", "02321112233");
        Panel.click(null, "Ekle");
        // The row joins the name, tax number, phone and a balance.
        Panel.waitShows(page, "Ege Toptan · VKN 1234567890 · 02321112233 · bakiye");
    }

    @Test
    public void shiftReportShowsTheKitchensShiftsAndLateness() {
        long now = System.currentTimeMillis();
        // The shift lasts 90 minutes and ends now, but it never starts before midnight, so it
        // stays in today's report; near midnight its end falls after now.
        long start = Math.max(now - 90 * 60000L, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        MuhasebeActivity page = openWithEmployee("Melek Mesai", "05321110407", 95007, "{\"id\":95007,\"firma\":\"FIRMA\",\"adSoyad\":\"Deniz Mutfak\","
                + "\"tel\":\"05329990007\",\"tur\":\"asci\",\"bolum\":\"mutfak\",\"ucret\":300,\"ucretTuru\":\"saatlik\"}", "Mesai raporu");
        // Seeded after the page is open: one shift for the employee seeded above, 12 minutes late.
        AppRun.seed("tablolar/vardiyalar/95007", "{\"id\":95007,\"calisan\":95007,\"baslangic\":" + start + ",\"bitis\":" + (start + 90 * 60000L) + ",\"gecDk\":12}");
        Panel.click(page.getWindow().getDecorView(), "Mutfak raporu");
        AppRun.waitFor("the kitchen report", () -> AppRun.texts(Panel.dialog()).contains("Deniz Mutfak (No 95007) · asci"));
        String report = AppRun.texts(Panel.dialog());
        // 90 minutes reads as 1 sa 30 dk, and 1.5 hours at 300 an hour gives 450.
        assertTrue(report, report.contains("1 mesai · 1 sa 30 dk · 1 kez geç (12 dk) · " + BaseActivity.formatMoney(450.0) + " (saatlik " + BaseActivity.formatMoney(300) + ")"));
    }
}
