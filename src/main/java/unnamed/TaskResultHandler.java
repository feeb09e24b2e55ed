/*
 * One instance may be registered as both success and failure callback. Each method acts only for
 * its own kind, and no toast is shown while the screen is finishing.
 */
package unnamed;

import com.ixnolia.kurye.MainActivity;

/** The answer to turning down a manager appointment (mudur_atamasi_reddet): 2 it went through, 3 it failed. */
public final class TaskResultHandler implements SuccessCallback, FailureConsumer {
    public final MainActivity activity;
    public final byte kind;

    public TaskResultHandler(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 2:
                if (!this.activity.isFinishing()) {
                    ToastUtil.show(this.activity, "Müdürlük daveti reddedildi", 0);
                }
                return;
        }
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 3:
                if (!this.activity.isFinishing()) {
                    // ErrorMessages turns the exception into the text shown after the prefix.
                    ToastUtil.show(this.activity, "Reddedilemedi: ".concat(ErrorMessages.describe(error)), 1);
                }
                return;
        }
    }
}
