package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import java.util.List;

/** A choice made in a dialog; the tag picks what it is for. 3: the payment of a new WhatsApp order. */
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
            case 3: {
                String payment = (String) ((List) this.second).get(which);
                ((pe1) this.first).value = payment;
                ((Button) this.third).setText("Ödeme: " + payment);
                return;
            }
        }
    }
}
