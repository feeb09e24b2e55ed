package unnamed;

import com.ixnolia.kurye.FirmalarimActivity;

/**
 * The firm list's load once basvurular/&lt;tel&gt; is read (12): the join requests, then the tasks
 * (PendingKey 12, kurye_gorevlerim).
 */
public final class DispatchAction implements Task {
    public final FirmalarimActivity activity;
    public final Assignment snapshot;
    public final DbRef ref;
    public final byte kind;

    public DispatchAction(FirmalarimActivity activity, Assignment snapshot, DbRef ref, byte kind) {
        this.activity = activity;
        this.snapshot = snapshot;
        this.ref = ref;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        this.activity.lastSnapshot = this.snapshot;
        this.activity.fetchJoinRequests(new PendingKey(this.activity, this.snapshot, this.ref, (byte) 12));
        return UnitValue.INSTANCE;
    }
}
