package unnamed;

import com.ixnolia.kurye.PaketlerimActivity;

/** Tag 0: the courier's package list is read again (after a listing package was delivered). */
public final class PaketRefreshTask implements Task {
    public final byte kind;
    public final PaketlerimActivity activity;
    public final long listingId;

    public PaketRefreshTask(PaketlerimActivity activity, long listingId, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.listingId = listingId;
    }

    @Override
    public final Object execute() {
        activity.refreshPackages(false);
        return UnitValue.INSTANCE;
    }
}
