package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button that puts the dialog aside; kind 1: "Sonra" of the update offer, which is no
 * longer kept pending (the next hourly check offers it again).
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public DismissClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1:
                UpdateChecker2.pendingInfo = null;
                dialog.dismiss();
                return;
        }
    }
}
