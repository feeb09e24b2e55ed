package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Keeps a multiple-choice dialog's ticks in checked. Made with a context it is the region
 * picker's limit: kind 0 allows 3 districts, kind 1 6 neighbourhoods; a tick past the limit is
 * taken back with a message.
 */
public class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final byte kind;
    public final boolean[] checked;
    public final Context context;

    public MultiChoiceListener(boolean[] checked, byte kind) {
        this(checked, null, kind);
    }

    public MultiChoiceListener(boolean[] checked, Context context, byte kind) {
        this.kind = kind;
        this.checked = checked;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.checked[which] = isChecked;
        if (this.context == null || !isChecked) {
            return;
        }
        int limit = this.kind == 0 ? 3 : 6;
        int count = 0;
        for (boolean on : this.checked) {
            if (on) {
                count++;
            }
        }
        if (count > limit) {
            this.checked[which] = false;
            if (dialog instanceof AppDialog && ((AppDialog) dialog).list != null) {
                ((AppDialog) dialog).list.setItemChecked(which, false);
            }
            Toast.makeText(this.context, "En fazla " + limit + " seçebilirsiniz", Toast.LENGTH_SHORT).show();
        }
    }
}
