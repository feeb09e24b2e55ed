/*
 * Callback switched on kind, where only kind 0 acts. It receives the finished Task2 and, if the
 * activity is not finishing, shows a short "Silindi" toast on success or a long toast with
 * BaseActivity.errorText of the exception on failure. It then calls reload.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.OdemePlatformlariActivity;

/** The end of a change to a firm's platform list (the finished task); 0: a record was deleted. */
public final class PlatformCallback implements ActionFunction {
    public final byte kind;
    public final Object owner;

    public PlatformCallback(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 0: {
                OdemePlatformlariActivity activity = (OdemePlatformlariActivity) this.owner;
                Task2 task = (Task2) value;
                // A finishing activity gets no toast and no reload.
                if (activity.isFinishing()) break;
                if (task.isSuccessful()) {
                    Toast.makeText(activity, "Silindi", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, BaseActivity.errorText(task.getException()), Toast.LENGTH_LONG).show();
                }
                // Reload runs after success and failure alike, so the list is read again whatever
                // the outcome.
                activity.reload();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
