package unnamed;

import com.ixnolia.kurye.GirisActivity;

/**
 * For a person with both a management account and a courier record: after the management
 * sign-in succeeded (kind 0) or failed (kind 1), the courier record goes through the approval
 * and role checks. With both signed in the section choice follows; with only the courier side
 * the main screen does.
 */
public final class AccountClickListener implements Task {
    public final byte kind;
    public final GirisActivity activity;
    public final Assignment courierRecord;
    public final String password;

    public AccountClickListener(GirisActivity activity, Assignment courierRecord, String password, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.courierRecord = courierRecord;
        this.password = password;
    }

    @Override
    public final Object execute() {
        GirisActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // A refused courier record leaves the management side alone.
                GirisActivity.checkApprovalAndLogin(activity, this.courierRecord, this.password,
                        new SyncPresenter(activity, (byte) 9), new SyncPresenter(activity, (byte) 3));
                break;
            default:
                GirisActivity.checkApprovalAndLogin(activity, this.courierRecord, this.password,
                        new SyncPresenter(activity, (byte) 2), new ResourceSource((byte) 10));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
