package unnamed;

import android.app.Activity;

/** Kind 1: the phone was switched to the kind of work picked, the same step as JobTypeCallback 0. */
public final class TypeSelectCallback implements SuccessCallback {
    public final Activity activity;
    public final WorkType workType;
    public final byte kind;

    public TypeSelectCallback(Activity activity, WorkType workType, byte kind) {
        this.activity = activity;
        this.workType = workType;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1:
                new JobTypeCallback(this.activity, new JobType(this.workType.adi, this.workType.label), (byte) 0).onSuccess(result);
                return;
        }
    }
}
