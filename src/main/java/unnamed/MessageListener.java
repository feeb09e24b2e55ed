package unnamed;

import android.app.Activity;

/** Kind 5: a request went through; the user is told (message) and the answer goes to the next step. */
public final class MessageListener implements SuccessCallback {
    public final Activity activity;
    public final String message;
    public final ActionFunction next;
    public final byte kind;

    public MessageListener(Activity activity, String message, ActionFunction next, byte kind) {
        this.activity = activity;
        this.message = message;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 5:
                if (!this.activity.isFinishing()) {
                    ToastUtil.show(this.activity, this.message, 0);
                }
                this.next.apply2(result);
                return;
        }
    }
}
