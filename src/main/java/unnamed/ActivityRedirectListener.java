package unnamed;

import android.content.Intent;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.MainActivity;

/** After a firm was left and rated (2): the home screen opens again, for the firms that remain. */
public final class ActivityRedirectListener implements Task {
    public final FirmalarimActivity activity;
    public final byte kind;

    public ActivityRedirectListener(FirmalarimActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
        return UnitValue.INSTANCE;
    }
}
