package unnamed;

import com.ixnolia.kurye.MainActivity;

/**
 * Kind 1: a package assigned again that the courier already has on the phone; the firm's live
 * delivery says whether it was taken (teslimAlindi). A taken package goes on the running tour;
 * either way the home's package count is brought up to date.
 */
public final class PackageResultCallback implements ActionFunction {
    public final byte kind;
    public final MainActivity activity;
    public final String key;

    public PackageResultCallback(byte kind, MainActivity activity, String key) {
        this.kind = kind;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 1:
                if (Boolean.TRUE.equals(value)) {
                    QueueNotifications.updateState(this.activity, this.key, false);
                }
                QueueNotifications.refresh();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
