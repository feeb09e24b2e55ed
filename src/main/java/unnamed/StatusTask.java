package unnamed;

import com.ixnolia.kurye.MainActivity;

/** Kind 5: brings the home screen's shift status line up to date (its countdowns move). */
public final class StatusTask implements Runnable {
    public final byte kind;

    public StatusTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                MainActivity activity = BannerManager.activity;
                if (activity != null && JobTypeManager.isKurye(activity)) ShiftManagerKt.updateShiftStatusText(activity);
                return;
            }
            default:
        }
    }
}
