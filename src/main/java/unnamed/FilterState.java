package unnamed;

import com.ixnolia.yonetici.SiparislerActivity;

/** The orders screen whose list is read again once an order's details changed. */
public final class FilterState {
    public final SiparislerActivity activity;

    public FilterState(SiparislerActivity activity) {
        this.activity = activity;
    }

    public final void refresh() {
        if (!activity.isFinishing()) activity.reload();
    }
}
