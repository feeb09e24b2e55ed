/*
 * Shows the server's reason for a failed call in the screen's message area, using BaseActivity's
 * error text, unless the screen is already finishing.
 */
package unnamed;

import com.ixnolia.yonetici.BaseActivity;

/** Kind 6: a settings step failed; the server's reason is shown. */
public final class ActivityFailureListener implements FailureConsumer {
    public final byte kind;
    public final BaseActivity activity;

    public ActivityFailureListener(BaseActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        if (!activity.isFinishing()) {
            activity.showMessage(BaseActivity.errorText(exception));
        }
    }
}
