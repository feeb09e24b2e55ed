package unnamed;

import android.content.DialogInterface;

import java.util.List;

/**
 * A choice made in a list dialog; the tag picks what it is for. 4: a product of the WhatsApp
 * screen's picker. As the "Tamam" button of an input dialog (1): the text (required when asked
 * for) goes to the handler; the dialog closes unless the handler refuses it, whose reason shows.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener, android.view.View.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ConfirmClickListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    // 1: whether a text is required, the fields, the reason's line, the handler and the dialog.
    private Object[] input;

    public ConfirmClickListener(boolean required, android.widget.EditText text, android.widget.TextView reason, android.widget.EditText second,
            DialogInputHandler handler, android.app.AlertDialog dialog, byte kind) {
        this(handler, dialog, kind);
        this.input = new Object[]{required, text, reason, second};
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 1: {
                android.widget.EditText text = (android.widget.EditText) this.input[1];
                android.widget.TextView reason = (android.widget.TextView) this.input[2];
                android.widget.EditText second = (android.widget.EditText) this.input[3];
                String value = text.getText().toString().trim();
                String refused = (Boolean) this.input[0] && value.isEmpty() ? "Boş bırakılamaz"
                        : ((DialogInputHandler) this.first).onInput(value, second != null ? second.getText().toString().trim() : null);
                if (refused == null) {
                    ((android.app.AlertDialog) this.second).dismiss();
                } else if (reason != null) {
                    reason.setText(refused);
                    reason.setVisibility(android.view.View.VISIBLE);
                }
                return;
            }
        }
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
