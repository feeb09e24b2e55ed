/*
 * Handles a failed check of the manager's code. The error is described in a toast, and the
 * first-run code prompt opens again with the same two tasks, so the user can retry. Nothing
 * happens while the activity is finishing.
 */
package unnamed;

import android.app.Activity;

/** The manager's code was refused or could not be checked: says why and asks again. */
public final class CodeFailureCallback implements FailureConsumer {
    public final Activity activity;
    public final Task onSuccess;
    public final Task onFailure;

    public CodeFailureCallback(Activity activity, Task onSuccess, Task onFailure) {
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onFailure(Exception exception) {
        Activity activity = this.activity;
        // A screen that is already closing gets neither the toast nor a new prompt.
        if (activity.isFinishing()) {
            return;
        }
        ToastUtil.show(activity, ErrorMessages.describe(exception), 1);
        DeviceSetupGate.promptFirstRunCode(activity, this.onSuccess, this.onFailure);
    }
}
