package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * A failed call of a screen, shown as a toast; the tag tells the call sites apart (25: turning the
 * AI off). 11: one of the user's devices was marked as set up (success), 10, 12 and 13: a device
 * request or a profile field save failed.
 */
public final class ActivityListener implements FailureConsumer, SuccessCallback {
    public final byte kind;
    public final Activity activity;

    public ActivityListener(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 11:
                if (!this.activity.isFinishing()) {
                    Toast.makeText(this.activity, "Cihaz ayarlandı olarak işaretlendi", Toast.LENGTH_SHORT).show();
                    AuthHelper.close(this.activity);
                }
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 3: // the pool membership could not be written (HavuzEkleActivity)
            case 4:
            case 10:
            case 12:
            case 13:
            case 23: // a job type could not be removed (the courier profile)
            case 25:
                if (!this.activity.isFinishing()) {
                    Toast.makeText(this.activity, "Hata: ".concat(ErrorMessages.describe(exception)), Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
