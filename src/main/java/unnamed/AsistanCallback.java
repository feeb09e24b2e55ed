/*
 * Runs when a suggestion action finishes: unless the screen is closing, it shows the message for
 * its kind and reloads the suggestions, answering with UnitValue either way.
 */
package unnamed;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

/** A suggestion was marked: 0 noted, 1 approved, 6 refused; the suggestions are read again. */
public final class AsistanCallback implements ActionFunction {
    public final byte kind;
    public final AsistanActivity activity;
    public final Map data;

    public AsistanCallback(AsistanActivity activity, Map data, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final Object apply2(Object result) {
        // Checked first, so a closing screen gets neither the message nor a reload.
        if (activity.isFinishing()) {
            return UnitValue.INSTANCE;
        }
        // Only 6 and 1 have their own text; any other kind, 0 included, shows the note message.
        activity.showMessage(kind == 6 ? "Öneri reddedildi." : kind == 1 ? "Öneri onaylandı." : "Not alındı.");
        activity.refreshSuggestions();
        return UnitValue.INSTANCE;
    }
}
