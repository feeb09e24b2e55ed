package unnamed;

import com.ixnolia.kurye.GirisActivity;

/** The login screen's next steps once a check or sign-in has ended; the tag picks the step. */
public final class SyncPresenter implements Action {
    public final byte kind;
    public final GirisActivity activity;

    public SyncPresenter(GirisActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        GirisActivity activity = this.activity;
        switch (this.kind) {
            case 0:
            case 7:
            case 10:
                // The manager's device code is accepted (or not needed): the business panel.
                activity.openManagerApp();
                break;
            case 2:
            case 13:
                // Courier signed in, or the firm check took longer than its timer.
                activity.openMainScreen();
                break;
            case 3:
                // Signed in on the management side only: the device gate, then the panel.
                DeviceSetupGate.promptFirstRunCode(activity, new SyncPresenter(activity, (byte) 10), new SyncPresenter(activity, (byte) 11));
                break;
            case 8:
            case 9:
                // The manager's code was not given: offer the employee section instead.
                activity.showWorkerRoleChoice();
                break;
            case 11:
                activity.finish();
                break;
            case 12:
                // The courier account is saved (or the session dropped): route again from the start.
                activity.recreate();
                break;
        }
        return UnitValue.INSTANCE;
    }

    /** Runs the step (the name a dispatcher calls it by). */
    public final void sync() {
        execute();
    }
}
