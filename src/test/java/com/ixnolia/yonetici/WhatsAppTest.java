/*
 * Robolectric tests of the manager's WhatsApp page, run against the app's data store through the
 * AppRun and Panel helpers. Each test first calls AppRun.managerHome with its own name, phone,
 * e-mail and firm name. The first test seeds an incoming customer message into the store, opens
 * that conversation and sends a reply. The other two go through pasted, which enters an order,
 * waits for the assistant to mark it read and reopens the page; they then approve or reject it.
 * Checks look both at on-screen text and at stored JSON under firmalar/<firm>/wa and
 * tablolar/wa_siparisleri.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppTest {
    @Test
    public void conversationShowsTheCustomerAndTakesAReply() {
        PatronActivity home = AppRun.managerHome("Ece Su", "05301112251", "ece51@example.com", "wapp1234", "Su Pide");
        String firm = Panel.firm(home);
        // The seeded conversation is keyed by phone 905551112233 under the firm's wa node, with
        // one message from the customer stamped with the current time; the reply is later looked
        // for under the same key.
        AppRun.seed("firmalar/" + firm + "/wa/905551112233", "{\"ad\":\"Ali Veli\",\"mesajlar\":{\"m1\":{\"yon\":\"gelen\",\"kaynak\":\"musteri\","
                + "\"metin\":\"iki pide lütfen\",\"zaman\":" + System.currentTimeMillis() + "}}}");
        WhatsAppActivity page = Panel.open(home, "whatsapp", WhatsAppActivity.class);
        Panel.waitShows(page, "iki pide lütfen");
        // AppRun.starting finds the TextView whose text begins with the customer's name, and the
        // click goes to its parent view, which opens the conversation.
        TextView name = AppRun.starting(page.getWindow().getDecorView(), "Ali Veli");
        ((View) name.getParent()).performClick();
        // waitFor polls until the dialog's texts include the seeded message, so typing starts only
        // once the conversation is showing.
        AppRun.waitFor("the conversation", () -> AppRun.texts(Panel.dialog()).contains("iki pide lütfen"));
        Panel.type("Müşteriye yazın", "Yirmi dakikada kapıda");
        // The root is null here rather than the page's decor view because the button sits in the
        // opened dialog; the same holds for the later Reddet and Siparişi hazırla clicks.
        Panel.click(null, "Gönder");
        AppRun.waitFor("the reply stored", () -> AppRun.read("firmalar/" + firm + "/wa/905551112233/mesajlar").contains("Yirmi dakikada kapıda"));
        // The reply must show as its text, a newline and "Siz · ", followed by whatever the page
        // appends, which marks it as sent by the manager.
        AppRun.waitFor("the reply shown as the manager's", () -> AppRun.texts(Panel.dialog()).contains("Yirmi dakikada kapıda\nSiz · "));
    }

    @Test
    public void pastedOrderIsReadIntoLinesAndApproved() {
        PatronActivity home = AppRun.managerHome("Nur Ak", "05301112252", "nur52@example.com", "wapp1234", "Ak Pide");
        // The product costs 90, so the pasted "2 kaşarlı pide" gives 2 × 90 = 180, the total
        // awaited below.
        SiparisTest.addProduct("Kaşarlı pide", "90");
        WhatsAppActivity page = pasted(home, "05551112244", "2 kaşarlı pide");
        View root = page.getWindow().getDecorView();
        Panel.waitShows(page, "Toplam 180");
        Button approve = AppRun.find(root, Button.class, "Onayla, pakete ekle");
        assertTrue(approve.isEnabled());
        approve.performClick();
        // The processed list's count goes to (1) once the order has been approved.
        Panel.waitShows(page, "Son 24 saatte işlenen siparişler (1)");
        assertTrue(AppRun.read("tablolar/wa_siparisleri").contains("onaylandi"));
    }

    @Test
    public void rejectedOrderKeepsItsNoteAndIsListedAsProcessed() {
        PatronActivity home = AppRun.managerHome("Oya Er", "05301112253", "oya53@example.com", "wapp1234", "Er Pide");
        // 3 × 60 = 180, the same total as in the approval test.
        SiparisTest.addProduct("Lahmacun", "60");
        WhatsAppActivity page = pasted(home, "05551112255", "3 lahmacun");
        Panel.waitShows(page, "Toplam 180");
        // This first Reddet, on the page, opens the note dialog; the second, with a null root,
        // confirms the rejection there.
        Panel.click(page.getWindow().getDecorView(), "Reddet");
        Panel.type("Red notu (isteğe bağlı)", "Adres bölge dışında");
        Panel.click(null, "Reddet");
        Panel.waitShows(page, "Son 24 saatte işlenen siparişler (1)");
        String rows = AppRun.read("tablolar/wa_siparisleri");
        // (?s) lets . cross the newlines of the stored JSON; rows is passed as the failure
        // message.
        assertTrue(rows, rows.matches("(?s).*\"durum\":\"reddedildi\".*") && rows.contains("\"redNotu\":\"Adres bölge dışında\""));
        assertTrue(!Panel.screen(page).contains("onay bekliyor"));
    }

    /** Pastes a WhatsApp order on the page, waits until the assistant has read it, and opens the page again. */
    private static WhatsAppActivity pasted(PatronActivity home, String phone, String text) {
        WhatsAppActivity page = Panel.open(home, "whatsapp", WhatsAppActivity.class);
        // Waiting for the empty-day text makes sure the page has loaded before the paste button is
        // pressed.
        Panel.waitShows(page, "Bugün WhatsApp yazışması yok.");
        Panel.click(page.getWindow().getDecorView(), "＋ WhatsApp siparişi yapıştır");
        Panel.type("Telefon", phone);
        Panel.type("Teslimat adresi", "Çiçek Sok. 4");
        Panel.type("Sipariş: yalnız ürünler. Mesajı yapıştırabilirsiniz.", text);
        Panel.click(null, "Siparişi hazırla");
        Panel.waitShows(page, "Siparişler · 1 onay bekliyor");
        // the new order is handed to the assistant, which reads its text into lines
        AppRun.waitFor("the order read", () -> {
            try {
                // The table is one JSON object keyed by order id; a row counts only when its
                // customer phone equals the phone as typed and its yzCozdu flag is true.
                org.json.JSONObject rows = new org.json.JSONObject(AppRun.read("tablolar/wa_siparisleri"));
                for (java.util.Iterator<String> id = rows.keys(); id.hasNext(); ) {
                    org.json.JSONObject row = rows.getJSONObject(id.next());
                    if (phone.equals(row.getJSONObject("musteri").optString("telefon")) && row.optBoolean("yzCozdu")) return true;
                }
                return false;
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        });
        // The pasted order is seen through the newly opened page, on which callers then wait for
        // the order's total.
        return Panel.open(home, "whatsapp", WhatsAppActivity.class);
    }
}
