/*
 * After an instruction is saved, reads its channel from the answer and runs ActivityTask with the
 * dialog's filter, layout, channel map and dialog. It returns whatever ActivityTask.execute
 * returns.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

/** An instruction was added: the day's records are shown for its channel (all when it has none). */
public final class ResponseHandler2 implements ActionFunction {
    public final AsistanActivity activity;
    public final ValueHolder filter;
    public final LinearLayout layout;
    public final Map channels;
    public final AlertDialog dialog;

    public ResponseHandler2(AsistanActivity activity, ValueHolder filter, LinearLayout layout, Map channels, AlertDialog dialog) {
        this.activity = activity;
        this.filter = filter;
        this.layout = layout;
        this.channels = channels;
        this.dialog = dialog;
    }

    @Override
    public final Object apply2(Object result) {
        // A non-map answer, or one with no kanal, gives an empty string, which is the no-channel
        // case. Any other value goes through toString, so a number 3 becomes "3".
        Object channel = result instanceof Map ? ((Map) result).get("kanal") : null;
        return new ActivityTask(filter, channel != null ? channel.toString() : "", activity, layout, channels, dialog).execute();
    }
}
