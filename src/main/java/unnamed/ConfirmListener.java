package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import java.util.List;
import java.util.Map;

/** A choice made in a dialog; the tag picks what it is for. 3: the payment of a new WhatsApp order; 0: a phone stock record's text to solve again. */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ConfirmListener(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                // A phone stock record solved again from its edited text; processed lines stay.
                com.ixnolia.yonetici.StokTelefonKayitlariActivity activity = (com.ixnolia.yonetici.StokTelefonKayitlariActivity) this.first;
                Map record = (Map) this.second;
                String text = ((android.widget.EditText) this.third).getText().toString().trim();
                if (text.isEmpty()) return;
                try {
                    activity.submitForm(record, new org.json.JSONObject().put("metin", text));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
            case 2: {
                // A form question's answer was picked: it is kept and the button shows it.
                c51 choice = (c51) AppPreferences.items.get(which);
                ((QuestionSpec) this.second).answer = choice.c;
                ((Button) this.third).setText(((QuestionSpec) this.second).title + ": " + choice.d);
                return;
            }
            case 3: {
                String payment = (String) ((List) this.second).get(which);
                ((pe1) this.first).value = payment;
                ((Button) this.third).setText("Ödeme: " + payment);
                return;
            }
        }
    }
}
