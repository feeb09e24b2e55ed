package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** A failed call shown as a toast on the screen; the tag tells the call sites apart (25: the AI level). */
public final class ErrorToast implements FailureConsumer {
    public final byte kind;
    public final Activity activity;

    public ErrorToast(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 14:
                // A courier's firm rating (ProfilActivity) could not be saved or deleted.
                Toast.makeText(this.activity, "Hata: ".concat(ErrorMessages.describe(exception)), Toast.LENGTH_LONG).show();
                return;
            case 25:
                if (!this.activity.isFinishing()) {
                    Toast.makeText(this.activity, "Hata: ".concat(ErrorMessages.describe(exception)), Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
