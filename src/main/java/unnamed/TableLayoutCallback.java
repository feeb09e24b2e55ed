/*
 * Reacts to a finished floor plan change on MasaPlaniActivity by reloading the plan; kind 3 also
 * shows a short toast that a table was removed.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.MasaPlaniActivity;

/** Answers to floor plan changes; 3: a table was removed, 7: a drawing was removed. */
public final class TableLayoutCallback implements ActionFunction {
    public final byte kind;
    public final Object owner;

    public TableLayoutCallback(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply2(Object value) {
        // The cast happens before the switch, so the owner must be a MasaPlaniActivity for every
        // kind, even a kind that does nothing.
        MasaPlaniActivity activity = (MasaPlaniActivity) this.owner;
        switch (this.kind) {
            case 3:
                Toast.makeText(activity, "Masa kaldırıldı.", Toast.LENGTH_SHORT).show();
                activity.reload();
                break;
            case 7:
                activity.reload();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
