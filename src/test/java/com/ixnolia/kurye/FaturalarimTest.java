/*
 * Robolectric tests of the courier's invoice screen, reached through the workplace card or opened
 * directly. The helper stores a firm, an invoice request in a chosen state and a self-employed
 * courier record for the same phone, then opens İşletmelerim, taps Faturalarım and waits for the
 * firm name and a state-specific text. The tests cover accepting a waiting request, refusing one
 * (which needs a reason), uploading a file for a request in the "yukle" state, and sending an
 * invoice with no request to the courier's firm. Each test signs the courier in first, with the
 * same phone that the request's kisi field carries, so the request is addressed to them.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ixnolia.AppRun;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaturalarimTest {
    /** A firm and its invoice request to the courier, as the firm's side leaves them on the server. */
    private static FaturalarimActivity openWithRequest(String firm, long id, String tel, String durum, String shows) {
        // The firm's name ends in the request id, which is what the wait below looks for to know
        // the right request has loaded.
        AppRun.seed("firmalar/" + firm, "{\"firmaAdi\":\"Liman Döner " + id + "\",\"telefon\":\"02324440000\"}");
        // The amounts agree with one another: matrah 1000 at kdvOrani 20 gives kdv 1000 × 20 / 100
        // = 200, and tutar 1200 = 1000 + 200. The durum argument picks the state the screen opens
        // in.
        AppRun.seed("tablolar/fatura_istekleri/" + id, "{\"id\":" + id + ",\"sahip\":\"" + firm + "\",\"kisi\":\"" + tel
                + "\",\"kisi_tur\":\"kurye\",\"ilk\":\"2026-11-01\",\"son\":\"2026-11-30\",\"tutar\":1200,\"matrah\":1000,\"kdvOrani\":20,\"kdv\":200,\"durum\":\"" + durum + "\"}");
        // The courier works there self-employed: İşletmelerim's card opens the invoices.
        AppRun.seed("tablolar/calisanlar/" + id, "{\"id\":" + id + ",\"firma\":\"" + firm + "\",\"tel\":\"" + tel + "\",\"tur\":\"kurye\",\"esnaf\":true}");
        // The courier's workplaces screen is built first, because the invoice screen is entered
        // from its Faturalarım button.
        IsletmelerimActivity places = Robolectric.buildActivity(IsletmelerimActivity.class).setup().get();
        // The button only shows once the workplace has loaded, so the click waits for it.
        AppRun.waitFor("the workplace", () -> AppRun.find(places.getWindow().getDecorView(), Button.class, "Faturalarım") != null);
        AppRun.find(places.getWindow().getDecorView(), Button.class, "Faturalarım").performClick();
        // Takes the activity that the click started and brings it up, so the test can read its
        // views.
        FaturalarimActivity screen = AppRun.follow(places, FaturalarimActivity.class);
        View root = screen.getWindow().getDecorView();
        // The root is taken once, and the texts are read again on every poll, so text that appears
        // later still counts.
        AppRun.waitFor("the invoice request", () -> AppRun.texts(root).contains("Liman Döner " + id) && AppRun.texts(root).contains(shows));
        return screen;
    }

    @Test
    public void acceptedRequestAsksForTheInvoice() {
        AppRun.courierHome("Fatih Fatura", "05304440031", "k4fat1@example.com", "sifre123");
        // The request starts as "bekliyor", which shows the waiting text and the accept and reject
        // buttons.
        View root = openWithRequest("K4F31", 94031, "05304440031", "bekliyor", "Yanıtınız bekleniyor.").getWindow().getDecorView();
        // Accepting changes the request so that the screen asks for the invoice file and shows the
        // upload button.
        AppRun.find(root, Button.class, "Kabul et").performClick();
        AppRun.waitFor("the accepted request", () -> AppRun.texts(root).contains("Kabul ettiniz; faturanızı kesip yükleyin."));
        assertTrue(AppRun.find(root, Button.class, "Faturayı yükle (fotoğraf / PDF)") != null);
    }

    @Test
    public void rejectingNeedsAReasonThatTheListThenShows() {
        AppRun.courierHome("Fatma Fatura", "05304440032", "k4fat2@example.com", "sifre123");
        View root = openWithRequest("K4F32", 94032, "05304440032", "bekliyor", "Yanıtınız bekleniyor.").getWindow().getDecorView();
        AppRun.find(root, Button.class, "Reddet").performClick();
        // Reddet opens an AlertDialog asking for the reason, and here it is confirmed with the
        // text box left empty.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty reason is turned down with a toast, and the wait polls until that toast is the
        // latest.
        AppRun.waitFor("the refusal of an empty reason", () -> "Nedenini yazın".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refusal left the request untouched, so its waiting text is still shown.
        assertTrue(AppRun.texts(root).contains("Yanıtınız bekleniyor."));

        // A new dialog is opened, and the reason is typed into its first EditText before it is
        // confirmed.
        AppRun.find(root, Button.class, "Reddet").performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRun.first(again.getWindow().getDecorView(), EditText.class).setText("Bu ay çalışmadım");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The rejected state quotes the reason back and says the firm may correct the request and
        // send it again.
        AppRun.waitFor("the rejected request", () -> AppRun.texts(root).contains("Reddettiniz: Bu ay çalışmadım. İşletme düzeltip yeniden isteyebilir."));
    }
    @Test
    public void uploadedInvoiceAwaitsTheFirm() throws Exception {
        AppRun.courierHome("Fikret Fatura", "05304440033", "k4fat3@example.com", "sifre123");
        // The "yukle" state opens with the upload button already shown, so that button's label is
        // the text the helper waits for.
        FaturalarimActivity screen = openWithRequest("K4F33", 94033, "05304440033", "yukle", "Faturayı yükle (fotoğraf / PDF)");
        View root = screen.getWindow().getDecorView();
        AppRun.find(root, Button.class, "Faturayı yükle (fotoğraf / PDF)").performClick();
        // Supplies a picked file by name and contents; the contents start with a PDF header.
        AppRun.pick(screen, "kasim-33.pdf", "%PDF-1.4 fatura");
        // The uploaded text is matched up to its opening bracket only, since what follows is not
        // fixed here.
        AppRun.waitFor("the uploaded invoice", () -> AppRun.texts(root).contains("Faturanız yüklendi ("));
        assertTrue(AppRun.find(root, Button.class, "Değiştir") != null);
        // The upload must also change the stored request's state to "yuklendi", not only the
        // screen.
        assertTrue(AppRun.read("tablolar/fatura_istekleri/94033").contains("\"durum\":\"yuklendi\""));
    }

    @Test
    public void invoiceWithoutARequestGoesToTheFirm() throws Exception {
        // The home activity is kept so the test can later read the preferences it writes.
        MainActivity home = AppRun.courierHome("Feride Fatura", "05304440034", "k4fat4@example.com", "sifre123");
        // The firm has no requests at all; only its name is needed for the list of firms to send
        // to.
        AppRun.seed("firmalar/K4F34", "{\"firmaAdi\":\"Liman Döner 94034\"}");
        // Points the courier's application at the firm's code, and the open home then picks it up.
        AppRun.seed("basvurular/05304440034/firmaKodu", "\"K4F34\"");
        // Waits until the home has stored the firm code in the "kurye" preferences, which the
        // invoice screen uses to list the firm.
        AppRun.waitFor("the firm taken up by the open home", () -> "K4F34".equals(home.getSharedPreferences("kurye", 0).getString("firmaKodu", null)));
        // Built directly rather than through İşletmelerim, since there is no request card to tap.
        FaturalarimActivity screen = Robolectric.buildActivity(FaturalarimActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AppRun.waitFor("the firms to send to", () -> AppRun.texts(root).contains("İstek olmadan fatura gönder") && AppRun.texts(root).contains("Liman Döner 94034"));
        AppRun.find(root, Button.class, "Gönder").performClick();
        // The pick after Gönder sends the file on its own, with no request behind it.
        AppRun.pick(screen, "serbest-34.pdf", "%PDF-1.4 fatura");
        AppRun.waitFor("the sent invoice", () -> "Fatura firmanıza gönderildi".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The sent invoice is stored in the faturalar table under the firm's code.
        assertTrue(AppRun.read("tablolar/faturalar").contains("\"firma\":\"K4F34\""));
    }
}
