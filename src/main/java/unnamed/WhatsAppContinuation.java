/*
 * Continuation run after messages are sent from the orders screen. The constructor's argument
 * order picks the mode. (activity, view) gives mode 0, which shows a summary of the parsed
 * messages and opens a WhatsApp chat for each message on the whatsapp channel. (view, activity)
 * gives mode 1, which shows a fixed notice that the product was taken off sale. Both modes then
 * call onSendFinished.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.SiparislerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/** Gönderim sonucunu ekrana yazar; WhatsApp kanalındaki mesajlar için wa.me bağlantısını açar. */
public final class WhatsAppContinuation implements ActionFunction {
    public final byte mode;
    public final TextView statusView;
    public final SiparislerActivity activity;

    public WhatsAppContinuation(SiparislerActivity activity, TextView statusView) { this.mode = 0; this.activity = activity; this.statusView = statusView; }
    public WhatsAppContinuation(TextView statusView, SiparislerActivity activity) { this.mode = 1; this.statusView = statusView; this.activity = activity; }

    @Override
    public final Object apply2(Object o) { Object result;
    byte mode = this.mode;
    SiparislerActivity activity = this.activity;
    TextView t = this.statusView;
        switch (mode) {
        case 0: int screenState = SiparislerActivity.screenState;
            ArrayList messages = BaseActivity.parseMessages(o);
            t.setText("✓ " + ListUtils3.joinToString(messages, " · ", new DisplayFormatter2((byte) 6), 30));
            Iterator it = messages.iterator();
        // Each WhatsApp message with text gets its own VIEW intent: the phone is stripped to
        // digits (e.g. "+1 (23)" becomes "123") and the text is URL-encoded. A failure for one
        // message is swallowed, so the loop continues with the rest.
        while (it.hasNext()) { Map m = (Map) it.next(); if (!Checks.areEqual(m.get("kanal"), "whatsapp")) continue; String text = BaseActivity.extractMessageText(m.get("metin")); if (text == null) { } else { try { Object phone = m.get("telefon"); if (phone == null) phone = ""; String digits = Pattern.compile("\\D").matcher(String.valueOf(phone)).replaceAll(""); activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + digits + "?text=" + Uri.encode(text)))); } catch (Throwable ignored) {} } }
        activity.onSendFinished(); result = UnitValue.INSTANCE; break;
            default: int state = SiparislerActivity.screenState; t.setText("✓ Ürün satıştan çıktı; Ürünler'den yeniden açabilirsiniz."); activity.onSendFinished(); result = UnitValue.INSTANCE; break;
        }
        return result;
    }
}
