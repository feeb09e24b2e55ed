package unnamed;

import com.ixnolia.kurye.MesailerActivity;

/** An answer a screen takes when it comes back; the tag picks the screen. */
public final class ActivityResultHandler implements SuccessCallback {
    public final Object activity;
    public final byte kind;

    public ActivityResultHandler(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 3: {
                // The shift offers still open after one was answered.
                MesailerActivity a = (MesailerActivity) this.activity;
                if (!a.isFinishing()) {
                    MesaiCallback.showOffers(a, result);
                }
                return;
            }
        }
    }
}
