package unnamed;

import com.ixnolia.kurye.SirketCihaziActivity;

import java.util.Map;

/**
 * The company device's shift buttons: exit (0) and entry (2) list the staff to pick a name from;
 * a name in the "who is working" list (1) signs that person in on the device with their PIN.
 */
public final class ShiftClickListener implements Task {
    public final byte kind;
    public final SirketCihaziActivity activity;
    public final Map map;

    public ShiftClickListener(SirketCihaziActivity activity, Map map, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.map = map;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                this.activity.showEmployeePicker("bitir", this.map);
                break;
            case 1:
                this.activity.confirmShiftWithPin("oturum", this.map);
                break;
            case 2:
                this.activity.showEmployeePicker("baslat", this.map);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
