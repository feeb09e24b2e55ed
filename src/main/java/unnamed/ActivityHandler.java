package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** What a screen does once its write went through; the tag tells the call sites apart (1: the pool was joined). */
public final class ActivityHandler implements ActionFunction {
    public final byte kind;
    public final Activity activity;

    public ActivityHandler(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 1:
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, "Havuz isteğiniz kaydedildi", Toast.LENGTH_LONG).show();
                    activity.finish();
                }
                return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
    }
}
