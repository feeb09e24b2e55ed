package unnamed;

import com.ixnolia.kurye.IlanlarActivity;

import java.util.List;

/** The courier's job types (is_turlerim) for the job-ad screen: they become its group buttons. */
public final class JobTypesCallback implements ResultHandler {
    public final IlanlarActivity activity;

    public JobTypesCallback(IlanlarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object types, Object catalog) {
        if (!this.activity.isFinishing()) {
            this.activity.turler = (List) types;
            this.activity.refreshTurRow();
        }
        return UnitValue.INSTANCE;
    }
}
