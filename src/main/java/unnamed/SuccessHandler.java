package unnamed;

import android.app.Activity;

/** A call that went through: the screen says so and runs what follows; the tag tells the callers apart. */
public final class SuccessHandler implements SuccessCallback, FailureConsumer {
    public final Activity activity;
    public final Object next;
    public final byte kind;

    public SuccessHandler(Activity activity, Object next, byte kind) {
        this.activity = activity;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                // The shared-device shift PIN was saved.
                if (this.activity.isFinishing()) return;
                ToastUtil.show(this.activity, "Şifre kaydedildi", 0);
                if (this.next != null) {
                    ((ActionFunction) this.next).apply2(result);
                }
                return;
            case 3:
                // The courier was blocked: what follows announces it. (Settings: the pairing fee
                // came, and what follows asks for it.)
                if (this.activity.isFinishing()) return;
                if (this.next instanceof ActionFunction) {
                    ((ActionFunction) this.next).apply2(result);
                    return;
                }
                ((ActionRunner) this.next).onSuccess(result);
                return;
        }
    }

    // 4: a firm record could not be added (ActivityActionTask.fetchCompany): the screen says so
    // and its function gets the message.
    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 4:
                if (this.activity.isFinishing()) return;
                String message = ErrorMessages.describe(error);
                ToastUtil.show(this.activity, "Kaydedilemedi: " + message, 1);
                ((ActionFunction) this.next).apply2(message);
                return;
        }
    }
}
