package unnamed;

import android.app.Activity;

/**
 * The business panel opens (27): the waiting window goes and the owner/manager side starts, after
 * a manager's first-run check on a new phone (the same step as DispatchTask 27).
 */
public final class PanelOpenTask implements Runnable {
    public final Activity activity;
    public final ShownDialog dialog;
    public final byte kind;

    public PanelOpenTask(Activity activity, ShownDialog dialog, byte kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new DispatchTask(this.activity, this.dialog, this.kind).run();
    }
}
