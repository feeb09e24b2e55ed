package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** A failed call of a screen, shown as a toast; the tag tells the call sites apart (25: turning the AI off). */
public final class ActivityListener implements FailureConsumer {
    public final byte kind;
    public final Activity activity;

    public ActivityListener(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 3: // the pool membership could not be written (HavuzEkleActivity)
            case 4:
            case 23: // a job type could not be removed (the courier profile)
            case 25:
                if (!this.activity.isFinishing()) {
                    Toast.makeText(this.activity, "Hata: ".concat(ErrorMessages.describe(exception)), Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
