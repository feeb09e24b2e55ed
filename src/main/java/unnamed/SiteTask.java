package unnamed;

import com.ixnolia.yonetici.SiteActivity;

/** Kind 23: a photo was taken off the site's theme in the background; the site is read again. */
public final class SiteTask implements ActionFunction {
    public final byte kind;
    public final SiteActivity activity;

    public SiteTask(SiteActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Runs the step without a result.
    public final void run() {
        apply2(null);
    }

    @Override
    public final Object apply2(Object result) {
        switch (kind) {
            case 23:
                if (!activity.isFinishing()) {
                    activity.selectedKey = null;
                    activity.reload();
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
