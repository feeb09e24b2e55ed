/*
 * One class serves both firm buttons. The snapshot constructor takes a kind and leaves firmCode
 * null. The code constructor fixes kind 1. Kind 0 selects the firm; any other kind opens the leave
 * dialog with line, code and name.
 */
package unnamed;

import android.view.View;

import com.ixnolia.kurye.FirmalarimActivity;

/** A main firm's buttons in the firm list read from basvurular: 0 "Seç" (make it active), 1 "Sil" (leave it). */
public final class FirmButtonListener implements View.OnClickListener {
    public final Assignment snapshot;
    public final FirmalarimActivity activity;
    public final String firmCode;
    public final String firmName;
    public final int line;
    public final byte kind;

    public FirmButtonListener(Assignment snapshot, FirmalarimActivity activity, String firmName, int line, byte kind) {
        this.snapshot = snapshot;
        this.activity = activity;
        this.firmCode = null;
        this.firmName = firmName;
        this.line = line;
        this.kind = kind;
    }

    public FirmButtonListener(FirmalarimActivity activity, String firmCode, String firmName, int line) {
        this.snapshot = null;
        this.activity = activity;
        this.firmCode = firmCode;
        this.firmName = firmName;
        this.line = line;
        this.kind = 1;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            // The snapshot is stored before selectFirm, so the activity already holds it when the
            // selection runs.
            this.activity.lastSnapshot = this.snapshot;
            this.activity.selectFirm(this.line, this.firmName, null);
        } else {
            this.activity.showLeaveDialog(this.line, this.firmCode, this.firmName);
        }
    }
}
