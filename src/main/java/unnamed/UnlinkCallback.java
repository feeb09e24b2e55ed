package unnamed;

import com.ixnolia.kurye.SirketCihaziActivity;

/** The person working on the company device signed out (2), or could not be (3). */
public final class UnlinkCallback implements SuccessCallback, FailureConsumer {
    public final byte kind;
    public final SirketCihaziActivity activity;

    public UnlinkCallback(SirketCihaziActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 2:
                // Back to the shift screen; the status no longer names anyone.
                this.activity.choosingUser = false;
                this.activity.fetchDeviceStatus();
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 3:
                ToastUtil.show(this.activity, "Çıkış yapılamadı: ".concat(ErrorMessages.describe(exception)), 1);
                return;
        }
    }
}
