/*
 * Clears a static "current dialog" slot when a dialog is dismissed. It does so only if the slot
 * still points at the object this listener was built with, so a newer dialog stored there is left
 * alone.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final byte type;
    public final Object target;

    public DialogDismissListener(Object obj, byte type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        byte type = this.type;
        Object obj = this.target;
        // Type 0 expects an Adapter whose value is compared with UpdateChecker2.activeDialog. Any
        // other type expects an AlertDialog and clears both ToastUtil.currentDialog and
        // currentOwner.
        switch (type) {
            case 0:
                Adapter adapter = (Adapter) obj;
                if (UpdateChecker2.activeDialog == adapter.value) {
                    UpdateChecker2.activeDialog = null;
                    break;
                }
                break;
            default:
                AlertDialog alertDialog = (AlertDialog) obj;
                if (ToastUtil.currentDialog == alertDialog) {
                    ToastUtil.currentDialog = null;
                    ToastUtil.currentOwner = null;
                }
                break;
        }
    }
}
