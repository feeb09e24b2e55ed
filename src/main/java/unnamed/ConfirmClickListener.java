package unnamed;

import android.content.DialogInterface;

import java.util.List;

/** A choice made in a list dialog; the tag picks what it is for. 4: a product of the WhatsApp screen's picker. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ConfirmClickListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 4: {
                // The picker lists the products in order, so the position is the product's.
                List products = ((com.ixnolia.yonetici.WhatsAppActivity) this.second).products;
                ((ActionFunction) this.first).apply2(products.get(which));
                return;
            }
        }
    }
}
