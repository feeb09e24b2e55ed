/*
 * Serves two unrelated actions behind one callback, chosen by kind. Kind 6 sets a dispatch-board
 * package aside for a courier, using the values packed into parts. Every other kind deletes an
 * assistant rule through a server call and then redraws the rule list. Each constructor fills only
 * the state its own path reads.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.BaseActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 0: an instruction of the assistant is removed; the instructions are read again. Kind 6: a dispatch group's package is set aside for its courier. */
public final class PageTask implements ActionFunction {
    public final byte kind;
    public final AsistanActivity activity;
    public final ValueHolder filter;
    public final LinearLayout layout;
    public final Map channels;
    public final AlertDialog dialog;

    public PageTask(AsistanActivity activity, ValueHolder filter, LinearLayout layout, Map channels, AlertDialog dialog, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.filter = filter;
        this.layout = layout;
        this.channels = channels;
        this.dialog = dialog;
    }

    // 6: a package of a dispatch group is set aside for the group's courier.
    public Object[] parts;

    public PageTask(com.ixnolia.yonetici.PaketYonetimActivity board, String firm, String groupKey, String title, ItemFlags item, byte kind) {
        this((com.ixnolia.yonetici.AsistanActivity) null, null, null, null, null, kind);
        // Order matters: apply2 reads the board at 0, the firm at 1, the group key at 2, the title
        // at 3 and the item at 4.
        this.parts = new Object[]{board, firm, groupKey, title, item};
    }

    @Override
    public final Object apply2(Object rule) {
        if (this.kind == 6) {
            com.ixnolia.yonetici.PaketYonetimActivity board = (com.ixnolia.yonetici.PaketYonetimActivity) parts[0];
            KeyValue target = LayoutActions.resolveTarget(board, (String) parts[2], (String) parts[3], null, (ItemFlags) parts[4]);
            // Without a resolved target key nothing is assigned, and the call still returns the
            // unit value.
            if (target.key != null) {
                LayoutActions.assign(board, (String) parts[1], (String) target.key, (String) target.value, ListFactory.listOf(new Object[]{parts[4]}));
            }
            return UnitValue.INSTANCE;
        }
        try {
            // The rule's id is read from the map as a number and cast to long, so a value such as
            // 12.0 is sent as 12.
            activity.callFunction("yz_firma_kurali_sil", new JSONObject().put("id", (long) BaseActivity.toDouble(((Map) rule).get("id"))),
                    result -> {
                        AsistanActivity.refreshRules(activity, filter, layout, channels, dialog);
                        return UnitValue.INSTANCE;
                    });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return UnitValue.INSTANCE;
    }
}
