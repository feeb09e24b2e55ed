/*
 * Handles clicks on two screens. A listener made with the login activity opens, by kind, the
 * company-device screen, a choice of how to register, or a password-reset prompt. One made with
 * the history screen moves its page back or forward and reloads. Each constructor sets one of
 * activity and history and leaves the other null, and onClick checks history first.
 */
package unnamed;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.SirketCihaziActivity;

/** The login screen's links: company device (0), register (1), forgot password (2). */
public final class NavClickListener implements View.OnClickListener {
    public final byte kind;
    public final GirisActivity activity;

    public NavClickListener(GirisActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.history = null;
    }

    // The history's pages: 2 the previous, 3 the next.
    public final com.ixnolia.yonetici.GecmisActivity history;

    public NavClickListener(com.ixnolia.yonetici.GecmisActivity history, byte kind) {
        this.kind = kind;
        this.activity = null;
        this.history = history;
    }

    @Override
    public final void onClick(View view) {
        // history is set only by the second constructor, so a history listener never reaches the
        // login cases below.
        if (this.history != null) {
            // Any kind other than 2 moves forward: from page 4, kind 2 gives 3 and kind 3 gives 5.
            // The page changes before reload, so reload sees the new value.
            this.history.page += this.kind == 2 ? -1 : 1;
            this.history.reload();
            return;
        }
        // Reached only by listeners made with the login activity, so activity is not null from
        // here on.
        GirisActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, SirketCihaziActivity.class));
                return;
            case 1: {
                // Which registration: the courier's or the business's.
                DialogBuilder builder = new DialogBuilder(activity);
                ((DialogParams) builder.params).title = "Nasıl kayıt olacaksınız?";
                // The order of these two options fixes which row is which for
                // RoleDialogClickListener kind 0.
                String[] options = new String[]{"Çalışan olarak (kurye, garson, kasiyer…)", "İşletme olarak (işyeri sahibi)"};
                builder.setItems((CharSequence[]) options, new RoleDialogClickListener(activity, (byte) 0));
                builder.show();
                return;
            }
            case 2: {
                // The phone field becomes the dialog's view and is also handed to ClickHandler
                // kind 8 for the Gönder button, so both have to use this same instance.
                EditText phone = new EditText(activity);
                phone.setHint("Kayıtlı telefon numaranız");
                // TYPE_CLASS_PHONE brings up a phone-number keypad for this field.
                phone.setInputType(InputType.TYPE_CLASS_PHONE);
                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = (DialogParams) builder.params;
                params.title = "Şifremi Unuttum";
                params.message = "Kayıtlı telefon numaranızı girin, e-postanıza şifre sıfırlama linki gönderelim.";
                params.view = phone;
                builder.setPositiveButton("Gönder", new ClickHandler(phone, activity, (byte) 8));
                builder.setNegativeButton("Vazgeç", null);
                builder.show();
                return;
            }
        }
    }
}
