/*
 * Shows the result of the courier's wrong-location report on MainActivity as a long toast. Tag 6
 * acts as the success callback, and tag 7 as the failure callback with the error described. Each
 * method acts only on its own tag, so each outcome needs its own instance.
 */
package unnamed;

import com.ixnolia.kurye.MainActivity;

/**
 * The courier reported a wrong location to the manager (konum_hatasi_bildir): 6 it went through,
 * 7 it failed, with the reason.
 */
public final class ConfirmCallback implements SuccessCallback, FailureConsumer {
    public final MainActivity activity;
    public final byte kind;

    public ConfirmCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 6:
                // No toast is shown on a screen that is already finishing.
                if (!this.activity.isFinishing()) {
                    ToastUtil.show(this.activity, "Konum sorunu yöneticinize bildirildi", 1);
                }
                return;
        }
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 7:
                if (!this.activity.isFinishing()) {
                    ToastUtil.show(this.activity, "Bildirilemedi: ".concat(ErrorMessages.describe(error)), 1);
                }
                return;
        }
    }
}
