package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.PatronActivity;

/**
 * Dialog buttons of the manager's home. Kind 0: the trial is over, so the panel closes. Kind 1:
 * "Mesai bitir", the shift is ended on the worker screen, which holds it.
 */
public final class EndShiftListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final PatronActivity activity;

    public EndShiftListener(PatronActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                this.activity.finishAffinity();
                return;
            case 1:
                RoleNavigator.switchToWorker(this.activity);
                return;
        }
    }
}
