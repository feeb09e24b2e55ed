package unnamed;

import com.ixnolia.kurye.FirmalarimActivity;

/** The answer to a firm rating sent from the firms screen; what follows it runs either way. */
public final class RatingResultCallback implements SuccessCallback, FailureConsumer {
    public final FirmalarimActivity activity;
    public final Task onDone;

    public RatingResultCallback(FirmalarimActivity activity, Task onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final void onSuccess(Object result) {
        ToastUtil.show(this.activity, "Değerlendirmeniz kaydedildi", 0);
        this.onDone.execute();
    }

    @Override
    public final void onFailure(Exception exception) {
        ToastUtil.show(this.activity, "Değerlendirme gönderilemedi: " + ErrorMessages.messageOf(exception), 1);
        this.onDone.execute();
    }
}
