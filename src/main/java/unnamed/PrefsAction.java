/*
 * For kind 1, saves the typed value, trimmed, under key (or removes the key when it is blank),
 * then has the orders screen redraw its support number into layout. Other kinds do nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.SiparislerActivity;

/** A value typed into a dialog saved under a key; 1: the support number shown on the orders screen. */
public final class PrefsAction implements ActionFunction {
    public final byte kind;
    public final SharedPreferences prefs;
    public final String key;
    public final LinearLayout layout;
    public final Object owner;

    public PrefsAction(SharedPreferences prefs, String key, LinearLayout layout, Object owner, byte kind) {
        this.kind = kind;
        this.prefs = prefs;
        this.key = key;
        this.layout = layout;
        this.owner = owner;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 1: {
                SiparislerActivity activity = (SiparislerActivity) this.owner;
                String number = String.valueOf(value).trim();
                // A blank entry removes the key instead of storing an empty string, so readers
                // find no value at all.
                if (number.isEmpty()) prefs.edit().remove(key).apply();
                else prefs.edit().putString(key, number).apply();
                // apply updates the in-memory preferences at once, so this redraw already sees the
                // new number.
                activity.showSupportNumber(layout);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
