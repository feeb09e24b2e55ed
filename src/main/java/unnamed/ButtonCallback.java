/*
 * Handles the outcome of a settings switch request. Unless the screen is finishing, it re-enables
 * the button and then shows either the error text or the switch's new on/off state. A successful
 * result is then handed to ActionDispatcher2 kind 1.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;

/** Kind 1: the answer (or the last failure) of a settings switch sent by JsonRequest. */
public final class ButtonCallback implements ActionFunction {
    public final byte kind;
    public final JsonRequest request;
    public final Button button;
    public final TextView status;
    public final AyarlarActivity activity;

    public ButtonCallback(JsonRequest request, Button button, TextView status, AyarlarActivity activity, byte kind) {
        this.kind = kind;
        this.request = request;
        this.button = button;
        this.status = status;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        // A finishing screen gets no updates, so the button is left disabled.
        if (activity.isFinishing()) {
            return UnitValue.INSTANCE;
        }
        button.setEnabled(true);
        if (result instanceof Exception) {
            status.setText(BaseActivity.errorText((Exception) result));
            return UnitValue.INSTANCE;
        }
        // Only Boolean.TRUE counts as on, so a null or any other stored value shows "Kapalı".
        boolean on = Boolean.TRUE.equals(request.value);
        status.setText(on ? "Açık" : "Kapalı");
        return new ActionDispatcher2(activity, on, (byte) 1).apply2(result);
    }
}
