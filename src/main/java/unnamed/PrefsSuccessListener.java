package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** A call that succeeded: the settings step runs and the screen says so (kind 3: the owner took over from the AI). */
public final class PrefsSuccessListener implements SuccessCallback {
    public final byte kind;
    public final Activity activity;
    public final Task step;

    public PrefsSuccessListener(Activity activity, Task step, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 3:
                this.step.execute();
                if (!this.activity.isFinishing()) {
                    Toast.makeText(this.activity, "Otomatik mod kapatıldı; işleri siz yürütüyorsunuz.", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
