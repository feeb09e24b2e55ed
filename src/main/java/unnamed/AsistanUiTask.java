package unnamed;

import com.ixnolia.yonetici.AsistanActivity;

/** Kind 1: reading aloud could not start on this device (on the UI thread). */
public final class AsistanUiTask implements Runnable {
    public final byte kind;
    public final AsistanActivity activity;

    public AsistanUiTask(AsistanActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (kind == 1 && !activity.isFinishing()) {
            activity.speechUnavailable();
        }
    }
}
