/*
 * Reacts to a saved preparation time on the orders screen: kind 8 shows a short confirmation and
 * reloads the screen's settings, any other kind does nothing, and every call returns the unit
 * value.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.SiparislerActivity;

/** Answers about preparation times; 8: the base preparation time was saved. */
public final class PrepHandler implements ActionFunction {
    public final byte kind;
    public final Object owner;

    public PrepHandler(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 8: {
                SiparislerActivity activity = (SiparislerActivity) this.owner;
                // A finishing screen gets neither the toast nor the reload.
                if (activity.isFinishing()) break;
                Toast.makeText(activity, "Hazırlık süresi kaydedildi.", Toast.LENGTH_SHORT).show();
                activity.loadSettings();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
