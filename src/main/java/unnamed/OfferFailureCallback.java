/*
 * Handles kind 4, a task offer's answer that failed to reach the server, only while the activity
 * is still open. It clears the pending offer code in JobTypeManager and shows a long toast with
 * the described error; other kinds are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.kurye.MainActivity;

/** Kind 4: a task offer's answer did not reach the server. */
public final class OfferFailureCallback implements FailureConsumer {
    public final MainActivity activity;
    public final byte kind;

    public OfferFailureCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exception) {
        if (kind != 4 || activity.isFinishing()) return;
        JobTypeManager.pendingCode = null;
        Toast.makeText(activity, "Görev teklifi yanıtlanamadı: ".concat(ErrorMessages.describe(exception)), Toast.LENGTH_LONG).show();
    }
}
