/*
 * Handles the answer to a command sent to a device, but only for kind 2. On success it shows
 * "Cihaza iletildi" and closes the activity through AuthHelper, unless the activity is already
 * finishing. On failure it passes the error to AuthHelper.showError. Other kinds ignore both
 * outcomes.
 */
package unnamed;

import android.app.Activity;

/** Kind 2: the answer to a command or setting sent to one of the user's devices. */
public final class CommandCallback implements SuccessCallback, FailureConsumer {
    public final Activity activity;
    public final byte kind;

    public CommandCallback(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 2:
                // The finishing check keeps the toast and the close from acting on a screen that
                // is already going away.
                if (!this.activity.isFinishing()) {
                    ToastUtil.show(this.activity, "Cihaza iletildi", 0);
                    AuthHelper.close(this.activity);
                }
                return;
        }
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 2:
                AuthHelper.showError(this.activity, error);
                return;
        }
    }
}
