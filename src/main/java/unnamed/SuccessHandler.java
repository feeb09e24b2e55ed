package unnamed;

import android.app.Activity;

/** A call that went through: the screen says so and runs what follows; the tag tells the callers apart. */
public final class SuccessHandler implements SuccessCallback {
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
                // The courier was blocked: what follows announces it.
                if (this.activity.isFinishing()) return;
                ((ActionRunner) this.next).onSuccess(result);
                return;
        }
    }
}
