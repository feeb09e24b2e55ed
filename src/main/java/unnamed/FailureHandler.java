package unnamed;

import com.ixnolia.yonetici.BaseActivity;

/** A settings save ended: 22, 23 and 25 show why it failed; 25 also says when it went through. */
public final class FailureHandler implements FailureConsumer, FailureListener {
    public final byte kind;
    public final BaseActivity activity;

    public FailureHandler(BaseActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // A panel screen held as an Activity (25: a courier was blocked).
    public FailureHandler(android.app.Activity activity, byte kind) {
        this((BaseActivity) activity, kind);
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 22:
            case 23:
            case 25:
                if (!activity.isFinishing()) {
                    activity.showMessage(BaseActivity.errorText(exception));
                }
                return;
        }
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        switch (kind) {
            case 25:
                if (task.isSuccessful() && !activity.isFinishing()) {
                    activity.showMessage("Kaydedildi.");
                }
                return;
        }
    }
}
