package unnamed;

import android.app.Activity;

/** A screen's request was answered; the tag picks what follows (4: the phone number change was sent to the admin). */
public final class LocationRequestCallback implements SuccessCallback {
    public final byte kind;
    public final Activity activity;
    public final String text;

    public LocationRequestCallback(byte kind, Activity activity, String text) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 4:
                ToastUtil.show(this.activity, this.text, 1);
                return;
        }
    }
}
