/*
 * Dialog click listener for a picked list entry. It stores the entry's key in the holder, rewrites
 * the button's label, then runs the holder's change callback if one is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import java.util.List;

/** Kind 0: an entry of a (key, label) list was picked; the holder gets its key, the button its label. */
public final class ItemSelectDispatcher implements DialogInterface.OnClickListener {
    public final byte kind;
    public final IndexHolder holder;
    public final List options;
    public final Button button;

    public ItemSelectDispatcher(IndexHolder holder, List options, Button button, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.options = options;
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KeyValue option = (KeyValue) options.get(which);
        // A key that is not a number falls back to the clicked position, so the holder then keeps
        // an index.
        holder.value = option.key instanceof Number ? ((Number) option.key).intValue() : which;
        String text = button.getText().toString();
        int colon = text.indexOf(": ");
        // Text up to ": " is kept as a prefix, so "Month: May" with label "June" becomes "Month:
        // June". Without a colon, the label replaces the whole text.
        button.setText(colon >= 0 ? text.substring(0, colon + 2) + option.value : String.valueOf(option.value));
        if (holder.onChange != null) {
            holder.onChange.run();
        }
    }
}
