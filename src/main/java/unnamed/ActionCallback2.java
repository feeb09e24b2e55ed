package unnamed;

import com.ixnolia.kurye.IlanlarActivity;

/** A step run later with what its caller captured; the tag picks the step. */
public final class ActionCallback2 implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ActionCallback2(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 25:
                // A manager assignment offered in the profile's "+ İş türü ekle": an invitation is accepted.
                try {
                    JobTypeManager.handleManagerInvite((android.app.Activity) this.first, (java.util.Map) this.second);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case 23:
                // A job-type button of the job-ad screen.
                ((IlanlarActivity) this.first).selectTur((ProfessionGroup) this.second);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
