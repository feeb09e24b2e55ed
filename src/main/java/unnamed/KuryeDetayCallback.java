/*
 * Reports the result of saving a courier's work type on the detail screen: onSuccess acts only for
 * tag 17, onFailure only for tag 18, and other tags pass silently. Both return early while the
 * screen is finishing.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.KuryeDetayActivity;

/** The answer to setting the courier's work type (kurye_istihdam_ayarla): 17 saved, the detail is read again; 18 refused. */
public final class KuryeDetayCallback implements SuccessCallback, FailureConsumer {
    public final byte kind;
    public final KuryeDetayActivity activity;

    public KuryeDetayCallback(KuryeDetayActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 17:
                if (activity.isFinishing()) return;
                Toast.makeText(activity, "Çalışma şekli kaydedildi", Toast.LENGTH_SHORT).show();
                // Reading the detail again shows the work type just saved.
                activity.reload();
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 18:
                if (activity.isFinishing()) return;
                // The long toast leaves time to read the error text from ErrorMessages.describe.
                Toast.makeText(activity, "Kaydedilemedi: " + ErrorMessages.describe(exception), Toast.LENGTH_LONG).show();
                return;
        }
    }
}
