/*
 * For kind 0, toggles ad watching: when it is on, it saves settings with acik set to false; when
 * it is off, it shows the terms instead of turning it on directly. Other kinds do nothing, and the
 * result is always UnitValue.INSTANCE.
 */
package unnamed;

import com.ixnolia.kurye.ReklamActivity;

import org.json.JSONObject;

/** The on/off button of ad watching: off → the terms to accept first; on → turn it off. */
public final class OpenTermsListener implements Task {
    public final boolean open;
    public final ReklamActivity activity;
    public final byte kind;

    public OpenTermsListener(boolean open, ReklamActivity activity, byte kind) {
        this.open = open;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        try {
            switch (this.kind) {
                case 0:
                    if (this.open) {
                        this.activity.saveSettings(new JSONObject().put("acik", false));
                    } else {
                        this.activity.showTerms();
                    }
                    break;
            }
        } catch (Throwable thrown) {
            // JSONObject.put can throw the checked JSONException; sneakyThrow rethrows it
            // unchanged without declaring it.
            throw sneakyThrow(thrown);
        }
        return UnitValue.INSTANCE;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
