package unnamed;

import android.app.Dialog;

/** Closes a dialog once its work is done; the tag tells the call sites apart (8: the product edit dialog is saved). */
public final class DialogDismisser implements DoneCallback {
    public final Dialog dialog;
    public final byte kind;

    public DialogDismisser(Dialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        return UnitValue.INSTANCE;
    }
}
