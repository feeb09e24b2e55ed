package unnamed;

import com.ixnolia.kurye.MainActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * The package watchers of every firm known so far, attached again (after the connection came
 * back): 1 the assigned packages, 0 their status (QueueNotifications).
 */
public final class ListenerHolder implements Task {
    public final Set firms;
    public final String phone;
    public final MainActivity activity;
    public final DbReference root;
    public final byte kind;

    public ListenerHolder(Set firms, String phone, MainActivity activity, DbReference root, byte kind) {
        this.firms = firms;
        this.phone = phone;
        this.activity = activity;
        this.root = root;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        if (activity.isFinishing() || activity.isDestroyed()) return UnitValue.INSTANCE;
        for (Object code : new ArrayList(firms)) {
            if (kind == 1) QueueNotifications.watchAssigned(firms, phone, activity, root, (String) code);
            else QueueNotifications.watchStatus(firms, phone, activity, root, (String) code);
        }
        return UnitValue.INSTANCE;
    }
}
