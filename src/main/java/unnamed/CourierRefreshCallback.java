package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.KuryelerActivity;

/** A command reached a courier; the tag tells the call sites apart (1: from the roster's command list, whose card is filled again). */
public final class CourierRefreshCallback implements ActionFunction {
    public final byte kind;
    public final KuryelerActivity activity;
    public final String phone;

    public CourierRefreshCallback(KuryelerActivity activity, String phone, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final Object apply2(Object command) {
        switch (this.kind) {
            case 1:
                if (activity.isFinishing()) return UnitValue.INSTANCE;
                Toast.makeText(activity, command + ": kuryeye iletildi", Toast.LENGTH_SHORT).show();
                activity.refreshStats();
                return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
    }
}
