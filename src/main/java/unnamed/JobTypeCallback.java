package unnamed;

import android.app.Activity;

/**
 * Kind 0: this phone was switched to a kind of work (is_turu_sec): the active kind is kept and the
 * screen is built again for it.
 */
public final class JobTypeCallback implements SuccessCallback {
    public final Activity activity;
    public final JobType jobType;
    public final byte kind;

    public JobTypeCallback(Activity activity, JobType jobType, byte kind) {
        this.activity = activity;
        this.jobType = jobType;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                JobTypeManager.setActiveType(this.activity, this.jobType.code);
                if (!this.activity.isFinishing()) {
                    ToastUtil.show(this.activity, (this.jobType.label != null ? this.jobType.label : this.jobType.code) + " seçildi", 0);
                    this.activity.recreate();
                }
                return;
        }
    }
}
