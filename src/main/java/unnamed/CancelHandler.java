package unnamed;

import android.content.DialogInterface;

/**
 * Dialog cancel listener; kind 0: the update offer was put aside, so it is no longer kept
 * pending (the next hourly check offers it again).
 */
public final class CancelHandler implements DialogInterface.OnCancelListener {
    public final Object target;
    public final byte kind;

    public CancelHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                if (UpdateChecker2.pendingInfo == this.target) {
                    UpdateChecker2.pendingInfo = null;
                }
                return;
        }
    }
}
