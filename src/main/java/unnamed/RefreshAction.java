package unnamed;

import com.ixnolia.yonetici.KuryeDetayActivity;

/**
 * What follows a finished write: 10 the courier detail's records were saved, so its edits are
 * forgotten and it is read again; 0 a package went to a courier, whose list the write itself
 * refreshes (see TransferUtil).
 */
public final class RefreshAction implements Task {
    public final byte kind;
    public final Object target;

    public RefreshAction(byte kind) {
        this(null, kind);
    }

    public RefreshAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 10: {
                KuryeDetayActivity activity = (KuryeDetayActivity) this.target;
                new ActionTask2(activity, (byte) 10).execute();
                activity.reload();
                return UnitValue.INSTANCE;
            }
            case 0:
                return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
    }
}
