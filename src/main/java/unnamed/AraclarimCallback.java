/*
 * Handles the result of one vehicle save. On success it shows a toast and reloads the list unless
 * the screen is closing. On failure it shows the error's message in a toast.
 */
package unnamed;

import com.ixnolia.kurye.AraclarimActivity;

/** The answer to saving one of the courier's vehicles (arac_kaydet): 5 saved, 6 failed. */
public final class AraclarimCallback implements SuccessCallback, FailureConsumer {
    public final AraclarimActivity activity;
    public final byte kind;

    public AraclarimCallback(AraclarimActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        ToastUtil.show(this.activity, "Araç kaydedildi", 0);
        // The reload is skipped once the screen is finishing, but the toast is still shown.
        if (!this.activity.isFinishing()) this.activity.load();
    }

    @Override
    public final void onFailure(Exception exception) {
        ToastUtil.show(this.activity, "Kaydedilemedi: " + ErrorMessages.messageOf(exception), 1);
    }
}
