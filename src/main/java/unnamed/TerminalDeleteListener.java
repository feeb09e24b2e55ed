/*
 * A dialog button handler that deletes a terminal through the el_terminali_sil call. It builds a
 * request from the terminal id string and a numeric id read from the terminal map. The resulting
 * task goes to a TerminalDeleteCallback, which gets the activity, both layouts, the name, the flag
 * and the id. Checked exceptions thrown while building the JSON are rethrown unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import java.util.Map;

import org.json.JSONObject;

public final class TerminalDeleteListener implements DialogInterface.OnClickListener {
    public final String terminalId;
    /**
     * The map that supplies the numeric id sent with the request.
     */
    public final Map terminal;
    public final Activity activity;
    public final LinearLayout layout;
    public final LinearLayout secondLayout;
    public final String name;
    /**
     * Not read here, only passed on unchanged to the completion callback.
     */
    public final boolean flag;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            String terminalId = this.terminalId;
            JSONObject jsonObject = AppUtils.jsonOf("", terminalId);
            // The id is taken as a Number when possible and otherwise parsed from its text. A
            // missing or unparsable value becomes 0.0. For example, "17" becomes 17.0 and then
            // 17L.
            Object idValue = this.terminal.get("");
            Number number = idValue instanceof Number ? (Number) idValue : null;
            double doubleValue;
            if (number != null) {
                doubleValue = number.doubleValue();
            } else {
                Double parsed = null;
                if (idValue != null) {
                    String text = idValue.toString();
                    if (text != null) {
                        parsed = NumberParser.toDoubleOrNull(text);
                    }
                }
                doubleValue = parsed != null ? parsed.doubleValue() : 0.0;
            }
            // The cast to long truncates toward zero, so 12.9 is sent as 12.
            JSONObject request = jsonObject.put("", (long) doubleValue);
            ApiTask task = NetworkClient.call("el_terminali_sil", request);
            TerminalDeleteCallback terminalDeleteCallback = new TerminalDeleteCallback(this.activity, this.layout, this.secondLayout, this.name, this.flag, terminalId);
            // The same callback object is registered for completion and keeps all state needed to
            // update the layouts.
            task.addCompleteListener(terminalDeleteCallback);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public TerminalDeleteListener(Activity activity, LinearLayout layout, LinearLayout secondLayout, String terminalId, String name, Map terminal, boolean flag) {
        this.activity = activity;
        this.layout = layout;
        this.secondLayout = secondLayout;
        this.terminalId = terminalId;
        this.name = name;
        this.terminal = terminal;
        this.flag = flag;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
