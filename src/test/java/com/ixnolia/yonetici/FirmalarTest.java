/*
 * Tests finding another firm on the shared page and using what it offers: asking for its products,
 * and renting one of its cars with a total worked out from the daily price. otherFirm registers a
 * second business through the real registration form and returns its firm code, found by name in
 * the store. opened then uses a different manager to search, open that firm and wait for the
 * needed button. Seeded rows point at the other firm by that code in their "f" field.
 */
package com.ixnolia.yonetici;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirmalarTest {
    @Test
    public void anotherFirmIsFoundAndOpened() throws Exception {
        String code = otherFirm("Zeki Tok", "05321111801", "zeki@firmalar.test", "Zeki Toptan Unlu");

        View root = opened(AppRun.managerHome("Yasin Ak", "05321111802", "yasin@firmalar.test", "sifre123", "Yasin Börek"), "Toptan Unlu", "Zeki Toptan Unlu", "Ürün iste");
        // The product is seeded after the firm is opened and before the click. Its price of 12.5
        // must show as "12,50".
        AppRun.seed("tablolar/urunler/918001", "{\"id\":918001,\"f\":\"" + code + "\",\"ad\":\"Simit\",\"fiyat\":12.5,\"kategori\":\"Unlu\"}");
        Panel.click(root, "Ürün iste");
        AppRun.waitFor("the firm's catalogue", () -> !ShadowDialog.getShownDialogs().isEmpty() && AppRun.texts(Panel.dialog()).contains("12,50"));
    }

    @Test
    public void rentalCarOfAnotherFirmShowsItsPrices() throws Exception {
        String owner = otherFirm("Rüya Kar", "05321111803", "ruya@firmalar.test", "Rüya Kar Rent");
        AppRun.seed("tablolar/araclar/11803", "{\"id\":11803,\"f\":\"" + owner + "\",\"plaka\":\"34RYA01\",\"model\":\"Clio\"}");
        // One price tier for the car's model, with a daily amount and a deposit.
        AppRun.seed("firmalar/" + owner + "/kiralamaFiyatlari/Clio", "[{\"gun\": 1, \"tutar\": 700, \"depozito\": 2000}]");
        View root = opened(AppRun.managerHome("Kaan Ak", "05321111804", "kaan@firmalar.test", "sifre123", "Kaan Lokanta"), "Rüya Kar", "Rüya Kar Rent", "Araç kirala");
        Panel.click(root, "Araç kirala");
        AppRun.waitFor("the daily price", () -> AppRun.texts(Panel.dialog()).contains("700,00 ₺ / gün · Depozito 2000,00 ₺"));
        // The start is set to tomorrow and the end two days later, so the total is 2 × 700 = 1400,
        // as the last wait expects.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        Panel.click(Panel.dialog(), "Başlangıç: seçin");
        Panel.date(day);
        day.add(Calendar.DAY_OF_MONTH, 2);
        Panel.click(Panel.dialog(), "Bitiş: seçin");
        Panel.date(day);
        AppRun.waitFor("the total for the days", () -> AppRun.texts(Panel.dialog()).contains("700,00 ₺ / gün · Toplam 1400,00 ₺"));
    }

    /** Firmalar with the firm the search finds opened, once its detail shows the button. */
    private static View opened(PatronActivity home, String query, String name, String button) {
        FirmalarActivity page = Panel.open(home, "ortak-havuz", FirmalarActivity.class);
        View root = page.getWindow().getDecorView();
        // Waits for the empty-list text, so the page has loaded before the search is typed.
        Panel.waitShows(page, "Henüz birlikte çalıştığınız firma yok; arayıp bulun.");
        AppRun.find(root, EditText.class, "Firma ara (ad ya da kod)").setText(query);
        Panel.waitShows(page, name);
        ((View) AppRun.find(root, TextView.class, name).getParent()).performClick();
        Panel.waitShows(page, button);
        return root;
    }

    /** Another business registers on the platform (its owner's own form); its firm code. */
    private static String otherFirm(String name, String phone, String email, String firmName) throws Exception {
        AppRun.server();
        RegisterActivity other = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Field ids are kept as strings in a two-column table and parsed back below. The tax
        // number is the phone without its leading digit.
        String[][] fields = {{"" + R.id.edtKayitAdSoyad, name}, {"" + R.id.edtKayitTelefon, phone}, {"" + R.id.edtKayitEposta, email},
                {"" + R.id.edtKayitSifre, "sifre123"}, {"" + R.id.edtKayitFirmaAdi, firmName}, {"" + R.id.edtKayitVergiNo, phone.substring(1)}};
        for (String[] field : fields) ((EditText) other.findViewById(Integer.parseInt(field[0]))).setText(field[1]);
        other.findViewById(R.id.btnKayitGonder).performClick();
        // Registration counts as done when the form finishes or starts another activity.
        AppRun.waitFor("the other firm's registration", () -> other.isFinishing() || Shadows.shadowOf(other).peekNextStartedActivity() != null);
        JSONObject firms = new JSONObject(AppRun.read("firmalar"));
        // Returns the first firm code whose "firmaAdi" matches. get() throws if none matches, and
        // with duplicate names the store's key order decides which one is returned.
        return firms.keySet().stream().filter(k -> firmName.equals(firms.optJSONObject(k).optString("firmaAdi"))).findFirst().get();
    }
}
