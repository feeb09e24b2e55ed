/*
 * Handles two buttons on the login screen, chosen by mode. Mode 0 opens the registration screen.
 * Any other mode opens a forgot-password dialog containing a phone-number field. Pressing Gönder
 * hands that field and the context to a NeutralClickListener in mode 9, which reads the number
 * when the button is pressed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.RegisterActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final byte mode;
    public final GirisActivity activity;

    public LoginClickListener(GirisActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        switch (this.mode) {
            case 0:
                int code = GirisActivity.defaultValue;
                context = this.activity;
                context.startActivity(new Intent(context, RegisterActivity.class));
                break;
            // Every mode other than 0 lands here.
            default:
                int actionType = GirisActivity.defaultValue;
                context = this.activity;
                // A new field is created on each click, so reopening the dialog starts it empty;
                // the phone input type brings up a numeric keypad.
                TextView textView = new EditText(context);
                ((EditText) textView).setHint("Kayıtlı telefon numaranız");
                ((EditText) textView).setInputType(InputType.TYPE_CLASS_PHONE);
                AlertDialogBuilder builder = new AlertDialogBuilder(context);
                ((d3) builder.params).d = "Şifremi Unuttum";
                ((d3) builder.params).f = "Kayıtlı telefon numaranızı girin,"
                        + " e-postanıza şifre sıfırlama linki gönderelim.";
                ((d3) builder.params).s = textView;
                // The listener keeps the EditText itself rather than its text, so the number is
                // read when Gönder is pressed and not when the dialog opens.
                builder.positiveButton("Gönder", new NeutralClickListener
                        ((EditText) textView, context, (byte) 9));
                builder.negativeButton("Vazgeç", null);
                builder.show();
                break;
        }
    }
}
