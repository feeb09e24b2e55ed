package unnamed;

import com.ixnolia.yonetici.GirisActivity;

/**
 * The manager's sign-in with digits succeeded: kind 1 with a phone number, kind 3 with a company
 * code. The applications of the user are looked up next.
 */
public final class ManagerLoginHandler implements SuccessCallback {
    public final byte kind;
    public final GirisActivity activity;

    public ManagerLoginHandler(GirisActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1:
                this.activity.loadApplicationsForUser("", false);
                return;
            case 3:
                this.activity.loadApplicationsForUser("", true);
                return;
        }
    }
}
