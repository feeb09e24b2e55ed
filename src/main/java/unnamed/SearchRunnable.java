package unnamed;

import com.ixnolia.yonetici.OzetActivity;

/**
 * A search put off until typing pauses. Kind 4: the summary's long record list is drawn for the
 * query, unless the query changed meanwhile.
 */
public final class SearchRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final String query;
    public final boolean force;

    public SearchRunnable(byte kind, Object target, String query, boolean force) {
        this.kind = kind;
        this.target = target;
        this.query = query;
        this.force = force;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                OzetActivity activity = (OzetActivity) this.target;
                activity.pendingSearch = null;
                if (!activity.isFinishing() && (this.force || this.query.equals(activity.searchQuery.trim()))) {
                    activity.renderList();
                }
                return;
            }
        }
    }
}
